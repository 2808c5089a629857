/*
 * Callback interface notified of an event, of one item consumer or of a pair.
 */
package com.elmedor;

public interface Observer2 {

    void onEvent(Event2 event2);

    void onItem(ItemConsumer consumer);

    void onPair(ItemConsumer consumer, ItemConsumer consumer2);
}
