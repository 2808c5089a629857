/*
 * Reads consumer IDs from the payload of a dot-separated token. Both methods split the token on
 * dots, need at least three parts, Base64-decode the second part after mapping the URL-safe
 * characters - and _ to + and /, then parse it as JSON. getConsumerUserId returns the top-level
 * sub value and getOriginalConsumerId the sub inside the lp.ext object. Empty input, too few parts
 * or any decoding or parsing error gives an empty string.
 */
package com.elmedor;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;

public final class TokenUtils {
   public static final TokenUtils INSTANCE = new TokenUtils();
   private static final String TAG = "TokenUtils";

   private TokenUtils() {
   }

   public final String getConsumerUserId(String token) {
      if (TextUtils.isEmpty((CharSequence)token)) {
         return "";
      } else {
         EvdeDexLogger logger = EvdeDexLogger.INSTANCE;
         // Only a masked form of the token is written to the log.
         logger.logApiDebug(TAG, ApiEndpoint.LOGIN, "getConsumerUserId: Getting original consumerId from jwt: " + logger.maskSensitive(token));
         String consumerId = null;
         String[] parts;
         List pieces;
         if (token != null) {
            pieces = kotlin.text.StringsKt.split(token, new String[]{"."}, false, 0);
            if (pieces != null) {
               parts = (String[])pieces.toArray(new String[0]);
            } else {
               parts = null;
            }
         } else {
            parts = null;
         }

         Integer partCount;
         if (parts != null) {
            partCount = parts.length;
         } else {
            partCount = null;
         }

         // Example: "a.b" splits into 2 parts and returns empty, while "h.p.s" goes on to decode
         // "p".
         if (partCount < 3) {
            return "";
         } else {
            try {
               // Flag 0 is Base64.DEFAULT; only the middle part is decoded, the first and third
               // parts are not used.
               byte[] payloadBytes = Base64.decode(parts[1].replace('-', '+').replace('_', '/'), 0);
               // optString returns an empty string when the sub key is missing.
               consumerId = new JSONObject(new String(payloadBytes, StandardCharsets.UTF_8)).optString("sub");
            } catch (Exception e) {
               // Any failure is logged with this method's error code and reported as an empty
               // string instead of being thrown.
               EvdeDexLogger.INSTANCE.logErrorDetailed(TAG, ErrorCode.ERR_00000141, "getConsumerUserId: Exception while getting Consumer User ID.", e);
               return "";
            }

            return consumerId;
         }
      }
   }

   public final String getOriginalConsumerId(String token) {
      if (TextUtils.isEmpty((CharSequence)token)) {
         return "";
      } else {
         EvdeDexLogger logger = EvdeDexLogger.INSTANCE;
         logger.logApiDebug(TAG, ApiEndpoint.LOGIN, "Getting original consumerId from jwt: " + logger.maskSensitive(token));
         String consumerId = null;
         String[] parts;
         List pieces;
         if (token != null) {
            pieces = kotlin.text.StringsKt.split(token, new String[]{"."}, false, 0);
            if (pieces != null) {
               parts = (String[])pieces.toArray(new String[0]);
            } else {
               parts = null;
            }
         } else {
            parts = null;
         }

         Integer partCount;
         if (parts != null) {
            partCount = parts.length;
         } else {
            partCount = null;
         }

         if (partCount < 3) {
            return "";
         } else {
            try {
               byte[] payloadBytes = Base64.decode(parts[1].replace('-', '+').replace('_', '/'), 0);
               // A missing lp.ext object leaves consumerId null, which is turned into an empty
               // string below.
               JSONObject extension = (new JSONObject(new String(payloadBytes, StandardCharsets.UTF_8))).optJSONObject("lp.ext");
               if (extension != null) {
                  consumerId = extension.optString("sub");
               }
            } catch (Exception e) {
               EvdeDexLogger.INSTANCE.logErrorDetailed(TAG, ErrorCode.ERR_000000BA, "Exception while getting original consumer ID from JWT.", e);
               return "";
            }

            String result = consumerId;
            if (consumerId == null) {
               result = "";
            }

            return result;
         }
      }
   }
}
