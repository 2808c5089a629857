/*
 * Compose wrapper that shows text in a platform TextView with automatic link detection. It
 * resolves omitted arguments and skips the body when every argument is reported unchanged. It
 * keeps one remembered TextView per call site and hands AndroidView a factory returning that view
 * plus an update lambda that copies text, colors and style onto it.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.material3.TextKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ComposerKt;
import android.content.Context;
import android.widget.TextView;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class AutoLinkTextKt {
    /**
     * changed packs three flag bits per parameter in order (text 0xe, modifier 0x70, textColor
     * 0x380, linkColor 0x1c00, style 0xe000, selectable 0x70000), and defaults has one bit per
     * omitted parameter; slots the caller already filled are not recomputed.
     */
    public static final void AutoLinkText(String text, Modifier modifier, long textColor, long linkColor, TextStyle style,
            boolean selectable, Composer composer, int changed, int defaults) {
        int i2 = changed;
        Composer composer2 = composer.startRestartGroup(-770530271);
        if ((defaults & 1) != 0) {
            i2 = changed | 6;
        } else if ((changed & 0xe) == 0) {
            // A slot code of 4 marks an argument that differs from the previous composition and 2
            // one that is the same; shifted for modifier these become 32 and 16.
            i2 = (composer2.changed(text) ? 4 : 2) | changed;
        }
        int i3 = defaults & 2;
        Modifier modifier2;
        if (i3 != 0) {
            i2 |= 0x30;
            modifier2 = modifier;
        } else if ((changed & 0x70) == 0) {
            modifier2 = modifier;
            i2 |= composer2.changed(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int i4 = defaults & 4;
        if (i4 != 0) {
            i2 |= 0x180;
        } else if ((changed & 0x380) == 0) {
            i2 |= composer2.changedLong(textColor) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            // Omitted linkColor and style are recorded as unchanged here because their real values
            // are only known once defaults are resolved below.
            i2 |= (defaults & 8) == 0 && composer2.changedLong(linkColor) ? 2048 : 1024;
        }
        TextStyle style2;
        if ((changed & 0xe000) == 0) {
            style2 = style;
            i2 |= (defaults & 0x10) == 0 && composer2.changed(style) ? 16384 : 8192;
        } else {
            style2 = style;
        }
        int i5 = defaults & 0x20;
        if (i5 != 0) {
            i2 |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            i2 |= composer2.changedBoolean(selectable) ? 131072 : 65536;
        }
        // The masked flags equal 74898 when every slot reads unchanged (2+16+128+1024+8192+65536),
        // and then, if the composer allows it, the whole body is skipped.
        if ((i2 & 0x5b6db) == 74898 && composer2.isSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            composer2.startDefaults();
            int i6 = 0;
            // Bit 1 of changed is set by the restarter below; on a restart with valid defaults the
            // earlier defaults are kept and the linkColor and style bits are cleared so those
            // values are compared again later.
            if ((changed & 1) != 0 && !composer2.isDefaultsInvalid()) {
                composer2.skipToGroupEnd();
                if ((defaults & 8) != 0) {
                    i2 &= ~0x1c00;
                }
                if ((defaults & 0x10) != 0) {
                    i2 &= ~0xe000;
                }
            } else {
                // Otherwise omitted arguments get a plain modifier, the default text color, a link
                // color equal to that text color, the ambient LocalTextStyle and non-selectable
                // text.
                if (i3 != 0) {
                    modifier2 = Modifier.Companion;
                }
                if (i4 != 0) {
                    textColor = Color.Companion.defaultColor();
                }
                if ((defaults & 8) != 0) {
                    i2 &= ~0x1c00;
                    linkColor = textColor;
                }
                if ((defaults & 0x10) != 0) {
                    style2 = (TextStyle) composer2.consume(TextKt.getLocalTextStyle());
                    i2 &= ~0xe000;
                }
                if (i5 != 0) {
                    selectable = false;
                }
            }
            composer2.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-770530271, i2, -1,
                        "com.salesforce.android.smi.ui.internal.common.component.AutoLinkText (AutoLinkText.kt:23)");
            }
            Context context = (Context) composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // The TextView is created once and stored in the remembered slot, so recompositions
            // reuse the same view.
            composer2.startReplaceableGroup(1039034555);
            Object remembered = composer2.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (remembered == companion.empty()) {
                remembered = new TextView(context);
                composer2.updateRememberedValue(remembered);
            }
            TextView textView = (TextView) remembered;
            composer2.endReplaceableGroup();
            // Ignores the context AndroidView passes and returns the remembered view.
            final class ViewFactory extends Lambda implements Function1 {
                ViewFactory() {
                    super(1);
                }

                public final TextView create(Context context1) {
                    return textView;
                }

                @Override
                public Object invoke(Object obj) {
                    return create((Context) obj);
                }
            }
            ViewFactory factory = new ViewFactory();
            composer2.startReplaceableGroup(1039034653);
            // Non-zero when selectable, textColor, linkColor, style or text changed; linkColor and
            // style, whose bits may have been cleared, are asked of the composer again. modifier
            // is left out because AndroidView receives it directly.
            int i7 = ((i2 & 0x70000) == 131072 ? 1 : 0) | ((i2 & 0x380) == 256 ? 1 : 0)
                    | ((i2 & 0x1c00 ^ 0xc00) > 2048 && composer2.changedLong(linkColor) || (i2 & 0xc00) == 2048 ? 1 : 0)
                    | ((0xe000 & i2 ^ 0x6000) > 16384 && composer2.changed(style2) || (i2 & 0x6000) == 16384 ? 1 : 0)
                    | ((i2 & 0xe) == 4 ? 1 : i6);
            Object updater = composer2.rememberedValue();
            // A new updater capturing the current values replaces the remembered one on the first
            // pass or after a change, so properties are reapplied only when needed.
            if (i7 != 0 || updater == companion.empty()) {
                boolean textSelectable = selectable;
                long color = textColor;
                long linkTextColor = linkColor;
                TextStyle appearance = style2;
                final class ViewUpdater extends Lambda implements Function1 {
                    ViewUpdater() {
                        super(1);
                    }

                    public final void update(TextView view) {
                        // 15 is the sum of Linkify's web, email, phone and map flags, so all four
                        // kinds of link are detected.
                        view.setAutoLinkMask(15);
                        view.setTextIsSelectable(textSelectable);
                        view.setLinksClickable(true);
                        view.setTextColor(ColorKt.toArgb(color));
                        view.setLinkTextColor(ColorKt.toArgb(linkTextColor));
                        view.setTextSize(TextUnit.value(appearance.getFontSize()));
                        // Letter spacing is scaled by 0.08, and the line height is passed as extra
                        // spacing with a 0.78 multiplier, so a line height of 20 adds 20 to each
                        // line while the normal height is scaled by 0.78.
                        view.setLetterSpacing(TextUnit.value(appearance.getLetterSpacing()) * 0.08F);
                        view.setLineSpacing(TextUnit.value(appearance.getLineHeight()), 0.78F);
                        view.setText(text);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        update((TextView) obj);
                        return Unit.INSTANCE;
                    }
                }
                updater = new ViewUpdater();
                composer2.updateRememberedValue(updater);
            }
            Function1 function = (Function1) updater;
            composer2.endReplaceableGroup();
            AndroidView_androidKt.AndroidView(factory, modifier2, function, composer2, i2 & 0x70, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A non-null scope lets this call be recomposed alone; the restarter re-invokes the
        // function with the resolved arguments, the same defaults and changed with bit 1 set, so
        // the restart branch above is taken.
        ScopeUpdateScope scope = composer2.endRestartGroup();
        if (scope != null) {
            Modifier modifier3 = modifier2;
            long textColor3 = textColor;
            long linkColor3 = linkColor;
            TextStyle style3 = style2;
            boolean selectable3 = selectable;
            final class Restarter extends Lambda implements Function2 {
                Restarter() {
                    super(2);
                }

                public final void restart(Composer composer3, int i) {
                    AutoLinkTextKt.AutoLinkText(text, modifier3, textColor3, linkColor3, style3, selectable3, composer3,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object obj, Object obj1) {
                    restart((Composer) obj, ((Number) obj1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new Restarter());
        }
    }
}
