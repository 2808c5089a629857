/*
 * Parses the optional "click" object of a JSON entry into metadata and an action list, and
 * classifies the entry as a link, a button or nothing. The constructor lets BaseEntry read the
 * JSON first, then parseClick stores the metadata before calling parseActions, because
 * ActionParser receives that metadata. After parsing, lists of two or more actions are sorted so
 * leading entries come first, and getType then searches the list by action key.
 */
package com.elmedor;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ActionableItem extends BaseEntry {
   /**
    * One shared comparator that delegates to compareActions; the cast lets it sort the raw actions
    * list.
    */
   private static Comparator actionOrder = (Comparator<ActionEntry>) (first, second) -> compareActions(first, second);
   private JSONArray metadata;
   private List actions;

   /**
    * Linear scan by key, so getType must check that actions is non-null before calling it.
    */
   private boolean hasAction(String key) {
      for (int index = 0; index < this.actions.size(); index++) {
         if (((ActionEntry) this.actions.get(index)).getKey().equals(key)) {
            return true;
         }
      }
      return false;
   }

   // Moves leading actions to the front when sorting.
   private static int compareActions(ActionEntry first, ActionEntry second) {
      // Leading entries come before others, and other pairs compare equal, so the stable
      // Collections.sort keeps parsed order for non-leading entries.
      return Boolean.compare(second instanceof LeadingActionEntry, first instanceof LeadingActionEntry);
   }

   private void parseActions(JSONObject clickJson) {
      JSONArray actionsData = clickJson.optJSONArray("actions");
      if (actionsData != null) {
         // Actions stay null when the click object has no actions array; getType treats null and
         // empty lists alike.
         List tmp = ActionParser.parseActions(actionsData, this.metadata);
         this.actions = tmp;
         if (tmp != null && tmp.size() > 1) {
            Collections.sort(this.actions, actionOrder);
         }
      }
   }

   private void parseClick(JSONObject json) {
      JSONObject clickJson = json.optJSONObject("click");
      if (clickJson != null) {
         this.metadata = clickJson.optJSONArray("metadata");
         this.parseActions(clickJson);
      }
   }

   public String getType() {
      List actions = this.actions;
      if (actions != null && actions.size() > 0) {
         String type = "link";
         // A link or navigate action takes priority over publishText. For example, keys
         // publishText and navigate yield link, publishText alone yields button, and any other
         // keys yield an empty string.
         if (!this.hasAction("link") && !this.hasAction("navigate")) {
            if (!this.hasAction("publishText")) {
               return "";
            }

            type = "button";
         }

         return type;
      }

      return "";
   }

   public List getActions() {
      return this.actions;
   }

   public JSONArray getMetadata() {
      return this.metadata;
   }

   public ActionableItem(JSONObject json) throws JSONException {
      super(json);
      this.parseClick(json);
   }
}
