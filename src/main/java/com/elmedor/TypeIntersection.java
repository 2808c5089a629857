package com.elmedor;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TypeIntersection {
   /**
    * Intersects a non-empty list of types. An empty list throws, and a single element is returned
    * as is.
    */
   public static final JsonElement2 intersectTypes(List types) {
      switch (types.size()) {
         case 0:
            throw new IllegalStateException("Expected some types".toString());
         case 1:
            return (JsonElement2)CollectionsKt.single(types);
         default:
            Iterable typeList = (Iterable)types;
            ArrayList simpleTypes = new ArrayList(CollectionsKt.collectionSizeOrDefault(typeList, 10));
            boolean anyUnwrapped = false;
            boolean anySpecial = false;
            Iterator iterator = typeList.iterator();

            while(iterator.hasNext()) {
               JsonElement2 type = (JsonElement2)iterator.next();
               // Sticky: once any type is special, anySpecial stays true for the rest of the loop.
               if (!anySpecial && !InferenceTypes.isSpecial(type)) {
                  anySpecial = false;
               } else {
                  anySpecial = true;
               }

               AnnotatedType simpleType;
               if (type instanceof AnnotatedType) {
                  simpleType = (AnnotatedType)type;
               } else if (type instanceof JsonObject2) {
                  // An error type ends the whole call and is returned directly, even if later
                  // elements would throw.
                  if (ErrorTypeChecker.check(type)) {
                     return type;
                  }

                  simpleType = ((JsonObject2)type).toAnnotatedType();
                  anyUnwrapped = true;
               } else {
                  // Only AnnotatedType and JsonObject2 are accepted; anything else throws
                  // AppException.
                  throw new AppException();
               }

               simpleTypes.add(simpleType);
            }

            // Special types take precedence over everything else. The result is then an error type
            // naming the whole list.
            if (anySpecial) {
               return ScopeProvider.createErrorType(ErrorTypeReason.INTERSECTION_OF_ERROR_TYPES, types.toString());
            }
            if (!anyUnwrapped) {
               return TypeFactory.INSTANCE.createIntersection(simpleTypes);
            }

            // Flexible types were unwrapped above, so intersect their other bounds as well
            ArrayList boundTypes = new ArrayList(CollectionsKt.collectionSizeOrDefault(typeList, 10));
            Iterator boundIterator = typeList.iterator();

            while(boundIterator.hasNext()) {
               JsonElement2 type = (JsonElement2)boundIterator.next();
               boundTypes.add(TypeBounds.boundOf(type));
            }

            TypeFactory factory = TypeFactory.INSTANCE;
            return IntersectionTypes.create(factory.createIntersection(simpleTypes), factory.createIntersection(boundTypes));
      }
   }
}
