/*
 * Parses a Retrofit response body into the target type by reading the whole stream as UTF-8 text
 * and handing it to fastjson. Every failure, whether reading or parsing, comes back as an
 * IOException.
 */
package com.taltaza.doto.converter;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.ResponseBody;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import retrofit.Converter;

public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private static final Charset charset = Charset.forName("UTF-8");
    /**
     * Target type given by the factory; it may be generic, so it is kept as a Type rather than a
     * Class.
     */
    private Type type;

    public JsonResponseBodyConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        return parseBody(value);
    }

    /**
     * Throws an IOException when reading or parsing fails, so the call fails instead of handing on
     * null.
     */
    public T parseBody(ResponseBody value) throws IOException {
        T result = null;
        InputStreamReader isr = null;
        BufferedReader reader = null;
        StringBuilder builder;
        try {
            isr = new InputStreamReader(value.byteStream(), charset);
            reader = new BufferedReader(isr);
            builder = new StringBuilder();
            String line;
            // readLine drops line terminators, so lines are joined without breaks; JSON treats
            // whitespace between tokens as insignificant.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            result = JSON.parseObject(builder.toString(), type);
        } catch (Exception e) {
            // Catching Exception also wraps fastjson's unchecked parse errors, so callers see a
            // single exception type.
            throw new IOException(e);
        } finally {
            // Each close has its own try so that a failure closing one reader does not skip the
            // other.
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException ignore) {
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignore) {
                }
            }
        }
        return result;
    }
}
