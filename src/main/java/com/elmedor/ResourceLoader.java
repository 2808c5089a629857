package com.elmedor;

import kotlinx.coroutines.Job;

/**
 * Loads an entry by name and turns a loaded entry into the Job that reads it.
 */
public interface ResourceLoader {
   FeedEntry loadResource(String name);

   Job toReader(FeedEntry entry);
}
