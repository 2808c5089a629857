/*
 * The value h returns here is built once in the constructor from the element descriptor's h result
 * with Array appended; Foo gives FooArray.
 */
package com.elmedor;

public final class NamedArrayDescriptor extends ArrayLikeDescriptor {
    private final String serialName;

    public NamedArrayDescriptor(kotlinx.serialization.descriptors.SerialDescriptor elementDescriptor) {
        super(elementDescriptor, null);
        this.serialName = elementDescriptor.h() + "Array";
    }

    @Override
    public String h() {
        return this.serialName;
    }
}
