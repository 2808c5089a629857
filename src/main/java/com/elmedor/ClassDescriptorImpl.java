/*
 * Describes a deserialized Kotlin package container backed by a JVM binary class, as a
 * DeserializedContainerSource. It holds the class's JVM name, an optional outer class name,
 * version-error data, an external flag and an ABI-stability value. The module name is resolved
 * once in the primary constructor from the package proto's module-name extension. The secondary
 * constructor derives both names from the binary class and then delegates. The class id and short
 * name are computed on demand from the JVM name, and describe and toString format them for
 * display.
 */
package com.elmedor;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedContainerSource;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmClassName;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.IncompatibleVersionErrorData;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedContainerAbiStability;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.ProtoBufUtilKt;

public final class ClassDescriptorImpl implements DeserializedContainerSource {
   private final KotlinJvmBinaryClass classProto;
   private final String moduleName;
   private final boolean isExternal;
   private final DeserializedContainerAbiStability resolver;
   private final JvmClassName fqName;
   private final IncompatibleVersionErrorData typeTable;
   private final JvmClassName outerFqName;

   public ClassDescriptorImpl(JvmClassName fqName, JvmClassName outerFqName, ProtoBuf.Package sourceElement, NameResolver nameResolver, IncompatibleVersionErrorData typeTable, boolean isExternal, DeserializedContainerAbiStability resolver, KotlinJvmBinaryClass classProto) {
      this.fqName = fqName;
      this.outerFqName = outerFqName;
      this.typeTable = typeTable;
      this.isExternal = isExternal;
      this.resolver = resolver;
      this.classProto = classProto;
      // The extension holds an index into the string table, or null when the package proto lacks
      // it.
      Integer moduleNameIndex = (Integer)ProtoBufUtilKt.getExtensionOrNull(sourceElement, JvmProtoBuf.packageModuleName);
      String name;
      if(moduleNameIndex != null) {
         name = nameResolver.getString(moduleNameIndex.intValue());
      } else {
         name = null;
      }

      // Both a missing extension and a null string from the resolver fall back to "main", so
      // moduleName is never null after construction.
      if(name == null) {
         name = "main";
      }

      this.moduleName = name;
   }

   public ClassDescriptorImpl(KotlinJvmBinaryClass classProto, ProtoBuf.Package sourceElement, NameResolver nameResolver, IncompatibleVersionErrorData typeTable, boolean isExternal, DeserializedContainerAbiStability resolver) {
      // The full name comes from the binary class's name and the outer name from its header; both
      // are computed before the primary constructor runs.
      this(JvmClassName.fromName(classProto.getClassName()), outerFqNameOf(classProto), sourceElement, nameResolver, typeTable, isExternal, resolver, classProto);
   }

   // Outer class name from the class header, or null when the header has none
   private static JvmClassName outerFqNameOf(KotlinJvmBinaryClass classProto) {
      String outerName = classProto.getHeader().getOuterClassName();
      // An empty outer name is treated the same as an absent one.
      if(outerName != null && outerName.length() > 0) {
         return JvmClassName.byInternalName(outerName);
      }
      return null;
   }

   @Override
   public String describe() {
      StringBuilder builder = new StringBuilder();
      builder.append("Class \'");
      // For an internal name such as "a/b/Foo" the relative name is the short name, giving "Class
      // 'Foo'".
      builder.append(this.getClassId().getRelativeName().asString());
      builder.append('\'');
      return builder.toString();
   }

   public JvmClassName getFqName() {
      return this.fqName;
   }

   public JvmClassName getOuterFqName() {
      return this.outerFqName;
   }

   public final KotlinJvmBinaryClass getProto() {
      return this.classProto;
   }

   /**
    * Built anew on every call from the package name and the short name.
    */
   public final ClassId getClassId() {
      return new ClassId(this.getFqName().getPackageFqName(), this.getShortName());
   }

   public final Name getShortName() {
      // Takes the text after the last slash of the internal name, or the whole name when it has no
      // slash: "a/b/Foo" gives Foo and "Foo" stays Foo.
      return Name.identifier(kotlin.text.StringsKt.substringAfterLast(this.getFqName().getInternalName(), '/', this.getFqName().getInternalName()));
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(ClassDescriptorImpl.class.getSimpleName());
      builder.append(": ");
      // For example "ClassDescriptorImpl: " followed by the JVM name's own string form.
      builder.append(this.getFqName());
      return builder.toString();
   }

   @Override
   public NamedItem3 getSource() {
      // Every instance returns the shared EMPTY constant, whatever class it describes.
      return NamedItem3.EMPTY;
   }
}
