/*
 * Paints laid-out multi-paragraph text onto a Compose canvas, stacking paragraphs vertically by
 * translating the canvas down by each paragraph's height. A single paragraph, or a solid colour,
 * is painted paragraph by paragraph with the given brush through drawTextSegments. A shader brush
 * over several paragraphs instead gets one shared shader sized to the whole text, so a gradient
 * spans all of it.
 */
package com.elmedor;

import android.graphics.Matrix;
import android.graphics.Shader;

import java.util.List;
import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.graphics.BrushKt;

public abstract class TextPainter {
    public static final void drawText(MultiParagraph textLayoutResult, Canvas canvas, Brush brush, float alpha, Shadow shadow, TextDecoration textDecoration, DrawStyle drawStyle, int blendMode) {
        // save and restore undo the accumulated per-paragraph translations, so the caller's canvas
        // ends as it began.
        canvas.save();
        if (textLayoutResult.getParagraphs().size() <= 1) {
            drawTextSegments(textLayoutResult, canvas, brush, alpha, shadow, textDecoration, drawStyle, blendMode);
        } else if (brush instanceof SolidColor) {
            drawTextSegments(textLayoutResult, canvas, brush, alpha, shadow, textDecoration, drawStyle, blendMode);
        } else if (brush instanceof ShaderBrush) {
            // The shader is sized to the whole text and shifted for each paragraph
            float maxWidth = 0.0f;
            float totalHeight = 0.0f;
            List list = textLayoutResult.getParagraphs();
            int size = list.size();
            for (int i3 = 0; i3 < size; i3++) {
                ParagraphInfo paragraphInfo = (ParagraphInfo) list.get(i3);
                totalHeight += paragraphInfo.getParagraph().getHeight();
                maxWidth = Math.max(maxWidth, paragraphInfo.getParagraph().getWidth());
            }
            // The shader covers the widest paragraph and the summed heights. For paragraphs of
            // 200×50 and 150×30, that is 200×80.
            Shader shader = ((ShaderBrush) brush).createShader(SizeKt.Size(maxWidth, totalHeight));
            Matrix matrix = new Matrix();
            shader.getLocalMatrix(matrix);
            List list2 = textLayoutResult.getParagraphs();
            int size2 = list2.size();
            for (int i4 = 0; i4 < size2; i4++) {
                ParagraphInfo paragraphInfo2 = (ParagraphInfo) list2.get(i4);
                paragraphInfo2.getParagraph().paint(canvas, BrushKt.ShaderBrush(shader), alpha, shadow, textDecoration, drawStyle, blendMode);
                canvas.translate(0.0f, paragraphInfo2.getParagraph().getHeight());
                // The canvas has just moved down by the paragraph height, and the shader is
                // shifted up by the same amount. In the example, the second paragraph is drawn at
                // y 50 with the shader at -50, so it samples the gradient from 50 to 80 instead of
                // restarting it.
                matrix.setTranslate(0.0f, -paragraphInfo2.getParagraph().getHeight());
                shader.setLocalMatrix(matrix);
            }
        }
        canvas.restore();
    }

    private static final void drawTextSegments(MultiParagraph textLayoutResult, Canvas canvas, Brush brush, float alpha, Shadow shadow, TextDecoration textDecoration, DrawStyle drawStyle, int blendMode) {
        List list = textLayoutResult.getParagraphs();
        int size = list.size();
        for (int i3 = 0; i3 < size; i3++) {
            ParagraphInfo paragraphInfo = (ParagraphInfo) list.get(i3);
            paragraphInfo.getParagraph().paint(canvas, brush, alpha, shadow, textDecoration, drawStyle, blendMode);
            canvas.translate(0.0f, paragraphInfo.getParagraph().getHeight());
        }
    }
}
