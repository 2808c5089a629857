/*
 * Builds a type substitution that maps each type parameter of one class descriptor to the type
 * parameter at the same position in another. It collects the first descriptor's type constructors
 * and the other descriptor's default types as projections, pairs them by index, and turns the
 * pairs into a map.
 */
package com.elmedor;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.Collection;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution;
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt;

public abstract class TypeParameterMergeKt {
   public static final TypeConstructorSubstitution mergeDescriptors(ClassDescriptor first, ClassDescriptor other) {
      first.getTypeParameters().size();
      other.getTypeParameters().size();
      TypeConstructorSubstitution.Factory factory = TypeConstructorSubstitution.FACTORY;
      Iterable firstParameters = (Iterable) first.getTypeParameters();
      // collectionSizeOrDefault presizes the list to the parameter count, or to 10 when the
      // iterable is not a Collection.
      Collection constructors = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(firstParameters, 10));
      for (TypeParameter it : (Iterable<TypeParameter>) firstParameters) {
         constructors.add(it.getTypeConstructor());
      }

      // zip stops at the shorter list. For example, three parameters against two yield only two
      // mappings, and the third constructor stays unmapped.
      Iterable otherParameters = (Iterable) other.getTypeParameters();
      Collection projections = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(otherParameters, 10));
      for (TypeParameter it : (Iterable<TypeParameter>) otherParameters) {
         projections.add(TypeUtilsKt.asTypeProjection(it.getDefaultType()));
      }

      // maps the first descriptor's type constructors to the other's type parameters
      return TypeConstructorSubstitution.Factory.createByMap(factory, MapsKt.toMap((Iterable) CollectionsKt.zip(constructors, projections)), false, 2, null);
   }
}
