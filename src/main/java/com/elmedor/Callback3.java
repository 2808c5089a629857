/*
 * Callback contract with one method that takes a ResultEvent and one no-argument completion
 * method.
 */
package com.elmedor;

public interface Callback3 {
    void onComplete();

    void onResult(ResultEvent event);
}
