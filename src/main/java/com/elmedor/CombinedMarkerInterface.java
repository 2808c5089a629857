/*
 * Joins MarkerInterface with RxJava's Disposable so one type carries both contracts.
 */
package com.elmedor;

import io.reactivex.rxjava3.disposables.Disposable;

public interface CombinedMarkerInterface extends MarkerInterface, Disposable {
}
