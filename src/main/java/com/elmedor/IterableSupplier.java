/*
 * Iterable whose iterator() calls the stored factory on every call and wraps the returned Iterator
 * in an IndexingIterator, so iteration can be started again.
 */
package com.elmedor;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Iterator;

import kotlin.jvm.functions.Function0;

public final class IterableSupplier implements Iterable<Object>, KMappedMarker {
	private final Function0 iteratorFactory;

	public IterableSupplier(Function0 function0) {
		super();
		this.iteratorFactory = function0;
	}

	@Override
	public Iterator<Object> iterator() {
		return (new IndexingIterator((Iterator) this.iteratorFactory.invoke()));
	}
}
