/*
 * Creates one OkHttpClient when the class loads and returns that same instance from every
 * getClient call.
 */
package com.lanrelio.xlab.youleprofessional;

import com.squareup.okhttp.OkHttpClient;

public class OkHttp {
    private static OkHttpClient client = new OkHttpClient();

    public static OkHttpClient getClient() {
        return client;
    }
}
