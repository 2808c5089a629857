/*
 * Turns HTML text into styled Spanned text and swaps every link span for a CustomURLSpan, whose
 * click goes to the application's URL handler along with the owning fragment. Newlines in the text
 * are first turned into line breaks. The text is then parsed, and each URLSpan is replaced by one
 * made by a factory at the same range and with the same flags.
 */
package com.elmedor.mpbba.impl.utils;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpbba.api.utils.UrlUtils;

import java.lang.ref.WeakReference;

@SuppressWarnings({ "deprecation", "WeakerAccess" })
public class HtmlCompat {
  public static Spanned fromHtml(@Nullable Fragment fragment, @Nullable String text, @Nullable HtmlCompatCustomURLSpanFactory customURLSpanFactory) {
    // Flag 0 selects the legacy parsing mode.
    Spanned spanned = Html.fromHtml(formatHtmlText(text), 0);
    return customURLSpanFactory != null ? replaceUrlSpans(fragment, spanned, customURLSpanFactory) : spanned;
  }

  public static Spanned fromHtml(@Nullable Fragment fragment, @Nullable String text) {
    // The empty anonymous factory uses the default createSpan, so links still become
    // CustomURLSpan.
    return fromHtml(fragment, text, new HtmlCompatCustomURLSpanFactory() {
    });
  }

  public static String formatHtmlText(@Nullable String text) {
    if (text == null) {
      text = "";
    }
    // Html formatting does not support "\n" so its converted to "<br>"
    text = text.replaceAll("\n", "<br>");
    return text;
  }

  private static Spannable replaceUrlSpans(@Nullable Fragment fragment, @NonNull Spanned spanned, @NonNull HtmlCompatCustomURLSpanFactory customURLSpanFactory) {
    // The parsed result is only Spanned, which has no setSpan, so the spans are edited on a copy.
    Spannable spannable = new SpannableString(spanned);
    int length = spannable.length();

    URLSpan[] urlSpans = spannable.getSpans(0, length, URLSpan.class);
    for (URLSpan urlSpan : urlSpans) {
      int start = spannable.getSpanStart(urlSpan);
      int end = spannable.getSpanEnd(urlSpan);
      int flags = spannable.getSpanFlags(urlSpan);
      // Start, end and flags are read before the old span is removed, because they can no longer
      // be looked up once it is gone.
      spannable.removeSpan(urlSpan);

      CustomURLSpan customURLSpan = customURLSpanFactory.createSpan(fragment, urlSpan.getURL());
      spannable.setSpan(customURLSpan, start, end, flags);
    }

    return spannable;
  }

  public static class CustomURLSpan extends URLSpan {
    @NonNull
    protected final WeakReference<Fragment> parent;

    public CustomURLSpan(@NonNull String url, @Nullable Fragment parent) {
      super(url);

      // Held weakly so the fragment can be collected after it is destroyed
      this.parent = new WeakReference<>(parent);
    }

    @Override
    public void onClick(View view) {
      // If the fragment has been collected, parent.get() returns null, and the handler receives
      // that null.
      PlatformApplication.getInstance().handleApplicationURL(UrlUtils.safeParseUri("HtmlCompat", getURL()), parent.get());
    }
  }

  public interface HtmlCompatCustomURLSpanFactory {
    default CustomURLSpan createSpan(@Nullable Fragment fragment, String linkUrl) {
      return new CustomURLSpan(linkUrl, fragment);
    }
  }
}
