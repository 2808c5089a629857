package com.elmedor;

public abstract class ResourceIds {
   /**
    * Style id kept as a fixed int constant. It must match its resource.
    */
   public static final int STYLE_ID = 2132018535;
}
