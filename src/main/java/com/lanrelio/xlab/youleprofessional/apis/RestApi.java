/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, with every method returning an rx
 * Observable of its result type. Retrofit builds each request from the annotations: @Path fills
 * {name} segments of the relative URL, @Query appends query parameters, @Field adds form-encoded
 * fields, @Part and @PartMap add multipart parts, @Body serializes an object as the request body,
 * and @Header sets a header value. The paths are relative, so they resolve against the base URL of
 * the Retrofit instance that creates the implementation. In RestApiService that instance comes
 * from RetrofitClient.
 */
package com.lanrelio.xlab.youleprofessional.apis;

import com.squareup.okhttp.RequestBody;
import com.lanrelio.xlab.youleprofessional.apis.requests.chat.ChatDetailRequestBody;
import com.lanrelio.xlab.youleprofessional.apis.requests.login.ChangePasswordRequest;
import com.lanrelio.xlab.youleprofessional.apis.requests.login.RegisterRequest;
import com.lanrelio.xlab.youleprofessional.apis.requests.service.BookingRequestBody;
import com.lanrelio.xlab.youleprofessional.apis.requests.service.CommentRequestBody;
import com.lanrelio.xlab.youleprofessional.apis.results.TestTEntity;
import com.lanrelio.xlab.youleprofessional.apis.results.service.FetchOrderInfoResult;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.address.QueryAddressByUserIdRetValue;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.booking.QueryOrderByFilterRetValue;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.booking.ServiceDefaultRetValue;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.chat.ChatDetailRetValue;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.chat.RetrieveChatListRetValue;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.chat.UploadTestRetValue;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.login.ChangePasswordRetValue;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.login.GetUserInfoRetValue;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.login.LoginRetValue;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.login.RegisterRetValue;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.promo.ValidateCouponRetValue;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.service.BookingRetValue;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.service.QueryAllServicesInfoRetValue;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.service.QueryServiceDetailByIdRetValue;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.service.ServiceDateRetValue;
import com.lanrelio.xlab.youleprofessional.apis.retvalues.service.ServiceTimeRetValue;

import java.util.Map;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.PartMap;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface RestApi {

    /**
     * A parameterless GET on the fixed path test/t, with the response mapped to TestTEntity.
     */
    @GET("test/t")
    public Observable<TestTEntity> testt();

    @Multipart
    @POST("chat/uploadTest")
    public Observable<UploadTestRetValue> uploadTest(@Part("file") RequestBody file);

    // 登录接口
    @FormUrlEncoded
    @POST("user/app/login")
    public Observable<LoginRetValue> login(@Field("tel") String phoneNo, @Field("password") String password);

    // 获取验证码接口
    @GET("common/sendValidCode/{userTel}")
    public Observable<Object> sendValidCode(@Path("userTel") String userTel);


    /// 创建一个病例
    @Multipart
    @POST("chat/generateQuiz/{userId}")
    public Observable<Object> generateQuiz( @Path("userId") Long userId,
                                            @Part("content") RequestBody quizContent,
                                            @Part("questType") RequestBody questType,
                                            @Part("coupon") RequestBody coupon,
                                            @PartMap Map<String, RequestBody>  fileNames);

    // 创建或者继续一个问题
    @Multipart
    @POST("chat/generateChat/u/{userId}")
    public Observable<Object> generateChat(@Path("userId") Long userId,
                                            @Part("id") RequestBody id,
                                            @Part("type") RequestBody type,
                                            @Part("content") RequestBody content,
                                            @Part("file") RequestBody file,
                                            @Part("duration") RequestBody duration);

    // 点击检索某一个问题全部细节
    @POST("chat/retrieveDetail/{userId}")
    public Observable<ChatDetailRetValue> getChatDetail(@Path("userId") String userId, @Body ChatDetailRequestBody req);

    /**
     * Targets the same chat/retrieveDetail/{userId} path as getChatDetail but sends id and type as
     * form-encoded fields with a Long userId. getChatDetail instead takes a String userId and
     * serializes a ChatDetailRequestBody as the body. Which one to call depends on the request
     * format the server expects.
     */
    @FormUrlEncoded
    @POST("chat/retrieveDetail/{userId}")
    public Observable<ChatDetailRetValue> retrieveChatDetail(@Path("userId") Long userId, @Field("id") Long id, @Field("type") Integer type);


    // 用户注册
    @Headers({"Content-Type: application/json"})
    @POST("user/register")
    public Observable<RegisterRetValue> register(@Body RegisterRequest req);


    // 获取聊天列表
    @GET("chat/retrieveChatList/{userId}")
    public Observable<RetrieveChatListRetValue> retrieveChatList(@Path("userId") Long userId);

    //主界面服务
    //获取全部服务信息
    @GET("services/queryAll")
    public Observable<QueryAllServicesInfoRetValue> queryAllServicesInfo();

    //查询服务详细信息
    @GET("services/queryServiceDetailById/{serviceId}")
    public Observable<QueryServiceDetailByIdRetValue> queryServiceDetailById(@Path("serviceId") Long serviceId);

    //获取默认预约信息
    @GET("order/toServicePredetermined/{userId}/{serviceId}")
    public Observable<ServiceDefaultRetValue> getServiceDefaultInfo(@Path("userId") Long userId, @Path("serviceId") Integer serviceId);

    //提交预约信息
    @POST("order/chargeOrder/{userId}/{serviceId}//{userAddressId}")
    public Observable<BookingRetValue> book(@Path("userId") Long userId,@Path("serviceId") Long serviceId,
                                            @Path("userAddressId") Long userAddressId, @Body BookingRequestBody req);

    //检查优惠券是否可用，并获取其相关信息
    @GET("order/vavilableCoupon")
    public Observable<ValidateCouponRetValue> validatePromoResult(@Query("coupon") String coupon);

    //获取历史服务或未完成服务信息
    @GET("order/queryOrderByFilter/{userId}")
    public Observable<QueryOrderByFilterRetValue> queryOrderByFilterResult(@Path("userId") Long userId, @Query("isDone") Boolean isDone);

    //获取用户地址
    @GET("userAddress/queryByUserId/{userId}")
    public Observable<QueryAddressByUserIdRetValue> queryAddressByUserId(@Path("userId") Long userId);

    //获取服务日期
    @GET("order/getServiceDate")
    public Observable<ServiceDateRetValue> getServiceDateInfo();

    //根据日期查询对应服务时间
    @GET("order/getServiceTimeByDate")
    public Observable<ServiceTimeRetValue> getServiceTimeInfo(@Query("date") String date);

    //评价
    @POST("order/publishComment/{orderId}/{careWorkerId}")
    public Observable<Object> postComment(@Path("orderId") Long orderId, @Path("careWorkerId") Long careWorkerId, @Body CommentRequestBody reqParam);

    //用户中心获取用户信息
    @GET("user/find")
    public Observable<GetUserInfoRetValue> getUserInfoViaId(@Header("hctoken") String userToken);

    //更新用户密码
    @POST("user/password/change")
    public Observable<ChangePasswordRetValue> changePassword(@Body ChangePasswordRequest req);

    //获取订单信息
    @GET("order/toPublish/{orderId}")
    public Observable<FetchOrderInfoResult.FetchOrderInfoRetValue> fetchOrderInfo(@Path("orderId") Long orderId);
}
