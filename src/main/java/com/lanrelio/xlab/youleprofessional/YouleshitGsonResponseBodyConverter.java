/*
 * Converts a Retrofit response body into T by reading it as a JSON wrapper object. When ret_code
 * is 0, the ret_values element is deserialized with the given Gson and type. Any other code logs
 * the wrapper's message and, if a foreground BaseActivity supplies a snack view, also shows that
 * message in a snackbar. A null body, a body that fails to parse, a non-zero code or a failed
 * deserialization all return null, so callers see null rather than an exception.
 */
package com.lanrelio.xlab.youleprofessional;

import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.ResponseBody;
import com.lanrelio.xlab.youleprofessional.activities.base.BaseActivity;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.Converter;

public class YouleshitGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    YouleshitGsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        T result = null;

        if (null != value) {
            // string() reads the whole body into memory once, and this text feeds both parsing
            // steps below.
            String json = value.string();

            // first check the response body is a json object
            JsonElement je = null;
            try {
                JsonParser jp = new JsonParser();
                je = jp.parse(json);
            } catch (JsonSyntaxException e) {}

            if (je instanceof JsonNull || je == null) {
                // not json, return null
            }
            else {
                // Parses the same text again instead of reusing je. The variable is final so the
                // snackbar Runnable below can capture it and read message later.
                final JsonObject wrapper = new JsonParser().parse(json).getAsJsonObject();

                // constraint: success = 0
                if (0 == wrapper.get("ret_code").getAsInt()) {
                    JsonElement data = wrapper.get("ret_values");

                    try {
                        // Any exception from Gson is swallowed and result stays null, for example
                        // when ret_values does not fit type.
                        result = gson.fromJson(data, type);
                    } catch (Exception e) {
                        // tolerable errors
                    }
                }
                else {
                    // show error message
                    BaseActivity activity = BaseApplication.currentForegroundActivity;
                    if (activity != null) {
                        final View v = activity.getSnackSpawner();
                        if (v != null) {
                            // The snackbar call is posted to the activity's UI thread instead of
                            // running on the thread that called convert.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SnackBarManager.INSTANCE.snack(v, wrapper.get("message").getAsString(), Snackbar.LENGTH_SHORT);
                                }
                            });

                        }
                    }
                    // The message is logged whether or not a snackbar could be shown.
                    Log.e("rest error", wrapper.get("message").getAsString());
                }
            }
        }

        return result;
    }

}
