/*
 * Builds a Lottie ShapeTrimPath from the fields of one JSON object, reading whatever keys appear
 * in any order.
 */
package com.elmedor;

import java.io.EOFException;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.LottieComposition;
import java.io.IOException;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.parser.AnimatableValueParser;

abstract class ResponseJsonReader {
   /**
    * select returns the position of the matched name, and the branch chain in read relies on it,
    * so "s" must stay 0 and "hd" 5.
    */
   private static final JsonReader.Options fieldOptions = JsonReader.Options.of("s", "e", "o", "nm", "m", "hd");

   /**
    * Expects the cursor to be already inside the object and stops when hasNext is false, leaving
    * the closing brace to the caller; absent keys stay null, or false for hd.
    */
   static ShapeTrimPath read(JsonReader cursor, LottieComposition animationSettings) throws IOException, EOFException {
      String name = null;
      ShapeTrimPath.Type kind = null;
      AnimatableFloatValue sValue = null;
      AnimatableFloatValue eValue = null;
      AnimatableFloatValue oValue = null;
      boolean hd = false;

      while(cursor.hasNext()) {
         int index = cursor.select(fieldOptions);
         if (index != 0) {
            if (index != 1) {
               if (index != 2) {
                  if (index != 3) {
                     if (index != 4) {
                        if (index != 5) {
                           // Names not in the options make select return -1 without consuming
                           // them, so both the name and its value are skipped to keep the cursor
                           // aligned.
                           cursor.skipName();
                           cursor.skipValue();
                        } else {
                           hd = cursor.nextBoolean();
                        }
                     } else {
                        kind = ShapeTrimPath.Type.forId(cursor.nextInt());
                     }
                  } else {
                     name = cursor.nextString();
                  }
               } else {
                  oValue = AnimatableValueParser.parseFloat(cursor, animationSettings, false);
               }
            } else {
               eValue = AnimatableValueParser.parseFloat(cursor, animationSettings, false);
            }
         } else {
            sValue = AnimatableValueParser.parseFloat(cursor, animationSettings, false);
         }
      }

      return new ShapeTrimPath(name, kind, sValue, eValue, oValue, hd);
   }
}
