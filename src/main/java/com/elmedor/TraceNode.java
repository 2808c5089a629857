/*
 * Tree of trace nodes in which each node reports its depth, name, attributes and enabled and
 * closed state. Leaves add nothing, while blocks also link to their parent block and list their
 * children.
 */
package com.elmedor;

import java.util.List;
import java.util.Map;

public interface TraceNode {
  public TraceBlock asBlock();

  public int getDepth();

  public boolean isEnabled();

  public boolean isClosed();

  public int start();

  public String name();

  public Map getAttributes();

  public static interface TraceLeaf extends TraceNode {}

  public static interface TraceBlock extends TraceNode {
    public TraceBlock getParentBlock();

    public List getChildren();
  }
}
