package com.elmedor;

/**
 * Message that reports a serialized size, writes itself to a CodedOutput and creates builders.
 */
public interface MessageLite extends MessageBase {
    int getSerializedSize();

    void writeTo(CodedOutput output);

    Builder newBuilderForType();

    Builder toBuilder();

    public interface Builder extends MessageBase, Cloneable {
        Builder mergeFrom(MessageLite messageLite);

        MessageLite buildPartial();
    }
}
