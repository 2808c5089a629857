/*
 * Data model that exposes a string identifier through getId.
 */
package com.elmedor;

public interface Identifiable extends DataModel {
    String getId();
}
