/*
 * Declares the Retrofit endpoints the app calls on its backend. They cover feed and search fetches
 * by full URL, the user_sync routes for saved articles, reading progress, purchases, receipts,
 * meters, accounts, sign-in and print-subscription credentials, and posts to caller-supplied URLs
 * for push registration, analytics and reports. Retrofit builds the implementation at runtime from
 * these annotations. Each method only returns a Call, and nothing is sent until that Call is
 * executed or enqueued. A Call object can run once, so a repeat request needs a fresh call or a
 * clone. The interface holds no state of its own.
 */
package core2.maz.com.core2.data.api.mazapiclient;

import core2.maz.com.core2.data.api.requestmodel.AnalyticsDataForAmazon;
import core2.maz.com.core2.data.api.requestmodel.AnalyticsRequestModel;
import core2.maz.com.core2.data.api.requestmodel.ArticleProgressRequestModel;
import core2.maz.com.core2.data.api.requestmodel.FacebookRequestModel;
import core2.maz.com.core2.data.api.requestmodel.MazReportingRequestModel;
import core2.maz.com.core2.data.api.requestmodel.PrintCredentialsModel;
import core2.maz.com.core2.data.api.requestmodel.PushNotificationRequestModel;
import core2.maz.com.core2.data.api.requestmodel.SaveAllArticleRequestData;
import core2.maz.com.core2.data.api.requestmodel.SaveArticleRequestModel;
import core2.maz.com.core2.data.api.requestmodel.UnlockRequestModel;
import core2.maz.com.core2.data.api.responsemodel.AppFeedResponseModel;
import core2.maz.com.core2.data.api.responsemodel.ArticlesProgressResponseModel;
import core2.maz.com.core2.data.api.responsemodel.DeleteAccountRequestModal;
import core2.maz.com.core2.data.api.responsemodel.ItemResponseModel;
import core2.maz.com.core2.data.api.responsemodel.MasterResponse;
import core2.maz.com.core2.data.api.responsemodel.ModuleResponseModel;
import core2.maz.com.core2.data.api.responsemodel.SavedArticlesResponseModel;
import core2.maz.com.core2.data.api.responsemodel.SearchResponseModel;
import core2.maz.com.core2.data.api.responsemodel.SignatureResponseModel;
import core2.maz.com.core2.data.model.BaseModel;
import core2.maz.com.core2.data.model.GAMPResponseModel;
import core2.maz.com.core2.data.model.GetMeterResponseModel;
import core2.maz.com.core2.data.model.GetPrintSubStatusRequestModel;
import core2.maz.com.core2.data.model.LoginResponseModel;
import core2.maz.com.core2.data.model.LogoutResponseModel;
import core2.maz.com.core2.data.model.PrintSubCredentialModel;
import core2.maz.com.core2.data.model.PrintSubDataModel;
import core2.maz.com.core2.data.model.PrintSubscribeData;
import core2.maz.com.core2.data.model.PurchaseModel;
import core2.maz.com.core2.data.model.RegisterUserModel;
import core2.maz.com.core2.data.model.ResponseModel;
import core2.maz.com.core2.data.model.SaveHtmlResponseContainer;
import core2.maz.com.core2.data.model.SaveMeterRequestModel;
import core2.maz.com.core2.data.model.SaveMeterResponseModel;
import core2.maz.com.core2.data.model.SendReceiptToServerRequest;
import core2.maz.com.core2.features.livechannels.jwplayer.LiveChannelResponse;
import core2.maz.com.core2.ui.login.pin.TokenResponse;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MazConnectAPIRequest {

    /**
     * The declared List type means the response root must be a JSON array; an object-rooted feed
     * cannot be read into this return type.
     */
    @GET
    @Headers("Content-Type: application/json")
    Call<List<ModuleResponseModel>> getModuleItemFeed(@Url String url);

    @GET
    @Headers("Content-Type: application/json")
    Call<AppFeedResponseModel> getAppFeed(@Url String url);

    @GET
    @Headers("Content-Type: application/json")
    Call<List<ItemResponseModel>> getItemFeed(@Url String url);

    @GET
    @Headers("Content-Type: application/json")
    Call<SearchResponseModel> getSearchResults(@Url String url);

    /**
     * The body comes back raw and unconverted, and the caller must close the ResponseBody to
     * release the connection.
     */
    @GET
    @Headers("Content-Type: application/json")
    Call<ResponseBody> getJsonResponse(@Url String url);

    @GET
    @Headers("Content-Type: application/json")
    Call<ResponseBody> downloadFile(@Url String url);

    @GET
    @Headers("Content-Type: application/json")
    Call<SaveHtmlResponseContainer> getHtmlResponse(@Url String url);

    /**
     * No user id appears in this route, unlike the per-user user_sync routes below, so any
     * identification has to travel in the request body.
     */
    @Headers("Content-Type: application/json")
    @POST("/items/save_all")
    Call<ResponseModel> saveAllArticlesApi(@Body SaveAllArticleRequestData saveAllArticleRequestData);

    @Headers("Content-Type: application/json")
    @POST("/user_sync/api/v1/app_users/{user_id}/items/{articleId}/app_user_items")
    Call<ResponseModel> saveArticleApi(@Path("user_id") String userId, @Path("articleId") String articleId, @Body SaveArticleRequestModel saveArticleRequestModel);

    /**
     * A bulk delete is sent as a POST to a /delete sub-route, and it reuses the request model that
     * saveArticleApi sends for a single item.
     */
    @Headers("Content-Type: application/json")
    @POST("/user_sync/api/v1/app_users/{user_id}/app_user_items/delete")
    Call<ResponseModel> deleteAllSavedArticlesApi(@Path("user_id") String userId, @Body SaveArticleRequestModel saveArticleRequestModel);

    @GET("/user_sync/api/v1/app_users/{user_id}/app_user_items")
    @Headers("Content-Type: application/json")
    Call<SavedArticlesResponseModel> getSavedArticlesApi(@Path("user_id") String userId, @Query("platform") String flatform, @Query("auth_token") String authToken);

    /**
     * This DELETE has no body, so platform and token go in the query string in the same way as the
     * GET routes.
     */
    @DELETE("/user_sync/api/v1/app_users/{user_id}/app_user_items/{articleId}")
    @Headers("Content-Type: application/json")
    Call<ResponseModel> deleteSavedArticleApi(@Path("user_id") String userId, @Path("articleId") String articleId, @Query("platform") String flatform, @Query("auth_token") String authToken);


    /**
     * Posts progress to the item_views collection that getArticlesProgressApi reads back for the
     * same user id.
     */
    @Headers("Content-Type: application/json")
    @POST(" /user_sync/api/v1/app_users/{user_id}/item_views")
    Call<ResponseModel> saveArticlesProgressApi(@Path("user_id") String userId, @Body ArticleProgressRequestModel articleProgressRequestModel);

    @GET("/user_sync/api/v1/app_users/{user_id}/item_views")
    @Headers("Content-Type: application/json")
    Call<ArticlesProgressResponseModel> getArticlesProgressApi(@Path("user_id") String userId, @Query("platform") String flatform, @Query("auth_token") String authToken);

    /**
     * The filter_type value selects which history the server returns, and the result reuses the
     * saved-articles response shape.
     */
    @GET("/user_sync/api/v1/app_users/{user_id}/item_views/history_progress")
    @Headers("Content-Type: application/json")
    Call<SavedArticlesResponseModel> getProgressHistoryApi(@Path("user_id") String userId, @Query("platform") String flatform, @Query("auth_token") String authToken, @Query("filter_type") String filterType);

    /**
     * API to get purchases made by the user.
     *
     * @param requestModel base model for api call
     */
    @Headers("Content-Type: application/json")
    @POST("/user_sync/api/v2/app_users/{user_id}/valid_purchases")
    retrofit2.Call<PurchaseModel> getPurchasesMadeByUser(@Path("user_id") String userId, @Body BaseModel requestModel);

    /**
     * The receipt route is under v2 and returns only a generic ResponseModel, so any purchase
     * state has to be fetched again through getPurchasesMadeByUser.
     */
    @Headers("Content-Type: application/json")
    @POST("/user_sync/api/v2/app_users/{user_id}/receipts")
    retrofit2.Call<ResponseModel> sendReceiptToServer(@Path("user_id") String userId, @Body SendReceiptToServerRequest requestModel);


    /**
     * This returns the same PrintSubDataModel as linkPrintSubCredentialToAppUser, but it posts to
     * a caller-supplied URL instead of the fixed per-user route.
     */
    @Headers("Content-Type: application/json")
    @POST
    retrofit2.Call<PrintSubDataModel> printCredentialsToAppUser(@Url String url, @Body PrintSubCredentialModel printSubCredentialModelList);

    /**
     * API to save meter data.
     *
     * @param requestModel base model for api call
     */
    @Headers("Content-Type: application/json")
    @POST("/user_sync/api/v1/app_users/{user_id}/meters")
    retrofit2.Call<SaveMeterResponseModel> saveMeterStatus(@Path("user_id") String userId, @Body SaveMeterRequestModel requestModel);

    /**
     * The request sends auth_token and token as two separate query parameters, and either one is
     * omitted when it is null.
     */
    @GET("/user_sync/api/v1/app_users/{user_id}/meters")
    @Headers("Content-Type: application/json")
    retrofit2.Call<GetMeterResponseModel> getMeterStatus(@Path("user_id") String userId, @Query("auth_token") String authToken,@Query("token") String token,@Query("platform") String platform);

    /**
     * The account to delete is named only by the body, because this route carries no user id in
     * its path.
     */
    @Headers("Content-Type: application/json")
    @POST("/user_sync/api/v2/app_users/delete_account")
    retrofit2.Call<MasterResponse> deleteAccountCall(@Body DeleteAccountRequestModal requestModel);


    /**
     * The caller supplies the full sign-in URL, and the reply uses the same LoginResponseModel as
     * email sign-in.
     */
    @Headers("Content-Type: application/json")
    @POST
    retrofit2.Call<LoginResponseModel> loginWithFacebook(@Url String url, @Body FacebookRequestModel loginRequestModel);


    /**
     * Each poll needs a new Call from this method, because a Call that has already run cannot be
     * executed again.
     */
    @GET
    @Headers("Content-Type: application/json")
    retrofit2.Call<LoginResponseModel> sendOttLoginPollingRequest(@Url String url);

    @GET
    @Headers("Content-Type: application/json")
    retrofit2.Call<SignatureResponseModel> getSignatures(@Url String url);

    /**
     * API to send push notification data to the server along with {@link PushNotificationRequestModel}
     */

    @Headers("Content-Type: application/json")
    @POST
    Call<ResponseModel> sendPushNotification(@Url String url, @Body PushNotificationRequestModel pushNotificationRequestModel);

    /**
     * No body or query parameter is declared, so all hit data must already be encoded into the URL
     * string that is passed in.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=utf-8")
    @POST
    Call<GAMPResponseModel> sendGAMPHit(@Url String url);

    /**
     * The GDPR flags are boxed Booleans, so passing null leaves those parameters out entirely,
     * while true or false is sent as its string form.
     */
    @DELETE("/user_sync/api/v2/app_users/sign_out")
    @Headers("Content-Type: application/json")
    Call<LogoutResponseModel> signOut(@Query("platform") String platform,
                                      @Query("auth_token") String authToken, @Query("app_user[email]") String userEmail, @Query("app_user[app_id]") String appId, @Query("app_user[temp_username]") String tempUserName,
                                      @Query("app_user[gdpr[partner]]") Boolean gdprPartner,
                                      @Query("app_user[gdpr[third_party]]") Boolean as);

    /**
     * The unlock request is posted to whatever URL the caller passes, and its body comes from
     * UnlockRequestModel.
     */
    @Headers("Content-Type: application/json")
    @POST
    Call<ResponseModel> secretUnlock(@Url String url, @Body UnlockRequestModel unlockRequestModel);

    @Headers("Content-Type: application/json")
    @POST
    Call<ResponseModel> sendAnalyticsData(@Url String url, @Body AnalyticsRequestModel analyticsRequestModel);

    /**
     * Sign-in, password reset, registration and token creation all take RegisterUserModel, so the
     * route rather than the body type chooses the operation.
     */
    @Headers("Content-Type: application/json")
    @POST("/user_sync/api/v2/app_users/sign_in")
    Call<LoginResponseModel> loginUser(@Body RegisterUserModel loginRequestModel);

    @Headers("Content-Type: application/json")
    @POST("/user_sync/api/v2/app_users/password")
    Call<LoginResponseModel> resetPassword(@Body RegisterUserModel loginRequestModel);

    @Headers("Content-Type: application/json")
    @POST("/user_sync/api/v2/app_users")
    Call<LoginResponseModel> registerUser(@Body RegisterUserModel loginRequestModel);

    /**
     * This route returns a TokenResponse instead of a LoginResponseModel, although it takes the
     * same body type as sign-in.
     */
    @POST("/user_sync/api/v2/app_users/create_token")
    @Headers("Content-Type: application/json")
    Call<TokenResponse> getToken(@Body RegisterUserModel loginRequestModel);

    /**
     * The caller's user id goes in the path, and the print credentials travel in the body.
     */
    @Headers("Content-Type: application/json")
    @POST("/user_sync/api/v2/app_users/{user_id}/printsub_credentials")
    Call<PrintSubDataModel> linkPrintSubCredentialToAppUser(@Path("user_id") String userID, @Body GetPrintSubStatusRequestModel requestModel);


    /**
     * This creates an app user from print credentials and answers with the same LoginResponseModel
     * as sign-in.
     */
    @Headers("Content-Type: application/json")
    @POST("/user_sync/api/v2/app_users/create_app_user_from_print_creds")
    Call<LoginResponseModel> printCredentials(@Body PrintCredentialsModel requestModel);

    /**
     * The print subscription data is posted to a caller-supplied URL, and only a generic
     * ResponseModel comes back.
     */
    @Headers("Content-Type: application/json")
    @POST
    Call<ResponseModel> sendReceiptToForbesServer(@Url String url, @Body PrintSubscribeData printSubscribeData);

    /**
     * The key is sent as an X-API-Key header on each call, and the raw ResponseBody returned must
     * be closed by the caller.
     */
    @Headers("Content-Type: application/json")
    @POST
    Call<ResponseBody> sendMazReports(@Url String url, @Header("X-API-Key") String key, @Body MazReportingRequestModel mazReportingRequestModel);

    //Multiple Live Channel Request

    @GET
    @Headers("Content-Type: application/json")
    retrofit2.Call<LiveChannelResponse> sendLiveChannelPollingRequest(@Url String url);

    /**
     * The measurement id and api_secret travel in the query string, while the event payload goes
     * in the JSON body.
     */
    @Headers("Content-Type: application/json")
    @POST
    Call<ResponseModel> sendAnalyticsDataForAmazon(@Url String url, @Query("measurement_id") String measurementId,
                                                  @Query("api_secret") String api_secret, @Body AnalyticsDataForAmazon analyticsRequestModel);
}
