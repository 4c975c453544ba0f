package core2.maz.com.core2.features.tvod;

import core2.maz.com.core2.data.api.responsemodel.AdobeAccessTokenResponse;
import core2.maz.com.core2.data.api.responsemodel.AdobeClientRegistrationRequest;
import core2.maz.com.core2.data.api.responsemodel.AdobeClientRegistrationResponse;
import core2.maz.com.core2.data.api.responsemodel.AdobeRegisterCodeResponse;
import core2.maz.com.core2.data.api.responsemodel.AppUsageRequestModal;
import core2.maz.com.core2.data.api.responsemodel.AppUsageResponseModal;
import core2.maz.com.core2.data.api.responsemodel.DeleteDownloadModel;
import core2.maz.com.core2.data.api.responsemodel.FBUserRequestParent;
import core2.maz.com.core2.data.api.responsemodel.GetDownloadUrlModelResponse;
import core2.maz.com.core2.data.api.responsemodel.GetDownloadsModelResponse;
import core2.maz.com.core2.data.api.responsemodel.GetEntitlementResponseModel;
import core2.maz.com.core2.data.api.responsemodel.GoogleUserRequestParent;
import core2.maz.com.core2.data.api.responsemodel.MasterResponse;
import core2.maz.com.core2.data.api.responsemodel.ParentalLockConfiguredResponse;
import core2.maz.com.core2.data.api.responsemodel.ParentalLockEmailIdResponse;
import core2.maz.com.core2.data.api.responsemodel.ParentalLockRequest;
import core2.maz.com.core2.data.api.responsemodel.ParentalLockResponse;
import core2.maz.com.core2.data.api.responsemodel.PostDownloadModel;
import core2.maz.com.core2.data.api.responsemodel.PostDownloadModelResponse;
import core2.maz.com.core2.data.api.responsemodel.PrivacyForm;
import core2.maz.com.core2.data.api.responsemodel.ResetParentalLockNoEmailRequest;
import core2.maz.com.core2.data.api.responsemodel.ResetParentalLockNoEmailResponse;
import core2.maz.com.core2.data.api.responsemodel.SaveEntitlementRequestModel;
import core2.maz.com.core2.data.api.responsemodel.SaveEntitlementResponseModel;
import core2.maz.com.core2.data.api.responsemodel.SavedArticlesResponseModel;
import core2.maz.com.core2.data.api.responsemodel.SetMaturityRatingRequest;
import core2.maz.com.core2.data.api.responsemodel.SignatureResponseModel;
import core2.maz.com.core2.data.api.responsemodel.TwitterUserRequestParent;
import core2.maz.com.core2.data.api.responsemodel.UserConsentRequest;
import core2.maz.com.core2.data.api.responsemodel.UserConsentResponse;
import core2.maz.com.core2.features.tvod.model.requestModel.LoginRequest;
import core2.maz.com.core2.features.tvod.model.requestModel.PolicyRequestModel;
import core2.maz.com.core2.features.tvod.model.requestModel.SaveAnonymousStreamRequestModel;
import core2.maz.com.core2.features.tvod.model.requestModel.SaveItemRequestModel;
import core2.maz.com.core2.features.tvod.model.requestModel.SaveStreamRequestModel;
import core2.maz.com.core2.features.tvod.model.requestModel.TvodWebsiteLoginRequest;
import core2.maz.com.core2.features.tvod.model.responseModel.LoginResponse;
import core2.maz.com.core2.features.tvod.model.responseModel.SaveItemResponseModel;
import core2.maz.com.core2.features.tvod.model.responseModel.SavedItemsResponseModel;
import core2.maz.com.core2.features.tvod.model.responseModel.StreamPostResponseModel;
import core2.maz.com.core2.features.tvod.model.responseModel.StreamResponseModel;
import core2.maz.com.core2.features.tvod.model.responseModel.TvodPollingLoginResponse;
import core2.maz.com.core2.ui.login.pin.TokenResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The calls of the TVOD server. A logged-in user's calls carry the user's token in the Authorization header
 * ("Bearer token"; the stream calls send the bare token).
 */
public interface TvodConnectAPIRequest {

    // Sign-in and sign-up

