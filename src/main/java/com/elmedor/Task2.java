package com.elmedor;

/**
 * A single unit of work that takes no arguments and returns nothing.
 */
public interface Task2 {
   void run();
}
