/*
 * Fetches a list for its fixed key from the ListSource registered in ServiceRegistry and passes
 * count through. If no source is registered it returns a new empty ArrayList.
 */
package com.elmedor;

import java.util.ArrayList;
import java.util.List;

public class ListProvider3 {
   private final String key;

   public ListProvider3(String key) {
      this.key = key;
   }

   public List fetch(int count) {
      ListSource source = (ListSource)ServiceRegistry.get(ListSource.class);
      Object result;
      if (source == null) {
         result = new ArrayList();
      } else {
         result = source.getList(this.key, count);
      }

      return (List)result;
   }
}
