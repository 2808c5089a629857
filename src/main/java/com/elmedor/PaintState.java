/*
 * Declares get and set access to a paint's shader, alpha, fill and stroke settings, color filter,
 * blend mode and filter quality, plus a start time and the Paint object itself.
 */
package com.elmedor;

import android.graphics.Paint;
import android.graphics.Shader;

public interface PaintState {

    void setShader(Shader shader);

    float getAlpha();

    void setFillStyle(Painter fillStyle);

    Tagged getColorFilter();

    void setBlendMode(int blendMode);

    long getStartTime();

    void setStrokeWidth(float strokeWidth);

    void setColorFilter(Tagged colorFilter);

    int getFilterQualityValue();

    void setFillColor(int fillColor);

    int getStrokeJoin();

    Shader getShader();

    float getStrokeWidthValue();

    void setFilterQuality(int filterQuality);

    void setAlpha(float alpha);

    void setStrokeColor(int strokeColor);

    void setStrokeCap(int strokeCap);

    void setStartTime(long startTime);

    int getStyle();

    int getStrokeCap();

    float getStrokeMiter();

    Painter getFillStyle();

    void setStrokeMiter(float strokeMiter);

    Paint getPaint();
}
