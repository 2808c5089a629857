/*
 * Two-way conversion contract: convert maps a value within a SaverScope, and convertBack maps it
 * back.
 */
package com.elmedor;

import androidx.compose.runtime.saveable.SaverScope;

public interface ValueConverter
{
  Object convert(SaverScope queryHost, Object value);

  Object convertBack(Object value);
}
