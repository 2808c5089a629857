/*
 * Declares writing data to a file with options, returning whether it succeeded.
 */
package com.elmedor;

import java.io.File;

public interface FileEncoder {
   boolean writeTo(Object data, File file, Options options);
}
