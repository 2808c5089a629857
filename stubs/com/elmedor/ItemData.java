// Stand-in for the messaging SDK's list-item data (the evdedex SDK is served by no registry).
package com.elmedor;

/** One item of a list: its content and its type (e.g. "VOICE"). */
public interface ItemData {
    String getContent();

    String getType();
}
