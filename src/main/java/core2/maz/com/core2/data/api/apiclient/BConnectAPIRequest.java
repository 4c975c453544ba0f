package core2.maz.com.core2.data.api.apiclient;

import core2.maz.com.core2.data.api.requestmodel.AddSubscriptionModel;
import core2.maz.com.core2.data.api.requestmodel.LoginUser;
import core2.maz.com.core2.data.api.responsemodel.BBLoginResponse;
import core2.maz.com.core2.data.api.responsemodel.SubscriptionResponseModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The calls of Bloomberg's BConnect server. A logged-in user's calls carry the user key BConnect gave at log-in.
 */
public interface BConnectAPIRequest {

    @Headers("Content-Type: application/json")
    @POST("/users/login")
    Call<BBLoginResponse> userLoginEmail(@Body LoginUser loginUser);

    @Headers("Content-Type: application/json")
    @POST("/users")
    Call<BBLoginResponse> userCreate(@Body LoginUser loginUser);

    @Headers("Content-Type: application/json")
    @POST("/users/login/twitter")
    Call<BBLoginResponse> userTwitterLogin(@Body LoginUser loginUser);

    @Headers("Content-Type: application/json")
    @POST("/users/login/facebook")
    Call<BBLoginResponse> userFacebookLogin(@Body LoginUser loginUser);

    @Headers("Content-Type: application/json")
    @POST("/users/{user_id}/subscriptions")
    Call<Object> addUserSubscriptions(@Header("X-User-Key") String userKey, @Path("user_id") String userId, @Body AddSubscriptionModel addSubscriptionModel);

    @Headers("Content-Type: application/json")
    @GET("/users/{user_id}/subscriptions")
    Call<List<SubscriptionResponseModel>> getUserSubscriptions(@Header("X-User-Key") String userKey, @Path("user_id") String userId,
                                                               @Query("active") boolean active, @Query("digital") boolean digital,
                                                               @Query("brand") String brand);

    @Headers("Content-Type: application/json")
    @POST("/subscriptions/validate")
    Call<Object> validateUserSubscriptions(@Body AddSubscriptionModel addSubscriptionModel);
}
