package com.elmedor;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.platform.InspectorValueInfo;

public final class WrappingModifier extends InspectorValueInfo implements androidx.compose.ui.Modifier.Element {
  /**
   * Created once per modifier; the same inner node is returned on every call.
   */
  private final InnerNode innerScope = new InnerNode();

  public WrappingModifier(Function1 block) {
    super(block);
  }

  public final InnerNode getInnerScope() {
    return this.innerScope;
  }

  public final class InnerNode implements androidx.compose.ui.Modifier.Element {
    public InnerNode() {

    }
  }
}
