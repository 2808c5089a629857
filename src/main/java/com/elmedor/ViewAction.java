/*
 * Contract for applying a gesture Action to a View and reporting the result as a boolean; the
 * nested abstract classes are empty markers, one per gesture kind.
 */
package com.elmedor;

import android.view.View;

public interface ViewAction {
    abstract class Action {
    }

    abstract class DragAction extends Action {
    }

    abstract class LongPressAction extends Action {
    }

    abstract class PinchAction extends Action {
    }

    abstract class ScrollAction extends Action {
    }

    abstract class SwipeAction extends Action {
    }

    abstract class TapAction extends Action {
    }

    abstract class DoubleTapAction extends Action {
    }

    boolean perform(View view, Action action);
}
