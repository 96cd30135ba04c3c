/*
 * Supplies Retrofit with converters built around one Gson instance. Response bodies go to a
 * YouleshitGsonResponseBodyConverter made for the requested type, and request bodies go to
 * Retrofit's stock Gson converter. The constructor is private, so create() is the only way in, and
 * it always starts from a default Gson.
 */
package com.lanrelio.xlab.youleprofessional;

import com.google.gson.Gson;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit.Converter;
import retrofit.GsonConverterFactory;

/**
 * Responses are unwrapped by YouleshitGsonResponseBodyConverter; request bodies go out as JSON.
 */
public final class YouleshitGsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private YouleshitGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static YouleshitGsonConverterFactory create() {
        return new YouleshitGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> fromResponseBody(Type type, Annotation[] annotations) {
        return new YouleshitGsonResponseBodyConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> toRequestBody(Type type, Annotation[] annotations) {
        // A stock factory is built on each call, around the same Gson.
        return GsonConverterFactory.create(gson).toRequestBody(type, annotations);
    }
}
