package com.elmedor;

/**
 * Protobuf extension declarations for the descriptor option messages, plus a helper that registers
 * them.
 */
public abstract class MessageExtensions {
  /**
   * Singular int32 field number 151 on field options, with default 0.
   */
  public static final ProtoMessageLite.Extension defaultIntField = ProtoMessageLite.newSingularExtension(FieldOptionsMessage.getDefaultInstance(), 0, null, null, 151, WireFormatTypes.FieldType.INT32, Integer.class);

  /**
   * Several extensions share number 150. This is allowed because extension numbers only need to be
   * unique within the message they extend.
   */
  public static final ProtoMessageLite.Extension fileOptionField = ProtoMessageLite.newRepeatedExtension(FileOptionsMessage.getDefaultInstance(), CustomOption.getDefaultInstance(), null, 150, WireFormatTypes.FieldType.MESSAGE, false, CustomOption.class);
  public static final ProtoMessageLite.Extension messageOptionField = ProtoMessageLite.newRepeatedExtension(MessageOptionsMessage.getDefaultInstance(), CustomOption.getDefaultInstance(), null, 150, WireFormatTypes.FieldType.MESSAGE, false, CustomOption.class);
  public static final ProtoMessageLite.Extension enumOptionField = ProtoMessageLite.newRepeatedExtension(EnumOptionsMessage.getDefaultInstance(), CustomOption.getDefaultInstance(), null, 150, WireFormatTypes.FieldType.MESSAGE, false, CustomOption.class);
  /**
   * Service options carry four extensions: repeated 150, 152 and 153, and singular message 151.
   */
  public static final ProtoMessageLite.Extension serviceOptionField = ProtoMessageLite.newRepeatedExtension(ServiceOptionsMessage.getDefaultInstance(), CustomOption.getDefaultInstance(), null, 150, WireFormatTypes.FieldType.MESSAGE, false, CustomOption.class);
  public static final ProtoMessageLite.Extension serviceOptionField152 = ProtoMessageLite.newRepeatedExtension(ServiceOptionsMessage.getDefaultInstance(), CustomOption.getDefaultInstance(), null, 152, WireFormatTypes.FieldType.MESSAGE, false, CustomOption.class);
  public static final ProtoMessageLite.Extension serviceOptionField153 = ProtoMessageLite.newRepeatedExtension(ServiceOptionsMessage.getDefaultInstance(), CustomOption.getDefaultInstance(), null, 153, WireFormatTypes.FieldType.MESSAGE, false, CustomOption.class);
  public static final ProtoMessageLite.Extension serviceNestedField = ProtoMessageLite.newSingularExtension(ServiceOptionsMessage.getDefaultInstance(), CustomOption.Group.Entry.getDefaultInstance(), CustomOption.Group.Entry.getDefaultInstance(), null, 151, WireFormatTypes.FieldType.MESSAGE, CustomOption.Group.Entry.class);
  public static final ProtoMessageLite.Extension enumValueOptionField = ProtoMessageLite.newRepeatedExtension(EnumValueOptionsMessage.getDefaultInstance(), CustomOption.getDefaultInstance(), null, 150, WireFormatTypes.FieldType.MESSAGE, false, CustomOption.class);
  public static final ProtoMessageLite.Extension oneofOptionField = ProtoMessageLite.newRepeatedExtension(OneofOptionsMessage.getDefaultInstance(), CustomOption.getDefaultInstance(), null, 150, WireFormatTypes.FieldType.MESSAGE, false, CustomOption.class);
  public static final ProtoMessageLite.Extension methodOptionField = ProtoMessageLite.newRepeatedExtension(MethodOptionsMessage.getDefaultInstance(), CustomOption.getDefaultInstance(), null, 150, WireFormatTypes.FieldType.MESSAGE, false, CustomOption.class);
  public static final ProtoMessageLite.Extension extensionRangeOptionField = ProtoMessageLite.newRepeatedExtension(ExtensionRangeOptionsMessage.getDefaultInstance(), CustomOption.getDefaultInstance(), null, 150, WireFormatTypes.FieldType.MESSAGE, false, CustomOption.class);

  /**
   * Must be applied to a registry before parsing. Otherwise these fields are not read as
   * extensions and remain unknown fields.
   */
  public static void registerExtensions(ExtensionRegistrar registry) {
    registry.add(defaultIntField);
    registry.add(fileOptionField);
    registry.add(messageOptionField);
    registry.add(enumOptionField);
    registry.add(serviceOptionField);
    registry.add(serviceOptionField152);
    registry.add(serviceOptionField153);
    registry.add(serviceNestedField);
    registry.add(enumValueOptionField);
    registry.add(oneofOptionField);
    registry.add(methodOptionField);
    registry.add(extensionRangeOptionField);
  }

}
