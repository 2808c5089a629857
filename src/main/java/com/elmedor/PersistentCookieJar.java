/*
 * OkHttp cookie jar that keeps cookies in memory and mirrors each one into a SharedPreferences
 * file, so they survive restarts. The constructor loads the stored JSON entries into a concurrent
 * set. Responses go through saveCookies, which writes to both the set and the preferences. Each
 * request walks the set, returns the cookies that match the URL, and purges expired ones from both
 * stores. The set is backed by ConcurrentHashMap, so loadForRequest can iterate while other
 * threads add or remove entries.
 */
package com.elmedor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import org.json.JSONException;

public class PersistentCookieJar implements CookieJar {
   /**
    * Membership depends on StoredCookie equality; saveCookies relies on this to replace existing
    * entries.
    */
   private Set cookies;
   private final SharedPreferences prefs;

   public PersistentCookieJar(Context context) {
      this.cookies = Collections.newSetFromMap(new ConcurrentHashMap());
      // Mode 0 is MODE_PRIVATE.
      this.prefs = context.getSharedPreferences("cookie_persistance", 0);
      this.loadCookies();
   }

   // Entries that cannot be parsed are removed from the preferences.
   private void loadCookies() {
      ArrayList invalidCookieKeys = new ArrayList();
      Iterator iterator = this.prefs.getAll().entrySet().iterator();

      while(iterator.hasNext()) {
         Object entry = iterator.next();
         String value = (String)((Map.Entry)entry).getValue();
         // Null values are skipped and left in place; only entries whose JSON fails to parse are
         // collected for deletion.
         if(value != null) {
            try {
               StoredCookie cookie = new StoredCookie(value);
               this.cookies.add(cookie);
            } catch (JSONException e) {
               invalidCookieKeys.add(((Map.Entry)entry).getKey());
            }
         }
      }

      // All bad keys are removed through one editor and applied once after the loop, not once per
      // key.
      if(!invalidCookieKeys.isEmpty()) {
         Editor editor = this.prefs.edit();
         iterator = invalidCookieKeys.iterator();

         while(iterator.hasNext()) {
            String key = (String)iterator.next();
            editor.remove(key);
         }

         editor.apply();
      }

   }

   private void removeCookies(Collection cookies) {
      Editor editor = this.prefs.edit();
      Iterator iterator = cookies.iterator();

      while(iterator.hasNext()) {
         StoredCookie cookie = (StoredCookie)iterator.next();
         // The cookie is removed from the in-memory set and from the preferences, so a restart
         // does not load it again.
         this.cookies.remove(cookie);
         editor.remove(cookie.getKey());
      }

      editor.apply();
   }

   private void saveCookies(Collection cookies) {
      Editor editor = this.prefs.edit();
      Iterator iterator = StoredCookie.fromCookies(cookies).iterator();

      while(iterator.hasNext()) {
         StoredCookie cookie = (StoredCookie)iterator.next();
         // Remove before add so that a cookie equal to an existing one replaces it; otherwise the
         // set would keep the old object.
         this.cookies.remove(cookie);
         this.cookies.add(cookie);
         // Stored under the cookie's key, so a later save with the same key overwrites the JSON.
         editor.putString(cookie.getKey(), cookie.toJson());
      }

      editor.apply();
   }

   @Override
   public List loadForRequest(HttpUrl url) {
      ArrayList expiredCookies = new ArrayList();
      ArrayList validCookies = new ArrayList();
      Iterator iterator = this.cookies.iterator();

      while(iterator.hasNext()) {
         StoredCookie nextCookie = (StoredCookie)iterator.next();
         // Expired cookies are collected during the loop and purged together afterwards; an
         // expired cookie is never returned, even if it matches.
         if(nextCookie.isExpired()) {
            expiredCookies.add(nextCookie);
         } else if(nextCookie.getCookie().matches(url)) {
            validCookies.add(nextCookie.getCookie());
         }
      }

      if(!expiredCookies.isEmpty()) {
         this.removeCookies(expiredCookies);
      }

      // Returns an empty list when nothing matches; the list holds the OkHttp cookies, not their
      // wrappers.
      return validCookies;
   }

   @Override
   public void saveFromResponse(HttpUrl url, List cookies) {
      // The URL is not used; storage depends only on the cookies themselves.
      this.saveCookies(cookies);
   }
}
