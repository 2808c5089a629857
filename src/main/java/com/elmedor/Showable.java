/*
 * Contract for objects that can be shown and hidden on demand.
 */
package com.elmedor;

public interface Showable {
    void show();

    void hide();
}
