/*
 * Builds Typefaces through the android.graphics.fonts FontFamily API from three sources: parsed
 * font resource entries, provider fonts opened by content URI, and a single resource font file.
 * The two multi-font paths add each loadable file to one FontFamily.Builder and skip files that
 * fail with IOException. They then set the Typeface style from the family member nearest the
 * requested bold and italic flags. Other exceptions make those paths return null, and findBestInfo
 * throws unconditionally.
 */
package com.elmedor;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontsContractCompat;

public class FontFamilyTypefaceLoader extends BaseTypefaceLoader {
    // Picks the font of the family whose style is closest to the requested bold/italic flags
    private Font findClosestFont(FontFamily family, int i) {
        // Bit value 1 in i requests bold (weight 700, otherwise 400) and bit value 2 requests
        // italic (slant 1, otherwise 0). On a tie the earlier font is kept, because only a
        // strictly smaller distance replaces it.
        FontStyle fontStyle = new FontStyle((i & 1) != 0 ? 700 : 400, (i & 2) != 0 ? 1 : 0);
        Font font = family.getFont(0);
        int distance = styleDistance(fontStyle, font.getStyle());
        for (int i2 = 1; i2 < family.getSize(); i2++) {
            Font font2 = family.getFont(i2);
            int distance2 = styleDistance(fontStyle, font2.getStyle());
            if (distance2 < distance) {
                font = font2;
                distance = distance2;
            }
        }
        return font;
    }

    private static int styleDistance(FontStyle fontStyle, FontStyle fontStyle2) {
        // A slant mismatch costs 2, and each full 100 of weight difference costs 1 (integer
        // division drops the remainder). Example: a request for 700 upright scores 2 + 3 = 5
        // against a 400 italic font and 0 + 2 = 2 against a 500 upright font, so the upright one
        // wins.
        return (fontStyle.getSlant() == fontStyle2.getSlant() ? 0 : 2) + (Math.abs(fontStyle.getWeight() - fontStyle2.getWeight()) / 100);
    }

    @Override
    public Typeface createFromResourceEntry(Context context, FontResourcesParserCompat.FontFamilyEntry family, Resources resources, int i) {
        FontFamily.Builder builder;
        Typeface typefaceBuild = null;
        try {
            FontResourcesParserCompat.FontFileEntry[] fontFiles = family.getEntries();
            int length = fontFiles.length;
            // Stays null until the first font builds, because FontFamily.Builder needs a font in
            // its constructor. Every later font goes through addFont.
            builder = null;
            int i2 = 0;
            while (i2 < length) {
                FontResourcesParserCompat.FontFileEntry fontFile = fontFiles[i2];
                try {
                    // An IOException here skips only this entry. Any other exception reaches the
                    // outer catch and abandons the whole family.
                    Font fontBuild = new Font.Builder(resources, fontFile.getResourceId()).setWeight(fontFile.getWeight()).setSlant(fontFile.isItalic() ? 1 : 0).setTtcIndex(fontFile.getTtcIndex()).setFontVariationSettings(fontFile.getVariationSettings()).build();
                    if (builder == null) {
                        builder = new FontFamily.Builder(fontBuild);
                    } else {
                        builder.addFont(fontBuild);
                    }
                } catch (IOException unused) {
                }
                i2++;
            }
            // No entry could be loaded, so there is no family to build.
            if (builder == null) {
                return null;
            }
            FontFamily fontFamilyBuild = builder.build();
            // The style comes from the closest actual family member, not from the requested flags
            // directly.
            typefaceBuild = new Typeface.CustomFallbackBuilder(fontFamilyBuild).setStyle(findClosestFont(fontFamilyBuild, i).getStyle()).build();
            return typefaceBuild;
        } catch (Exception unused2) {
            // An exception can only reach this point before typefaceBuild is assigned, so this
            // returns null.
            return typefaceBuild;
        }
    }

    @Override
    public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, FontsContractCompat.ProviderFont[] fonts, int i) {
        FontFamily.Builder builder;
        ContentResolver contentResolver = context.getContentResolver();
        try {
            int length = fonts.length;
            builder = null;
            int i2 = 0;
            while (i2 < length) {
                FontsContractCompat.ProviderFont font = fonts[i2];
                try {
                    // A null descriptor skips this font. An IOException from opening, such as
                    // FileNotFoundException, also skips only this font.
                    ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(font.getUri(), "r", cancellationSignal);
                    if (descriptor != null) {
                        try {
                            Font fontBuild = new Font.Builder(descriptor).setWeight(font.getWeight()).setSlant(font.isItalic() ? 1 : 0).setTtcIndex(font.getTtcIndex()).build();
                            if (builder == null) {
                                builder = new FontFamily.Builder(fontBuild);
                            } else {
                                builder.addFont(fontBuild);
                            }
                        } catch (Throwable th) {
                            // If building fails, the descriptor is closed before the exception is
                            // rethrown, and any failure while closing is attached as suppressed,
                            // as try-with-resources would do.
                            try {
                                descriptor.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                            throw th;
                        }
                        // The descriptor is closed after each successful build, so open
                        // descriptors do not pile up across the loop.
                        descriptor.close();
                    }
                } catch (IOException unused) {
                }
                i2++;
            }
            if (builder == null) {
                return null;
            }
            FontFamily fontFamilyBuild = builder.build();
            return new Typeface.CustomFallbackBuilder(fontFamilyBuild).setStyle(findClosestFont(fontFamilyBuild, i).getStyle()).build();
        } catch (Exception unused2) {
            return null;
        }
    }

    @Override
    public Typeface createFromResourcesFontFile(Context context, Resources resources, int id, String path, int style) {
        try {
            // Only the resource id is used; path and style are ignored, and the Typeface style is
            // the font's own.
            Font fontBuild = new Font.Builder(resources, id).build();
            FontFamily fontFamilyBuild = new FontFamily.Builder(fontBuild).build();
            return new Typeface.CustomFallbackBuilder(fontFamilyBuild).setStyle(fontBuild.getStyle()).build();
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    protected FontsContractCompat.ProviderFont findBestInfo(FontsContractCompat.ProviderFont[] arr, int i) {
        // Always throws. The paths above choose fonts with findClosestFont instead.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }
}
