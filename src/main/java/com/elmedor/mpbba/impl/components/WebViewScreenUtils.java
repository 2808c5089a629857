package com.elmedor.mpbba.impl.components;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpbba.impl.utils.LogUtils;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Helpers that break a URI into the scheme, host, path and query parts that web containers match
 * on.
 */
public class WebViewScreenUtils {
    /**
     * Contains uri details
     */
    public static class UriDetails {
        @Nullable
        public Uri uri;
        @Nullable
        public String scheme;
        @Nullable
        public String host;
        @Nullable
        public String path;
        @Nullable
        public String query;
        @Nullable
        public String[] keys;
        @Nullable
        public String[] values;

        /**
         * Factory method
         *
         * @param uri to get details from
         * @return UriDetails object or null if parsing failed
         */
        @Nullable
        public static UriDetails build(@Nullable Uri uri) {

            WebViewScreenUtils.UriDetails uriDetails = new WebViewScreenUtils.UriDetails();

            uriDetails.uri = uri;
            uriDetails.parse(uri);
            if (!uriDetails.parse(uri)) {
                // An exception during parsing gives null rather than a partly filled object.
                return null;
            }

            return uriDetails;
        }

        /**
         * Collect all query parameter keys that are present in this {@code Uri}'s query string,
         * in order of appearance.
         *
         * @param uriParams parsed uri
         */
        private Set<String> getQueryParameterNames(Uri uriParams) {
            // Works on the encoded query so escaped '&' and '=' don't split a pair; each name is
            // decoded afterwards. Example: "a=1&b&a=2" gives {a, b}; a repeated name keeps its
            // first position.
            String query = uriParams.getEncodedQuery();
            if (query == null) {
                // No query gives an empty set, so keys and values become empty arrays.
                return new LinkedHashSet<String>(0);
            }

            Set<String> names = new LinkedHashSet<String>();
            int start = 0;
            do {
                int next = query.indexOf('&', start);
                int end = (next == -1 ? query.length() : next);

                // An '=' after the current '&' belongs to a later pair. For "b&a=2", end is 1 and
                // '=' is at 3, so the name is "b".
                int separator = query.indexOf('=', start);
                if (separator > end || separator == -1) {
                    separator = end;
                }

                String name = query.substring(start, separator);
                names.add(Uri.decode(name));

                // Move start to end of name.
                start = end + 1;
            } while (start < query.length());

            return names;
        }

        private boolean parse(Uri uriData) {
            try {
                path = uriData.getPath();
                // Drops the leading slash so "/hide" compares as "hide".
                if (path != null && path.startsWith("/")) {
                    path = path.substring(1);
                }

                // get all keys
                Set<String> uriParams = getQueryParameterNames(uriData);

                // split the parsed keys
                int index = 0;
                keys = new String[uriParams.size()];
                values = new String[keys.length];
                for (String key : uriParams) {
                    keys[index] = key;
                    List<String> values_temp = uriData.getQueryParameters(key);
                    // Only the first value of a repeated key is kept; an empty result list becomes
                    // "".
                    values[index] = values_temp.size() > 0 ? values_temp.get(0) : "";
                    index++;
                }

                // get URI parameters
                scheme = uriData.getScheme();
                // After a successful parse, scheme is never null, so callers can compare it
                // directly; host and query may still be null.
                if (scheme == null) {
                    scheme = "";
                }
                host = uriData.getHost();
                query = uriData.getQuery();
            } catch (Throwable e) {
                // reset the parsing
                path = null;
                host = null;
                scheme = null;
                values = null;
                keys = null;
                LogUtils.logExceptionWithMessage(false, "UriDetails.build() failed for " + (uriData != null ? uriData : "null"), e);
                return false;
            }
            return true;
        }

        @NonNull
        @Override
        public String toString() {
            return "scheme: " + scheme + " host: " + host + " path: " + path + " keys: " + Arrays.toString(keys) + " values: " + Arrays.toString(values);
        }
    }

    /**
     * Split a path by '/'.
     * E.g. '/my/path/1' => '', 'my', 'path', '1'
     *
     * @param path to split
     * @return valid array or empty array
     */
    @NonNull
    public static String[] splitPath(String path) {
        return splitPath(path, "/");
    }

    /**
     * Split a delimited path. The delimiter is treated as a regex.
     * Trailing empty strings are kept, e.g. '/my/path/' => {'', 'my', 'path', ''}.
     *
     * @param path      to split
     * @param delimiter to split with (regex)
     * @return valid array or empty array
     */
    public static String[] splitPath(String path, @NonNull String delimiter) {
        // -1 keeps trailing empty strings
        return (path != null) ? path.split(delimiter, -1) : new String[0];
    }

}
