package com.elmedor;

public interface MarkerInterface2 {
}
