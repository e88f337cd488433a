/*
 * Turns any outgoing value into a JSON request body by serializing it with fastjson and encoding
 * the text as UTF-8 bytes.
 */
package com.taltaza.doto.converter;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.nio.charset.Charset;

import retrofit.Converter;

public class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final Charset charset = Charset.forName("UTF-8");
    /**
     * The charset in the media type matches the encoding used for the bytes in convert.
     */
    private static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");

    public JsonRequestBodyConverter() {
    }

    @Override public RequestBody convert(T value) throws IOException {
        // A null value is passed straight to fastjson, so the body is whatever fastjson writes for
        // null.
        return RequestBody.create(mediaType, JSON.toJSONString(value).getBytes(charset));
    }
}
