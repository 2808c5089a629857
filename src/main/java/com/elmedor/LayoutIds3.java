package com.elmedor;

/**
 * Only itemLayout is a compile-time constant; the other ids are assigned during class
 * initialization.
 */
public abstract class LayoutIds3 {
   public static final int rowLayout;
   public static final int itemLayout = 2131427335;
   public static final int headerLayout;
   public static final int footerLayout;

   static {
      rowLayout = 2131427334;
      headerLayout = 2131427352;
      footerLayout = 2131427356;
   }
}
