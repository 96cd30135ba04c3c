/*
 * Builds a RestApi implementation through RetrofitClient.getClient().create and keeps it for
 * getService. getInstance creates one shared instance on its first call and returns that instance
 * afterwards, but the public constructor can still build separate ones.
 */
package com.lanrelio.xlab.youleprofessional;

import com.lanrelio.xlab.youleprofessional.apis.RestApi;

public class RestApiService implements ApiService<RestApi> {
    private static RestApiService instance;
    private RestApi service;
    public static RestApiService getInstance() {
        return instance == null ? (instance = new RestApiService()) : instance;
    }

    public RestApiService() {
        service = RetrofitClient.getClient().create(RestApi.class);
    }

    @Override
    public RestApi getService() {
        return service;
    }
}
