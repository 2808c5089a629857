/*
 * Supplies shared behavior for immutable persistent lists by building most operations on a few
 * methods that subclasses or PersistentList provide: indexOf, listIterator(int), removeAt,
 * removeAllMatching and builder. Membership checks go through indexOf, iteration starts a list
 * iterator at index 0, and changes produce a new list rather than altering the receiver.
 */
package com.elmedor;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import kotlin.collections.AbstractList;

public abstract class AbstractImmutableList extends AbstractList implements PersistentList {
	@Override
	public List subList(int fromIndex, int toIndex) {
		// Routes the standard List subList through subList_2 so both entry points give the same
		// ImmutableList result.
		return this.subList_2(fromIndex, toIndex);
	}

	@Override
	public ImmutableList subList_2(int fromIndex, int toIndex) {
		return PersistentList.super.subList_2(fromIndex, toIndex);
	}

	@Override
	public PersistentList addAll_2(Collection elements) {
		// Copies this list into a mutable builder, appends the elements there, and builds a new
		// persistent list, leaving this one unchanged.
		PersistentList.Builder builder = this.builder();
		builder.addAll(elements);
		return builder.build();
	}

	@Override
	public boolean contains(Object element) {
		return this.indexOf(element) != -1;
	}


	@Override
	public boolean containsAll(Collection elements) {
		boolean result;
		// An empty argument is contained trivially, so iteration is skipped.
		if(((Collection)elements).isEmpty()) {
			result = true;
		} else {
			Iterator iterator = ((Iterable)elements).iterator();

			while(true) {
				if(!iterator.hasNext()) {
					result = true;
					break;
				}

				Object element = iterator.next();
				// Stops at the first element not found, so later elements are never checked.
				if(!this.contains(element)) {
					result = false;
					break;
				}
			}
		}
		return result;
	}

	@Override
	public Iterator iterator() {
		return this.listIterator();
	}

	@Override
	public ListIterator listIterator() {
		return this.listIterator(0);
	}


	@Override
	public PersistentList remove_2(Object element) {
		int index = this.indexOf(element);
		PersistentList result;
		// When the element is absent, this same instance is returned instead of a copy.
		if(index != -1) {
			result = this.removeAt(index);
		} else {
			result = this;
		}

		return result;
	}

	@Override
	public PersistentList removeAll_2(Collection elements) {
		// Every element for which the given collection's contains returns true is removed, so
		// duplicates in this list all go.
		return this.removeAllMatching(new ContainsPredicate(elements));
	}
}
