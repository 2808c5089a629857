/*
 * Linkify transform filter that uses the whole regex match as the link URL, ignoring the url
 * argument.
 */
package com.elmedor;

import android.text.util.Linkify;

import java.util.regex.Matcher;

public final class LinkifyUrlFilter implements Linkify.TransformFilter {
   @Override
   public String transformUrl(Matcher matcher, String url) {
      return matcher.group();
   }
}
