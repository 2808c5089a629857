/*
 * Draws a group of earlier shape contents several times. Each copy is placed by the repeater
 * transform at its copy index plus an offset, and is faded between a start and an end opacity.
 * Copies, offset and transform are keyframe animations registered on the layer, and any change to
 * them invalidates the drawable. absorbContent builds the group from the contents that precede
 * this one, so it must run before getPath, draw, getBounds, setContents or resolveKeyPath, since
 * all of them use the group. One Path and one Matrix are reused across calls.
 */
package com.elmedor;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import com.airbnb.lottie.animation.content.DrawingContent;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.animation.content.ContentGroup;
import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.content.Repeater;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.LottieProperty;

public class ContentRepeater implements DrawingContent,
        PathProvider, ContentAbsorber,
        BaseKeyframeAnimation.AnimationListener ,
        KeyPathElementContent {
    private final com.airbnb.lottie.LottieDrawable lottieDrawable;
    private final BaseKeyframeAnimation offsetAnimation;
    private final BaseKeyframeAnimation copiesAnimation;
    /**
     * Null until absorbContent runs, then the group of absorbed contents. It is set only once.
     */
    private ContentGroup repeater;
    private final TransformKeyframeAnimation transform;
    private final String name;
    private final boolean hidden;
    private final BaseLayer layer;
    private final Matrix matrix = new Matrix();
    private final Path path = new Path();

    /**
     * Each animation is registered with the layer and reports changes to this object, so every
     * change reaches onValueChanged.
     */
    public ContentRepeater(com.airbnb.lottie.LottieDrawable lottieDrawable, BaseLayer layer, Repeater repeater) {
        this.lottieDrawable = lottieDrawable;
        this.layer = layer;
        this.name = repeater.getName();
        this.hidden = repeater.isHidden();
        BaseKeyframeAnimation copies = repeater.getCopies().createAnimation();
        this.copiesAnimation = copies;
        layer.addAnimation(copies);
        copies.addUpdateListener(this);
        BaseKeyframeAnimation offset = repeater.getOffset().createAnimation();
        this.offsetAnimation = offset;
        layer.addAnimation(offset);
        offset.addUpdateListener(this);
        TransformKeyframeAnimation transformAnimation = repeater.getTransform().createAnimation();
        this.transform = transformAnimation;
        transformAnimation.addAnimationsToLayer(layer);
        transformAnimation.addListener(this);
    }

    @Override
    public void onValueChanged() {
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public void setContents(List list, List list2) {
        this.repeater.setContents(list, list2);
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int i, List list, KeyPath partialKeyPath) {
        MiscUtils.resolveKeyPath(keyPath, i, list, partialKeyPath, this);
        for (int i2 = 0; i2 < this.repeater.getContents().size(); i2++) {
            Content content = (Content) this.repeater.getContents().get(i2);
            if (content instanceof KeyPathElementContent) {
                MiscUtils.resolveKeyPath(keyPath, i, list, partialKeyPath, (KeyPathElementContent) content);
            }
        }
    }

    @Override
    public void addValueCallback(Object property, LottieValueCallback callback) {
        if (this.transform.applyValueCallback(property, callback)) {
            return;
        }
        if (property == LottieProperty.REPEATER_COPIES) {
            this.copiesAnimation.setValueCallback(callback);
        } else if (property == LottieProperty.REPEATER_OFFSET) {
            this.offsetAnimation.setValueCallback(callback);
        }
    }

    @Override
    public void getBounds(RectF rectF, Matrix matrix, boolean z) {
        this.repeater.getBounds(rectF, matrix, z);
    }

    // Takes over all contents that precede this repeater in the list
    @Override
    public void absorbContent(ListIterator listIterator) {
        if (this.repeater != null) {
            return;
        }
        // Walks backwards until this repeater is passed, leaving the cursor just before it. If the
        // repeater is absent, the walk consumes the whole list and the group is created empty.
        while (listIterator.hasPrevious() && listIterator.previous() != this) {
        }
        ArrayList arrayList = new ArrayList();
        // Each earlier element is taken out of the caller's list as it is collected.
        while (listIterator.hasPrevious()) {
            Content content = (Content) listIterator.previous();
            arrayList.add(content);
            listIterator.remove();
        }
        // Elements were collected back to front, so reversing restores their original order.
        Collections.reverse(arrayList);
        this.repeater = new ContentGroup(this.lottieDrawable, this.layer, "Repeater", this.hidden, arrayList, null);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Path getPath() {
        Path groupPath = this.repeater.getPath();
        this.path.reset();
        float copies = (Float) this.copiesAnimation.getValue();
        float offset = (Float) this.offsetAnimation.getValue();
        // copies is truncated. For example, 3.7 copies with offset 0.5 add the group path three
        // times, at transform indices 2.5, 1.5 and 0.5. Fewer than one copy leaves the path empty.
        // The returned path is the shared field and is rebuilt on the next call.
        for (int i = ((int) copies) - 1; i >= 0; i--) {
            this.matrix.set(this.transform.getMatrixForRepeater(i + offset));
            this.path.addPath(groupPath, this.matrix);
        }
        return this.path;
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix, int i) {
        float copies = (Float) this.copiesAnimation.getValue();
        float offset = (Float) this.offsetAnimation.getValue();
        // Both opacities are percentages; dividing by 100 gives fractions that scale the incoming
        // alpha.
        float startOpacity = (Float) this.transform.getStartOpacity().getValue() / 100.0f;
        float endOpacity = (Float) this.transform.getEndOpacity().getValue() / 100.0f;
        // Copies are drawn from the highest index down, so copy 0 is painted last.
        for (int i2 = ((int) copies) - 1; i2 >= 0; i2--) {
            this.matrix.set(matrix);
            // The per-copy matrix is pre-concatenated, so it is applied to points before the
            // parent matrix.
            this.matrix.preConcat(this.transform.getMatrixForRepeater(i2 + offset));
            // The lerp fraction divides by the untruncated copies. With 4 copies, opacity 100 to 0
            // and alpha 255, copy 3 gets 255 * 0.25 = 63.75, cast to 63, while copy 0 gets the
            // full 255.
            this.repeater.draw(canvas, this.matrix, (int) (i * MiscUtils.lerp(startOpacity, endOpacity, i2 / copies)));
        }
    }
}
