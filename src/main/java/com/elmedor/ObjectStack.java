/*
 * Last-in-first-out stack backed by an ArrayList, with the end of the list as the top. On an empty
 * stack, peek and pop throw IndexOutOfBoundsException from ArrayList because they use index -1.
 */
package com.elmedor;

import java.util.ArrayList;

public final class ObjectStack {
  private final ArrayList<Object> items = new ArrayList();

  public final void clear() {
    this.items.clear();
  }

  public final int size() {
    return this.items.size();
  }

  public final boolean isEmpty() {
    return this.items.isEmpty();
  }

  public final boolean isNotEmpty() {
    return !isEmpty();
  }

  public final Object peek() {
    return this.items.get(size()-1);
  }

  public final Object getAt(int index) {
    return this.items.get(index);
  }

  public final Object pop() {
    return this.items.remove(size()-1);
  }

  public final boolean push(Object item) {
    // ArrayList.add always returns true, so push always reports true.
    return this.items.add(item);
  }

  public final Object[] toArray() {
    ArrayList<Object> list = this.items;
    int len = list.size();
    Object[] out = new Object[len];
    // Copies from bottom to top into a new array, so later pushes or pops do not change the
    // result.
    for (int i = 0; i<len; i++) out[i] = list.get(i);
    return out;
  }
}
