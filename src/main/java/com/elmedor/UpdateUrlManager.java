/*
 * Supplies update URLs for the app updater. It prefers a JSON array saved in shared preferences.
 * Otherwise it falls back to the build config's test URLs in recovery-updater test builds, or to
 * the update_urls string resource. storeUpdateUrls writes the preference entry that getUpdateUrls
 * reads first, taking it from the update_urls entry of the remote cfg config. Log texts are passed
 * to the logger as zero-argument lambdas. hasVersionChanged keeps the last seen app version code
 * in preferences.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import android.content.Context;
import android.content.res.Resources;
import android.webkit.URLUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.elmedor.appupdate.LogModule;
import com.elmedor.appupdate.MfBuildConfig;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.MfLobbyServiceExt;
import com.elmedor.appupdate.MfPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class UpdateUrlManager {
   public static final UpdateUrlManager INSTANCE = new UpdateUrlManager();

   private UpdateUrlManager() {
   }

   /**
    * An empty list passes; the loop stops at the first entry URLUtil rejects. Entries are cast to
    * String, so a non-string element throws ClassCastException.
    */
   public static final boolean areValidUrls(List urlList) {
      Iterator iterator = urlList.iterator();

      while(iterator.hasNext()) {
         if(URLUtil.isValidUrl((String)iterator.next()) ^ true) {
            return false;
         }
      }

      return true;
   }

   public static final ArrayList<String> getUpdateUrls(Context context) {
      ArrayList storedUrls = INSTANCE.loadStoredUrls();
      // The stored list wins as soon as it holds one string entry; a stored array with no string
      // entries gives an empty list and so also takes the fallback.
      if(!storedUrls.isEmpty()) {
         return storedUrls;
      } else {
         MfLogger.infoLogDefaults(MfLogger.INSTANCE, INSTANCE, LogModule.APP_UPDATE, null, null, NoStoredUrlsMessage.INSTANCE, 6, null);
         Resources resources = context.getResources();
         String[] urlArray;
         // Recovery updater test builds use the test update urls instead of the resource array.
         if(MfBuildConfig.Companion.isRecoveryUpdaterTestBuild()) {
            MfLogger.debugDefaults(MfLogger.INSTANCE, INSTANCE, LogModule.APP_UPDATE, null, null, TestUrlsMessage.INSTANCE, 6, null);
            urlArray = MfBuildConfig.Companion.getTestUpdateUrls();
         } else {
            urlArray = resources.getStringArray(R.array.update_urls);
         }

         // Copies the array into a fresh mutable ArrayList, so callers can change the result
         // without touching the resource or build-config array.
         ArrayList urls = new ArrayList(CollectionsKt.listOf(Arrays.copyOf(urlArray, urlArray.length)));

         class ResourceUrlsMessage extends Lambda implements Function0 {
            ResourceUrlsMessage() {
               super(0);
            }

            @Override
            public final String invoke() {
               StringBuilder builder = new StringBuilder();
               builder.append("Update URLs fetched from the the resource file: \n ");
               builder.append(urls);
               return builder.toString();
            }
         }

         MfLogger.infoLogDefaults(MfLogger.INSTANCE, INSTANCE, LogModule.APP_UPDATE, null, null, new ResourceUrlsMessage(), 6, null);
         return urls;
      }
   }

   private final ArrayList loadStoredUrls() {
      ArrayList urls = new ArrayList();
      JsonArray array = (JsonArray)MfJson.fromJsonString(MfPreferences.Companion.getInstance().getString("mfprefs_update_urls"), JsonArray.class);
      if(array != null) {
         int size = array.size();
         for(int i = 0; i < size; ++i) {
            JsonElement element = array.get(i);

            class InvalidUrlMessage extends Lambda implements Function0 {
               final JsonElement value;

               InvalidUrlMessage(JsonElement value) {
                  super(0);
                  this.value = value;
               }

               @Override
               public final String invoke() {
                  StringBuilder builder = new StringBuilder();
                  builder.append("Invalid update url with value: ");
                  builder.append(value);
                  return builder.toString();
               }
            }

            JsonPrimitive primitive = null;
            if(element instanceof JsonPrimitive) {
               JsonPrimitive candidate = (JsonPrimitive)element;
               primitive = candidate;
               if(candidate.isString()) {
                  urls.add(primitive.getAsString());
                  // continue skips the error log below, which is reached only by non-string
                  // elements.
                  continue;
               }
            }

            MfLogger.failLogDefaults(MfLogger.INSTANCE, this, LogModule.APP_UPDATE, LogLevel.ERROR, null, new InvalidUrlMessage(element), 4, null);
         }
      } else {
         MfLogger.infoLogDefaults(MfLogger.INSTANCE, this, LogModule.APP_UPDATE, LogLevel.WARNING, null, MissingUrlsMessage.INSTANCE, 4, null);
      }

      class StoredUrlsMessage extends Lambda implements Function0 {
         final ArrayList urls;

         StoredUrlsMessage(ArrayList urls) {
            super(0);
            this.urls = urls;
         }

         @Override
         public final String invoke() {
            StringBuilder builder = new StringBuilder();
            builder.append("Fetching update URLs from shared prefs. Result: ");
            builder.append(urls);
            return builder.toString();
         }
      }

      // Logged on every call, including when the list is empty.
      MfLogger.infoLogDefaults(MfLogger.INSTANCE, this, LogModule.APP_UPDATE, null, null, new StoredUrlsMessage(urls), 6, null);
      return urls;
   }

   /**
    * Only a non-empty array is saved. An empty one logs an error and leaves any previously stored
    * value in place.
    */
   public static final void storeUpdateUrls() {
      JsonArray urls = MfJson.asArray(MfLobbyServiceExt.getConfigValue("cfg", "update_urls"));
      if(urls.size() > 0) {

         class StoringUrlsMessage extends Lambda implements Function0 {
            StoringUrlsMessage() {
               super(0);
            }

            @Override
            public final String invoke() {
               StringBuilder builder = new StringBuilder();
               builder.append("Storing the following update URLs in Shared prefs: ");
               builder.append(urls);
               return builder.toString();
            }
         }

         MfLogger.infoLogDefaults(MfLogger.INSTANCE, INSTANCE, LogModule.APP_UPDATE, null, null, new StoringUrlsMessage(), 6, null);
         // Saved as the array's JSON text, the same form loadStoredUrls parses back.
         MfPreferences.Companion.getInstance().setString("mfprefs_update_urls", urls.toString());
      } else {
         MfLogger.failLogDefaults(MfLogger.INSTANCE, INSTANCE, LogModule.APP_UPDATE, LogLevel.ERROR, null, InvalidPayloadMessage.INSTANCE, 4, null);
      }

   }

   public static final void initialize(Context context) {
   }

   public static final boolean hasVersionChanged() {
      MfPreferences prefs = MfPreferences.Companion.getInstance();
      int version = prefs.getInt("mfprefs_app_version_code");
      // A stored 0 counts as no change. For example, stored 41 with build 42 gives true, while
      // stored 42 with build 42 gives false.
      boolean changed = version != 0 && MfBuildConfig.Companion.getVERSION_CODE() != version;
      // Overwritten on every call, so after an update only the first call returns true.
      prefs.setInt("mfprefs_app_version_code", MfBuildConfig.Companion.getVERSION_CODE());
      return changed;
   }
}
