/*
 * Scope that is also a ScopeElement and a RefinableElement. It exposes field descriptors, a member
 * scope, owner, modifier, elements and entries, and refine produces a Scope2 from a
 * TypeSubstitutor.
 */
package com.elmedor;

import java.util.Collection;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.descriptors.FieldDescriptor;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

public interface Scope2 extends ScopeElement, RefinableElement {
   FieldDescriptor getLocalScope();

   Scope2 getMemberScope();

   ScopeOwner getOwner();

   Scope2 refine(TypeSubstitutor refiner);

   @Override
   Collection getElements();

   ScopeModifier getModifier();

   FieldDescriptor getNestedScope();

   List getEntries();
}
