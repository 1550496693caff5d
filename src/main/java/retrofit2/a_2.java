/*
 * Supplies converters for body types that need no real conversion. Request bodies pass through
 * unchanged. Response converters are chosen by target type: ResponseBody is passed through or
 * buffered, while Void and Unit close the body and return null or Unit.INSTANCE. Any other type
 * gets null from both factory methods.
 */
package retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import lang.Unit;
import http.Streaming;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

final class a_2 extends Converter.Factory {
  /**
   * Cleared the first time Unit cannot be loaded, so later lookups skip the Unit check instead of
   * failing again.
   */
  private boolean a = true;

  @Override public @Nullable Converter<?, RequestBody> requestBodyConverter(
      Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
      y_2 retrofit) {
    // Accepts RequestBody and any subclass of it, as judged from c0_2.h(type), and returns the
    // shared pass-through instance.
    if (RequestBody.class.isAssignableFrom(c0_2.h(type))) {
      return b_2.a;
    }
    return null;
  }

  @Override public @Nullable Converter<ResponseBody, ?> responseBodyConverter(Type type,
      Annotation[] annotations, y_2 retrofit) {
    // Exact type match only; a ResponseBody subclass falls through to null.
    if (type == ResponseBody.class) {
      // When c0_2.l returns true for Streaming, the body is handed over unbuffered and stays open
      // for the caller; otherwise a_3 buffers it and closes the original.
      return c0_2.l(annotations, Streaming.class)
          ? c_2.a
          : a_3.a;
    }
    if (type == Void.class) {
      return f_2.a;
    }

    if (a) {
      try {
        if (type == Unit.class) {
          return e_2.a;
        }
      } catch (NoClassDefFoundError ignored) {
        a = false;
      }
    }

    return null;
  }

  /** Does nothing and effectively passes through the HTTP response. */
  static final class c_2 implements Converter<ResponseBody, ResponseBody> {
    static final c_2 a = new c_2();

    @Override public ResponseBody convert(ResponseBody value) {
      return value;
    }
  }

  /** Buffers the response body and closes the original one. */
  static final class a_3 implements Converter<ResponseBody, ResponseBody> {
    static final a_3 a = new a_3();
    @Override public ResponseBody convert(ResponseBody value) throws IOException {
      try {
        return c0_2.a(value);
      } finally {
        value.close();
      }
    }
  }

  /** Ignores the response body and returns null. */
  static final class f_2 implements Converter<ResponseBody, Void> {
    static final f_2 a = new f_2();

    @Override public Void convert(ResponseBody value) {
      value.close();
      return null;
    }
  }

  static final class e_2 implements Converter<ResponseBody, Unit> {
    static final e_2 a = new e_2();

    @Override public Unit convert(ResponseBody value) {
      value.close();
      return Unit.INSTANCE;
    }
  }

  /** Does nothing and passes through the request body. */
  static final class b_2 implements Converter<RequestBody, RequestBody> {
    static final b_2 a = new b_2();

    @Override public RequestBody convert(RequestBody value) {
      return value;
    }
  }

  /** Converts a value by calling {@link Object#toString()}. */
  static final class d_2 implements Converter<Object, String> {
    static final d_2 a = new d_2();

    @Override public String convert(Object value) {
      // A null value throws NullPointerException here.
      return value.toString();
    }
  }
}
