/*
 * Exposes the app's HTTP endpoints as Retrofit-annotated methods that return RxJava Observables,
 * covering login, orders, services, chat, booking, addresses, quizzes and comments. Every method
 * body passes its arguments, unchanged and in the same order, to the matching method on the shared
 * theRestApi1 value held in the delegate field, and returns the Observable it gets back. Request
 * classes, form fields and OkHttp RequestBody parts are the inputs; the RetValue and result
 * classes are the typed outputs, with Any where no typed result is declared. The class keeps no
 * state beyond the delegate reference, so its methods can be called in any order.
 */
package com.lanrelio.xlab.youleprofessional

import com.squareup.okhttp.RequestBody
import com.lanrelio.xlab.youleprofessional.apis.KotlinRestApi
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

import org.jetbrains.anko.AnkoLogger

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

/**
 * Because the class is open, a subclass can override single endpoints while the rest keep
 * forwarding; AnkoLogger is mixed in for its logging helpers.
 */
open class theRestApi2 : KotlinRestApi, AnkoLogger {
    /**
     * All calls are forwarded to the shared API instance.
     */
    private val delegate = theRestApi1

    /**
     * 获取验证码
     *
     * @param userTel 用户电话
     */
    // ---------- login module's code --------------
    @GET("common/sendValidCode/{userTel}")
    override fun sendValidCode(@Path("userTel") userTel: String?): Observable<Any> {
        // The phone number is put into the URL path as given; a null value is passed through
        // without any check, as with every nullable argument in this class.
        return delegate.sendValidCode(userTel)
    }

    /**
     * 注册
     *
     * @param registerRequest RegisterRequest
     */
    @Headers("Content-Type: application/json")
    @POST("user/register")
    override fun register(@Body registerRequest: RegisterRequest?): Observable<RegisterRetValue> {
        // The request object is forwarded whole, and the JSON content type declared above
        // describes its serialized form.
        return delegate.register(registerRequest)
    }

    /**
     * 修改密码
     */
    @POST("user/password/change")
    override fun changePassword(@Body changePasswordRequest: ChangePasswordRequest?): Observable<ChangePasswordRetValue> {
        // No Content-Type header is declared on this method, unlike register, although it also
        // sends a request object as the body.
        return delegate.changePassword(changePasswordRequest)
    }


    /**
     * 用户登录
     * @param tel 用户电话
     * @param password 密码
     */
    @FormUrlEncoded
    @POST("user/app/login")
    override fun login(@Field("tel") tel: String?, @Field("password") password: String?): Observable<LoginRetValue> {
        // tel and password travel as form fields, as the FormUrlEncoded marker requires, not in
        // the path or a JSON body.
        return delegate.login(tel, password)
    }

    /**
     * 根据用户id获取用户信息
     *
     * @param token 登录状态凭证
     */
    @GET("user/find")
    override fun getUserInfoViaId(@Header("hctoken") token: String?): Observable<GetUserInfoRetValue> {
        // No user id is passed despite the method name: the user is identified only by the token
        // sent in the hctoken header.
        return delegate.getUserInfoViaId(token)
    }

    // ---------- orders module's code --------------

    /**
     * 根据用户id查询订单列表
     *
     * @param userId 登录用户id的值
     * @param isDone 是否完成的订单查询 isDone==true, 完成的订单; isDone==false, 待处理的订单
     * @return [QueryOrderByFilterRetValue] 返回一个订单列表
     */
    @GET("order/queryOrderByFilter/{userId}")
    override fun queryOrderByFilterResult(@Path("userId") userId: Long?, @Query("isDone") isDone: Boolean?): Observable<QueryOrderByFilterRetValue> {
        // userId fills the path segment and isDone becomes a query parameter, so userId 7 with
        // isDone true maps to order/queryOrderByFilter/7?isDone=true.
        return delegate.queryOrderByFilterResult(userId, isDone)
    }


    // ---------- services's code --------------

    /**
     * 查询所有的服务列表
     *
     * @return [QueryAllServicesInfoRetValue] 服务列表
     */
    @GET("services/queryAll")
    override fun queryAllServicesInfo(): Observable<QueryAllServicesInfoRetValue> {
        return delegate.queryAllServicesInfo()
    }

    /**
     * 根据选中的serviceId获取它的详细信息
     *
     * @param serviceId 登录用户选中的服务id的值
     */
    @GET("services/queryServiceDetailById/{serviceId}")
    override fun queryServiceDetailById(@Path("serviceId") serviceId: Long?): Observable<QueryServiceDetailByIdRetValue> {
        // serviceId is the only input and fills the path segment.
        return delegate.queryServiceDetailById(serviceId)
    }

    /**
     * 检索聊天列表
     */
    @GET("chat/retrieveChatList/{userId}")
    override fun retrieveChatList(@Path("userId") userId: Long?): Observable<RetrieveChatListRetValue> {
        return delegate.retrieveChatList(userId)
    }

    /**
     * 检索聊天内容
     */
    @FormUrlEncoded
    @POST("chat/retrieveDetail/{userId}")
    override fun retrieveChatDetail(@Path("userId") id: Long?, @Field("id") chatId: Long?, @Field("type") chatType: Int?): Observable<ChatDetailRetValue> {
        // Parameters are renamed on the way: id fills the userId path segment, while chatId and
        // chatType travel as the form fields id and type.
        return delegate.retrieveChatDetail(id, chatId, chatType)
    }

    /**
     * 生成新聊天
     */
    @Multipart
    @POST("chat/generateChat/u/{userId}")
    override fun generateChat(@Path("userId") userId: Long?, @Part("id") id: RequestBody?, @Part("type") type: RequestBody?, @Part("content") content: RequestBody?, @Part("file") file: RequestBody?, @Part("duration") duration: RequestBody?): Observable<Any> {
        // Every part except userId is a prebuilt RequestBody, so callers must encode the text and
        // file content before calling; the parts reach the delegate in the declared order.
        return delegate.generateChat(userId, id, type, content, file, duration)
    }


