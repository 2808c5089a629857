/*
 * Displays an attachment, given either as a Drawable or as a File, in a full-size centered box and
 * hands ZoomableImage the box's maximum width and height. drawableAttachmentViewport and
 * fileAttachmentViewport each build a content lambda and pass it to renderPreviewContainer, which
 * lays the lambda out inside BoxWithConstraints. Inside that content, the caller's onValueChange
 * is wrapped in a remembered listener that forwards only its first float, and onTap goes straight
 * to ZoomableImage. The two viewports and the container each open a restart group. When the group
 * closes, each registers a lambda that calls it again with the same arguments whenever its scope
 * must recompose.
 */
package com.elmedor;

import androidx.compose.ui.unit.Constraints;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import android.graphics.drawable.Drawable;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Has only static methods, and being abstract the class itself cannot be instantiated.
 */
public abstract class AttachmentViewport {
    /**
     * The changed bitmask keeps the modifier's flags under mask 14 and the content's under mask
     * 112. Bit 1 of defaults selects Modifier.Companion as the modifier.
     */
    private static final void renderPreviewContainer(androidx.compose.ui.Modifier modifier, Function3 content, Composer composer, int changed, int defaults) {
        int dirty;
        Composer restartComposer = composer.startRestartGroup(1742016463);
        int useDefaultModifier = defaults & 1;
        if (useDefaultModifier != 0) {
            // A defaulted modifier gets flags 6 without asking the composer, since
            // Modifier.Companion cannot differ between compositions.
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            // The composer compares the modifier only when the caller left its flags empty: 4 if
            // it differs from the last composition, 2 if not.
            dirty = changed | (restartComposer.changed(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Content flags follow the same scheme one field higher: 48 when defaulted, otherwise 32
        // or 16 from an identity comparison through changedInstance.
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= restartComposer.changedInstance(content) ? 32 : 16;
        }
        // Worked case: with changed 0 and defaults 0 and no changes reported, dirty is 2 | 16 =
        // 18, and 18 & 91 is 18, so the body is skipped when the composer allows it. A 4 gives 20
        // & 91 = 16 and a 32 gives 34 & 91 = 2, and either one forces the body to run.
        if ((dirty & 91) != 18 || !restartComposer.getSkipping()) {
            if (useDefaultModifier != 0) {
                // The default is substituted only when the body runs, and a skipped pass leaves
                // the modifier untouched.
                modifier = androidx.compose.ui.Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1742016463, dirty, -1, "com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component.AttachmentPreviewContainer (AttachmentViewport.kt:65)");
            }
            // Fills all available space and centers the content. The content flags move six places
            // left, from mask 112 to mask 7168 (112 << 6 = 7168), before they go to
            // BoxWithConstraints.
            BoxWithConstraintsKt.BoxWithConstraints(androidx.compose.foundation.layout.SizeKt.fillMaxSize(modifier, 1.0f), Alignment.Companion.getCenter(), false, content, restartComposer, ((dirty << 6) & 7168) | 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // endRestartGroup returns null when the group recorded no restart scope, and then there is
        // nothing to register.
        ScopeUpdateScope scopeUpdate = restartComposer.endRestartGroup();
        if (scopeUpdate != null) {
            // Captures the modifier after default substitution. defaults is replayed too, so a
            // rerun resolves to the same value.
            final androidx.compose.ui.Modifier finalModifier = modifier;
            final class PreviewContainerRestart extends Lambda implements Function2 {
                PreviewContainerRestart() {
                    super(2);
                }

                public final void recompose(Composer composer2, int ignored) {
                    // Re-enters through showPreviewContainer, which delegates straight back here.
                    // changed | 1 goes through updateChangedFlags first.
                    AttachmentViewport.showPreviewContainer(finalModifier, content, composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    recompose((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scopeUpdate.updateScope(new PreviewContainerRestart());
        }
    }

    /**
     * In defaults, bit 1 covers modifier and bit 16 covers label, the fifth parameter. No other
     * parameter is defaulted here. There is no skip check at this level, so every call runs this
     * body and re-enters the container, which does its own skipping.
     */
    public static final void drawableAttachmentViewport(androidx.compose.ui.Modifier modifier, Drawable drawable, Function1 onValueChange, Function0 onTap, String label, Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(1719557455);
        androidx.compose.ui.Modifier actualModifier;
        if ((defaults & 1) != 0) {
            actualModifier = androidx.compose.ui.Modifier.Companion;
        } else {
            actualModifier = modifier;
        }
        // A defaulted label becomes null, and ZoomableImage receives that null as its label.
        String actualLabel = (defaults & 16) != 0 ? null : label;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1719557455, changed, -1, "com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component.AttachmentViewport (AttachmentViewport.kt:45)");
        }
        // Both the content lambda and the restart lambda capture this resolved label.
        String finalLabel = actualLabel;
        final class DrawableViewportContent extends Lambda implements Function3 {
            DrawableViewportContent() {
                super(3);
            }

            /**
             * Called by BoxWithConstraints, so scope carries the measured constraints. Its flags
             * sit under mask 14 and are computed here only if the caller left them empty.
             */
            public final void render(BoxWithConstraintsScope scope, Composer contentComposer, int contentChanged) {
                if ((contentChanged & 14) == 0) {
                    contentChanged |= contentComposer.changed(scope) ? 4 : 2;
                }
                // The body is skipped only when the masked flags equal 18 and the composer permits
                // skipping. Otherwise the image is recomposed against the current constraints.
                if ((contentChanged & 91) == 18 && contentComposer.getSkipping()) {
                    contentComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1130171398, contentChanged, -1, "com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component.AttachmentViewport.<anonymous> (AttachmentViewport.kt:46)");
                    }
                    // The box's max width and height are combined by IntSizes.pack into one long,
                    // which is passed as ZoomableImage's size argument.
                    long size = IntSizes.pack(Constraints.getMaxWidth(scope.getConstraints()), Constraints.getMaxHeight(scope.getConstraints()));
                    Drawable image = drawable;
                    String imageLabel = finalLabel;
                    // The listener is remembered in its own replaceable group. A new
                    // DrawableViewportSliderListener is built only when onValueChange differs from
                    // the last composition or the slot still holds the Empty sentinel. Otherwise
                    // ZoomableImage gets back the same instance, not a fresh lambda on each pass.
                    contentComposer.startReplaceableGroup(-579942526);
                    boolean listenerChanged = contentComposer.changed(onValueChange);
                    Function1 listener = onValueChange;
                    Object remembered = contentComposer.rememberedValue();
                    if (listenerChanged || remembered == Composer.Companion.getEmpty()) {
                        remembered = new DrawableViewportSliderListener(listener);
                        contentComposer.updateRememberedValue(remembered);
                    }
                    Function3 transformListener = (Function3) remembered;
                    contentComposer.endReplaceableGroup();
                    ZoomableImage.render(null, image, null, null, null, imageLabel, true, false, true, size, transformListener, onTap, 0.0f, contentComposer, 114822208, 0, 4117);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }

            @Override
            public Object invoke(Object o, Object o1, Object o2) {
                render((BoxWithConstraintsScope) o, (Composer) o1, ((Number) o2).intValue());
                return Unit.INSTANCE;
            }
        }
        // Forwards only the modifier's flags (mask 14) and fixes the content flags at 48, so
        // renderPreviewContainer never compares the content lambda. defaults 0 keeps the
        // already-resolved modifier.
        renderPreviewContainer(actualModifier, ComposableLambdaKt.composableLambda(restartComposer, -1130171398, true, new DrawableViewportContent()), restartComposer, (changed & 14) | 48, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scopeUpdate = restartComposer.endRestartGroup();
        if (scopeUpdate != null) {
            androidx.compose.ui.Modifier finalModifier = actualModifier;
            final class DrawableViewportRestart extends Lambda implements Function2 {
                DrawableViewportRestart() {
                    super(2);
                }

                public final void recompose(Composer composer2, int ignored) {
                    // The replay uses the resolved modifier and label with the original defaults,
                    // so a defaulted label stays null.
                    AttachmentViewport.drawableAttachmentViewport(finalModifier, drawable, onValueChange, onTap, finalLabel, composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    recompose((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scopeUpdate.updateScope(new DrawableViewportRestart());
        }
    }

    /**
     * Follows the same flow as drawableAttachmentViewport, except that it hands ZoomableImage a
     * File, remembers a FileViewportSliderListener and uses separate group keys.
     */
    public static final void fileAttachmentViewport(androidx.compose.ui.Modifier modifier, File file, Function1 onValueChange, Function0 onTap, String label, Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(-1058353103);
        androidx.compose.ui.Modifier actualModifier;
        if ((defaults & 1) != 0) {
            actualModifier = androidx.compose.ui.Modifier.Companion;
        } else {
            actualModifier = modifier;
        }
        String actualLabel = (defaults & 16) != 0 ? null : label;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1058353103, changed, -1, "com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component.AttachmentViewport (AttachmentViewport.kt:22)");
        }
        String finalLabel = actualLabel;
        final class FileViewportContent extends Lambda implements Function3 {
            FileViewportContent() {
                super(3);
            }

            public final void render(BoxWithConstraintsScope scope, Composer contentComposer, int contentChanged) {
                if ((contentChanged & 14) == 0) {
                    contentChanged |= contentComposer.changed(scope) ? 4 : 2;
                }
                if ((contentChanged & 91) == 18 && contentComposer.getSkipping()) {
                    contentComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(698578012, contentChanged, -1, "com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component.AttachmentViewport.<anonymous> (AttachmentViewport.kt:23)");
                    }
                    long size = IntSizes.pack(Constraints.getMaxWidth(scope.getConstraints()), Constraints.getMaxHeight(scope.getConstraints()));
                    File image = file;
                    String imageLabel = finalLabel;
                    // This listener is remembered under its own group key and rebuilt only when
                    // onValueChange changes or the slot is still empty.
                    contentComposer.startReplaceableGroup(-579943212);
                    boolean listenerChanged = contentComposer.changed(onValueChange);
                    Function1 listener = onValueChange;
                    Object remembered = contentComposer.rememberedValue();
                    if (listenerChanged || remembered == Composer.Companion.getEmpty()) {
                        remembered = new FileViewportSliderListener(listener);
                        contentComposer.updateRememberedValue(remembered);
                    }
                    Function3 transformListener = (Function3) remembered;
                    contentComposer.endReplaceableGroup();
                    ZoomableImage.render(null, image, null, null, null, imageLabel, true, false, true, size, transformListener, onTap, 0.0f, contentComposer, 114822208, 0, 4117);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }

            @Override
            public Object invoke(Object o, Object o1, Object o2) {
                render((BoxWithConstraintsScope) o, (Composer) o1, ((Number) o2).intValue());
                return Unit.INSTANCE;
            }
        }
        // As in the Drawable variant, only the modifier flags are forwarded and the content flags
        // are fixed at 48.
        renderPreviewContainer(actualModifier, ComposableLambdaKt.composableLambda(restartComposer, 698578012, true, new FileViewportContent()), restartComposer, (changed & 14) | 48, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scopeUpdate = restartComposer.endRestartGroup();
        if (scopeUpdate != null) {
            androidx.compose.ui.Modifier finalModifier = actualModifier;
            final class FileViewportRestart extends Lambda implements Function2 {
                FileViewportRestart() {
                    super(2);
                }

                public final void recompose(Composer composer2, int ignored) {
                    AttachmentViewport.fileAttachmentViewport(finalModifier, file, onValueChange, onTap, finalLabel, composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    recompose((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scopeUpdate.updateScope(new FileViewportRestart());
        }
    }

    /**
     * Public entry to the container, used by the container's restart lambda. It adds nothing to
     * renderPreviewContainer.
     */
    public static final void showPreviewContainer(androidx.compose.ui.Modifier modifier, Function3 content, Composer composer, int changed, int defaults) {
        renderPreviewContainer(modifier, content, composer, changed, defaults);
    }
}
