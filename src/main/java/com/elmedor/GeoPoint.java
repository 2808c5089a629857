/*
 * Builds a geographic point from a JSON object by reading its "la" and "lo" strings as floats. It
 * exposes them through getters, dispatches itself to an ElementVisitor, and prints itself as the
 * class name followed by the latitude and longitude.
 */
package com.elmedor;

import org.json.JSONException;
import org.json.JSONObject;

public class GeoPoint extends ActionableItem {
    private float latitude;
    private float longitude;

    public GeoPoint(JSONObject object) throws JSONException {
        super(object);
        // getString throws JSONException when "la" or "lo" is missing, so both keys are required.
        String latitudeText = object.getString("la");
        String longitudeText = object.getString("lo");
        // 0.0F is passed to NumberParser as the fallback value for each coordinate.
        this.latitude = NumberParser.parseFloat(latitudeText, 0.0F);
        this.longitude = NumberParser.parseFloat(longitudeText, 0.0F);
    }

    public float getLatitude() {
        return this.latitude;
    }

    public float getLongitude() {
        return this.longitude;
    }

    @Override
    public void accept(ElementVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        // For latitude 1.5 and longitude 2.0 this gives "GeoPoint - 1.5 : 2.0 \n".
        String text = this.getClass().getSimpleName() + " - " + this.latitude + " : " + this.longitude + " \n";
        return "" + text;
    }
}
