/*
 * List source whose renderer is a Lottie integer keyframe animation built over the inherited
 * items.
 */
package com.elmedor;

import java.util.List;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;

public class ListRenderer extends ListSource {
    public ListRenderer(List list) {
        super(list);
    }

    @Override
    public BaseKeyframeAnimation createRenderer() {
        return new IntegerKeyframeAnimation(this.items);
    }
}
