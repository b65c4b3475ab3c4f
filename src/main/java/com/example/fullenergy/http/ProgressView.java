/*
 * Lets ProgressDialogSubscriber show and hide a progress indicator around a request.
 */
package com.example.fullenergy.http;

public interface ProgressView {

    public void showProgress();

    public void dismissProgress();
}
