/*
 * Content element parsed from JSON, holding an optional name plus latitude and longitude kept as
 * strings. Its title falls back to the coordinates when there is no name.
 */
package com.elmedor;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NamedLocation extends ContentElement {
   private String name;
   private String longitude;
   private String latitude;

   /**
    * "name" is optional and becomes an empty string when absent. "lo" and "la" are required:
    * getString throws JSONException if either is missing.
    */
   public NamedLocation(JSONObject object) throws JSONException {
      super(object);
      this.name = object.optString("name");
      this.longitude = object.getString("lo");
      this.latitude = object.getString("la");
   }

   @Override
   public void onBind(ElementVisitor visitor) {
   }

   @Override
   public String getTitle() {
      // An empty or null name yields the latitude, a space, then the longitude; for example, la
      // "52.1" and lo "4.3" give "52.1 4.3".
      String title;
      if (TextUtils.isEmpty(this.name)) {
         StringBuilder builder = new StringBuilder();
         builder.append(this.getLatitude());
         builder.append(" ");
         builder.append(this.getLongitude());
         title = builder.toString();
      } else {
         title = this.name;
      }

      return title;
   }

   public String getLatitude() {
      return this.latitude;
   }

   public String getLongitude() {
      return this.longitude;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.getClass().getSimpleName());
      builder.append("(\n");
      return builder.toString();
   }
}
