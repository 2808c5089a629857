/*
 * Supplies two map schemas from static fields set when the class initializes. The full one is
 * created by reflection, and the lite one is constructed directly.
 */
package com.elmedor;

abstract class MapFieldSchemaLoader {
    private static final MapSchema fullSchema = loadFullSchema();
    private static final MapSchema liteSchema = new LiteMapSchema();

    static MapSchema getFullSchema() {
        return fullSchema;
    }

    static MapSchema getLiteSchema() {
        return liteSchema;
    }

    // The full schema is optional; null when its class is not available.
    private static MapSchema loadFullSchema() {
        // Any exception from the class lookup, the constructor lookup or the construction itself
        // is caught here, not only a missing class.
        try {
            return (MapSchema) Class.forName("androidx.datastore.preferences.protobuf.MapFieldSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception unused) {
            return null;
        }
    }
}
