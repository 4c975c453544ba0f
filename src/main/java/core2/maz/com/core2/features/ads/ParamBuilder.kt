/*
 * Builds query-string fragments for video ad requests and fills placeholder macros in ad tag and
 * playback URLs. The values come from the device (ad id, limit-ad-tracking flag, build info, user
 * agent), cached app config, consent state and the current Menu item. The ad identifier is read by
 * getAmazonParam or getAdParam, chosen by AppConstants.isAmazon, and wrapped in the nested
 * GoogleAdParam. getAuxiliaryParam appends key=value pairs, while getThirdPartyAdTagUrl,
 * buildPlaybackMacroUrl, buildAgTagMacroMediaTailor and buildIFAMacro each replace macro tokens in
 * a given URL one after another. buildPlaybackMacroUrl ends by passing its result through
 * getThirdPartyAdTagUrl, so a playback URL gets both groups of [[...]] macros.
 */
package core2.maz.com.core2.features.ads

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.webkit.WebSettings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import core2.maz.com.core2.R
import core2.maz.com.core2.application.MyApplication
import core2.maz.com.core2.constants.AppConfig
import core2.maz.com.core2.constants.AppConstants
import core2.maz.com.core2.data.api.responsemodel.SSAIVideoAds
import core2.maz.com.core2.data.api.responsemodel.VideoAds
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.ui.activities.MainActivity
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.appBundleValue
import core2.maz.com.core2.utills.isGdprUserConsent
import org.json.JSONArray
import java.io.IOException
import java.net.URLEncoder
import java.util.Locale

/**
 * Every field is a val and each call reads its inputs fresh, so one instance can be reused for any
 * number of URLs.
 */
class ParamBuilder {

    /**
     * Returns the R.string.ad_google_param template filled with three arguments in order: rdId,
     * isLat as text ("0" or "1"), and idType. On the non-isAmazon path getAdParam blocks on
     * AdvertisingIdClient, which the Play Services library does not allow on the main thread.
     */
    @SuppressLint("MissingPermission")
    fun buildGoogleAdParam(context: Context): String {
        // Parentheses only group the if/else; the two branches differ in where the id and limit
        // flag are read from, not in result type.
        val adParam = (if (AppConstants.isAmazon)
            getAmazonParam(context)
        else
            getAdParam(context))

        // The string is resolved through the application context, so the result does not depend on
        // the locale or theme of the context passed in.
        return context.applicationContext.getString(
            R.string.ad_google_param,
            adParam.rdId,
            adParam.isLat.toString(),
            adParam.idType
        )
    }

    /**
     * Drops isLat and idType and returns only the identifier, using the same isAmazon dispatch as
     * buildGoogleAdParam.
     */
    @SuppressLint("MissingPermission")
    fun buildSpringAdParam(context: Context): String {
        return getSpringAdParam(context).rdId
    }

    /**
     * Query-key prefixes below begin with "&", so getAuxiliaryParam can concatenate them directly
     * after an existing query string.
     */
    val DESCRIPTION_URL = "&description_url="

    private val CORRELATOR = "&correlator="
    private val SCOR = "&scor="
    /**
     * cust_params carries the whole kvp string as a single encoded value; see getAuxiliaryParam
     * for when it is used instead of raw pairs.
     */
    val CUST_PARAMS = "&cust_params="

    /**
     * Keys used by the springServeAd branch of getAuxiliaryParam; each one is followed directly by
     * its value, encoded or not, per that method.
     */
    private val CACHEBUSTER = "&cb="
    private val IP = "&ip="
    private val USER_AGENT = "&ua="
    private val APP_BUNDLE = "&app_bundle="
    private val DEVICE_ID = "&did="
    private val CONTET_TITLE = "&content_title="
    private val COPPA = "&coppa="
    private val US_PRIVACY = "&us_privacy="
    private val WIDTH = "&W="
    private val HIEGHT = "&h="
    private val LAT = "&lat="
    private val LON = "&lon="
    private val DESCRIPTION = "&desc="
    private val DURATION = "&dur="
    private val AUTOPLAY = "&ap="
    private val PLACEMENT = "&placement="
    private val DEVICE_MAKE = "&device_make="
    private val DEVICE_MODEL = "&device_model="
    private val APP_NAME = "&app_name="
    private val APP_STORE_URL = "&app_store_url="
    private val MEDIA_ID = "&mid="
    private val CONTENT_ID = "&cid="
    private val ENCODED_VIDEO_TITLE = "&vt="
    private val VIDEO_ID = "&vid="
    private val VIDEO_URL = "&v_url="
    private val CONTENT_ID1 = "&content_id="
    private val GDPR = "&gdpr="
    private val DEVICE_BRAND_NAME = "&brand_name="

    //Actual values
    private val CACHEBUSTER_VALUE = "[[CB]]"
    /**
     * Double-bracket macros that may appear in third-party ad tag or playback URLs.
     * getThirdPartyAdTagUrl, buildPlaybackMacroUrl and buildIFAMacro each look for them with
     * contains() and replace every occurrence; a macro that none of them handles stays in the URL
     * as literal text.
     */
    private val IP_VALUE = "[[IPADDRESS]]"
    private val USER_AGENT_VALUE = "[[UA]]"
    private val APP_BUNDLE_VALUE = "[[AB]]"
    private val DEVICE_ID_VALUE = "[[DID]]"
    private val CONTET_TITLE_VALUE = "[[CTITLE]]"
    private val COPPA_VALUE = "[[COPPAFLAG]]"
    private val US_PRIVACY_VALUE = "[[USPRIVACY]]"
    private val WIDTH_VALUE = "[[W]]"
    private val HIEGHT_VALUE = "[[H]]"
    private val LAT_VALUE = "[[LATITUDE]]"
    private val LON_VALUE = "[[LONGITUDE]]"
    private val DESCRIPTION_VALUE = "[[DESC]]"
    private val DURATION_VALUE = "[[DUR]]"
    private val AUTOPLAY_VALUE = "[[ATPLY]]"
    private val PLACEMENT_VALUE = "[[PLCMNT]]"
    private val DEVICE_MAKE_VALUE = "[[DMAKE]]"
    private val DEVICE_MODEL_VALUE = "[[DMODEL]]"
    private val APP_NAME_VALUE = "[[AN]]"
    private val APP_STORE_URL_VALUE = "[[ASU]]"
    private val MEDIA_ID_VALUE = "[[MID]]"
    private val CONTENT_ID_VALUE = "[[CID]]"
    private val ENCODED_VIDEO_TITLE_VALUE = "[[VT]]"
    private val VIDEO_ID_VALUE = "[[VID]]"
    private val VIDEO_URL_VALUE = "[[VURL]]"
    private val CONTENT_ID1_VALUE = "[[CID2]]"
    private val GDPR_VALUE = "[[GDPRFLAG]]"
    private val DEVICE_BRAND_NAME_VALUE = "[[BN]]"
    private val APP_DOMAIN_VALUE = "[[AD]]"
    private val SITE_NAME_VALUE = "[[SN]]"
    private val SITE_PAGE_URL_VALUE = "[[PURL]]"
    private val CONTENT_GENRE_VALUE = "[[CONTENT_GENRE]]"
    private val CONTENT_CHANNEL_VALUE = "[[CONTENT_CHANNEL]]"
    private val CONTENT_RATING_VALUE = "[[CONTENT_RATING]]"
    private val SESSION_ID_VALUE = "[[SESSION_ID]]"
    private val IFA_VALUE = "[[IFA]]"
    private val IFA_TYPE_VALUE = "[[IFA_TYPE]]"
    private val LIMIT_VALUE = "[[LMT]]"