    @Headers("Content-Type: application/json")
    @POST("/api/v1/app_users/sign_in")
    Call<LoginResponse> emailLoginTvod(@Body LoginRequest loginRequest);

    @Headers("Content-Type: application/json")
    @POST("/api/v1/app_users")
    Call<LoginResponse> registerUserTvod(@Body LoginRequest loginRequest);

    @Headers("Content-Type: application/json")
    @POST("/api/v1/app_users/facebook_sign_in")
    Call<LoginResponse> postFBLoginUserData(@Body FBUserRequestParent fbUserRequestParent);

    @Headers("Content-Type: application/json")
    @POST("/api/v1/app_users/twitter_sign_in")
    Call<LoginResponse> postTwitterLoginUserData(@Body TwitterUserRequestParent twitterUserRequestParent);

    @Headers("Content-Type: application/json")
    @POST("/api/v1/app_users/google_sign_in")
    Call<LoginResponse> postGoogleLoginUserData(@Body GoogleUserRequestParent googleUserRequestParent);

    @DELETE("/api/v1/app_users/sign_out")
    Call<Void> signOutTvOd(@Header("Authorization") String authToken);

    @DELETE("/api/v1/app_users")
    Call<MasterResponse> deleteAccountCall(@Header("Authorization") String authToken, @Query("platform") String platform);

    // TV-code log-in: the activation code and URL, then polling the URL the server gave

    @Headers("Content-Type: application/json")
    @POST("/api/v1/app_users/create_token")
    Call<TokenResponse> getToken(@Body TvodWebsiteLoginRequest tvodWebsiteLoginRequest);

    @Headers("Content-Type: application/json")
    @POST("/api/v1/app_users/create_token/adobe")
    Call<TokenResponse> getDeviceCodesForAdobePrimeTime(@Query("provider") String provider, @Query("device_id") String deviceId,
                                                        @Query("device_code") String deviceCode, @Query("device_info") String deviceInfo,
                                                        @Body TvodWebsiteLoginRequest tvodWebsiteLoginRequest);

    @GET
    Call<TvodPollingLoginResponse> sendTvodOttLoginPollingRequest(@Url String url);

    // Adobe Pass (full URLs on AppConstants.getAdobeBaseUrlTvOd())

    @Headers("Content-Type: application/json")
    @POST
    Call<AdobeClientRegistrationResponse> registerAdobeClient(@Url String url, @Body AdobeClientRegistrationRequest request);

    @FormUrlEncoded
    @POST
    Call<AdobeAccessTokenResponse> requestAdobeAccessToken(@Url String url, @Field("client_id") String clientId,
                                                           @Field("client_secret") String clientSecret, @Field("grant_type") String grantType);

    @FormUrlEncoded
    @POST
    Call<AdobeRegisterCodeResponse> requestAdobeRegisterCode(@Url String url, @Header("Authorization") String authToken,
                                                             @Field("deviceId") String deviceId);

    // The app's policy: signature of the feeds, languages and region

    @Headers("Content-Type: application/json")
    @POST("/api/v1/policy")
    Call<SignatureResponseModel> getPolicy(@Body PolicyRequestModel policyRequestModel);

    @Headers("Content-Type: application/json")
    @POST("/api/v1/app_usage")
    Call<AppUsageResponseModal> sendTvodAppUsage(@Body AppUsageRequestModal appUsageRequestModal);

    // Streams: playback URLs and the resume points of the user's streams

    @GET("/api/v1/streams")
    Call<StreamResponseModel> getStreams(@Header("Authorization") String authToken, @Query("page") int page,
                                         @Query("locale_id") int localeId, @Query("language") String language);

    @Headers("Content-Type: application/json")
    @POST("/api/v1/streams")
    Call<StreamPostResponseModel> saveStreams(@Header("Authorization") String authToken, @Body SaveStreamRequestModel saveStreamRequestModel);

    @Headers("Content-Type: application/json")
    @POST("/api/v1/streams/anonymous")
    Call<StreamPostResponseModel> saveAnonymousStreams(@Body SaveAnonymousStreamRequestModel saveAnonymousStreamRequestModel);

    // Saved items and dynamic lists

    @Headers("Content-Type: application/json")
    @POST("/api/v1/saved_items")
    Call<SaveItemResponseModel> saveItem(@Header("Authorization") String authToken, @Body SaveItemRequestModel saveItemRequestModel);

