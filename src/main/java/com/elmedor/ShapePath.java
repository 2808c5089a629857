package com.elmedor;

/**
 * Model of a named path shape; create turns it into drawable content.
 */
public class ShapePath implements LottieFactory {
   private final String name;
   private final int index;
   private final ShapeModifier modifier;
   private final boolean hidden;

   public ShapePath(String name, int index, ShapeModifier modifier, boolean hidden) {
      this.name = name;
      this.index = index;
      this.modifier = modifier;
      this.hidden = hidden;
   }

   @Override
   public AnimationResult create(com.airbnb.lottie.LottieDrawable drawable, AnimationSettings settings, AnimationCallback callback) {
      // Settings are ignored; the content receives the drawable, the callback and this model.
      return new ShapePathContent(drawable, callback, this);
   }

   public String getName() {
      return this.name;
   }

   public ShapeModifier getModifier() {
      return this.modifier;
   }

   public boolean isHidden() {
      return this.hidden;
   }

   /**
    * Shows only the name and index; modifier and hidden are left out.
    */
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ShapePath{name=");
      builder.append(this.name);
      builder.append(", index=");
      builder.append(this.index);
      builder.append('}');
      return builder.toString();
   }
}
