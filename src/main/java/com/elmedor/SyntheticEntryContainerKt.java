/*
 * Compose UI for synthetic feed dividers. SyntheticEntryContainer passes the entry and the
 * navigation callback to renderEntryType together with a shared container composable.
 * renderEntryType then places either a submission-receipt button or a date break inside that
 * container, chosen by the divider type. Both functions compare their arguments with the previous
 * composition to decide whether they can skip. Both also register a restart lambda that reruns
 * them with the same captured arguments.
 */
package com.elmedor;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class SyntheticEntryContainerKt {
  public static final void SyntheticEntryContainer(final FeedEntry.DividerEntry content, final Function1 onNavigate, Composer $composer, final int $changed) {
    int $dirty;
    Composer $composer2 = $composer.startRestartGroup(-805546743);
    // Mask 14 holds content's flag; when the caller left it unset, the composer is asked and
    // records 4 for changed or 2 for same.
    if (($changed & 14) == 0) {
      $dirty = ($composer2.changed(content) ? 4 : 2) | $changed;
    } else {
      $dirty = $changed;
    }
    // Mask 112 holds the same kind of flag for onNavigate: 32 for changed, 16 for same.
    if (($changed & 112) == 0) {
      $dirty |= $composer2.changedInstance(onNavigate) ? 32 : 16;
    }
    // The body is skipped only when both arguments are marked same (2 + 16 = 18 under mask 91,
    // which also covers bit 0) and the composer allows skipping.
    if (($dirty & 91) != 18 || !$composer2.getSkipping()) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-805546743, $dirty, -1, "com.salesforce.android.smi.ui.internal.screens.chatfeed.component.SyntheticEntryContainer (SyntheticEntryContainer.kt:22)");
      }
      // 384 fills container's slot (mask 896) in renderEntryType's flags, so that function never
      // asks the composer whether the shared singleton lambda changed.
      renderEntryType(content, onNavigate, ComposableSingletons$SyntheticEntryContainerKt.INSTANCE.getContainer(), $composer2, ($dirty & 14) | 384 | ($dirty & 112));
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      $composer2.skipToGroupEnd();
    }
    ScopeUpdateScope end = $composer2.endRestartGroup();
    if (end != null) {
      // Re-runs this composable when its scope is invalidated
      final class ContainerRestart extends Lambda implements Function2 {
        ContainerRestart() {
          super(2);
        }

        public final void restart(Composer $composer, int i) {
          // Setting bit 0, which the masks at 394 and 441 include, makes the rerun's flags never
          // equal the skip value, so the body runs again with the captured content and onNavigate.
          SyntheticEntryContainerKt.SyntheticEntryContainer(content, onNavigate, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        }

        @Override
        public Object invoke(Object object, Object object2) {
          this.restart((Composer) object, ((Number) object2).intValue());
          return Unit.INSTANCE;
        }
      }
      end.updateScope(new ContainerRestart());
    }
  }

  private static final void renderEntryType(final FeedEntry.DividerEntry content, final Function1 onNavigate, final Function3 container, Composer $composer, final int $changed) {
    int $dirty;
    Composer composer = $composer.startRestartGroup(888166110);
    if (($changed & 14) == 0) {
      $dirty = ($changed | (composer.changed(content) ? 4 : 2));
    } else {
      $dirty = $changed;
    }
    if (($changed & 112) == 0) {
      $dirty |= composer.changedInstance(onNavigate) ? 32 : 16;
    }
    // Mask 896 holds container's flag, 256 for changed and 128 for same; calls from
    // SyntheticEntryContainer arrive with 384 already set here, so this check is skipped.
    if (($changed & 896) == 0) {
      $dirty |= composer.changedInstance(container) ? 256 : 128;
    }
    // Skips only when all three arguments are marked same (2 + 16 + 128 = 146 under mask 731), bit
    // 0 is clear and the composer allows skipping.
    if (($dirty & 731) != 146 || !composer.getSkipping()) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(888166110, $dirty, -1, "com.salesforce.android.smi.ui.internal.screens.chatfeed.component.RenderEntryType (SyntheticEntryContainer.kt:42)");
      }
      FeedEntry.DividerEntry.DividerType type = content.getType();
      // Each branch opens its own replaceable group with a distinct key, so the content of one
      // divider type is kept apart from another's in the composition.
      switch (type) {
        case PreChat: {
          composer.startReplaceableGroup(337369800);
          final class PreChatContent extends Lambda implements Function2 {
            PreChatContent() {
              super(2);
            }

            public final void renderContent(Composer $composer, int i2) {
              // Mask 11 covers bit 0 and the first slot's low bits; a value of 2 means not forced
              // and unchanged, which allows the skip.
              if ((i2 & 11) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
              } else {
                if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-2028686213, i2, -1, "com.salesforce.android.smi.ui.internal.screens.chatfeed.component.RenderEntryType.<anonymous> (SyntheticEntryContainer.kt:45)");
                }
                $composer.startReplaceableGroup(-1702136428);
                boolean bl = $composer.changed(onNavigate);
                Function1 function1 = onNavigate;
                // Reuses the remembered ShowSubmissionReceipt across recompositions and builds a
                // new one only on first composition or when onNavigate has changed, so the button
                // gets a stable callback.
                Object it = $composer.rememberedValue();
                if (bl || it == Composer.Companion.getEmpty()) {
                  it = new ShowSubmissionReceipt(function1);
                  $composer.updateRememberedValue(it);
                }
                Function0 function0 = (Function0) it;
                $composer.endReplaceableGroup();
                SubmissionReceiptButtonKt.SubmissionReceiptButton(function0, $composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
                }
              }
            }

            @Override
            public Object invoke(Object object, Object object2) {
              this.renderContent((Composer) object, ((Number) object2).intValue());
              return Unit.INSTANCE;
            }
          }
          // Moves container's 896 slot down into the 112 slot of the call's second parameter and
          // puts 6 in the first slot for the lambda; with container flagged 384, (384 >> 3) & 112
          // | 6 = 48 | 6 = 54.
          container.invoke(ComposableLambdaKt.composableLambda(composer, -2028686213, true, new PreChatContent()), (Composer) composer, (int) (($dirty & 896) >> 3 & 112 | 6));
          composer.endReplaceableGroup();
          break;
        }
        case DateBreak: {
          composer.startReplaceableGroup(337369976);
          final class DateBreakContent extends Lambda implements Function2 {
            DateBreakContent() {
              super(2);
            }

            public final void renderContent(Composer $composer, int i2) {
              if ((i2 & 11) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
              } else {
                if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(905738404, i2, -1, "com.salesforce.android.smi.ui.internal.screens.chatfeed.component.RenderEntryType.<anonymous> (SyntheticEntryContainer.kt:48)");
                }
                // The entry's timestamp is the only content placed in the container for a date
                // break.
                DateBreakTextKt.DateBreakText(content.getTimestamp(), false, null, $composer, 0, 6);
                if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
                }
              }
            }

            @Override
            public Object invoke(Object object, Object object2) {
              this.renderContent((Composer) object, ((Number) object2).intValue());
              return Unit.INSTANCE;
            }
          }
          container.invoke(ComposableLambdaKt.composableLambda(composer, 905738404, true, new DateBreakContent()), (Composer) composer, (int) (($dirty & 896) >> 3 & 112 | 6));
          composer.endReplaceableGroup();
          break;
        }
        // Any other divider type opens and closes an empty group with its own key and never calls
        // the container, so nothing is drawn.
        default:
          composer.startReplaceableGroup(337370039);
          composer.endReplaceableGroup();
      }
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
    ScopeUpdateScope end = composer.endRestartGroup();
    if (end != null) {
      // Re-runs this composable when its scope is invalidated
      final class RenderEntryTypeRestart extends Lambda implements Function2 {
        RenderEntryTypeRestart() {
          super(2);
        }

        public final void restart(Composer $composer, int i) {
          // Reruns through the public invokeRenderEntryType with the captured content, onNavigate
          // and container, with bit 0 set on the original flags.
          SyntheticEntryContainerKt.invokeRenderEntryType(content, onNavigate, container, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        }

        @Override
        public Object invoke(Object object, Object object2) {
          this.restart((Composer) object, ((Number) object2).intValue());
          return Unit.INSTANCE;
        }
      }
      end.updateScope(new RenderEntryTypeRestart());
    }
  }

  /**
   * Public forwarder to renderEntryType, called by that function's restart lambda.
   */
  public static final void invokeRenderEntryType(FeedEntry.DividerEntry content, Function1 onNavigate, Function3 container, Composer $composer, int $changed) {
    renderEntryType(content, onNavigate, container, $composer, $changed);
  }
}
