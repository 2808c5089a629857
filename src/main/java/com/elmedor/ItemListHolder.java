/*
 * A Named object that also exposes a raw list of items.
 */
package com.elmedor;

import java.util.List;

public interface ItemListHolder extends Named {
   List getItems();
}
