package com.elmedor;

public interface CombinedMarkerInterface extends MarkerInterface, Disposable {
}
