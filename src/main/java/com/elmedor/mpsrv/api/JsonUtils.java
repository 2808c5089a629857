/*
 * Converts an Error's info into a JSONObject by passing getInfo() to the JSONObject constructor.
 */
package com.elmedor.mpsrv.api;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class JsonUtils
{
    public static JSONObject errorInfoToJsonObject(@NonNull com.elmedor.mpsrv.Error status)
    {
        return new JSONObject(status.getInfo());
    }

}
