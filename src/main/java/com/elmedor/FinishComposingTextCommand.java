/*
 * An edit command that ends the editing buffer's current composition. It has no state, so any two
 * instances are equal and all share one hash code, taken from the class's KClass.
 */
package com.elmedor;

import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.EditingBuffer;

public final class FinishComposingTextCommand implements EditCommand {
    public FinishComposingTextCommand() {
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FinishComposingTextCommand;
    }

    @Override
    public int hashCode() {
        return TypeReflectionFactory.createKClass(FinishComposingTextCommand.class).hashCode();
    }

    @Override
    public String toString() {
        return "FinishComposingTextCommand()";
    }

    @Override
    public void applyTo(EditingBuffer editingBuffer) {
        editingBuffer.finishComposingText();
    }
}
