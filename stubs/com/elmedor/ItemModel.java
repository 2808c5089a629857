// Stand-in for the messaging SDK's list-item type ItemModel (the evdedex SDK is served by no registry);
// a marker: no member of it is called.
package com.elmedor;

public interface ItemModel {
}
