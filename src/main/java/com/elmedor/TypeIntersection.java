/*
 * Intersects a list of Kotlin reflection types into one UnwrappedType. An empty list throws, a
 * single type is returned as is, and longer lists are converted to AnnotatedType, with flexible
 * types going through toAnnotatedType. The result is an error type if any input is special, a
 * plain intersection if no flexible type was seen, and otherwise a flexible type built from the
 * intersection of the converted types and the intersection of each input's bound.
 */
package com.elmedor;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.reflect.jvm.internal.impl.types.FlexibleType;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt;
import kotlin.reflect.jvm.internal.impl.types.DynamicTypesKt;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;
import kotlin.reflect.jvm.internal.impl.types.checker.TypeIntersector;
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypesKt;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory;

public abstract class TypeIntersection {
   public static final UnwrappedType intersectTypes(List types) {
      switch (types.size()) {
         case 0:
            throw new IllegalStateException("Expected some types".toString());
         case 1:
            return (UnwrappedType)CollectionsKt.single(types);
         default:
            Iterable typeList = (Iterable)types;
            ArrayList simpleTypes = new ArrayList(CollectionsKt.collectionSizeOrDefault(typeList, 10));
            boolean anyUnwrapped = false;
            boolean anySpecial = false;
            Iterator iterator = typeList.iterator();

            while(iterator.hasNext()) {
               UnwrappedType type = (UnwrappedType)iterator.next();
               // The flag is sticky: once one type is special it stays true for the rest of the
               // loop.
               if (!anySpecial && !KotlinTypeKt.isSpecial(type)) {
                  anySpecial = false;
               } else {
                  anySpecial = true;
               }

               AnnotatedType simpleType;
               if (type instanceof AnnotatedType) {
                  simpleType = (AnnotatedType)type;
               } else if (type instanceof FlexibleType) {
                  // A flexible type that passes DynamicTypesKt.check ends the call at once and is
                  // returned unchanged, before later types are examined or the special check
                  // applies.
                  if (DynamicTypesKt.check(type)) {
                     return type;
                  }

                  simpleType = ((FlexibleType)type).toAnnotatedType();
                  anyUnwrapped = true;
               } else {
                  // Any input that is neither an AnnotatedType nor a FlexibleType aborts with
                  // AppException.
                  throw new AppException();
               }

               simpleTypes.add(simpleType);
            }

            if (anySpecial) {
               // The error type's text is the whole input list rendered with toString.
               return ErrorUtils.createErrorType(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, types.toString());
            }
            // Example: two AnnotatedType inputs A and B never set anyUnwrapped, so the result is
            // createIntersection of A and B.
            if (!anyUnwrapped) {
               return TypeIntersector.INSTANCE.createIntersection(simpleTypes);
            }

            // Flexible types were unwrapped above, so intersect their other bounds as well
            ArrayList boundTypes = new ArrayList(CollectionsKt.collectionSizeOrDefault(typeList, 10));
            Iterator boundIterator = typeList.iterator();

            while(boundIterator.hasNext()) {
               UnwrappedType type = (UnwrappedType)boundIterator.next();
               boundTypes.add(FlexibleTypesKt.boundOf(type));
            }

            TypeIntersector factory = TypeIntersector.INSTANCE;
            return KotlinTypeFactory.create(factory.createIntersection(simpleTypes), factory.createIntersection(boundTypes));
      }
   }
}