    /**
     * Uses the same path as retrieveChatDetail, but sends a ChatDetailRequestBody as the body
     * instead of form fields and takes the user id as a String rather than a Long.
     */
    @POST("chat/retrieveDetail/{userId}")
    override fun getChatDetail(@Path("userId") userId: String?, @Body body: ChatDetailRequestBody?): Observable<ChatDetailRetValue> {
        return delegate.getChatDetail(userId, body)
    }


    ///////////////////////////////////////////////////////////////////////////
    // booking process according code
    ///////////////////////////////////////////////////////////////////////////

    @GET("order/getServiceDate")
    override fun getServiceDateInfo(): Observable<ServiceDateRetValue> {
        // Takes no input and returns the delegate's Observable directly.
        return delegate.getServiceDateInfo()
    }

    @GET("order/getServiceTimeByDate")
    override fun getServiceTimeInfo(@Query("date") date: String?): Observable<ServiceTimeRetValue> {
        // The date string is sent as the date query parameter exactly as given; its format is not
        // checked here.
        return delegate.getServiceTimeInfo(date)
    }

    @GET("order/vavilableCoupon")
    override fun validatePromoResult(@Query("coupon") coupon: String?): Observable<ValidateCouponRetValue> {
        // The coupon code is sent as the query parameter named coupon.
        return delegate.validatePromoResult(coupon)
    }

    @GET("order/toServicePredetermined/{userId}/{serviceId}")
    override fun getServiceDefaultInfo(@Path("userId") userId: Long?, @Path("serviceId") serviceId: Int?): Observable<ServiceDefaultRetValue> {
        // serviceId is an Int here, while book and queryServiceDetailById take a Long, so a caller
        // holding a Long id must convert it for this call.
        return delegate.getServiceDefaultInfo(userId, serviceId)
    }

    @POST("order/chargeOrder/{userId}/{serviceId}//{userAddressId}")
    override fun book(@Path("userId") userId: Long?, @Path("serviceId") serviceId: Long?, @Path("userAddressId") userAddressId: Long?, @Body body: BookingRequestBody?): Observable<BookingRetValue> {
        // Three ids fill the path segments and the booking details form the body; they reach the
        // delegate in the order userId, serviceId, userAddressId, body.
        return delegate.book(userId, serviceId, userAddressId, body)
    }

    @Multipart
    @POST("chat/uploadTest")
    override fun uploadTest(@Part("file") file: RequestBody?): Observable<UploadTestRetValue> {
        // Sends one multipart part named file, whose content the caller encodes beforehand.
        return delegate.uploadTest(file)
    }

    ///////////////////////////////////////////////////////////////////////////
    // address according code
    ///////////////////////////////////////////////////////////////////////////

    @DELETE("userAddress/delete/{addressId}")
    override fun deleteAddress(@Path("addressId") addressId: Long?): Observable<Any> {
        // Issues a DELETE for the address id; the result type is Any, so no typed response is
        // declared for it.
        return delegate.deleteAddress(addressId)
    }

    /**
     * body接口
     */
    @POST("userAddress/saveUserAddress/{userId}")
    override fun addAddress(@Path("userId") id: Long, @Body body: AddAddressRequestBody): Observable<Any> {
        // Unlike the other methods, both parameters here are non-null types, so Kotlin rejects a
        // null id or body at the call site.
        return delegate.addAddress(id, body)
    }

    @GET("userAddress/queryByUserId/{userId}")
    override fun queryAddressByUserId(@Path("userId") userId: Long?): Observable<QueryAddressByUserIdRetValue> {
        // Addresses are looked up by the user id in the path.
        return delegate.queryAddressByUserId(userId)
    }

    /**
     * 用于单测的接口
     */
    @GET("test/t")
    override fun testt(): Observable<TestTEntity> {
        // Takes no input and forwards straight to the delegate.
        return delegate.testt()
    }

    /**
     * 生成新的聚请约
     *
     * @param userId
     * @param content
     * @param questType
     * @param coupon
     * @param files
     */
    @Multipart
    @POST("chat/generateQuiz/{userId}")
    override fun generateQuiz(@Path("userId") userId: Long?, @Part("content") content: RequestBody?, @Part("questType") questType: RequestBody?, @Part("coupon") coupon: RequestBody?, @PartMap files: Map<String, RequestBody?>?): Observable<Any> {
        // Besides the three named parts, the files map adds one part per entry, named by its key;
        // a map with keys img1 and img2 yields two extra parts.
        return delegate.generateQuiz(userId, content, questType, coupon, files)
    }

    /**
     * 根据服务单id确认需要发布评价的信息
     */
    @GET("order/toPublish/{orderId}")
    override fun fetchOrderInfo(@Path("orderId") id: Long?): Observable<FetchOrderInfoResult.FetchOrderInfoRetValue> {
        // The order id fills the path segment; the result type is the FetchOrderInfoRetValue class
        // nested inside FetchOrderInfoResult.
        return delegate.fetchOrderInfo(id)
    }

    /**
     * 发布服务单的评价
     */
    @POST("order/publishComment/{orderId}/{careWorkerId}")
    override fun postComment(@Path("orderId") orderId: Long?, @Path("careWorkerId") workerId: Long?, @Body body: CommentRequestBody?): Observable<Any> {
        // orderId and workerId fill the two path segments, with workerId landing in careWorkerId,
        // and the comment content is sent as the body.
        return delegate.postComment(orderId, workerId, body)
    }

}
