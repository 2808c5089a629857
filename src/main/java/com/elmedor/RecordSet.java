/*
 * Holds a named list of items together with a count given by the caller and a string attribute map
 * that starts empty and grows through putAttribute.
 */
package com.elmedor;

import java.util.HashMap;
import java.util.List;

public class RecordSet{

    private HashMap attributes;
    private List items;
    private int count;
    private String name;

    public RecordSet( String setName, int count, List setItems) {
            this.attributes = new HashMap();
            this.name = setName;
            this.count = count;
            // The list reference is stored as given, so later changes by the caller show through
            // getItems.
            this.items = setItems;
        }
    public void putAttribute(String key, String value){
        // Putting a key again replaces its earlier value.
        this.attributes.put(key, value);
    }

    public   List getItems() {
        return this.items;
    }

    public   HashMap getAttributes() {
        return this.attributes;
    }

    public   String getName() {
        return this.name;
    }
}
