package com.elmedor;

/**
 * Describes one compiled class through its names, module, type table and resolver, with no source
 * element of its own.
 */
public final class ClassDescriptorImpl implements SourceDescriptor {
   private final BinaryClass classProto;
   private final String moduleName;
   private final boolean isExternal;
   private final ClassResolver resolver;
   private final JvmClassName fqName;
   private final TypeTable typeTable;
   private final JvmClassName outerFqName;

   public ClassDescriptorImpl(JvmClassName fqName, JvmClassName outerFqName, SourceElement sourceElement, NameResolver nameResolver, TypeTable typeTable, boolean isExternal, ClassResolver resolver, BinaryClass classProto) {
      this.fqName = fqName;
      this.outerFqName = outerFqName;
      this.typeTable = typeTable;
      this.isExternal = isExternal;
      this.resolver = resolver;
      this.classProto = classProto;
      // The module name is stored as an index into the name resolver's string table, not as text.
      Integer moduleNameIndex = (Integer)ProtoExtensions.getExtensionOrNull(sourceElement, JvmProtoExtensions.classModuleName);
      String name;
      if(moduleNameIndex != null) {
         name = nameResolver.getString(moduleNameIndex.intValue());
      } else {
         name = null;
      }

      // A missing module extension, or an index that resolves to null, falls back to "main".
      if(name == null) {
         name = "main";
      }

      this.moduleName = name;
   }

   /**
    * Derives the class name and outer class name from the class header. The module name is handled
    * as in the main constructor.
    */
   public ClassDescriptorImpl(BinaryClass classProto, SourceElement sourceElement, NameResolver nameResolver, TypeTable typeTable, boolean isExternal, ClassResolver resolver) {
      this(JvmClassName.fromName(classProto.getClassName()), outerFqNameOf(classProto), sourceElement, nameResolver, typeTable, isExternal, resolver, classProto);
   }

   // Outer class name from the class header, or null when the header has none
   private static JvmClassName outerFqNameOf(BinaryClass classProto) {
      String outerName = classProto.getHeader().getOuterClassName();
      // An empty outer name is treated like a missing one.
      if(outerName != null && outerName.length() > 0) {
         return JvmClassName.byInternalName(outerName);
      }
      return null;
   }

   @Override
   public String describe() {
      StringBuilder builder = new StringBuilder();
      builder.append("Class \'");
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

   public final BinaryClass getProto() {
      return this.classProto;
   }

   /**
    * Built anew on every call from the fully qualified name and the short name.
    */
   public final ClassId getClassId() {
      return new ClassId(this.getFqName().toFqName(), this.getShortName());
   }

   public final Name getShortName() {
      // The short name is taken from the '/'-separated internal name.
      return Name.identifier(kotlin.text.StringsKt.substringAfterLast(this.getFqName().getInternalName(), '/', this.getFqName().getInternalName()));
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(ClassDescriptorImpl.class.getSimpleName());
      builder.append(": ");
      builder.append(this.getFqName());
      return builder.toString();
   }

   /**
    * Always EMPTY, so this descriptor never points at a source file.
    */
   @Override
   public NamedItem3 getSource() {
      return NamedItem3.EMPTY;
   }
}
