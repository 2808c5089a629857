package com.elmedor;

import java.io.EOFException;

abstract class ResponseJsonReader {
   /**
    * The select index follows this order: 0 s, 1 e, 2 o, 3 nm, 4 m, 5 hd. Reordering the names
    * changes which branch below handles each field.
    */
   private static final JsonCursor.Options fieldOptions = JsonCursor.Options.of("s", "e", "o", "nm", "m", "hd");

   static ResponseData read(JsonCursor cursor, AnimationSettings animationSettings) throws JsonParseException, EOFException {
      String name = null;
      ResponseData.Kind kind = null;
      JsonValue sValue = null;
      JsonValue eValue = null;
      JsonValue oValue = null;
      boolean hd = false;

      // Unknown fields are skipped. Fields that never appear stay null, or false for hd.
      while(cursor.hasNext()) {
         int index = cursor.select(fieldOptions);
         if (index != 0) {
            if (index != 1) {
               if (index != 2) {
                  if (index != 3) {
                     if (index != 4) {
                        if (index != 5) {
                           cursor.skipValue();
                        } else {
                           hd = cursor.nextBoolean();
                        }
                     } else {
                        // "m" is read as an int id and mapped through Kind.forId.
                        kind = ResponseData.Kind.forId(cursor.nextInt());
                     }
                  } else {
                     name = cursor.nextString();
                  }
               } else {
                  oValue = JsonValueReader.readValue(cursor, animationSettings, false);
               }
            } else {
               eValue = JsonValueReader.readValue(cursor, animationSettings, false);
            }
         } else {
            sValue = JsonValueReader.readValue(cursor, animationSettings, false);
         }
      }

      return new ResponseData(name, kind, sValue, eValue, oValue, hd);
   }
}
