/*
 * Opens a URL in a Custom Tab when a browser that supports them is found, and otherwise sends a
 * plain VIEW intent. launchUrl picks the path and routes every exception to launchDefaultBrowser;
 * both methods log through one shared logger.
 */
package com.elmedor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

import java.net.URL;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.Unit;

public abstract class CustomTabLauncher {
  private static final Logger logger = Logger.getLogger("CustomTab");

  /**
   * Returns null without opening anything when the context is not an Activity, and returns Unit
   * when an activity was started or when starting it threw.
   */
  private static final Unit launchDefaultBrowser(Context $this$launchDefaultBrowser, Uri uri) {
    Unit unit = null;

    try {
      logger.log(Level.INFO, "CustomTab not supported. Opening using default method");
      Activity activity = $this$launchDefaultBrowser instanceof Activity ? (Activity) $this$launchDefaultBrowser : null;
      if (activity != null) {
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        activity.startActivity(intent);
        unit = Unit.INSTANCE;
      }
    } catch (Exception e) {
      logger.log(Level.WARNING, "Failed to launch default url activity: " + e.getMessage());
      unit = Unit.INSTANCE;
    }
    return unit;
  }

  public static final Unit launchUrl(Context $this$launchUrl, URL url) {
    Unit unit;

    try {

      logger.log(Level.INFO, "Launching url in custom tab: " + url);

      // With an empty preferred-package list the library may pick any installed Custom Tabs
      // provider, and it returns null when there is none.
      String packageName = CustomTabsClient.getPackageName($this$launchUrl, Collections.emptyList());

      CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
        .setShowTitle(true)
        .setUrlBarHidingEnabled(false)
        .setInstantAppsEnabled(true)
        .setStartAnimations($this$launchUrl, android.R.anim.slide_in_left, 0)
        .setExitAnimations($this$launchUrl, 0, android.R.anim.slide_out_right).build();

      if (packageName != null) {
        // Setting the package makes the intent go to the provider just found.
        customTabsIntent.intent.setPackage(packageName);

        customTabsIntent.launchUrl($this$launchUrl, Uri.parse(url.toString()));
        unit = Unit.INSTANCE;
      } else {
        unit = launchDefaultBrowser($this$launchUrl, toUri(url));
      }
    } catch (Exception e) {
      logger.log(Level.WARNING, "Failed to launch customTab: " + e.getMessage());
      // Any exception, whether from building or from launching the tab, ends in the
      // default-browser fallback instead of propagating.
      return launchDefaultBrowser($this$launchUrl, toUri(url));
    }
    return unit;
  }

  private static final Uri toUri(URL $this$toUri) {
    return Uri.parse($this$toUri.toString());
  }
}
