package com.elmedor;

/**
 * Loads an entry by name and turns a loaded entry into a Delegate.
 */
public interface ResourceLoader {
   FeedEntry loadResource(String name);

   Delegate toReader(FeedEntry entry);
}
