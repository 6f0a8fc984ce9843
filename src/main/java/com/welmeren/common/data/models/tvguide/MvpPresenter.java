/*
 * Presenter contract: a view of type V is attached, then later detached again.
 */
package com.welmeren.common.data.models.tvguide;

public interface MvpPresenter<V extends MvpView> {

    void attachView(V view);

    void detachView();
}
