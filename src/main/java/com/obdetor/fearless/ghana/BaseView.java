/*
 * View contract that receives its typed presenter and reports whether it is active.
 */
package com.obdetor.fearless.ghana;

public interface BaseView<T extends BasePresenter> {

    void setPresenter(T presenter);

    boolean isActive();
}
