/*
 * Wraps an OkHttp Cookie so it can be written to a JSON string, read back from one, and compared
 * by key. toJson writes every cookie attribute, and the String constructor rebuilds the same
 * cookie through Cookie.Builder. getKey, equals and hashCode together decide when two stored
 * cookies count as one entry.
 */
package com.elmedor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A cookie as PersistentCookieJar keeps it: stored as JSON under its key. Two cookies with the same
 * name, domain, path and scheme are the same entry, so a newer one replaces the older.
 */
public class StoredCookie {
   private final Cookie cookie;

   public StoredCookie(Cookie cookie) {
      this.cookie = cookie;
   }

   public StoredCookie(String json) throws JSONException {
      JSONObject object = new JSONObject(json);
      Cookie.Builder builder = new Cookie.Builder()
              .name(object.getString("name"))
              .value(object.getString("value"))
              .path(object.getString("path"));
      String domain = object.getString("domain");
      // Choosing hostOnlyDomain over domain keeps the rebuilt cookie's host-only flag. optBoolean
      // reads a missing flag as false.
      if (object.optBoolean("hostOnly")) {
         builder.hostOnlyDomain(domain);
      } else {
         builder.domain(domain);
      }
      // expiresAt is applied only to persistent cookies, so a session cookie is rebuilt with the
      // builder's default expiry.
      if (object.optBoolean("persistent")) {
         builder.expiresAt(object.getLong("expiresAt"));
      }
      if (object.optBoolean("secure")) {
         builder.secure();
      }
      if (object.optBoolean("httpOnly")) {
         builder.httpOnly();
      }
      this.cookie = builder.build();
   }

   public static List<StoredCookie> fromCookies(Collection<Cookie> cookies) {
      List<StoredCookie> list = new ArrayList<>(cookies.size());
      for (Cookie cookie : cookies) {
         list.add(new StoredCookie(cookie));
      }
      return list;
   }

   public Cookie getCookie() {
      return cookie;
   }

   public String getKey() {
      return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
   }

   public boolean isExpired() {
      // A cookie whose expiry equals the current millisecond still counts as live.
      return cookie.expiresAt() < System.currentTimeMillis();
   }

   public String toJson() {
      try {
         return new JSONObject()
                 .put("name", cookie.name())
                 .put("value", cookie.value())
                 .put("expiresAt", cookie.expiresAt())
                 .put("domain", cookie.domain())
                 .put("path", cookie.path())
                 .put("secure", cookie.secure())
                 .put("httpOnly", cookie.httpOnly())
                 .put("hostOnly", cookie.hostOnly())
                 .put("persistent", cookie.persistent())
                 .toString();
      } catch (JSONException e) {
         throw new IllegalStateException(e);
      }
   }

   @Override
   public boolean equals(Object other) {
      // Equality also requires matching hostOnly flags, while hashCode uses only the key. Equal
      // cookies therefore still share a hash code.
      return other instanceof StoredCookie && getKey().equals(((StoredCookie) other).getKey())
              && cookie.hostOnly() == ((StoredCookie) other).cookie.hostOnly();
   }

   @Override
   public int hashCode() {
      return getKey().hashCode();
   }
}
