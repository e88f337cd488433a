/*
 * Retrofit converter factory that uses fastjson JSON for every request and response body, whatever
 * the annotations are. Response converters get the target type to parse into; request converters
 * serialize whatever value they are given.
 */
package com.taltaza.doto.converter;

import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit.Converter;

public class JsonConverterFactory extends Converter.Factory {

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override public Converter<ResponseBody, ?> fromResponseBody(
            Type type, Annotation[] annotations) {
        // The declared return type is passed on so fastjson can build generic types such as lists
        // of models.
        return new JsonResponseBodyConverter<>(type);
    }

    @Override public Converter<?, RequestBody> toRequestBody(Type type, Annotation[] annotations) {
        // The type is ignored because serialization works from the runtime value.
        return new JsonRequestBodyConverter<>();
    }

}
