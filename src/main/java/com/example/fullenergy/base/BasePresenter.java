/*
 * Base presenter holding a view reference and the Rx subscriptions it starts. The base activity
 * and fragment call attachView during setup. On teardown they call detachView, which drops the
 * view and unsubscribes every recorded subscription.
 */
package com.example.fullenergy.base;

import java.util.ArrayList;

import rx.Subscription;

public abstract class BasePresenter<T extends BaseView> {
    private ArrayList<Subscription> subscriptions;

    public T view;

    void attachView(T view){
        this.view = view;
    }

    void detachView(){
        view = null;
        if (subscriptions != null){
            for (Subscription subscription : subscriptions){
                subscription.unsubscribe();
            }
        }
    }

    protected void addSubscription(Subscription subscription){
        // The list is created lazily on the first subscription.
        if (subscriptions == null){
            subscriptions = new ArrayList<>();
        }
        subscriptions.add(subscription);
    }
}
