/*
 * Declares the backend's HTTP endpoints as a Retrofit 1 interface whose implementation Retrofit
 * generates at runtime, with each method returning an RxJava Observable that carries the converted
 * response. Annotation paths are relative to the endpoint the adapter is built with, and
 * {placeholders} are filled from @Path arguments. Other arguments travel as query strings, form
 * fields, multipart parts, headers or converter-serialized bodies. Methods typed Observable<Any>
 * leave the response shape to the converter and the caller.
 */
package com.lanrelio.xlab.youleprofessional.apis

import com.squareup.okhttp.RequestBody
import com.lanrelio.xlab.youleprofessional.apis.requests.address.AddAddressRequestBody
import com.lanrelio.xlab.youleprofessional.apis.requests.chat.ChatDetailRequestBody
import com.lanrelio.xlab.youleprofessional.apis.requests.login.ChangePasswordRequest
import com.lanrelio.xlab.youleprofessional.apis.requests.login.RegisterRequest
import com.lanrelio.xlab.youleprofessional.apis.requests.service.BookingRequestBody
import com.lanrelio.xlab.youleprofessional.apis.requests.service.CommentRequestBody
import com.lanrelio.xlab.youleprofessional.apis.results.TestTEntity
import com.lanrelio.xlab.youleprofessional.apis.results.service.FetchOrderInfoResult
import com.lanrelio.xlab.youleprofessional.apis.retvalues.address.QueryAddressByUserIdRetValue
import com.lanrelio.xlab.youleprofessional.apis.retvalues.booking.QueryOrderByFilterRetValue
import com.lanrelio.xlab.youleprofessional.apis.retvalues.booking.ServiceDefaultRetValue
import com.lanrelio.xlab.youleprofessional.apis.retvalues.chat.ChatDetailRetValue
import com.lanrelio.xlab.youleprofessional.apis.retvalues.chat.RetrieveChatListRetValue
import com.lanrelio.xlab.youleprofessional.apis.retvalues.chat.UploadTestRetValue
import com.lanrelio.xlab.youleprofessional.apis.retvalues.login.ChangePasswordRetValue
import com.lanrelio.xlab.youleprofessional.apis.retvalues.login.GetUserInfoRetValue
import com.lanrelio.xlab.youleprofessional.apis.retvalues.login.LoginRetValue
import com.lanrelio.xlab.youleprofessional.apis.retvalues.login.RegisterRetValue
import com.lanrelio.xlab.youleprofessional.apis.retvalues.promo.ValidateCouponRetValue
import com.lanrelio.xlab.youleprofessional.apis.retvalues.service.BookingRetValue
import com.lanrelio.xlab.youleprofessional.apis.retvalues.service.QueryAllServicesInfoRetValue
import com.lanrelio.xlab.youleprofessional.apis.retvalues.service.QueryServiceDetailByIdRetValue
import com.lanrelio.xlab.youleprofessional.apis.retvalues.service.ServiceDateRetValue
import com.lanrelio.xlab.youleprofessional.apis.retvalues.service.ServiceTimeRetValue

import retrofit.http.Body
import retrofit.http.DELETE
import retrofit.http.Field
import retrofit.http.FormUrlEncoded
import retrofit.http.GET
import retrofit.http.Header
import retrofit.http.Headers
import retrofit.http.Multipart
import retrofit.http.POST
import retrofit.http.Part
import retrofit.http.PartMap
import retrofit.http.Path
import retrofit.http.Query

import rx.Observable

interface KotlinRestApi {
    @GET("test/t")
    fun testt(): Observable<TestTEntity>

    @POST("user/password/change")
    fun changePassword(@Body changePasswordRequest: ChangePasswordRequest?): Observable<ChangePasswordRetValue>

    /**
     * Sends userId as a String path segment and serializes the body object through the adapter's
     * converter.
     */
    @POST("chat/retrieveDetail/{userId}")
    fun getChatDetail(
            @Path("userId") userId: String?, @Body body: ChatDetailRequestBody?): Observable<ChatDetailRetValue>

    @Headers("Content-Type: application/json")
    @POST("user/register")
    fun register(@Body registerRequest: RegisterRequest?): Observable<RegisterRetValue>

    @GET("services/queryAll")
    fun queryAllServicesInfo(): Observable<QueryAllServicesInfoRetValue>

    @GET("services/queryServiceDetailById/{serviceId}")
    fun queryServiceDetailById(@Path("serviceId") serviceId: Long?): Observable<QueryServiceDetailByIdRetValue>

    /**
     * Sends tel and password as application/x-www-form-urlencoded fields, not as a JSON body.
     */
    @FormUrlEncoded
    @POST("user/app/login")
    fun login(@Field("tel") tel: String?, @Field("password") password: String?): Observable<LoginRetValue>

    /**
     * The phone number goes into the URL path, so a value containing '/' or '?' changes the
     * requested URL unless Retrofit encodes it.
     */
    @GET("common/sendValidCode/{userTel}")
    fun sendValidCode(@Path("userTel") userTel: String?): Observable<Any>

