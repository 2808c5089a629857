/*
 * Declares protobuf extensions on Kotlin metadata messages from the reflection library and
 * registers them, so that parsing with the filled ExtensionRegistryLite can read these extra
 * fields. Most of them attach a repeated, unpacked list of ProtoBuf.Annotation messages at field
 * 150 to a declaration message: Class, Constructor, Function, Property, EnumEntry, ValueParameter,
 * Type or TypeParameter. Property also carries annotation lists at fields 152 and 153 and a single
 * Annotation.Group.Entry at 151, while Package carries an int32 at 151. Each constant's target is
 * the message whose default instance is passed first, whatever its name says.
 */
package com.elmedor;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

public abstract class MessageExtensions {
  /**
   * Singular int32 extension on Package at field 151 with default 0; being a scalar, it needs no
   * message default and no enum map.
   */
  public static final GeneratedMessageLite.Extension defaultIntField = GeneratedMessageLite.newSingularExtension(ProtoBuf.Package.getDefaultInstance(), 0, null, null, 151, WireFormat.FieldType.INT32, Integer.class);

  /**
   * Arguments, in order: the containing message, the element's default instance, no enum map, the
   * field number, the wire type, unpacked, and the element class.
   */
  public static final GeneratedMessageLite.Extension fileOptionField = GeneratedMessageLite.newRepeatedExtension(ProtoBuf.Class.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
  public static final GeneratedMessageLite.Extension messageOptionField = GeneratedMessageLite.newRepeatedExtension(ProtoBuf.Constructor.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
  public static final GeneratedMessageLite.Extension enumOptionField = GeneratedMessageLite.newRepeatedExtension(ProtoBuf.Function.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
  public static final GeneratedMessageLite.Extension serviceOptionField = GeneratedMessageLite.newRepeatedExtension(ProtoBuf.Property.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
  /**
   * Uses the same containing message and element type as serviceOptionField, differing only in
   * field number; each number may appear only once per containing message.
   */
  public static final GeneratedMessageLite.Extension serviceOptionField152 = GeneratedMessageLite.newRepeatedExtension(ProtoBuf.Property.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 152, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
  public static final GeneratedMessageLite.Extension serviceOptionField153 = GeneratedMessageLite.newRepeatedExtension(ProtoBuf.Property.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 153, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
  /**
   * Singular message extension whose default value and message default are both the empty
   * Group.Entry instance.
   */
  public static final GeneratedMessageLite.Extension serviceNestedField = GeneratedMessageLite.newSingularExtension(ProtoBuf.Property.getDefaultInstance(), ProtoBuf.Annotation.Group.Entry.getDefaultInstance(), ProtoBuf.Annotation.Group.Entry.getDefaultInstance(), null, 151, WireFormat.FieldType.MESSAGE, ProtoBuf.Annotation.Group.Entry.class);
  public static final GeneratedMessageLite.Extension enumValueOptionField = GeneratedMessageLite.newRepeatedExtension(ProtoBuf.EnumEntry.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
  public static final GeneratedMessageLite.Extension oneofOptionField = GeneratedMessageLite.newRepeatedExtension(ProtoBuf.ValueParameter.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
  public static final GeneratedMessageLite.Extension methodOptionField = GeneratedMessageLite.newRepeatedExtension(ProtoBuf.Type.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
  public static final GeneratedMessageLite.Extension extensionRangeOptionField = GeneratedMessageLite.newRepeatedExtension(ProtoBuf.TypeParameter.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

  /**
   * Adds every extension above to the registry; one left out here would be treated as an unknown
   * field by a parser using that registry.
   */
  public static void registerExtensions(ExtensionRegistryLite registry) {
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
