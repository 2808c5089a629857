/*
 * Abstract connection that exposes its channel and a way to close it.
 */
package com.elmedor;

public abstract class Connection {
   public abstract ConnectionChannel getChannel();

   public abstract void close();
}
