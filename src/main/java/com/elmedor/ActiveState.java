/*
 * A singleton IncompleteState whose string form is "Active"; the private constructor leaves
 * INSTANCE as the one object this class creates.
 */
package com.elmedor;

final class ActiveState implements IncompleteState {

    public static final ActiveState INSTANCE = new ActiveState();

    private ActiveState() {
    }

    @Override
    public String toString() {
        return "Active";
    }
}
