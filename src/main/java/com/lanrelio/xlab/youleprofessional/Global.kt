/*
 * Holds process-wide shared state: preferences, Realm handles, the current user, and the HTTP and
 * Retrofit stack. Kotlin initialises these top-level vals in order on first access, so theOkHttp
 * exists before theRetrofit and theRestApi1 are built from it. The base URL is fixed at that
 * moment, and the youle.baseUrl system property overrides BuildConfig.BASE_URL.
 */
package com.lanrelio.xlab.youleprofessional

import android.content.Intent
import android.util.Log
import com.google.gson.Gson
import com.squareup.okhttp.Interceptor
import com.squareup.okhttp.MediaType
import com.squareup.okhttp.OkHttpClient
import com.squareup.okhttp.Protocol
import com.squareup.okhttp.Response
import com.squareup.okhttp.ResponseBody
import com.lanrelio.xlab.youleprofessional.activities.login.LoginActivity
import com.lanrelio.xlab.youleprofessional.apis.KotlinRestApi
import com.lanrelio.xlab.youleprofessional.apis.retvalues.login.GetUserInfoRetValue
import io.realm.Realm
import java.io.IOException
import retrofit.Retrofit
import retrofit.RxJavaCallAdapterFactory

//site preference
var thePreferences: MyPreferences? = null

//realm
var theRealm: Realm? = null

//the logged in user; when missing, opens the login screen and returns a placeholder user
var theUser: GetUserInfoRetValue? = null
    get() {
        // The field is not assigned here, so every read while it is null starts LoginActivity
        // again (when an activity is in the foreground) and returns a new user with id 1.
        if (field == null) {
            val act = BaseApplication.currentForegroundActivity
            act?.runOnUiThread { act.startActivity(Intent(act, LoginActivity::class.java)) }

            return GetUserInfoRetValue().apply { id = 1L }
        } else {
            return field
        }
    }

//okhttp
val theOkHttp = OkHttpClient().apply {
    interceptors().add(object : Interceptor {
        override fun intercept(chain: Interceptor.Chain?): Response? {
            // Fallback result: an empty JSON body with status 200, returned when proceeding throws
            // IOException or there is no chain.
            var returnResponse: Response? = Response.Builder()
                    .request(chain?.request())
                    .protocol(Protocol.HTTP_1_1)
                    .body(ResponseBody.create(MediaType.parse("application/json"), ByteArray(0)))
                    .code(200)
                    .build()
            try {
                val response = chain?.proceed(chain.request())
                // Integer division groups by status class: 404 / 100 = 4, so it is logged as an
                // error. A null response also compares as not 2.
                if (response?.code()?.div(100) != 2) {
                    Log.i("okhttp error", "okhttp error : ${response?.code()}")
                } else {
                    Log.i("okhttp error", "${response?.code()}")
                }
                // Every response that arrives is rewritten to status 200 with its original body,
                // so callers never see HTTP error codes or IOExceptions.
                returnResponse = response?.newBuilder()
                        ?.code(200)
                        ?.build()
            } catch(e: IOException) {
            }
            return returnResponse
        }
    })
}

//gson
val theGson = Gson()

//retrofit
val theRetrofit = Retrofit.Builder()
        .client(theOkHttp)
        .baseUrl(System.getProperty("youle.baseUrl") ?: BuildConfig.BASE_URL)
        .addConverterFactory(YouleshitGsonConverterFactory.create())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build()

//retrofit api
val theRestApi1 = theRetrofit.create(KotlinRestApi::class.java)

val REALM_DEFAULT = "realm_default"

val theRealms: MutableMap<String, Realm> = hashMapOf<String, Realm>()

val THE_USER_ID = 1
