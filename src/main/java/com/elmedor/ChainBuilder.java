/*
 * Walks a chain of ConstraintWidget objects along one orientation, starting at the widget given to
 * the constructor, and caches what it finds in the fields: counts, summed sizes, the first, last
 * and head widgets, the flexible match-constraint widgets and the weight flags. Along the way it
 * rewrites each widget's F0 and E0 entries for that orientation into links to the next widget.
 * compute must run before any field is read, and it does the walk only once.
 */
package com.elmedor;

import java.util.ArrayList;
import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

@SuppressWarnings("rawtypes")
public class ChainBuilder {

  protected float totalWeight = 0;

  int visibleCount;
  int totalSize;
  int totalWrapSize;

  boolean isSimple;

  protected int widgetCount;
  protected ConstraintWidget widget;
  protected ConstraintWidget firstWidget;
  protected ConstraintWidget headWidget;
  protected ConstraintWidget lastWidget;
  protected ConstraintWidget firstMatchWidget;
  protected ConstraintWidget lastMatchTail;
  protected ArrayList matchWidgets;

  protected ConstraintWidget lastMatchWidget;

  protected int matchCount;

  protected boolean hasNegativeWeight;
  protected boolean hasPositiveWeight;
  protected boolean hasBothWeights;

  protected boolean hasDimensionRatio;

  private int orientation;

  private boolean headFirst;

  private boolean computed;



  public ChainBuilder(ConstraintWidget base, int weight, boolean type) {
    widget = base;
    orientation = weight;
    headFirst = type;
  }

  /**
   * True only for a widget whose V() is not 8, whose Z entry is MATCH_CONSTRAINT and whose y entry
   * is 0 or 3; a y of 2 still counts toward matchCount in computeChain but never lands in
   * matchWidgets.
   */
  private static boolean isFlexible(ConstraintWidget widget, int mCount) {
    if (widget.V() == 8) {
      return false;
    }

    if (widget.Z[mCount] != ConstraintWidget.b.MATCH_CONSTRAINT) {
      return false;
    }

    if (widget.y[mCount] == 0 || widget.y[mCount] == 3) {
      return true;
    }
    return false;
  }

  private void computeChain() {
    // Orientation 0 reads the pair W[0] and W[1], orientation 1 reads W[2] and W[3].
    int offset = orientation * 2;
    ConstraintWidget first = this.widget;
    ConstraintWidget last = first;
    boolean done = false;

    isSimple = true;

    while (!done) {
      widgetCount++;

      ConstraintWidget next;

      // Both links are cleared before being rebuilt, so links left by an earlier walk do not
      // survive.
      first.F0[orientation] = null;
      first.E0[orientation] = null;
      if (first.V() != 8) {
        visibleCount++;

        if (first.u(orientation) != ConstraintWidget.b.MATCH_CONSTRAINT) {
          totalSize += first.E(orientation);
        }

        totalSize += first.W[offset].f();
        totalSize += first.W[offset + 1].f();
        totalWrapSize += first.W[offset].f();
        totalWrapSize += first.W[offset + 1].f();

        if (firstWidget == null) {
          firstWidget = first;
        }
        lastMatchWidget = first;
        if (first.Z[orientation] == ConstraintWidget.b.MATCH_CONSTRAINT) {
          if (first.y[orientation] == 0
              || first.y[orientation] == 3
              || first.y[orientation] == 2) {
            matchCount++;
            float weight = first.D0[orientation];
            // Only positive weights feed totalWeight, while a weight of exactly 0 still sets
            // hasPositiveWeight below; for flexible widgets weighted 2, 0 and -1, totalWeight is 2
            // and both flags end up set.
            if (weight > 0) {
              totalWeight += first.D0[orientation];
            }

            if (isFlexible(first, orientation)) {
              if (weight < 0) {
                hasNegativeWeight = true;
              } else {
                hasPositiveWeight = true;
              }
              if (matchWidgets == null) {
                matchWidgets = new ArrayList();
              }
              matchWidgets.add(first);
            }
            if (firstMatchWidget == null) {
              firstMatchWidget = first;
            }
            if (lastMatchTail != null) {
              lastMatchTail.E0[orientation] = first;
            }
            lastMatchTail = first;
          }
          if (orientation == 0) {
            if (first.w != 0) {
              isSimple = false;
            } else {
              if (first.z != 0 || first.A != 0) {
                isSimple = false;
              }
            }
          } else {
            if (first.x != 0) {
              isSimple = false;
            } else {
              if (first.C != 0 || first.D != 0) {
                isSimple = false;
              }
            }
          }

          if (first.d0 != 0) {
            isSimple = false;
            hasDimensionRatio = true;
          }
        }
      }

      if (last != first) {
        last.F0[orientation] = first;
      }

      ConstraintAnchor end = first.W[offset + 1].f;

      if (end != null) {
        next = end.d;
        // The next widget is accepted only if its own W[offset] target points back at the current
        // widget; otherwise the chain ends here.
        if (next.W[offset].f == null || next.W[offset].f.d != first) {
          next = null;
        }
      } else {
        next = null;
      }

      // At the end of the chain first keeps the current widget, so after the loop first is the
      // last widget walked.
      if (next == null) {
        next = first;
        done = true;
      }

      last = first;
      first = next;
    }

    // lastMatchWidget is set for every visible widget, so these two subtractions remove the outer
    // f() values of the first and last visible widgets from totalSize while totalWrapSize keeps
    // them.
    if (firstWidget != null) {
      totalSize -= firstWidget.W[offset].f();
    }

    if (lastMatchWidget != null) {
      totalSize -= lastMatchWidget.W[offset + 1].f();
    }

    lastWidget = first;

    // Horizontal chains with headFirst set take the last widget walked as head; all others use the
    // starting widget.
    if (orientation == 0 && headFirst) {
      headWidget = first;
    } else {
      headWidget = widget;
    }

    hasBothWeights = hasPositiveWeight && hasNegativeWeight;
  }

  /**
   * computed is set even on the first call, so later calls return at once and never recount.
   */
  public void compute() {
    if (!computed) {
      computeChain();
    }
    computed = true;
  }

}
