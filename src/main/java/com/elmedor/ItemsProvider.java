/*
 * An Element and ElementOwner that also exposes its items as a raw List.
 */
package com.elmedor;

import java.util.List;

public interface ItemsProvider extends Element, ElementOwner {
    List getItems();
}
