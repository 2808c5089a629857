/*
 * Resolves Java type parameters to LazyJavaTypeParameterDescriptor objects for one owner
 * declaration. The constructor maps each of the declaration's type parameters to its position and
 * wraps a lookup with context.getFeed().memoize. resolve asks that memoized lookup first and hands
 * any parameter it cannot place to context.getNavigator().
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.storage.MemoizedFunctionToNullable;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaTypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ContextKt;

public final class LazyTypeParamResolver implements Resolver {
   private final ChatFeedState context;
   private final DeclarationDescriptor owner;
   private final int typeParamIndex;
   private final Map typeParamMap;
   private final MemoizedFunctionToNullable typeParamCache;

   public LazyTypeParamResolver(ChatFeedState context, DeclarationDescriptor owner, GenericTypeDeclaration declaration, int typeParamIndex) {
      this.context = context;
      this.owner = owner;
      this.typeParamIndex = typeParamIndex;
      // Keys are the declaration's own type parameters; TypeParamLookup reads the values as
      // Integer positions.
      this.typeParamMap = CollectionHelpers.toIndexMap((Iterable)declaration.getTypeParameters());
      final class TypeParamLookup extends Lambda implements Function1 {
         TypeParamLookup() {
            super(1);
         }

         public final LazyJavaTypeParameterDescriptor resolveParam(JavaTypeParameter typeParam) {
            Number position = (Integer)LazyTypeParamResolver.getTypeParamMap(LazyTypeParamResolver.this).get(typeParam);
            LazyJavaTypeParameterDescriptor captured;
            if (position != null) {
               LazyTypeParamResolver resolver = LazyTypeParamResolver.this;
               int index = position.intValue();
               // The descriptor's index is typeParamIndex plus the local position: with
               // typeParamIndex 2, the parameter at position 1 gets index 3. Its context is the
               // shared context layered with this resolver and the owner's annotations.
               captured = new LazyJavaTypeParameterDescriptor(ContextKt.withAnnotations(ContextKt.forResolver(LazyTypeParamResolver.getContext(resolver), resolver), LazyTypeParamResolver.getOwner(resolver).getAnnotations()), typeParam, LazyTypeParamResolver.getTypeParamIndex(resolver) + index, LazyTypeParamResolver.getOwner(resolver));
            } else {
               // A parameter not in the map yields null, which resolve treats as a miss.
               captured = null;
            }

            return captured;
         }

         @Override
         public Object invoke(Object o) {
            return resolveParam((JavaTypeParameter) o);
         }
      }
      this.typeParamCache = context.getFeed().memoize(new TypeParamLookup());
   }

   /**
    * Static accessors through which TypeParamLookup reads the resolver's private state.
    */
   public static final ChatFeedState getContext(LazyTypeParamResolver resolver) {
      return resolver.context;
   }

   public static final DeclarationDescriptor getOwner(LazyTypeParamResolver resolver) {
      return resolver.owner;
   }

   public static final Map getTypeParamMap(LazyTypeParamResolver resolver) {
      return resolver.typeParamMap;
   }

   public static final int getTypeParamIndex(LazyTypeParamResolver resolver) {
      return resolver.typeParamIndex;
   }

   @Override
   public TypeParameter resolve(JavaTypeParameter typeParamKey) {
      TypeParameter resolved = (LazyJavaTypeParameterDescriptor)this.typeParamCache.invoke(typeParamKey);
      // A null from the lookup falls back to the navigator from the shared context.
      return resolved == null ? this.context.getNavigator().resolve(typeParamKey) : resolved;
   }

}
