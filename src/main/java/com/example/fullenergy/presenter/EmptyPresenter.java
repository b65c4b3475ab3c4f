/*
 * Presenter with no members of its own beyond PlainPresenter.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.contract.PlainContract.PlainPresenter;

public class EmptyPresenter extends PlainPresenter {
}
