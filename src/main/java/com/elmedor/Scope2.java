package com.elmedor;

import java.util.Collection;
import java.util.List;

public interface Scope2 extends ScopeElement, RefinableElement {
   LookupScope getLocalScope();

   Scope2 getMemberScope();

   ScopeOwner getOwner();

   /**
    * Returns a Scope2, so a refined scope keeps the full scope interface.
    */
   Scope2 refine(Refiner refiner);

   @Override
   Collection getElements();

   ScopeModifier getModifier();

   LookupScope getNestedScope();

   List getEntries();
}