    @GET("userAddress/queryByUserId/{userId}")
    fun queryAddressByUserId(@Path("userId") userId: Long?): Observable<QueryAddressByUserIdRetValue>

    /**
     * Shares its path with getChatDetail but takes a numeric userId and sends the chat id and type
     * as form fields instead of a JSON body.
     */
    @FormUrlEncoded
    @POST("chat/retrieveDetail/{userId}")
    fun retrieveChatDetail(@Path("userId") userId: Long?, @Field("id") chatId: Long?,
                           @Field("type") chatType: Int?): Observable<ChatDetailRetValue>

    /**
     * Three path ids identify user, service and address, while the booking details travel in the
     * JSON body.
     */
    @POST("order/chargeOrder/{userId}/{serviceId}//{userAddressId}")
    fun book(@Path("userId") userId: Long?, @Path("serviceId") serviceId: Long?,
             @Path("userAddressId") userAddressId: Long?, @Body body: BookingRequestBody?): Observable<BookingRetValue>

    /**
     * The coupon is appended as a query parameter, for example ?coupon=ABC for the value ABC.
     */
    @GET("order/vavilableCoupon")
    fun validatePromoResult(@Query("coupon") coupon: String?): Observable<ValidateCouponRetValue>

    /**
     * isDone becomes ?isDone=true or ?isDone=false, which selects finished or open orders from the
     * server.
     */
    @GET("order/queryOrderByFilter/{userId}")
    fun queryOrderByFilterResult(@Path("userId") userId: Long?, @Query("isDone") isDone: Boolean?): Observable<QueryOrderByFilterRetValue>

    /**
     * Unlike the other methods, both parameters are non-nullable, so Kotlin requires an id and a
     * body at every call site.
     */
    @POST("userAddress/saveUserAddress/{userId}")
    fun addAddress(@Path("userId") id: Long, @Body body: AddAddressRequestBody): Observable<Any>

    /**
     * The user is identified by the token in the hctoken header rather than by an id in the path.
     */
    @GET("user/find")
    fun getUserInfoViaId(@Header("hctoken") token: String?): Observable<GetUserInfoRetValue>

    @GET("order/getServiceDate")
    fun getServiceDateInfo(): Observable<ServiceDateRetValue>

    /**
     * The date is sent as a raw query string, so its format must match the date values returned by
     * getServiceDateInfo.
     */
    @GET("order/getServiceTimeByDate")
    fun getServiceTimeInfo(@Query("date") date: String?): Observable<ServiceTimeRetValue>

    @GET("order/toServicePredetermined/{userId}/{serviceId}")
    fun getServiceDefaultInfo(@Path("userId") userId: Long?, @Path("serviceId") serviceId: Int?): Observable<ServiceDefaultRetValue>

    /**
     * Single multipart part named file, whose media type comes from the RequestBody the caller
     * builds.
     */
    @Multipart
    @POST("chat/uploadTest")
    fun uploadTest(@Part("file") file: RequestBody?): Observable<UploadTestRetValue>

    @DELETE("userAddress/delete/{addressId}")
    fun deleteAddress(@Path("addressId") addressId: Long?): Observable<Any>

    @GET("chat/retrieveChatList/{userId}")
    fun retrieveChatList(@Path("userId") userId: Long?): Observable<RetrieveChatListRetValue>

    /**
     * Each part is a separate RequestBody, so the caller chooses the media type per part, such as
     * text for content and audio or image for file.
     */
    @Multipart
    @POST("chat/generateChat/u/{userId}")
    fun generateChat(@Path("userId") userId: Long?, @Part("id") id: RequestBody?,
                     @Part("type") type: RequestBody?,
                     @Part("content") content: RequestBody?,
                     @Part("file") file: RequestBody?,
                     @Part("duration") duration: RequestBody?): Observable<Any>

    /**
     * Besides the three named parts, each map entry becomes one extra part named by its key, so
     * several files can be sent in one request.
     */
    @Multipart
    @POST("chat/generateQuiz/{userId}")
    fun generateQuiz(@Path("userId") userId: Long?,@Part("content") content: RequestBody?,
                     @Part("questType") questType: RequestBody?,
                     @Part("coupon") coupon: RequestBody?,
                     @PartMap files: Map<String, RequestBody?>?): Observable<Any>

    @GET("order/toPublish/{orderId}")
    fun fetchOrderInfo(@Path("orderId") orderId: Long?): Observable<FetchOrderInfoResult.FetchOrderInfoRetValue>

    /**
     * Both the order and the care worker are path segments, and the rating and text of the comment
     * travel in the JSON body.
     */
    @POST("order/publishComment/{orderId}/{careWorkerId}")
    fun postComment(@Path("orderId") orderId: Long?,@Path("careWorkerId") workerId: Long?,
                    @Body requestBody: CommentRequestBody?): Observable<Any>
}
