/*
 * Immutable Lottie shape model that holds a name, an index, an animatable shape value and a hidden
 * flag, and builds a ShapeContent when a layer asks for drawable content.
 */
package com.elmedor;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.animation.content.ShapeContent;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;

public class ShapePath implements LottieFactory {
   private final String name;
   private final int index;
   private final AnimatableShapeValue modifier;
   private final boolean hidden;

   public ShapePath(String name, int index, AnimatableShapeValue modifier, boolean hidden) {
      this.name = name;
      this.index = index;
      this.modifier = modifier;
      this.hidden = hidden;
   }

   @Override
   public Content create(com.airbnb.lottie.LottieDrawable drawable, LottieComposition settings, BaseLayer callback) {
      // The composition argument is ignored; the new ShapeContent receives the drawable, the layer
      // and this model.
      return new ShapeContent(drawable, callback, this);
   }

   public String getName() {
      return this.name;
   }

   public AnimatableShapeValue getModifier() {
      return this.modifier;
   }

   public boolean isHidden() {
      return this.hidden;
   }

   @Override
   public String toString() {
      // The index has no getter and appears only here, for example ShapePath{name=Path 1,
      // index=0}; the modifier and the hidden flag are left out.
      StringBuilder builder = new StringBuilder();
      builder.append("ShapePath{name=");
      builder.append(this.name);
      builder.append(", index=");
      builder.append(this.index);
      builder.append('}');
      return builder.toString();
   }
}
