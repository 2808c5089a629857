/*
 * Lays out rich text as a stack of paragraphs and reports their combined intrinsic size. The
 * constructor splits the annotated string into ranges by paragraph style and fills an unspecified
 * text direction from the base style. It then builds one ParagraphIntrinsics per range through
 * DialogFactory and keeps each in a ParagraphEntry with its start and end. Max width and max
 * height are lazy values computed on first read as the largest over all paragraphs. needsRelayout
 * reports true as soon as any paragraph needs it.
 */
package com.elmedor;

import androidx.compose.ui.text.AnnotatedString;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import androidx.compose.ui.text.ParagraphIntrinsics;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.style.TextDirection;
import kotlin.LazyThreadSafetyMode;
import androidx.compose.ui.text.ParagraphStyle;

public final class MultiParagraphLayout implements ParagraphIntrinsics
{
  private final AnnotatedString annotatedString;
  /**
   * The lazy holders read by getMaxHeight and getMaxWidth are created before paragraphs is
   * assigned, so they must not be read before the constructor finishes, while getParagraphs still
   * returns null.
   */
  @NotNull
  private final Lazy maxHeight$delegate;
  @NotNull
  private final Lazy maxWidth$delegate;
  /**
   * Built once in the constructor, in text order; it is empty when no paragraph styles are
   * produced, and then both max sizes are 0.
   */
  private final List paragraphs;
  private final List placeholders;

  public MultiParagraphLayout(AnnotatedString annotatedString, TextStyle style, List placeholders, DensityScope density, FontFamily.Resolver resourceLoader)
  {
    this.annotatedString = annotatedString;
    this.placeholders = placeholders;
    // NONE adds no locking, so concurrent first reads of either lazy value are unsynchronized.
    LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
    maxWidth$delegate = LazyKt.lazy(mode, new Function0()
    {
      public final Float invoke()
      {
        List list = MultiParagraphLayout.this.getParagraphs();
        Object maxEntry;
        if (list.isEmpty())
        {
          maxEntry = null;
        }
        else
        {
          // Linear scan for the widest paragraph: the strict less-than keeps the earliest of equal
          // widths, and Float.compare ranks NaN above every number. Example: widths 120, 300, 300
          // pick the entry at index 1 and yield 300.
          maxEntry = list.get(0);
          float maxValue = ((ParagraphEntry) maxEntry).getDialog().getMaxWidth();
          int lastIndex = CollectionsKt.getLastIndex(list);
          int i = 1;
          if (1 <= lastIndex)
          {
            while (true)
            {
              Object candidate = list.get(i);
              float value = ((ParagraphEntry) candidate).getDialog().getMaxWidth();
              if (Float.compare(maxValue, value) < 0)
              {
                maxEntry = candidate;
                maxValue = value;
              }
              if (i == lastIndex)
                break;
              i++;
            }
          }
        }
        ParagraphEntry entry = (ParagraphEntry) maxEntry;
        ParagraphIntrinsics dialog;
        float result;
        // With an empty paragraph list no entry is chosen, so the width falls back to 0.
        if (entry != null && (dialog = entry.getDialog()) != null)
          result = dialog.getMaxWidth();
        else
          result = 0.0F;
        return result;
      }
    });
    maxHeight$delegate = LazyKt.lazy(mode, new Function0()
    {
      public final Float invoke()
      {
        List list = MultiParagraphLayout.this.getParagraphs();
        Object maxEntry;
        if (list.isEmpty())
        {
          maxEntry = null;
        }
        else
        {
          maxEntry = list.get(0);
          // Same scan as for width, but over max height; heights 40 and 25 give 40.
          float maxValue = ((ParagraphEntry) maxEntry).getDialog().getMaxHeight();
          int lastIndex = CollectionsKt.getLastIndex(list);
          int i = 1;
          if (1 <= lastIndex)
          {
            while (true)
            {
              Object candidate = list.get(i);
              float value = ((ParagraphEntry) candidate).getDialog().getMaxHeight();
              if (Float.compare(maxValue, value) < 0)
              {
                maxEntry = candidate;
                maxValue = value;
              }
              if (i == lastIndex)
                break;
              i++;
            }
          }
        }
        ParagraphEntry entry = (ParagraphEntry) maxEntry;
        ParagraphIntrinsics dialog;
        float result;
        if (entry != null && (dialog = entry.getDialog()) != null)
          result = dialog.getMaxHeight();
        else
          result = 0.0F;
        return result;
      }
    });
    ParagraphStyle defaultParagraphStyle = style.getParagraphStyle();
    // Paragraph ranges come back as AnnotatedString.Range items, and each start and end indexes
    // into the full text.
    List paragraphStyles = AnnotatedTexts.paragraphStyles(annotatedString, defaultParagraphStyle);
    List<ParagraphEntry> result = new ArrayList<>(paragraphStyles.size());
    int size = paragraphStyles.size();
    for (int i = 0; i < size; i++)
    {
      AnnotatedString.Range paragraphStyle = (AnnotatedString.Range) paragraphStyles.get(i);
      // The sub-text of the range carries its own spans into the per-paragraph intrinsics.
      AnnotatedString paragraphString = AnnotatedTexts.subText(annotatedString, paragraphStyle.getStart(), paragraphStyle.getEnd());
      // Fills an unspecified text direction from the base paragraph style before the merge below.
      ParagraphStyle resolvedStyle = resolveParagraphStyle(this, (ParagraphStyle) paragraphStyle.getItem(), defaultParagraphStyle);
      // The range's paragraph style is merged over the full text style, and only the placeholders
      // that Placeholders.inRange selects for this range are passed on.
      ParagraphIntrinsics dialog = DialogFactory.createDialog(paragraphString.getText(), style.merge(resolvedStyle), paragraphString.getSpans(), Placeholders.inRange(getPlaceholders(), paragraphStyle.getStart(), paragraphStyle.getEnd()), density, resourceLoader);
      result.add(new ParagraphEntry(dialog, paragraphStyle.getStart(), paragraphStyle.getEnd()));
    }
    paragraphs = result;
  }

