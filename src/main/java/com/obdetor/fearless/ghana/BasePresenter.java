/*
 * Minimal presenter contract with one start() hook, extended by ResourcePresenter.
 */
package com.obdetor.fearless.ghana;

public interface BasePresenter {
    void start();
}
