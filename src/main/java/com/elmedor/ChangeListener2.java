/*
 * Callbacks that receive paging states, a load type, or nothing on reset.
 */
package com.elmedor;

public interface ChangeListener2 {
    void onBegin(androidx.paging.PagingState state);

    void onEnd(androidx.paging.PagingState state);

    void onReset();

    void onUpdate(androidx.paging.LoadType type, androidx.paging.PagingState state);
}
