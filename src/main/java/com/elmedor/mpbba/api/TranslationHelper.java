/*
 * Translates only keys starting with TXT, forwarding up to three params to Translation.translate;
 * any other key, including null, is returned unchanged.
 */
package com.elmedor.mpbba.api;

import com.elmedor.mpsrv.Translation;

public class TranslationHelper {
    public static String translate(String key, String... params) {
        if (key != null && key.startsWith("TXT")) {
            switch (params.length) {
                case 0:
                    key = Translation.translate(key);
                    break;
                case 1:
                    key = Translation.translate(key, params[0]);
                    break;
                case 2:
                    key = Translation.translate(key, params[0], params[1]);
                    break;
                // With three or more params, only the first three are forwarded and the rest are
                // dropped.
                default:
                    key = Translation.translate(key, params[0], params[1], params[2]);
                    break;
            }
        }
        return key;
    }
}