    //media tailor value
    private val WIDTH_VALUE_MEDIA_TAILOR = "[player_params.player_width]"
    /**
     * Single-bracket player_params and session macros, handled only by buildAgTagMacroMediaTailor;
     * the session.* ones and page_url are replaced with an empty string there rather than a value.
     */
    private val HEIGHT_VALUE_MEDIA_TAILOR = "[player_params.player_height]"
    private val CACHEBUSTER_VALUE_MEDIA_TAILOR = "[avail.random]"
    private val SESSION_IP_VALUE_MEDIA_TAILOR = "[session.client_ip]"
    private val USER_AGENT_VALUE_MEDIA_TAILOR = "[player_params.ua]"
    private val APP_BUNDLE_VALUE_MEDIA_TAILOR = "[player_params.app_bundle]"
    private val PLAYER_PARAMS_DID_MEDIA_TAILOR = "[player_params.did]"
    private val CONTENT_TITLE_VALUE_MEDIA_TAILOR = "[player_params.title]"
    private val GDPR_FLAG_VALUE_MEDIA_TAILOR = "[player_params.gdpr_flag]"
    private val US_PRIVACY_VALUE_MEDIA_TAILOR = "[player_params.us_privacy]"
    private val SESSION_DURATION_VALUE_MEDIA_TAILOR = "[session.avail_duration_secs]"
    private val P_UID_MEDIA_TAILOR = "[player_params.p_uid]"
    /**
     * Same text as DEVICE_BRAND_NAME_VALUE.
     */
    private val BRAND_NAME = "[[BN]]"
    private val APP_NAME_VALUE_MEDIA_TAILOR = "[player_params.app_name]"
    private val APP_STORE_URL_VALUE_MEDIA_TAILOR = "[player_params.app_store_url]"
    private val CONTENT_ID_VALUE_MEDIA_TAILOR = "[player_params.content_id]"
    private val CONTENT_CHANNEL_VALUE_MEDIA_TAILOR = "[player_params.channel]"
    private val APP_DOMAIN_VALUE_MEDIA_TAILOR = "[player_params.app_domain]"
    private val SITE_NAME_VALUE_MEDIA_TAILOR = "[player_params.site_name]"
    private val SITE_ID_MEDIA_TAILOR = "[player_params.site_id]"
    private val SITE_PAGE_URL_VALUE_MEDIA_TAILOR = "[player_params.page_url]"
    private val CONTENT_GENRE_VALUE_MEDIA_TAILOR = "[player_params.genre]"
    private val CONTENT_RATING_VALUE_MEDIA_TAILOR = "[player_params.rating]"
    private val CONTENT_CONSUMER_ID_MEDIA_TAILOR = "[player_params.consumer_id]"
    private val LIMIT_VALUE_MEDIA_TAILOR = "[player_params.is_lat]"
    private val SESSION_ID_VALUE_MEDIA_TAILOR = "[session.id]"
    private val DID_TYPE_MEDIA_TAILOR_ = "[player_params.did_type]"


    /**
     * Reads the id and limit flag from Settings.Secure. Settings.Secure.getInt throws
     * SettingNotFoundException when "limit_ad_tracking" is absent; the catch then leaves the
     * initial adId and isLat 0. Example: limit_ad_tracking = 1 gives isLat 1 and keeps the initial
     * adId; 0 gives isLat 0 and the stored "advertising_id".
     */
    private fun getAmazonParam(context: Context): GoogleAdParam {
        var adId = "00000000-0000-0000-0000-000000000000"
        var isLatForAmazon = 0
        try {
            val resolver = context.contentResolver
            // For TVOD apps, the user-level tracking switch is checked first; when it is off, the
            // initial adId and isLat 0 are returned before any setting is read.
            if (AppConstants.isTvodApp()) {
                if (!PersistentManager.getIsUserAnalyticsTrackingEnabledForDevice()) {
                    return GoogleAdParam(adId, isLatForAmazon)
                }
                // The setting is read twice, once for the flag and once to decide whether the real
                // id may be used; both reads apply the same test.
                isLatForAmazon =
                    if (Settings.Secure.getInt(resolver, "limit_ad_tracking") != 0) 1 else 0
                if (Settings.Secure.getInt(resolver, "limit_ad_tracking") == 0) {
                    adId = Settings.Secure.getString(resolver, "advertising_id")
                }
            } else {
                isLatForAmazon =
                    if (Settings.Secure.getInt(resolver, "limit_ad_tracking") != 0) 1 else 0
                if (Settings.Secure.getInt(resolver, "limit_ad_tracking") == 0) {
                    adId = Settings.Secure.getString(resolver, "advertising_id")
                }
            }
        } catch (e: Settings.SettingNotFoundException) {
        }
        return GoogleAdParam(adId, isLatForAmazon)
    }

