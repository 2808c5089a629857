/*
 * Turns a JSON array of action descriptions into a list of ActionEntry objects, choosing the
 * concrete class from each element's "type" string. Any failure yields null for the whole call
 * rather than a partial list.
 */
package com.elmedor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ActionParser {
   /**
    * Returns null when actions is null, when any element has an unrecognised type, or on any
    * JSONException, such as a missing "type" key; an empty array gives an empty list. Only
    * text-publishing actions receive extras.
    */
   public static List parseActions(JSONArray actions, JSONArray extras) {
      if (actions == null) {
         ClientLogger.INSTANCE.error("ActionParser", "parse: empty json");
         return null;
      } else {
         try {
            List result = new ArrayList();

            for(int i = 0; i < actions.length(); ++i) {
               JSONObject actionJson = actions.getJSONObject(i);
               String type = actionJson.getString("type");
               int actionType;
               // Maps the type string to an internal code; unknown strings get -1, which the chain
               // below turns into a null result for the whole list.
               switch(type) {
               case "publishText":
                  actionType = 2;
                  break;
               case "scheduleSlotList":
                  actionType = 4;
                  break;
               case "link":
                  actionType = 0;
                  break;
               case "datePicker":
                  actionType = 3;
                  break;
               case "navigate":
                  actionType = 1;
                  break;
               default:
                  actionType = -1;
               }

               ActionEntry action;
               if (actionType != 0) {
                  if (actionType != 1) {
                     if (actionType != 2) {
                        // Codes 3 and 4 ("datePicker" and "scheduleSlotList") both build a
                        // DateAction.
                        if (actionType != 3 && actionType != 4) {
                           return null;
                        }

                        action = new DateAction(actionJson);
                     } else {
                        action = new PublishTextAction(actionJson, extras);
                     }
                  } else {
                     action = new NamedLocation(actionJson);
                  }
               } else {
                  action = new LinkAction(actionJson);
               }

               result.add(action);
            }

            return result;
         } catch (JSONException e) {
            ClientLogger.INSTANCE.error("ActionParser", "parse: error parsing action. Return null " + e);
            return null;
         }
      }
   }
}
