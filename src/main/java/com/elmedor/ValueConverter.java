package com.elmedor;

public interface ValueConverter
{
  /**
   * Only convert receives the scope; convertBack works from the value alone.
   */
  Object convert(ConverterScope queryHost, Object value);

  Object convertBack(Object value);
}
