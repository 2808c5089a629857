package com.elmedor;

import java.util.List;

public final class ListProvider2 extends ListProviderBase {
   public List getItems() {
      // Always a one-item list holding the default item.
      return ListUtils.listOf(MovieResources.defaultItem);
   }
}
