/*
 * Helpers shared by the web-screen tests. resolveUrl plays the engine's answer to the pending
 * request of each web-view container's resolver listener, and the lookups find the shown fragment
 * and the first WebView in a view tree.
 */
package com.elmedor.mpbba.impl.components;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elmedor.mpsrv.NativeHeap;
import com.elmedor.mpsrv.UrlResolver;

import org.robolectric.shadows.ShadowLooper;

/** What the web-screen tests look at: the shown screen, its web view; and the engine's answer to a web page's URL request. */
public class WebPages {
    public static void resolveUrl(String url) {
        for (UrlResolver.Listener listener : NativeHeap.directors(UrlResolver.Listener.class)) {
            // Only the containers' listeners are answered, each with its own request id; other
            // resolver listeners are skipped.
            if (listener instanceof BaseWebViewContainer.UrlResolverListener) {
                listener.onUrlResolved(((BaseWebViewContainer.UrlResolverListener) listener).urlResolverRequestId, url);
            }
        }
        // Lets the answer's posted work load the page before the test reads the last loaded URL.
        ShadowLooper.idleMainLooper();
    }

    public static Fragment shownFragment(Activity activity) {
        // Takes the first fragment of the support manager; on an activity with no fragment, get(0)
        // throws.
        return ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
    }

    public static WebView webView(Activity activity) {
        return webView(activity.getWindow().getDecorView());
    }

    /**
     * Searches depth-first in child order and returns the first WebView found, or null.
     */
    public static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