    /**
     * Starts from isLat 1 and the initial adId, and replaces both only when the device reports
     * tracking is not limited (and, for TVOD apps, the user tracking switch is on). So any of the
     * three caught exceptions, or a limited device, yields isLat 1 here, unlike getAmazonParam,
     * which starts from 0. Other exception types are not caught and reach the caller.
     */
    @SuppressLint("MissingPermission")
    private fun getAdParam(context: Context): GoogleAdParam {
        var adId = "00000000-0000-0000-0000-000000000000"
        var isLatForAmazon = 1
        try {
            // getAdvertisingIdInfo is a blocking Play Services call; it is the source of the three
            // exception types caught below.
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext)
            if (AppConstants.isTvodApp()) {
                if (!adInfo.isLimitAdTrackingEnabled && PersistentManager.getIsUserAnalyticsTrackingEnabledForDevice()
                ) {
                    adId = adInfo.id.toString()
                    // Inside this branch isLimitAdTrackingEnabled is already false, so this
                    // assigns 0.
                    isLatForAmazon = if (adInfo.isLimitAdTrackingEnabled) 1 else 0
                }
            } else {
                if (!adInfo.isLimitAdTrackingEnabled) {
                    adId = adInfo.id.toString()
                    isLatForAmazon = if (adInfo.isLimitAdTrackingEnabled) 1 else 0
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
        }
        return GoogleAdParam(adId, isLatForAmazon)
    }

    /**
     * Same dispatch as getRdIdAndLimitAdTracking; kept private for buildSpringAdParam.
     */
    @SuppressLint("MissingPermission")
    private fun getSpringAdParam(context: Context): GoogleAdParam {
        return if (AppConstants.isAmazon) getAmazonParam(context) else getAdParam(context)
    }


    /**
     * Public access to the full GoogleAdParam, so callers can read both the id and the 0/1 limit
     * flag.
     */
    fun getRdIdAndLimitAdTracking(context: Context): GoogleAdParam {
        return if (AppConstants.isAmazon) getAmazonParam(context) else getAdParam(context)
    }

    /**
     * Returns a suffix of "&key=value" pairs for the caller to append to an ad tag URL; the
     * adTagUrl argument is not read. Pieces are added in order: googleAd correlator fields, then
     * the springServeAd device/app/content fields, and the kvp block last. For an adType other
     * than googleAd or springServeAd, only the kvp block can appear.
     */
    fun getAuxiliaryParam(menu: Menu, videoAds: VideoAds, adTagUrl: String): String {
        val adType = videoAds.videoAdtype
        // One timestamp is shared by correlator, scor and cb, so all three carry the same
        // millisecond value within one request.
        val timestamp = System.currentTimeMillis()
        var adParams = ""
        if (adType == "googleAd") {
             // The block ignores its receiver and simply yields the concatenated string, which
             // replaces the empty adParams.
             adParams = with(adParams) {
                CORRELATOR + timestamp + SCOR + timestamp + DESCRIPTION_URL + paramEncoder(menu.contentUrl)
            }
        }

        // adType!! throws NullPointerException when videoAdtype is null, before any kvp work is
        // done.
        val kvpParam = buildKvpParam(menu, adType!!)
        var custParamValue = ""

        // An empty kvp string adds nothing: custParamValue stays "" and no cust_params key is
        // sent.
        if (kvpParam.isNotEmpty()) {
            // springServeAd, or thirdPartyAd whose advanced.kvpType equals "springserve_kvp"
            // ignoring case, gets the pairs as top-level query parameters. Everything else gets
            // them nested, encoded, in cust_params. Example: kvp "genre=news&" becomes
            // "&cust_params=genre%3Dnews%26".
            custParamValue = if (adType == "springServeAd" || (adType == "thirdPartyAd" && !AppUtils.isEmpty(
                    videoAds.advanced
                ) && !AppUtils.isEmpty(
                    videoAds.advanced.kvpType
                ) && videoAds.advanced.kvpType.equals(
                    "springserve_kvp",
                    true
                ))
            ) {
                "&$kvpParam"
            } else {
                CUST_PARAMS + paramEncoder(kvpParam)
            }
        }

        if (adType == "springServeAd") {
            // Width and height come from the static MainActivity values as they stand at call
            // time; the user agent here is always the WebView default, encoded, not
            // getUserAgent().
            adParams += WIDTH + MainActivity.widthparent +
                    HIEGHT + MainActivity.heightParent +
                    CACHEBUSTER + timestamp +
                    USER_AGENT + paramEncoder(WebSettings.getDefaultUserAgent(MyApplication.getAppContext()))

            //location
            if (PersistentManager.isLocationPermissionEnabled()) {
                // Latitude and longitude are added only with location permission and are appended
                // as stored, without encoding.
                adParams += LAT + PersistentManager.getSavedLatitude() + LON + PersistentManager.getSavedLongitude()
            }
            // Duration is sent in seconds from AppUtils.getTimeInSeconds; with no menu duration
            // the dur key is omitted entirely.
            if (!AppUtils.isEmpty(menu.duration))
                adParams += DURATION + AppUtils.getTimeInSeconds(menu.duration, true)

            // A null title becomes "", so vt and content_title are still sent but empty.
            val title = if (menu.title != null) menu.title else ""
            // ap and placement are always "1". app_bundle goes in unencoded while app_name is
            // encoded; app_store_url is already encoded by getAppStoreUrl. did comes from the
            // package-level GoogleAdParam.adId, not the nested class.
            adParams += AUTOPLAY + "1" + PLACEMENT + "1" + DEVICE_MAKE + paramEncoder(
                Build.MANUFACTURER.uppercase(
                    Locale.getDefault()
                )
            ) + DEVICE_MODEL + paramEncoder(
                Build.MODEL
            ) + DEVICE_BRAND_NAME + paramEncoder(
                Build.BRAND
            ) + APP_BUNDLE + AppConfig.kAndroidAppBundleId +
                    APP_NAME + paramEncoder(
                AppConfig.kAppName
            ) +
                    APP_STORE_URL + getAppStoreUrl() + DEVICE_ID + core2.maz.com.core2.features.ads.GoogleAdParam.adId +
                    MEDIA_ID + menu.identifier + CONTENT_ID + menu.identifier +
                    ENCODED_VIDEO_TITLE + paramEncoder(title)+ VIDEO_ID + menu.identifier + VIDEO_URL + paramEncoder(menu.contentUrl)
            // When isGdprUserConsent() is true the flag follows the user's own consent choice;
            // otherwise it follows the stored GDPR consent. Either way the value is "1" or "0".
            adParams += if (isGdprUserConsent()) {
                if (PersistentManager.isUserConsent()) "$GDPR${"1"}" else "$GDPR${"0"}"
            } else {
                if (PersistentManager.isGdprConsent()) "$GDPR${"1"}" else "$GDPR${"0"}"
            }

            // us_privacy is appended as returned by getUSPrivacy without encoding; coppa is always
            // "0" and content_id repeats menu.identifier.
            adParams += US_PRIVACY + getUSPrivacy() + COPPA + "0" + CONTENT_ID1 + menu.identifier +
                    CONTET_TITLE + paramEncoder(title)

            // desc is added only for a non-empty summary and, unlike getThirdPartyAdTagUrl, is
            // never shortened.
            if (!AppUtils.isEmpty(menu.summary)) adParams += DESCRIPTION + paramEncoder(menu.summary)
        }
        // The kvp block is appended last, after every springServeAd field.
        adParams += custParamValue
        return adParams
    }

    /**
     * Returns the store page URL already percent-encoded, so callers insert it as a query value
     * directly; encoding it again would double-encode "%" signs.
     */
    private fun getAppStoreUrl(): String {
        if (AppConstants.isAmazon) return paramEncoder(
            "https://www.amazon.com/gp/mas/dl/android?p=${AppConfig.kAndroidAppBundleId}"
        ) else return paramEncoder(
            "https://play.google.com/store/apps/details?id=${AppConfig.kAndroidAppBundleId}&hl=en_US"
        )
    }

    /**
     * Picks one of four fixed strings from the cached CCPA config. With a mail id: "1YY-" when
     * CCPA is enabled, else "1YN-". With a message but no mail id: "1N--". With no config, or
     * neither field: "1---".
     */
    private fun getUSPrivacy(): String {
        val ccpa = CachingManager.getCcpa()
        return if (!AppUtils.isEmpty(ccpa) && !AppUtils.isEmpty(ccpa.ccpaMailId)) {
            if (PersistentManager.isCcpaEnabled()) "1YY-" else "1YN-"
        } else if (!AppUtils.isEmpty(ccpa) && !AppUtils.isEmpty(ccpa.ccpaMessage) && AppUtils.isEmpty(
                ccpa.ccpaMailId
            )
        ) {
            "1N--"
        } else {
            "1---"
        }
    }

    /**
     * Form-style UTF-8 encoding: spaces become "+" and reserved characters become %XX. Example: "a
     * b&c" encodes to "a+b%26c".
     */
    fun paramEncoder(params: String): String = URLEncoder.encode(params, "UTF-8")

    /**
     * Builds "key=value" pairs from the menu's kvp map, keeping only keys found in the cached
     * allow-list for the ad type. googleAd uses the Google key list and googleAdsKvp; every other
     * type uses the video list and videoAdsKvp. Returns "" for an empty menu, an empty key list or
     * an empty map.
     */
    private fun buildKvpParam(menu: Menu, videoAdtype: String): String {
        var kvpParamValue = ""
        if (!AppUtils.isEmpty(menu)) {
            val adKeys = if (videoAdtype == "googleAd") {
                CachingManager.getGoogleAdsKeys()
            } else {
                CachingManager.getVideoAdsKeys()
            }
            val kvpParam = if (videoAdtype == "googleAd") {
                menu.googleAdsKvp
            } else {
                menu.videoAdsKvp
            }
            if (!AppUtils.isEmpty(adKeys) && !AppUtils.isEmpty(kvpParam)) {
                for ((key, value1) in kvpParam) {
                    try {

                        // Entries whose key is not allow-listed or whose value is empty add no
                        // pair, and values that are neither String nor JSONArray are skipped too.
                        if (adKeys.contains(key) && !AppUtils.isEmpty(value1)) {

                            if (value1 is String) {
                                // For springServeAd, spaces in values become underscores; other
                                // types keep spaces, which are encoded later if the result goes
                                // into cust_params.
                                kvpParamValue += if (videoAdtype == "springServeAd") {
                                    key + "=" + value1.replace(" ", "_")
                                } else {
                                    key + "=" + value1
                                }
                            } else if (value1 is JSONArray) {
                                // Array values join into one value: springServeAd uses "," and
                                // others ", ". Example: ["a b","c"] gives "k=a_b,c" for
                                // springServeAd and "k=a b, c" otherwise.
                                val arrJson: JSONArray = value1
                                val strArr = ArrayList<String>()
                                for (j in 0 until arrJson.length()) {
                                    val value = arrJson[j].toString()
                                    if (videoAdtype == "springServeAd") {
                                        strArr.add(value.replace(" ", "_"))
                                    } else {
                                        strArr.add(
                                            value
                                        )
                                    }
                                }
                                val commaSeperatedString = strArr.joinToString(if (videoAdtype == "springServeAd") "," else ", ") { it }
                                kvpParamValue += key + "=" + commaSeperatedString
                            }
                        }

                        // "&" is appended after every entry, including skipped ones, whenever the
                        // map has more than one entry. Example: {a: "x", b: "y"}, both allowed,
                        // gives "a=x&b=y&"; a single-entry map gives "a=x" with no separator.
                        if (kvpParam.size > 1) kvpParamValue += "&"
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return kvpParamValue
    }


    /**
     * Replaces each supported [[...]] macro in adTagUri, one macro at a time, and returns the
     * result. Device and app values come from the same sources getAuxiliaryParam uses. Macros for
     * app domain, site name, IFA, IFA type, LMT and session id are not handled here;
     * buildPlaybackMacroUrl and buildIFAMacro cover those.
     */
    fun getThirdPartyAdTagUrl(menu: Menu, videoAds: VideoAds, adTagUri: String, videoId: String?, videoURL: String?, epgChannelName: String?): String {

        // A single timestamp is taken up front for the cachebuster.
        val date = System.currentTimeMillis()
        var adTagUrl = adTagUri
        //Width
        if (adTagUrl.contains(WIDTH_VALUE)) {
            adTagUrl = adTagUrl.replace(WIDTH_VALUE,MainActivity.widthparent.toString())
        }

        //Height
        if (adTagUrl.contains(HIEGHT_VALUE)) {
            adTagUrl = adTagUrl.replace(HIEGHT_VALUE,MainActivity.heightParent.toString())
        }

        //cachebuster
        if (adTagUrl.contains(CACHEBUSTER_VALUE)) {
            adTagUrl = adTagUrl.replace(CACHEBUSTER_VALUE, date.toString())
        }

        //user agent
        if (adTagUrl.contains(USER_AGENT_VALUE)) {
            // getUserAgent already returns an encoded string, so it is inserted as is.
            adTagUrl = adTagUrl.replace(USER_AGENT_VALUE, getUserAgent())
        }

        //location
        if (PersistentManager.isLocationPermissionEnabled()) {
            // With location permission the saved coordinates are inserted unencoded; without it
            // the macros are replaced by an empty string so no literal [[LATITUDE]] or
            // [[LONGITUDE]] remains.
            if (adTagUrl.contains(LAT_VALUE)) {
                adTagUrl = adTagUrl.replace(LAT_VALUE, PersistentManager.getSavedLatitude())
            }
            if (adTagUrl.contains(LON_VALUE)) {
                adTagUrl = adTagUrl.replace(LON_VALUE, PersistentManager.getSavedLongitude())
            }
        } else {
            if (adTagUrl.contains(LAT_VALUE)) {
                adTagUrl = adTagUrl.replace(LAT_VALUE, "")
            }
            if (adTagUrl.contains(LON_VALUE)) {
                adTagUrl = adTagUrl.replace(LON_VALUE, "")
            }
        }

        //duration
        if (!AppUtils.isEmpty(menu.duration)) {
            // With no menu duration this step is skipped and [[DUR]] stays in the URL as literal
            // text.
            if (adTagUrl.contains(DURATION_VALUE))
                adTagUrl = adTagUrl.replace(DURATION_VALUE, AppUtils.getTimeInSeconds(menu.duration, true).toString())
        }

        //title
        val title = if (menu.title != null) menu.title else ""

        //Autoplay
        if (adTagUrl.contains(AUTOPLAY_VALUE)) {
            // Autoplay and placement are always "1", and coppa below is always "0", the same as in
            // getAuxiliaryParam.
            adTagUrl = adTagUrl.replace(AUTOPLAY_VALUE, "1")
        }

        //Placement
        if (adTagUrl.contains(PLACEMENT_VALUE)) {
            adTagUrl = adTagUrl.replace(PLACEMENT_VALUE, "1")
        }

        //Device Maker
        if (adTagUrl.contains(DEVICE_MAKE_VALUE)) {
            adTagUrl =
                adTagUrl.replace(DEVICE_MAKE_VALUE, paramEncoder(Build.MANUFACTURER.uppercase(Locale.getDefault())))
        }

        //device model
        if (adTagUrl.contains(DEVICE_MODEL_VALUE)) {
            adTagUrl = adTagUrl.replace(DEVICE_MODEL_VALUE, paramEncoder(Build.MODEL))
        }

        //App Bundle
        if (adTagUrl.contains(APP_BUNDLE_VALUE)) {
            // appBundleValue() may return null; "" is used then, so the macro is still removed.
            adTagUrl = adTagUrl.replace(APP_BUNDLE_VALUE, appBundleValue() ?: "")
        }

        //App Name
        if (adTagUrl.contains(APP_NAME_VALUE)) {
            adTagUrl = adTagUrl.replace(APP_NAME_VALUE, paramEncoder(AppConfig.kAppName))
        }

        //App store url
        if (adTagUrl.contains(APP_STORE_URL_VALUE)) {
            adTagUrl = adTagUrl.replace(APP_STORE_URL_VALUE, getAppStoreUrl())
        }

        //device id
        if (adTagUrl.contains(DEVICE_ID_VALUE)) {
            // did is taken from the package-level GoogleAdParam.adId, the same source
            // getAuxiliaryParam uses.
            adTagUrl = adTagUrl.replace(DEVICE_ID_VALUE, core2.maz.com.core2.features.ads.GoogleAdParam.adId)
        }

        //MEDIA_ID_VALUE
        if (adTagUrl.contains(MEDIA_ID_VALUE)) {
            adTagUrl = adTagUrl.replace(MEDIA_ID_VALUE, menu.identifier)
        }

        //content id
        if (adTagUrl.contains(CONTENT_ID_VALUE)) {
            adTagUrl = adTagUrl.replace(CONTENT_ID_VALUE, menu.identifier)
        }

        //encoded title
        if (adTagUrl.contains(ENCODED_VIDEO_TITLE_VALUE)) {
            adTagUrl = adTagUrl.replace(ENCODED_VIDEO_TITLE_VALUE, paramEncoder(title))
        }

        //VIDEO_ID_VALUE
        if (adTagUrl.contains(VIDEO_ID_VALUE)) {
            // A non-empty videoId wins; otherwise the menu identifier fills [[VID]].
            if (!AppUtils.isEmpty(videoId))
                adTagUrl = adTagUrl.replace(VIDEO_ID_VALUE, videoId?:"")
            else adTagUrl = adTagUrl.replace(VIDEO_ID_VALUE, menu.identifier)
        }

        //VIDEO_URL_VALUE
        if (adTagUrl.contains(VIDEO_URL_VALUE)) {
            // A non-empty videoURL wins, else menu.contentUrl; both are encoded because the value
            // is itself a URL placed inside a query.
            if (!AppUtils.isEmpty(videoURL))
                adTagUrl = adTagUrl.replace(VIDEO_URL_VALUE, paramEncoder(videoURL?:""))
            else adTagUrl = adTagUrl.replace(VIDEO_URL_VALUE, paramEncoder(menu.contentUrl))
        }

        //GDPR
        val gdprFlagValue = if (isGdprUserConsent()) if (PersistentManager.isUserConsent()) 1 else 0
        else if (PersistentManager.isGdprConsent()) 1 else 0
        // gdprFlagValue is worked out the same way as in getAuxiliaryParam, as 1 or 0.
        if (adTagUrl.contains(GDPR_VALUE)) {
            adTagUrl = adTagUrl.replace(GDPR_VALUE, gdprFlagValue.toString())
        }

        //uspvar
        if (adTagUrl.contains(US_PRIVACY_VALUE)) {
            adTagUrl = adTagUrl.replace(US_PRIVACY_VALUE, getUSPrivacy())
        }

        //Coppa
        if (adTagUrl.contains(COPPA_VALUE)) {
            adTagUrl = adTagUrl.replace(COPPA_VALUE, "0")
        }

        //CONTENT ID 1
        if (adTagUrl.contains(CONTENT_ID1_VALUE)) {
            adTagUrl = adTagUrl.replace(CONTENT_ID1_VALUE, menu.identifier)
        }

        //content title
        if (adTagUrl.contains(CONTET_TITLE_VALUE)) {
            adTagUrl = adTagUrl.replace(CONTET_TITLE_VALUE, paramEncoder(title.toString()))
        }

        if (adTagUrl.contains(DEVICE_BRAND_NAME_VALUE)) {
            adTagUrl = adTagUrl.replace(DEVICE_BRAND_NAME_VALUE, paramEncoder(Build.BRAND))
        }

        //ip is not sent
        if (adTagUrl.contains(IP_VALUE)) {
            // [[IPADDRESS]] is always blanked; a second identical step follows near the end of the
            // method.
            adTagUrl = adTagUrl.replace(IP_VALUE, "")
        }

        //description, cut to the configured length
        if (!AppUtils.isEmpty(menu.summary)) {
            // The summary is encoded first and then shortened, so the limit counts encoded
            // characters. Example: "a b c" encodes to "a+b+c"; with descriptionLength 3 it becomes
            // "a+b". A limit of 0 or less, or one not shorter than the text, leaves it whole.
            var description = paramEncoder(menu.summary)
            if (!AppUtils.isEmpty(videoAds.advanced) && !AppUtils.isEmpty(videoAds.advanced.descriptionLength) && description.length > videoAds.advanced.descriptionLength && videoAds.advanced.descriptionLength > 0)
                description = description.substring(0, videoAds.advanced.descriptionLength)

            // With an empty summary this block is skipped and [[DESC]] stays in the URL as literal
            // text.
            if (adTagUrl.contains(DESCRIPTION_VALUE)) {
                adTagUrl = adTagUrl.replace(DESCRIPTION_VALUE, description)
            }
        }

        //page url
        if (adTagUrl.contains(SITE_PAGE_URL_VALUE)) {
            // The page URL comes from GoogleAnalyaticHandler.getCompletePath for this menu and is
            // encoded before insertion.
            adTagUrl = adTagUrl.replace(SITE_PAGE_URL_VALUE, paramEncoder(GoogleAnalyaticHandler.getCompletePath(menu)))
        }

        //content genre
        if (adTagUrl.contains(CONTENT_GENRE_VALUE)) {
            // getContentGenre returns an already-encoded first genre, or "" when the menu has
            // none.
            adTagUrl = adTagUrl.replace(CONTENT_GENRE_VALUE, getContentGenre(menu))
        }

        //app channel or app name.
        if (adTagUrl.contains(CONTENT_CHANNEL_VALUE)) {
            // The channel macro gets the EPG channel name when one is given, otherwise the app
            // name; both are encoded.
            if (AppUtils.isEmpty(epgChannelName))
                adTagUrl = adTagUrl.replace(CONTENT_CHANNEL_VALUE, paramEncoder(AppConfig.kAppName))
            else
                adTagUrl = adTagUrl.replace(CONTENT_CHANNEL_VALUE, paramEncoder(epgChannelName?:""))

        }

        //rating
        if (adTagUrl.contains(CONTENT_RATING_VALUE)) {
            // An empty rating replaces the macro with "" rather than leaving it.
            if (!AppUtils.isEmpty(menu.rating))
                adTagUrl = adTagUrl.replace(CONTENT_RATING_VALUE, paramEncoder(menu.rating ?: ""))
            else
                adTagUrl = adTagUrl.replace(CONTENT_RATING_VALUE, "")
        }

        //ip is not sent
        if (adTagUrl.contains(IP_VALUE)) {
            adTagUrl = adTagUrl.replace(IP_VALUE, "")
        }

        // Any macro not handled above is returned unchanged.
        return adTagUrl
    }

    /**
     * Returns "" for an empty contentUrl. Otherwise it may add the feed's playback token, fills
     * app-domain, site, genre, channel, rating and IFA-related macros, and then, for a non-null
     * menu, runs getThirdPartyAdTagUrl over the result. With a null menu, the remaining [[...]]
     * macros are left as they are.
     */
    fun buildPlaybackMacroUrl(menu: Menu?, contentUrl: String?, epgChannelName: String, videoId: String?): String {
        if (AppUtils.isEmpty(contentUrl)){
            return ""
        }
        // originalUrl keeps the URL before the token is added; it is later passed as videoURL, so
        // [[VURL]] gets the untokened address.
        val originalUrl = contentUrl!!
        var contentUrl = originalUrl
        // The token is added only when the cached app feed has a non-null "token" entry in
        // playbackMacros.
        if (CachingManager.getAppFeed().playbackMacros != null && CachingManager.getAppFeed().playbackMacros.containsKey("token")
            && CachingManager.getAppFeed().playbackMacros.get("token") != null) {
            val token: String = CachingManager.getAppFeed().playbackMacros.get("token") as String
            if (!AppUtils.isEmpty(token)) {
                contentUrl = if (contentUrl.split("?").size> 1)
                    "$contentUrl&$token"
                else
                    "$contentUrl?$token"
            }
        }


        //app domain or bundle
        if (contentUrl.contains(APP_DOMAIN_VALUE)) {
            // [[AD]] receives the bundle id without encoding.
            contentUrl = contentUrl.replace(APP_DOMAIN_VALUE, AppConfig.kAndroidAppBundleId)
        }

        //site name & page_url
        if (contentUrl.contains(SITE_NAME_VALUE)) {
            contentUrl = contentUrl.replace(SITE_NAME_VALUE, paramEncoder(AppConfig.kAppName))
        }

        if (contentUrl.contains(SITE_PAGE_URL_VALUE)) {
            contentUrl = contentUrl.replace(SITE_PAGE_URL_VALUE, paramEncoder(GoogleAnalyaticHandler.getCompletePath(menu)))
        }

        //content genre
        if (contentUrl.contains(CONTENT_GENRE_VALUE)) {
            contentUrl = contentUrl.replace(CONTENT_GENRE_VALUE, getContentGenre(menu))
        }

        //content channel
        if (contentUrl.contains(CONTENT_CHANNEL_VALUE)) {
            if (AppUtils.isEmpty(epgChannelName))
                contentUrl = contentUrl.replace(CONTENT_CHANNEL_VALUE, paramEncoder(AppConfig.kAppName))
            else
                contentUrl = contentUrl.replace(CONTENT_CHANNEL_VALUE, paramEncoder(epgChannelName))
        }

        //rating
        if (contentUrl.contains(CONTENT_RATING_VALUE)) {
            if (!AppUtils.isEmpty(menu?.rating))
                contentUrl = contentUrl.replace(CONTENT_RATING_VALUE, paramEncoder(menu?.rating?:""))
            else
                contentUrl = contentUrl.replace(CONTENT_RATING_VALUE, "")
        }

        //ifa
        if (contentUrl.contains(IFA_VALUE)) {
            // IFA uses the stored ad params' rdId when present; with no stored params it falls
            // back to the app's own unique id.
            if (core2.maz.com.core2.features.ads.GoogleAdParam.getAdParams() != null)
                contentUrl = contentUrl.replace(IFA_VALUE, (core2.maz.com.core2.features.ads.GoogleAdParam.getAdParams()?.rdId)?:"")
            else contentUrl = contentUrl.replace(IFA_VALUE, PersistentManager.getAppUniqueId())
        }

        //ifa type
        if (contentUrl.contains(IFA_TYPE_VALUE)) {
            // IFA type is "afai" when AppConstants.isAmazon is true, else "aaid";
            // buildAgTagMacroMediaTailor and buildIFAMacro choose the same way.
            contentUrl = if (AppConstants.isAmazon)  contentUrl.replace(IFA_TYPE_VALUE, "afai") else contentUrl.replace(IFA_TYPE_VALUE, "aaid")
        }
        //lmt
        if (contentUrl.contains(LIMIT_VALUE)) {
            // LMT is the stored isLat as text, or "0" when no params are stored.
            if (core2.maz.com.core2.features.ads.GoogleAdParam.getAdParams() != null)
                contentUrl = contentUrl.replace(LIMIT_VALUE, (core2.maz.com.core2.features.ads.GoogleAdParam.getAdParams()?.isLat).toString())
            else  contentUrl = contentUrl.replace(LIMIT_VALUE, "0")
        }
        if(menu != null)
            // A fresh VideoAds() is passed, so any description length limit in
            // getThirdPartyAdTagUrl comes from that object's defaults, not from an ad config.
            contentUrl = getThirdPartyAdTagUrl(menu, VideoAds(), contentUrl, videoId, originalUrl, epgChannelName)

        return contentUrl
    }

    /**
     * Appends the SSAI playbackMacros string to contentUrl, then replaces each single-bracket
     * player_params/session macro. A null contentUrl is treated as "", and a null menu gives an
     * empty title, genre and rating. Unlike the [[...]] builders, several numeric values here are
     * also passed through paramEncoder.
     */
    fun buildAgTagMacroMediaTailor(menu: Menu?, contentUrl: String?, epgChannelName: String, ssaiVideoAds: SSAIVideoAds?): String {
        // Append the SSAI playback macros
        var contentUrl = contentUrl?:""
        // The separator follows the same "?"-split test as in buildPlaybackMacroUrl; nothing is
        // appended when the SSAI object or its playbackMacros is empty.
        if (!AppUtils.isEmpty(ssaiVideoAds?.playbackMacros))
            contentUrl = if (contentUrl.split("?").size > 1)
                "$contentUrl&${ssaiVideoAds?.playbackMacros}"
            else
                "$contentUrl?${ssaiVideoAds?.playbackMacros}"

        // One timestamp is taken up front for the cachebuster.
        val date = System.currentTimeMillis()
        //title
        val title = if (menu?.title != null) menu.title else ""

        //Width
        if (contentUrl.contains(WIDTH_VALUE_MEDIA_TAILOR)) {
            contentUrl = contentUrl.replace(WIDTH_VALUE_MEDIA_TAILOR, paramEncoder("${MainActivity.widthparent}"))
        }

        //Height
        if (contentUrl.contains(HEIGHT_VALUE_MEDIA_TAILOR)) {
            contentUrl = contentUrl.replace(HEIGHT_VALUE_MEDIA_TAILOR, paramEncoder("${MainActivity.heightParent}"))
        }

        //mediatailor cachebuster
        if (contentUrl.contains(CACHEBUSTER_VALUE_MEDIA_TAILOR)) {
            contentUrl = contentUrl.replace(CACHEBUSTER_VALUE_MEDIA_TAILOR, paramEncoder("$date"))
        }

        //mediatailor user agent
        if (contentUrl.contains(USER_AGENT_VALUE_MEDIA_TAILOR)) {
            contentUrl = contentUrl.replace(USER_AGENT_VALUE_MEDIA_TAILOR, getUserAgent())
        }

        //app bundle
        if (contentUrl.contains(APP_BUNDLE_VALUE_MEDIA_TAILOR)) {
            contentUrl = contentUrl.replace(APP_BUNDLE_VALUE_MEDIA_TAILOR, appBundleValue() ?: "")
        }

        //did
        if (contentUrl.contains(PLAYER_PARAMS_DID_MEDIA_TAILOR)) {
            // did is MyApplication.uniqueTimeStampID, or "" when it is empty, rather than the ad
            // id used by the [[DID]] macro.
            contentUrl = contentUrl.replace(
                PLAYER_PARAMS_DID_MEDIA_TAILOR,
                if (!AppUtils.isEmpty(MyApplication.uniqueTimeStampID))
                    MyApplication.uniqueTimeStampID
                else
                    ""
            )
        }

        //title
        if (contentUrl.contains(CONTENT_TITLE_VALUE_MEDIA_TAILOR)) {
            contentUrl = contentUrl.replace(CONTENT_TITLE_VALUE_MEDIA_TAILOR, paramEncoder(title.toString()))
        }

        //GDPR
        val gdprFlagValue = if (isGdprUserConsent()) if (PersistentManager.isUserConsent()) 1 else 0
        else if (PersistentManager.isGdprConsent()) 1 else 0
        if (contentUrl.contains(GDPR_FLAG_VALUE_MEDIA_TAILOR)) {
            contentUrl = contentUrl.replace(GDPR_FLAG_VALUE_MEDIA_TAILOR, gdprFlagValue.toString())
        }

        //uspvar
        if (contentUrl.contains(US_PRIVACY_VALUE_MEDIA_TAILOR)) {
            // getUSPrivacy's value is encoded here, so "1YN-" appears unchanged because "-" and
            // alphanumerics need no escaping.
            contentUrl = contentUrl.replace(US_PRIVACY_VALUE_MEDIA_TAILOR, paramEncoder(getUSPrivacy()))
        }

        //session duration
        if (contentUrl.contains(SESSION_DURATION_VALUE_MEDIA_TAILOR)) {
            // Session duration, client ip, page url and session id macros are all blanked in this
            // method rather than filled.
            contentUrl = contentUrl.replace(SESSION_DURATION_VALUE_MEDIA_TAILOR, "")
        }

        //pub user id
        if (contentUrl.contains(P_UID_MEDIA_TAILOR)) {
            contentUrl = contentUrl.replace(P_UID_MEDIA_TAILOR, paramEncoder(P_UID_MEDIA_TAILOR))
        }

        //app name with encoding
        if (contentUrl.contains(APP_NAME_VALUE_MEDIA_TAILOR)) {
            contentUrl = contentUrl.replace(APP_NAME_VALUE_MEDIA_TAILOR, paramEncoder(AppConfig.kAppName))
        }

        if (contentUrl.contains(APP_STORE_URL_VALUE_MEDIA_TAILOR)) {
            contentUrl = contentUrl.replace(APP_STORE_URL_VALUE_MEDIA_TAILOR, getAppStoreUrl())
        }

        //content id
        if (contentUrl.contains(CONTENT_ID_VALUE_MEDIA_TAILOR)) {
            // content_id comes from PersistentManager.getVideoId(), not from the menu.
            contentUrl = contentUrl.replace(CONTENT_ID_VALUE_MEDIA_TAILOR, paramEncoder(PersistentManager.getVideoId()))
        }

        //counter part for client ip
        if (contentUrl.contains(SESSION_IP_VALUE_MEDIA_TAILOR)) {
            contentUrl = contentUrl.replace(SESSION_IP_VALUE_MEDIA_TAILOR, "")
        }

        //app channel or app name.
        if (contentUrl.contains(CONTENT_CHANNEL_VALUE_MEDIA_TAILOR)) {
            if (AppUtils.isEmpty(epgChannelName))
                contentUrl = contentUrl.replace(CONTENT_CHANNEL_VALUE_MEDIA_TAILOR, paramEncoder(AppConfig.kAppName))
            else
                contentUrl =
                    contentUrl.replace(CONTENT_CHANNEL_VALUE_MEDIA_TAILOR, paramEncoder(epgChannelName))
        }

        //app domain or bundle, same as app bundle
        if (contentUrl.contains(APP_DOMAIN_VALUE_MEDIA_TAILOR)) {
            // The bundle id is encoded here but inserted raw for [[AD]] in buildPlaybackMacroUrl.
            contentUrl = contentUrl.replace(APP_DOMAIN_VALUE_MEDIA_TAILOR, paramEncoder(AppConfig.kAndroidAppBundleId))
        }

        //site name
        if (contentUrl.contains(SITE_NAME_VALUE_MEDIA_TAILOR)) {
            // A null site name or site id from AppConfig becomes "", so the macro is removed.
            contentUrl = contentUrl.replace(SITE_NAME_VALUE_MEDIA_TAILOR, paramEncoder(AppConfig.APP_K_SITE_NAME ?: ""))
        }

        //site id
        if (contentUrl.contains(SITE_ID_MEDIA_TAILOR)) {
            contentUrl = contentUrl.replace(SITE_ID_MEDIA_TAILOR, paramEncoder(AppConfig.APP_K_SITE_ID ?: ""))
        }
        //site page url
        if (contentUrl.contains(SITE_PAGE_URL_VALUE_MEDIA_TAILOR)) {
            contentUrl = contentUrl.replace(SITE_PAGE_URL_VALUE_MEDIA_TAILOR, "")
        }

        //content genre
        if (contentUrl.contains(CONTENT_GENRE_VALUE_MEDIA_TAILOR)) {
            // Only the first comma-separated genre is sent, without trimming. Example:
            // "Drama,Comedy" gives "Drama", and "Sci Fi" gives "Sci+Fi".
            if (!AppUtils.isEmpty(menu?.genre))
                contentUrl = if (menu?.genre?.contains(",") == true) {
                    contentUrl.replace(
                        CONTENT_GENRE_VALUE_MEDIA_TAILOR, paramEncoder(
                            menu.genre?.split(",")?.get(0) ?: ""
                        )
                    )
                } else
                    contentUrl.replace(CONTENT_GENRE_VALUE_MEDIA_TAILOR, paramEncoder(menu?.genre?:""))
            else
                contentUrl = contentUrl.replace(CONTENT_GENRE_VALUE_MEDIA_TAILOR, "")
        }

        //content rating
        if (contentUrl.contains(CONTENT_RATING_VALUE_MEDIA_TAILOR)) {
            if (!AppUtils.isEmpty(menu?.rating))
                contentUrl = contentUrl.replace(CONTENT_RATING_VALUE_MEDIA_TAILOR, paramEncoder(menu?.rating?:""))
            else
                contentUrl = contentUrl.replace(CONTENT_RATING_VALUE_MEDIA_TAILOR, "")
        }

        //content consumer id
        if (contentUrl.contains(CONTENT_CONSUMER_ID_MEDIA_TAILOR)) {
            // The consumer id is encoded when present, otherwise the macro is blanked.
            if (!AppUtils.isEmpty(PersistentManager.getUsersConsumerId()))
                contentUrl = contentUrl.replace(CONTENT_CONSUMER_ID_MEDIA_TAILOR, paramEncoder(PersistentManager.getUsersConsumerId()))
            else
                contentUrl = contentUrl.replace(CONTENT_CONSUMER_ID_MEDIA_TAILOR, "")
        }

        //lmt
        if (contentUrl.contains(LIMIT_VALUE_MEDIA_TAILOR)) {
            // The limit flag is the stored isLat as text, or "0" when no ad params are stored.
            if (core2.maz.com.core2.features.ads.GoogleAdParam.getAdParams() != null)
                contentUrl = contentUrl.replace(LIMIT_VALUE_MEDIA_TAILOR, paramEncoder((core2.maz.com.core2.features.ads.GoogleAdParam.getAdParams()?.isLat).toString()))
            else  contentUrl = contentUrl.replace(LIMIT_VALUE_MEDIA_TAILOR, "0")
        }

        //session id
        if (contentUrl.contains(SESSION_ID_VALUE_MEDIA_TAILOR)) {
            contentUrl = contentUrl.replace(SESSION_ID_VALUE_MEDIA_TAILOR, "")
        }

        //ifa type
        if (contentUrl.contains(DID_TYPE_MEDIA_TAILOR_)) {
            contentUrl = if (AppConstants.isAmazon)  contentUrl.replace(DID_TYPE_MEDIA_TAILOR_, "afai") else contentUrl.replace(DID_TYPE_MEDIA_TAILOR_, "aaid")
        }

        // Any macro not handled above is returned unchanged.
        return contentUrl
    }

    /**
     * Fills session id, IFA, IFA type and LMT macros in an ad tag URL, with the same choices as
     * buildPlaybackMacroUrl except for the session id. Other macros are left as they are, so it
     * can run before or after getThirdPartyAdTagUrl.
     */
    fun buildIFAMacro(adTagUrl: String): String {
        var adTagUrl = adTagUrl

        //session id
        if (adTagUrl.contains(SESSION_ID_VALUE)) {
            // The session id is the app's own unique id, the same value that stands in for IFA
            // when no ad params are stored.
            adTagUrl = adTagUrl.replace(SESSION_ID_VALUE, PersistentManager.getAppUniqueId())
        }

        //ifa
        if (adTagUrl.contains(IFA_VALUE)) {
            if (core2.maz.com.core2.features.ads.GoogleAdParam.getAdParams() != null)
                adTagUrl = adTagUrl.replace(IFA_VALUE, core2.maz.com.core2.features.ads.GoogleAdParam.getAdParams()?.rdId.toString())
            else adTagUrl = adTagUrl.replace(IFA_VALUE, PersistentManager.getAppUniqueId())
        }

        //ifa type
        if (adTagUrl.contains(IFA_TYPE_VALUE)) {
            adTagUrl = if (AppConstants.isAmazon)  adTagUrl.replace(IFA_TYPE_VALUE, "afai") else adTagUrl.replace(IFA_TYPE_VALUE, "aaid")
        }

        //lmt
        if (adTagUrl.contains(LIMIT_VALUE)) {
            if (core2.maz.com.core2.features.ads.GoogleAdParam.getAdParams() != null)
                adTagUrl = adTagUrl.replace(LIMIT_VALUE, core2.maz.com.core2.features.ads.GoogleAdParam.getAdParams()?.isLat.toString())
            else  adTagUrl = adTagUrl.replace(LIMIT_VALUE, "0")
        }


        return adTagUrl
    }

    /**
     * Returns an already-encoded user agent. With USE_CUSTOM_USER_AGENT it is "BRAND MODEL
     * android/RELEASE AppName/Version". Example: "Brand Model android/13 App/2.0" gives
     * "Brand+Model+android%2F13+App%2F2.0". Otherwise it is the WebView default user agent, also
     * encoded.
     */
    fun getUserAgent(): String {
        return if (AppConfig.USE_CUSTOM_USER_AGENT) {
            paramEncoder("${Build.BRAND ?: ""} ${Build.MODEL ?: ""} android/${Build.VERSION.RELEASE ?: ""} ${AppConfig.kAppName
                ?: ""}/${AppConfig.kVersionName ?: ""}")
        } else paramEncoder(WebSettings.getDefaultUserAgent(MyApplication.getAppContext()))
    }

    /**
     * Returns the first comma-separated genre, encoded, or "" when the menu or its genre is empty.
     * Example: "News,Sports" gives "News".
     */
    private fun getContentGenre(menu: Menu?): String {
        val genre = menu?.genre
        if (AppUtils.isEmpty(menu?.genre))
            return ""
        return if (menu?.genre?.contains(",") == true)
            paramEncoder(menu.genre?.split(",")?.get(0) ?: "")
        else paramEncoder(genre?:"")
    }

    /**
     * Holds one ad-id result: rdId, isLat (set to 0 or 1 by getAmazonParam and getAdParam) and
     * idType, which defaults to "adid" and is the third template argument in buildGoogleAdParam.
     * The fully qualified core2...GoogleAdParam used in other methods names a package-level type,
     * not this nested class.
     */
    class GoogleAdParam(
        var rdId: String, var isLat: Int, val idType: String = "adid"
    )
}
