/*
 * An edit command that clears the whole editing buffer. Every instance equals every other, and the
 * hash comes from the class's KClass, so equal instances hash alike.
 */
package com.elmedor;

import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.EditingBuffer;

public final class DeleteAllCommand implements EditCommand {
    @Override
    public void applyTo(EditingBuffer editingBuffer) {
        // Replaces the range from 0 to the current length with nothing; on an empty buffer it
        // replaces an empty range.
        editingBuffer.replace(0, editingBuffer.length(), "");
    }

    public boolean equals(Object obj) {
        if (this == obj || (obj instanceof DeleteAllCommand)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return TypeReflectionFactory.createKClass(DeleteAllCommand.class).hashCode();
    }

    public String toString() {
        return "DeleteAllCommand()";
    }
}
