/*
 * Presenter that adds a releaseResources() hook to start().
 */
package com.obdetor.fearless.ghana;

public interface ResourcePresenter extends BasePresenter {
    void releaseResources();
}
