/*
 * Declares four intrinsic size measurements taking a DensityScope, the two max ones also a
 * LayoutDirection, plus a memberless singleton constant.
 */
package com.elmedor;

import androidx.compose.ui.unit.LayoutDirection;

public interface IntrinsicMeasurable {
  Instance SHARED = Instance.INSTANCE;

  int measureMaxHeight(DensityScope density, LayoutDirection constraints);

  int measureMaxWidth(DensityScope density, LayoutDirection constraints);

  int measureMinHeight(DensityScope density);

  int measureMinWidth(DensityScope density);

  final class Instance {
    static final Instance INSTANCE = new Instance();

    private Instance() {}
  }
}