    @DELETE("/api/v1/saved_items/{cid}")
    Call<String> deleteItem(@Header("Authorization") String authToken, @Path("cid") String cid,
                            @Query("locale_id") int localeId, @Query("language") String language);

    @GET("/api/v1/saved_items")
    Call<SavedItemsResponseModel> getSavedItemList(@Header("Authorization") String authToken, @Query("page") int page,
                                                   @Query("locale_id") int localeId, @Query("language") String language);

    @GET("/api/v1/dynamic_lists/{cid}")
    Call<SavedArticlesResponseModel> fetchDynamicList(@Header("Authorization") String authToken, @Path("cid") String cid,
                                                      @Query("locale_id") int localeId, @Query("language") String language,
                                                      @Query("app_id") String appId, @Query("device") String device,
                                                      @Query("key") String key, @Query("platform") String platform,
                                                      @Query("page") int page);

    // Entitlements

    @Headers("Content-Type: application/json")
    @POST("/api/v1/entitlements")
    Call<SaveEntitlementResponseModel> saveEntitlement(@Header("Authorization") String authToken, @Body SaveEntitlementRequestModel saveEntitlementRequestModel);

    @GET("/api/v1/entitlements")
    Call<GetEntitlementResponseModel> getEntitlement(@Header("Authorization") String authToken);

    // Downloads

    @Headers("Content-Type: application/json")
    @POST("/api/v1/downloads")
    Call<PostDownloadModelResponse> postDownload(@Header("Authorization") String authToken, @Body PostDownloadModel postDownloadModel);

    @Headers("Content-Type: application/json")
    @HTTP(method = "DELETE", path = "/api/v1/downloads", hasBody = true)
    Call<Void> deleteDownload(@Header("Authorization") String authToken, @Body DeleteDownloadModel deleteDownloadModel);

    @GET("/api/v1/downloads/{cid}/url")
    Call<GetDownloadUrlModelResponse> getDownloadUrl(@Header("Authorization") String authToken, @Path("cid") String cid,
                                                     @Query("language") String language, @Query("locale_id") int localeId,
                                                     @Query("platform") String platform);

    @GET("/api/v1/downloads")
    Call<GetDownloadsModelResponse> getDownload(@Header("Authorization") String authToken, @Query("locale_id") int localeId,
                                                @Query("language") String language, @Query("page") int page);

    // Parental lock

    @GET("/api/v1/parental_lock")
    Call<ParentalLockConfiguredResponse> isParentalLockConfigured(@Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("/api/v1/parental_lock")
    Call<ParentalLockResponse> setParentalLockCode(@Header("Authorization") String authToken, @Body ParentalLockRequest parentalLockRequest);

    @Headers("Content-Type: application/json")
    @POST("/api/v1/parental_lock/validate")
    Call<ParentalLockResponse> validateParentalLockCode(@Header("Authorization") String authToken, @Body ParentalLockRequest parentalLockRequest);

    @DELETE("/api/v1/parental_lock")
    Call<ParentalLockResponse> resetParentalLockCode(@Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("/api/v1/parental_lock/reset")
    Call<ResetParentalLockNoEmailResponse> resetParentalCodeNoEmail(@Header("Authorization") String authToken, @Body ResetParentalLockNoEmailRequest request);

    @Headers("Content-Type: application/json")
    @PUT("/api/v1/parental_lock/rating")
    Call<ParentalLockResponse> setRatingForParentalLock(@Header("Authorization") String authToken, @Body SetMaturityRatingRequest setMaturityRatingRequest);

    @GET("/api/v1/profiles/{profile_identifier}")
    Call<ParentalLockEmailIdResponse> getUsersEmailId(@Header("Authorization") String authToken, @Path("profile_identifier") String profileIdentifier);

    // Privacy (GDPR) consent

    @GET("/api/v1/privacy")
    Call<PrivacyForm> getPrivacyInfo(@Query("language") String language, @Query("app_id") String appId, @Query("key") String key);

    @GET("/api/v1/user_consent")
    Call<UserConsentResponse> getUserConsent(@Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("/api/v1/user_consent")
    Call<Void> postUserConsent(@Header("Authorization") String authToken, @Body UserConsentRequest userConsentRequest);
}
