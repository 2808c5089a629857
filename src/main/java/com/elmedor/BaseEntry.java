/*
 * Base for entries built from a JSON object, keeping the entry's "type" string, four boolean flags
 * and a parent link that is set from outside.
 */
package com.elmedor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry parsed from a JSON object that carries a "type" field.
 */
public abstract class BaseEntry implements EntryNode {

    /**
     * All four flags start true, and setFlags replaces them together.
     */
    public boolean flagA = true;
    public boolean flagB = true;
    public boolean flagC = true;
    public boolean flagD = true;

    protected String type;
    /**
     * Null until setParent is called.
     */
    private BaseEntry parent;

    /**
     * Throws JSONException when the object has no "type" value.
     */
    public BaseEntry(JSONObject asset) throws JSONException {
        type = asset.getString("type");
    }

    @Override
    public abstract String toString();

    public BaseEntry getParent() {
        return parent;
    }

    public String getType() {
        return type;
    }

    public void setFlags(boolean flagA, boolean flagB, boolean flagC, boolean flagD) {
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.flagD = flagD;
    }

    public void setParent(BaseEntry parent) {
        this.parent = parent;
    }
}