  /**
   * Static entry point to the private mergeParagraphStyle of the given layout.
   */
  public static final ParagraphStyle resolveParagraphStyle(MultiParagraphLayout layout, ParagraphStyle style, ParagraphStyle contextStyle)
  {
    return layout.mergeParagraphStyle(style, contextStyle);
  }

  // Takes the text direction of the context style when the paragraph leaves it unspecified.
  private final ParagraphStyle mergeParagraphStyle(ParagraphStyle style, ParagraphStyle contextStyle)
  {
    boolean unspecified;
    unspecified = TextDirection.isSame(style.getTextDirection(), TextDirection.Companion.getUnspecified());
    if (!unspecified)
      return style;
    else
      return ParagraphStyle.copy$default(style, 0, contextStyle.getTextDirection(), 0L, null, null, null, 0, 0, null, 509, null);
  }

  /**
   * Unboxes the Float held by the lazy delegate; the first call runs the max scan.
   */
  @Override  
  public float getMaxHeight() {
      return ((Number) maxHeight$delegate.getValue()).floatValue();
  }

  @Override  
  public float getMaxWidth() {
      return ((Number) maxWidth$delegate.getValue()).floatValue();
  }

  @Override  
  public boolean needsRelayout() {
      List entries = this.paragraphs;
      int size = entries.size();
      boolean result = false;
      for (int i = 0; i < size; i++) {
          // Stops at the first paragraph that needs relayout; an empty list gives false.
          if (((ParagraphEntry) entries.get(i)).getDialog().needsRelayout()) {
              result = true;
              break;
          }
      }
      return result;
  }

  public final AnnotatedString getAnnotatedString()
  {
    return annotatedString;
  }

  public final List getParagraphs()
  {
    return paragraphs;
  }

  public final List getPlaceholders()
  {
    return placeholders;
  }
}
