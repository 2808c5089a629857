/*
 * Lazy flat-map over a Kotlin Sequence. Each source element goes through mapper, flattener turns
 * that result into an Iterator, and the items of those iterators come out in order. Each call to
 * iterator starts a new pass over the source. The inner iterator keeps the current inner iterator
 * and skips empty ones, so hasNext and next share a single advance step.
 */
package com.elmedor;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FlatMapSequence implements Sequence {
   @NotNull
   private final Sequence source;
   @NotNull
   private final Function1 mapper;
   @NotNull
   private final Function1 flattener;

   public FlatMapSequence(@NotNull Sequence source, @NotNull Function1 mapper, @NotNull Function1 flattener) {
      this.source = source;
      this.mapper = mapper;
      this.flattener = flattener;
   }

   @Override
   public @NotNull Iterator iterator() {
      return new FlatMapSequence.FlatteningIterator();
   }

   private final class FlatteningIterator implements Iterator, KMappedMarker {
      @NotNull
      private final Iterator sourceIterator;
      @Nullable
      private Iterator current;

      public FlatteningIterator() {
         this.sourceIterator = FlatMapSequence.this.source.iterator();
      }

      /**
       * Drops an exhausted inner iterator, then pulls source elements until one gives a non-empty
       * inner iterator; returns false only when the source runs out. Example: source [a, b], a
       * maps to an empty iterator, b to [1, 2]; the first call skips a and keeps b's iterator.
       * Calling it again without next consumes nothing.
       */
      private final boolean advance() {
         Iterator currentIterator = this.current;
         if (currentIterator != null && !currentIterator.hasNext()) {
            this.current = null;
         }

         while(this.current == null) {
            if (!this.sourceIterator.hasNext()) {
               return false;
            }

            Object element = this.sourceIterator.next();
            // flattener must return an Iterator; any other result throws ClassCastException.
            Iterator nextIterator = (Iterator)FlatMapSequence.this.flattener.invoke(FlatMapSequence.this.mapper.invoke(element));
            if (nextIterator.hasNext()) {
               this.current = nextIterator;
               break;
            }
         }

         return true;
      }

      @Override
      public boolean hasNext() {
         return this.advance();
      }

      @Override
      public Object next() {
         if (this.advance()) {
            // advance returned true, so current is set and has an item.
            return this.current.next();
         } else {
            throw new NoSuchElementException();
         }
      }

      @Override
      public void remove() {
         throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }
   }
}
