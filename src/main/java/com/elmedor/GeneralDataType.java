/*
 * Defines a data type whose parseData ignores its JSON input and whose type name is a fixed
 * string.
 */
package com.elmedor;

import org.json.JSONObject;

/**
 * <p>Simple general data.</p>
 */
public class GeneralDataType extends BaseDataType {

    @Override
    protected void parseData(JSONObject pDataJSON) {
    }

    @Override
    public String getTypeName() {
        return "GeneralType";
    }
}
