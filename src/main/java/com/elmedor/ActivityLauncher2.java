package com.elmedor;

public abstract class ActivityLauncher2 {
   public abstract void launch(Object input, LaunchOptions options);

   /**
    * Launches with null options.
    */
   public void launch(Object input) {
      this.launch(input, (LaunchOptions)null);
   }

   public abstract void unregister();
}
