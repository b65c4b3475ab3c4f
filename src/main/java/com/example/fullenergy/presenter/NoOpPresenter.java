/*
 * Presenter for PlaceholderContract that declares no members of its own.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.contract.PlaceholderContract;

public class NoOpPresenter extends PlaceholderContract.PlaceholderPresenter {

}
