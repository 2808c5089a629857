/*
 * Protobuf-style message contract: a message reports its encoded size, writes itself to a coded
 * stream and creates builders, and a Builder merges other messages and produces one through
 * buildPartial.
 */
package com.elmedor;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLiteOrBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;

public interface MessageLite extends MessageLiteOrBuilder {
    int getSerializedSize();

    void writeTo(CodedOutputStream output);

    Builder newBuilderForType();

    Builder toBuilder();

    public interface Builder extends MessageLiteOrBuilder, Cloneable {
        Builder mergeFrom(MessageLite messageLite);

        MessageLite buildPartial();
    }
}
