// Stand-in for Firebase Performance's URLConnection wrapper (not served here): hands the
// connection back unchanged, without network tracing.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
