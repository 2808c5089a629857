/*
 * Unchecked Gson JsonParseException subtype whose three constructors pass a message, a cause, or
 * both straight to the superclass.
 */
package com.elmedor;

import com.google.gson.JsonParseException;

public final class ParseFailureException extends JsonParseException {
  private static final long serialVersionUID=1L;

  public ParseFailureException(String str) {
    super(str);
  }

  public ParseFailureException(String str, Throwable th) {
    super(str, th);
  }

  public ParseFailureException(Throwable th) {
    super(th);
  }
}
