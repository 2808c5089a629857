/*
 * Event named SocketProblemEvent. On accept it casts the visitor to SocketEventVisitor and calls
 * its visit overload with itself, so any other visitor type throws ClassCastException.
 */
package com.elmedor;

public class SocketProblemEvent extends Event {
    public SocketProblemEvent() {
        super("SocketProblemEvent");
    }

    @Override
    public void accept(EventVisitor eventVisitor) {
        ((SocketEventVisitor) eventVisitor).visit(this);
    }
}
