/*
 * Retrofit converter factory for responses declared as Optional<T>: it gets Retrofit's converter
 * for T and wraps that converter's result in Optional.ofNullable, so a null conversion becomes an
 * empty Optional. For any other raw type it returns null, which tells Retrofit to try the next
 * factory.
 */
package com.elmedor;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

final class OptionalConverterFactory extends Converter.Factory {
   @Override
   public Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
      if (Converter.Factory.rawTypeOf(type) != Optional.class) {
         return null;
      }

      // Argument index 0 is the T in Optional<T>.
      Converter delegate = retrofit.responseBodyConverter(Converter.Factory.typeArgumentOf(0, (ParameterizedType)type), annotations);
      return new OptionalConverterFactory.OptionalResponseConverter(delegate);
   }

   static final class OptionalResponseConverter implements Converter {
      final Converter delegate;

      OptionalResponseConverter(Converter delegate) {
         this.delegate = delegate;
      }

      @Override
      public Object convert(Object value) throws IOException {
         return this.convertBody((ResponseBody)value);
      }

      public Optional convertBody(ResponseBody body) throws IOException {
         return Optional.ofNullable(this.delegate.convert(body));
      }
   }
}
