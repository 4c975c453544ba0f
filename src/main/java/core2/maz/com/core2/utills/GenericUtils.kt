package core2.maz.com.core2.utills

import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Html
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import com.android.billingclient.api.ProductDetails
import com.google.gson.Gson
import com.maz.customLayouts.image.MazImageView
import com.google.gson.reflect.TypeToken
import coil.ImageLoader
import coil.load
import coil.request.ImageRequest
import core2.maz.com.core2.BuildConfig
import core2.maz.com.core2.R
import core2.maz.com.core2.application.MyApplication
import core2.maz.com.core2.constants.AppConfig
import core2.maz.com.core2.constants.AppConstants
import core2.maz.com.core2.data.api.AppFeedManager
import core2.maz.com.core2.data.api.DownloadFeedManager
import core2.maz.com.core2.data.api.responsemodel.BadgeTitle
import core2.maz.com.core2.data.api.responsemodel.CaptionModel
import core2.maz.com.core2.data.api.responsemodel.CustomAlertLocalisation
import core2.maz.com.core2.data.api.responsemodel.DownloadActionItemModel
import core2.maz.com.core2.data.api.responsemodel.Entitlements
import core2.maz.com.core2.data.api.responsemodel.EventsModel
import core2.maz.com.core2.data.api.responsemodel.Extras
import core2.maz.com.core2.data.api.responsemodel.GetDownloadUrlModel
import core2.maz.com.core2.data.api.responsemodel.IAPDataModel
import core2.maz.com.core2.data.api.responsemodel.LocalisedMetadata
import core2.maz.com.core2.data.api.responsemodel.MenuAccessBundleModel
import core2.maz.com.core2.data.api.responsemodel.Mobile
import core2.maz.com.core2.data.api.responsemodel.PlatformItemModel
import core2.maz.com.core2.data.api.responsemodel.PostDownloadItem
import core2.maz.com.core2.data.api.responsemodel.PostDownloadModel
import core2.maz.com.core2.data.api.responsemodel.PurchasesModel
import core2.maz.com.core2.data.api.responsemodel.RentalsModel
import core2.maz.com.core2.data.api.responsemodel.SaveEntitlementRequestModel
import core2.maz.com.core2.data.api.responsemodel.SignatureResponseModel
import core2.maz.com.core2.data.api.responsemodel.SubscriptionsModel
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.data.model.Feed
import core2.maz.com.core2.data.model.Item
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.data.model.PurchaseBean
import core2.maz.com.core2.databinding.ItemBadgeViewBinding
import core2.maz.com.core2.features.ads.ParamBuilder
import core2.maz.com.core2.features.casting.CastingManager
import core2.maz.com.core2.features.notification.NotificationEventServiceReciever
import core2.maz.com.core2.features.notification.NotificationReciever
import core2.maz.com.core2.features.offline.DownloadVideo
import core2.maz.com.core2.features.parentallock.PLCInterstitialController
import core2.maz.com.core2.features.parentallock.ParentalFragment
import core2.maz.com.core2.features.parentallock.ParentalLockActivity
import core2.maz.com.core2.features.purchases.PurchaseHelper
import core2.maz.com.core2.features.tvod.TvodApiManager
import core2.maz.com.core2.features.usersync.PurchaseSynUtils
import core2.maz.com.core2.managers.FileManager
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.ui.activities.LiveVideoPlayActivity
import core2.maz.com.core2.ui.activities.ValsaFenActivity
import core2.maz.com.core2.ui.activities.VideoActivity
import core2.maz.com.core2.ui.activities.WebActivity
import core2.maz.com.core2.ui.themes.downloads.DownloadActionsBottomSheet
import core2.maz.com.core2.ui.themes.interstitial.InterstitialActivity
import org.json.JSONObject
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

private const val TAG = "GenericUtils"

/** Download states of a TVOD video (AppFeedManager.downloadStateMap). */
private const val DOWNLOAD_STATE_DOWNLOADING = 1002
private const val DOWNLOAD_STATE_PAUSED = 1003
private const val DOWNLOAD_STATE_COMPLETED = 1004

/** Actions of the download bottom sheet (DownloadActionsBottomSheet). */
private const val ACTION_WATCH_NOW = 0
private const val ACTION_WATCH_TRAILER = 1
private const val ACTION_SHOW_DETAILS = 2
private const val ACTION_PAUSE = 3
private const val ACTION_RESUME = 4
private const val ACTION_DELETE = 5
private const val ACTION_CANCEL = 6
private const val ACTION_CLOSE = 7

private fun appFeed(): Feed? = CachingManager.getAppFeed()

private fun extras(): Extras? = appFeed()?.extras

private fun mobileUi(): Mobile? = extras()?.customUI?.mobile

private fun appContext(): Context = MyApplication.getAppContext()

// region Language and platform

/**
 * The language the app runs in: the one the user chose (or the device's) when the TVOD policy offers it, else the
 * policy's first language.
 */
fun SignatureResponseModel?.getAppLanguage(): String? {
    val wanted = PersistentManager.getUserSelectedApplicationLanguage().takeUnless { it.isNullOrEmpty() }
        ?: Locale.getDefault().language
    val languages = this?.languages
    if (languages.isNullOrEmpty()) return wanted
    return if (languages.contains(wanted)) wanted else languages[0]
}

@JvmName("appLanguageOf")
fun getAppLanguage(signatureResponseModel: SignatureResponseModel?): String? = signatureResponseModel.getAppLanguage()

/**
 * The platform the TVOD server knows this app by.
 */
fun getPlatform(): String = if (AppConstants.isAmazon) "amazon_mobile" else "android_mobile"

/**
 * The app's bundle id, as the ad tags' app bundle macro wants it.
 */
fun appBundleValue(): String? = AppConfig.kAndroidAppBundleId.takeUnless { it.isNullOrEmpty() } ?: BuildConfig.APPLICATION_ID

fun isRTL(): Boolean = appFeed()?.isRtl == true

fun setLayoutDirection(view: View?) {
    view?.layoutDirection = if (isRTL()) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
}

/**
 * The value of a localised feed object for the app's language, English when that language has none.
 */
private fun <T> localised(en: T?, es: T?, pt: T?, fr: T? = null): T? {
    return when (getAppLanguage(PersistentManager.getSignatureInfo())) {
        "es" -> es
        "pt" -> pt
        "fr" -> fr
        else -> null
    } ?: en
}

// endregion

// region Colours, icons and views

/** The smart colours of the feed's custom UI (extras.customUI.mobile), the theme's colours where it has none. */
fun getPrimaryFontColor(): String? = mobileUi()?.primaryFontColor ?: appFeed()?.textColor

@get:JvmName("primaryFontColorValue")
val primaryFontColor: String?
    get() = getPrimaryFontColor()

fun getPrimaryButtonColor(): String? = mobileUi()?.primaryButtonColor ?: appFeed()?.primaryColor

fun getPrimaryButtonTitleColor(): String? = mobileUi()?.primaryButtonTextColor ?: appFeed()?.textColor

fun getSecondaryButtonColor(): String? = mobileUi()?.secondaryButtonColor ?: appFeed()?.secondaryColor

fun getSecondaryButtonTitleColor(): String? = mobileUi()?.secondaryButtonTextColor ?: appFeed()?.textColor

fun getBackgroundColor(): String? = mobileUi()?.backgroundColor ?: appFeed()?.bgColor

fun ImageView?.setColorFilterForImageView(color: Int, mode: Mode) {
    this?.colorFilter = PorterDuffColorFilter(color, mode.porterDuffMode)
}

@JvmName("setColorFilterOnImageView")
fun setColorFilterForImageView(imageView: ImageView?, color: Int, mode: Mode) = imageView.setColorFilterForImageView(color, mode)

fun setColorFilterForDrawable(drawable: Drawable?, color: Int, mode: Mode) =
    setColorFilterForDrawable(drawable, color, mode.porterDuffMode)

fun setColorFilterForDrawable(drawable: Drawable?, color: Int, mode: PorterDuff.Mode) {
    drawable?.colorFilter = PorterDuffColorFilter(color, mode)
}

fun Drawable?.getBitmapFromDrawable(): Bitmap? {
    if (this == null) return null
    if (this is BitmapDrawable && bitmap != null) return bitmap
    val width = if (intrinsicWidth > 0) intrinsicWidth else 1
    val height = if (intrinsicHeight > 0) intrinsicHeight else 1
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}

@JvmName("bitmapOfDrawable")
fun getBitmapFromDrawable(drawable: Drawable?): Bitmap? = drawable.getBitmapFromDrawable()

/**
 * Downloads an image (a notification's picture); null when it cannot be had. Not on the main thread.
 */
fun bitmapFromImageURL(imageUrl: String?): Bitmap? {
    if (imageUrl.isNullOrEmpty()) return null
    var connection: HttpURLConnection? = null
    return try {
        connection = URL(imageUrl).openConnection() as HttpURLConnection
        connection.doInput = true
        connection.connect()
        connection.inputStream.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        Log.d(TAG, "bitmapFromImageURL: $e")
        null
    } finally {
        connection?.disconnect()
    }
}

/**
 * The app's coil image loader.
 */
fun intitateImageLoader() {
    MyApplication.imageLoader = ImageLoader.Builder(appContext()).crossfade(true).build()
}

private fun imageLoader(): ImageLoader {
    if (MyApplication.imageLoader == null) intitateImageLoader()
    return MyApplication.imageLoader
}

/**
 * Fetches an image ahead of its use (the country rating images) so that it shows at once later.
 */
fun load(imageUrl: String?) {
    if (imageUrl.isNullOrEmpty()) return
    imageLoader().enqueue(ImageRequest.Builder(appContext()).data(imageUrl).build())
}

fun loadImage(imageView: ImageView?, imageUrl: String?) {
    if (imageView == null || imageUrl.isNullOrEmpty()) return
    imageView.load(imageUrl, imageLoader())
}

/**
 * Shows the shadow under the tab bar with the opacity the feed gives it (extras.tabBarCustomisation); hides it
 * when there is none.
 */
fun showToolbarShadow(shadowView: View?) {
    if (shadowView == null) return
    val opacity = extras()?.tabBarCustomisation?.android?.shadowOpacity ?: 0
    if (opacity > 0) {
        shadowView.alpha = opacity.coerceAtMost(100) / 100f
        shadowView.visibility = View.VISIBLE
    } else {
        shadowView.visibility = View.GONE
    }
}

fun hideShowSearchMenuIcon(searchItem: MenuItem?) {
    searchItem?.isVisible = appFeed()?.hasSearch() == true
}

fun hideShowSettingsIcon(settingsItem: MenuItem?) {
    settingsItem?.isVisible = appFeed()?.isHasSettingsSection == true
}

fun setViewMargin(view: View?, start: Int, top: Int, end: Int, bottom: Int) {
    val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    val density = view.resources.displayMetrics.density
    params.marginStart = (start * density).toInt()
    params.topMargin = (top * density).toInt()
    params.marginEnd = (end * density).toInt()
    params.bottomMargin = (bottom * density).toInt()
    view.layoutParams = params
}

fun Activity.hideSoftKeyboard() {
    val view = currentFocus ?: return
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * An alert dialog builder laid out in the feed's reading direction.
 */
fun getAlertDialogBuilder(context: Context): AlertDialog.Builder =
    AlertDialog.Builder(context, if (isRTL()) R.style.AlertDialogRTL else R.style.AlertDialogLTR)

/**
 * The text of a feed string that may hold HTML tags.
 */
fun formatStringWithHtmlTags(text: String?): String =
    Html.fromHtml(text ?: "", Html.FROM_HTML_MODE_LEGACY).toString().trim()

/**
 * Whether an hpub chapter reference names the chapter: equal, or one ends with the other (relative links).
 */
fun checkStringsPresence(articleReference: String?, chapterIdentifier: String?): Boolean {
    if (articleReference.isNullOrEmpty() || chapterIdentifier.isNullOrEmpty()) return false
    return articleReference.equals(chapterIdentifier, true) ||
            articleReference.endsWith(chapterIdentifier, true) ||
            chapterIdentifier.endsWith(articleReference, true)
}

// endregion

// region Feed switches

fun shouldDisableCornerRadius(): Boolean = extras()?.let { !it.shouldShowCornerRadius } ?: false

fun isShowPlayIcon(): Boolean = extras()?.showPlayIcon == true

fun shouldSetAspectFitSearchThumbs(): Boolean = extras()?.setAspectFitSearchThumbs == true

fun isUsePosterImageAspectRatio(): Boolean = extras()?.newPosterAspectRatio == true

fun shouldShowElapsedContentEpg(): Boolean = extras()?.showElapsedEPGListItems == true

/**
 * The membership options heading is hidden when the feed offers no subscription.
 */
fun isHideSubscriptionOptionsText(): Boolean = appFeed()?.subscriptions.isNullOrEmpty()

/**
 * TVOD registration asks for the full name and a confirmed password when the log-in UI describes those fields.
 */
fun isEnableExtraCreateAccountFields(): Boolean =
    AppConstants.isTvodApp() && CachingManager.getLoginUiMetaData()?.tvodLogin?.registerUI != null

fun isFeedExtrasTermsPrivacyDataAvailable(): Boolean =
    extras()?.customWorkflow?.privacy?.firstOrNull()?.terms != null

fun isFeedExtrasAnalyticsTrackingDataAvailable(): Boolean =
    extras()?.customWorkflow?.privacy?.firstOrNull()?.analytics != null

fun isPrivacyEnabled(): Boolean = PersistentManager.getSignatureInfo()?.isPrivacyEnabled == true

/**
 * Whether the TVOD privacy settings ask this user for the GDPR consent (which is then kept on the server).
 */
fun isGdprUserConsent(): Boolean =
    AppConstants.isTvodApp() && CachingManager.getGdprData()?.privacy?.gdpr_required_consent?.required == true

/**
 * Whether the valsafen player plays the videos (extras.player.android.video) instead of ExoPlayer.
 */
fun isValsaFenEnabled(): Boolean = "valsafen".equals(extras()?.player?.android?.video, true)

/**
 * The app's autoplay setting is on until the user turns it off.
 */
fun enableAutoPlayForFirstTime() {
    val preferences = PreferenceManager.getDefaultSharedPreferences(appContext())
    if (!preferences.contains(AppConstants.IS_AUTO_PLAY_ENABLED_FOR_DEVICE)) {
        PersistentManager.setIsAutoPlayEnabledForDevice(true)
    }
}

fun getLocalisedMetaData(): LocalisedMetadata? = appFeed()?.parentalControlModel?.localisedMetadata

/**
 * The title and message of the warning before playing on a cellular network.
 */
fun getCellularPlaybackWarningTitleAndMessage(): Pair<String, String> {
    val warning = extras()?.cellularPlaybackWarning
    val text: CustomAlertLocalisation? = localised(warning?.en, warning?.es, warning?.pt)
    return Pair(
        text?.title ?: "",
        text?.message ?: appContext().getString(R.string.txt_cellular_playback_warning_message)
    )
}

fun getSubscriptionBadgeTitle(): BadgeTitle? {
    val badgeText = extras()?.badgeText ?: return null
    return localised(badgeText.en, badgeText.es, badgeText.pt, badgeText.fr)
}

/**
 * The badge of an item the user has through an outside (registration) entitlement.
 */
fun getSubscriptionBadgeText(): String =
    getSubscriptionBadgeTitle()?.subscription.takeUnless { it.isNullOrEmpty() }
        ?: appContext().getString(R.string.txt_badge_subscription)

private fun platformTvod(): PlatformItemModel? {
    val platforms = appFeed()?.tvod?.platforms
    return if (AppConstants.isAmazon) platforms?.amazon else platforms?.google
}

/** The pop-up shown when a logged-in user's outside entitlement does not cover the item. */
fun getPrimeTimePopUpTitle(): String {
    val platform = platformTvod()
    return localised(platform?.en, platform?.es, platform?.pt)?.title ?: appContext().getString(R.string.kAppName)
}

fun getPrimeTimePopUpBody(): String = platformTvod()?.loggedInUserExternalPurchaseText ?: ""

fun getPrimeTimePopUpDismissText(): String = appContext().getString(R.string.kDismiss)

// endregion

// region Dates

private val SERVER_DATE_PATTERNS = arrayOf(
    "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
    "yyyy-MM-dd'T'HH:mm:ssXXX",
    "yyyy-MM-dd'T'HH:mm:ss.SSS",
    "yyyy-MM-dd'T'HH:mm:ss",
    "yyyy-MM-dd HH:mm:ss"
)

/**
 * A date the TVOD server sends (UTC, ISO 8601 or "yyyy-MM-dd HH:mm:ss", possibly ending in " UTC"); null when it is
 * none of those.
 */
internal fun parseServerDate(date: String?): Date? {
    if (date.isNullOrBlank()) return null
    val text = date.trim().removeSuffix(" UTC").replace("Z", "+00:00")
    for (pattern in SERVER_DATE_PATTERNS) {
        try {
            val format = SimpleDateFormat(pattern, Locale.ENGLISH)
            format.timeZone = TimeZone.getTimeZone("UTC")
            format.isLenient = false
            return format.parse(text) ?: continue
        } catch (e: Exception) {
            // next pattern
        }
    }
    return null
}

/**
 * Where an event stands now: 0 it has ended, 1 it is on (or has no dates), 2 it has not started yet.
 */
fun eventStartEndTimeValidation(startsAt: String?, endsAt: String?): Int {
    val now = System.currentTimeMillis()
    val end = parseServerDate(endsAt)
    if (end != null && now >= end.time) return 0
    val start = parseServerDate(startsAt)
    if (start != null && now < start.time) return 2
    return 1
}

/**
 * An event's start time in the device's time zone, as the purchase options show it.
 */
fun String?.convertEventUTCTimeToLocalRegionTime(): String? {
    val date = parseServerDate(this) ?: return null
    val format = SimpleDateFormat("MMM dd, hh:mm aa", localeOfApp())
    format.timeZone = TimeZone.getDefault()
    return format.format(date)
}

private fun localeOfApp(): Locale =
    getAppLanguage(PersistentManager.getSignatureInfo())?.let { Locale.forLanguageTag(it) } ?: Locale.getDefault()

/**
 * When the rental of the bundle ends, in the device's time zone.
 */
fun rentalUTCToLocalTime(bundleToken: String?, entitlements: List<Entitlements>?): String {
    val rental = entitlements?.firstOrNull {
        it.bundleToken == bundleToken && AppConstants.RENTALS == it.type
    } ?: return ""
    return rental.endsAt.convertEventUTCTimeToLocalRegionTime() ?: ""
}

/**
 * The EPG day heading ("Monday, Jan 02") with the first letters of its words in capitals, as the locale allows.
 */
fun capitalizeEPGDate(date: String?, locale: Locale): String {
    if (date.isNullOrEmpty()) return ""
    return date.split(" ").joinToString(" ") { word ->
        word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }
    }
}

/**
 * The day a download expires (its expires_at, in seconds).
 */
fun Long.getExpiresOnDate(): String =
    SimpleDateFormat("MMM dd, yyyy", localeOfApp()).format(Date(this * 1000))

@JvmName("expiresOnDateOf")
fun getExpiresOnDate(expiresAt: Long): String = expiresAt.getExpiresOnDate()

// endregion

// region TVOD access

private fun bundlesOf(menu: Menu?): List<MenuAccessBundleModel> = menu?.menuAccess?.menuAccessBundleModel ?: emptyList()

/**
 * An item is free when no access bundle guards it.
 */
fun isItemFreeToWatch(menu: Menu?): Boolean {
    if (menu == null) return true
    val access = menu.menuAccess ?: return true
    return access.menuAccessBundleModel.isNullOrEmpty()
}

/**
 * The entitlements the TVOD server gave the user, as stored.
 */
fun getEntitlementDataFromPreference(): ArrayList<Entitlements> {
    val json = PersistentManager.getSavedEntitlementList()
    if (json.isNullOrEmpty()) return ArrayList()
    return try {
        Gson().fromJson<ArrayList<Entitlements>>(json, object : TypeToken<ArrayList<Entitlements>>() {}.type)
            ?: ArrayList()
    } catch (e: Exception) {
        ArrayList()
    }
}

/**
 * The purchases waiting to be sent to the TVOD server (kept until the server has them).
 */
fun getEntitlementFallBackDataFromPreference(): HashSet<SaveEntitlementRequestModel> {
    val json = PersistentManager.getSavedFallBackEntitlementData()
    if (json.isNullOrEmpty()) return HashSet()
    return try {
        Gson().fromJson<HashSet<SaveEntitlementRequestModel>>(json, object : TypeToken<HashSet<SaveEntitlementRequestModel>>() {}.type)
            ?: HashSet()
    } catch (e: Exception) {
        HashSet()
    }
}

fun removeSuccessfulEntitlementFromPreference(model: SaveEntitlementRequestModel?) {
    val pending = getEntitlementFallBackDataFromPreference()
    pending.removeAll { it.bundle_token == model?.bundle_token && it.product_id == model?.product_id && it.cid == model?.cid }
    PersistentManager.setSavedFallBackEntitlementData(Gson().toJson(pending))
}

/**
 * An entitlement counts while it is active and its period has not ended.
 */
internal fun isEntitlementInForce(entitlement: Entitlements): Boolean {
    if (!entitlement.isActive) return false
    val end = parseServerDate(entitlement.endsAt)
    return end == null || System.currentTimeMillis() < end.time
}

private fun entitlementInForce(bundleToken: String?, type: String?, entitlements: List<Entitlements>?): Entitlements? {
    if (bundleToken.isNullOrEmpty()) return null
    return entitlements?.firstOrNull {
        it.bundleToken == bundleToken && (type == null || type == it.type) && isEntitlementInForce(it)
    }
}

/**
 * The store ids of a tier's in-app product for this platform.
 */
private fun IAPDataModel?.storeProductId(): String? = if (AppConstants.isAmazon) this?.amazon?.identifier else this?.google?.identifier

private fun subscriptionTiersOf(bundles: List<MenuAccessBundleModel>?): List<SubscriptionsModel> {
    val tiers = appFeed()?.tvod?.tiers?.subscriptions ?: return emptyList()
    val identifiers = bundles?.mapNotNull { it.identifier } ?: return emptyList()
    return tiers.filter { it.identifier != null && identifiers.contains(it.identifier) }
}

/**
 * Whether the store holds an active subscription (bought without logging in) to a tier that opens the item.
 */
private fun isStoreSubscriptionActiveFor(bundles: List<MenuAccessBundleModel>?): Boolean {
    val productIds = subscriptionTiersOf(bundles)
        .flatMap { it.metadata ?: emptyList() }
        .mapNotNull { it.iap.storeProductId() }
    if (productIds.isEmpty()) return false
    if (AppConstants.isAmazon && productIds.contains(PersistentManager.getAmazonPurchasedSKU())) return true
    return PurchaseSynUtils.getPurchasedStoredRecords()?.any { bean: PurchaseBean? ->
        bean != null && !bean.isIap && bean.isActive && productIds.contains(bean.skuCode)
    } == true
}

/**
 * Whether the Amazon purchase of this device is a subscription to a tier that opens the item.
 */
fun getMatchedAmazonSubscriptionSKU(menu: Menu?): Boolean {
    val sku = PersistentManager.getAmazonPurchasedSKU()
    if (!AppConstants.isAmazon || sku.isNullOrEmpty()) return false
    return subscriptionTiersOf(bundlesOf(menu)).flatMap { it.metadata ?: emptyList() }.any { it.iap?.amazon?.identifier == sku }
}

/**
 * Whether the user holds one of the item's access bundles: logged out, a store subscription to one of its tiers;
 * logged in, an entitlement in force (or, on Amazon, the store subscription of the device).
 */
fun isTvodItemPurchased(bundles: List<MenuAccessBundleModel>?, menu: Menu?): Boolean {
    if (bundles.isNullOrEmpty()) return false
    if (!PersistentManager.isUserAuthenticationDone()) return isStoreSubscriptionActiveFor(bundles)
    if (getMatchedAmazonSubscriptionSKU(menu)) return true
    val entitlements = getEntitlementDataFromPreference()
    return bundles.any { entitlementInForce(it.bundleToken, null, entitlements) != null }
}

private fun purchasedBundle(entitlements: List<Entitlements>?, bundles: List<MenuAccessBundleModel>?): MenuAccessBundleModel? =
    bundles?.firstOrNull { entitlementInForce(it.bundleToken, null, entitlements) != null }

fun getBundlePurchasedType(entitlements: List<Entitlements>?, bundles: List<MenuAccessBundleModel>?): String? {
    val bundle = purchasedBundle(entitlements, bundles) ?: return null
    return bundle.type ?: entitlementInForce(bundle.bundleToken, null, entitlements)?.type
}

fun getBundlePurchasedToken(entitlements: List<Entitlements>?, bundles: List<MenuAccessBundleModel>?): String? =
    purchasedBundle(entitlements, bundles)?.bundleToken

fun isSubscriptionOnFromEntitlements(bundleToken: String?, entitlements: List<Entitlements>?, menu: Menu?): Boolean {
    if (AppConstants.BUNDLE_TOKEN_NON_LOGGED == bundleToken) return isStoreSubscriptionActiveFor(bundlesOf(menu))
    return entitlementInForce(bundleToken, AppConstants.SUBSCRIPTIONS, entitlements) != null
}

fun isPurchaseOnFromEntitlements(bundleToken: String?, entitlements: List<Entitlements>?, menu: Menu?): Boolean =
    entitlementInForce(bundleToken, AppConstants.PURCHASES, entitlements) != null

fun isRentalOnFromEntitlements(bundleToken: String?, entitlements: List<Entitlements>?): Boolean =
    entitlementInForce(bundleToken, AppConstants.RENTALS, entitlements) != null

fun isExternalsOnFromEntitlements(bundleToken: String?, entitlements: List<Entitlements>?): Boolean =
    entitlementInForce(bundleToken, AppConstants.EXTERNALS, entitlements) != null

/**
 * Whether the user holds the event's entitlement and the event has not ended.
 */
fun isEventOnFromEntitlements(bundleToken: String?, entitlements: List<Entitlements>?, startsAt: String?, endsAt: String?): Boolean =
    entitlementInForce(bundleToken, AppConstants.EVENTS, entitlements) != null && eventStartEndTimeValidation(startsAt, endsAt) != 0

/**
 * Whether the user already holds the bundle (so that it is not bought twice).
 */
fun isItemAlreadyPurchased(bundleToken: String?): Boolean =
    entitlementInForce(bundleToken, null, getEntitlementDataFromPreference()) != null

private fun bundleTokenFor(menu: Menu?, tierIdentifier: String?): String? =
    bundlesOf(menu).firstOrNull { it.identifier == tierIdentifier }?.bundleToken

private fun entitlementRequest(productId: String?, tierIdentifier: String?, menu: Menu?): SaveEntitlementRequestModel {
    val signature = PersistentManager.getSignatureInfo()
    return SaveEntitlementRequestModel(
        product_id = productId,
        bundle_token = bundleTokenFor(menu, tierIdentifier),
        platform = getPlatform(),
        cid = menu?.cid,
        locale_id = signature?.locale_id ?: Int.MIN_VALUE,
        language = getAppLanguage(signature) ?: ""
    )
}

fun getPurchaseEntitlementRequest(purchases: List<PurchasesModel>?, menu: Menu?): SaveEntitlementRequestModel {
    val tier = purchases?.firstOrNull()
    return entitlementRequest(tier?.iap.storeProductId(), tier?.identifier, menu)
}

fun getRentalEntitlementRequest(rentals: List<RentalsModel>?, menu: Menu?): SaveEntitlementRequestModel {
    val tier = rentals?.firstOrNull()
    return entitlementRequest(tier?.iap.storeProductId(), tier?.identifier, menu)
}

fun getEventEntitlementRequest(events: List<EventsModel>?, menu: Menu?): SaveEntitlementRequestModel {
    val tier = events?.firstOrNull()
    return entitlementRequest(tier?.iap.storeProductId(), tier?.identifier, menu)
}

/**
 * The entitlement of a registration (outside) tier: nothing is bought in the store.
 */
fun getRegistrationsEntitlementRequest(menu: Menu?): SaveEntitlementRequestModel {
    val externals = appFeed()?.tvod?.tiers?.externals ?: emptyList()
    val tier = externals.firstOrNull { external -> bundlesOf(menu).any { it.identifier == external.identifier } }
    return entitlementRequest(null, tier?.identifier, menu)
}

/**
 * Sends to the TVOD server, once the user has logged in, the store subscriptions bought before the TVOD
 * generation of the app (or before logging in), so that they become entitlements.
 */
fun postGen1MigrationPurchaseToServer() {
    val tiers = appFeed()?.tvod?.tiers?.subscriptions ?: return
    val records = PurchaseSynUtils.getPurchasedStoredRecords() ?: return
    val pending = getEntitlementFallBackDataFromPreference()
    val signature = PersistentManager.getSignatureInfo()
    for (record in records) {
        if (record == null || record.isIap || !record.isActive || record.skuCode.isNullOrEmpty()) continue
        val tier = tiers.firstOrNull { tier -> tier.metadata?.any { it.iap.storeProductId() == record.skuCode } == true }
            ?: continue
        val model = SaveEntitlementRequestModel(
            product_id = record.skuCode,
            bundle_token = tier.identifier,
            platform = getPlatform(),
            purchase_token = record.purchaseToken ?: "",
            order_id = record.orderId ?: "",
            receipt_id = if (AppConstants.isAmazon) record.purchaseToken ?: "" else "",
            locale_id = signature?.locale_id ?: Int.MIN_VALUE,
            language = getAppLanguage(signature) ?: ""
        )
        if (pending.none { it.product_id == model.product_id && it.purchase_token == model.purchase_token }) {
            PurchaseSynUtils.postPurchases(model)
        }
    }
}

/**
 * Whether a logged-in user's server purchases (which carry the store they came from) hold an active
 * subscription, so that an empty store does not end it.
 */
fun checkValidPurchaseHaveActiveSubOrNot(): Boolean {
    val now = System.currentTimeMillis()
    return PurchaseSynUtils.getPurchasedStoredRecords()?.any { bean: PurchaseBean? ->
        bean != null && !bean.isIap && bean.isActive && !bean.provider.isNullOrEmpty() &&
                !"print".equals(bean.provider, true) && (bean.expiracyDateTime == 0L || bean.expiracyDateTime > now)
    } == true
}

/**
 * The offer of a subscription to buy: its first offer (the base plan when it has no other).
 */
fun getSubOfferToken(productDetails: ProductDetails): String =
    productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: ""

/**
 * The price a subscription renews at: that of its last pricing phase (after any trial or introductory phase).
 */
fun getGPCSubscriptionFormattedPrice(pricingPhases: List<ProductDetails.PricingPhase>?): String? =
    pricingPhases?.lastOrNull()?.formattedPrice

// endregion

// region Items

/**
 * The key under which a download's progress and state are kept (and its file named): the TVOD content id on TVOD
 * apps, the item identifier elsewhere.
 */
fun getDownloadedID(menu: Item?): String {
    if (menu == null) return ""
    return if (AppConstants.isTvodApp() && !menu.cid.isNullOrEmpty()) menu.cid else menu.identifier ?: ""
}

/** Thumbnail orientation codes: 1 portrait, 2 landscape, 3 square. */
fun getOrientationCode(thumbOrientation: String?): Int = when {
    "portrait".equals(thumbOrientation, true) -> 1
    "square".equals(thumbOrientation, true) -> 3
    else -> 2
}

fun getParentThumbnailOrientationCode(parent: Menu?): Int = getOrientationCode(parent?.thumbOrientation)

/**
 * A live channel is a section whose items are programmes of a guide: clicking it plays what is on now.
 */
fun isLiveChannel(menu: Menu?): Boolean {
    if (menu == null || !("menu".equals(menu.type, true) || "fake".equals(menu.type, true))) return false
    return AppFeedManager.getMenus(menu.identifier)?.any {
        !it.epgStartTime.isNullOrEmpty() && !it.epgEndTime.isNullOrEmpty()
    } == true
}

/**
 * A live audio event shown as a section of its own.
 */
fun isSectionAudioEvent(menu: Menu?): Boolean = menu != null && "audio".equals(menu.type, true) && menu.isSectionAutoStream

/**
 * Whether an item is a programme of a guide (an EPG section above it), whose access its channel gives.
 */
fun isFromEPG(menu: Menu?): Boolean {
    var parent = AppFeedManager.getParent(menu?.identifier ?: return false)
    while (parent != null) {
        if ("epg".equals(parent.layout, true) || "epglist".equals(parent.layout, true)) return true
        parent = AppFeedManager.getParent(parent.identifier)
    }
    return false
}

/**
 * Gives a guide programme without access bundles of its own those of the nearest section above it that has some.
 */
fun setMenuAccessFromParentForEPG(menu: Menu?, isFromEPG: Boolean) {
    if (menu == null || !isFromEPG || !menu.menuAccess?.menuAccessBundleModel.isNullOrEmpty()) return
    var parent = AppFeedManager.getParent(menu.identifier)
    while (parent != null) {
        if (!parent.menuAccess?.menuAccessBundleModel.isNullOrEmpty()) {
            menu.menuAccess = parent.menuAccess
            return
        }
        parent = AppFeedManager.getParent(parent.identifier)
    }
}

/**
 * The item an extra belongs to: the nearest item above it that access bundles guard.
 */
fun getExtraLockedParentMenu(menu: Menu?): Menu? {
    val first = AppFeedManager.getParent(menu?.identifier ?: return null)
    var parent = first
    while (parent != null) {
        if (!parent.menuAccess?.menuAccessBundleModel.isNullOrEmpty()) return parent
        parent = AppFeedManager.getParent(parent.identifier)
    }
    return first
}

fun getIfParentIsPlaylist(menu: Menu?): Boolean = menu?.catalogType?.contains("playlist", true) == true

/**
 * Whether a section's items show inside its parent (rows of a video grid or hero layout) rather than on a screen of
 * their own.
 */
fun isLayoutFlatten(identifier: String?): Boolean {
    val parent = AppFeedManager.getParent(identifier ?: return false) ?: return false
    return "videoGrid".equals(parent.layout, true) || "hero".equals(parent.layout, true)
}

fun getSearchedItem(identifier: String?): Menu? =
    CachingManager.getSearchResult()?.firstOrNull { it.identifier == identifier }

/**
 * Removes an item from the cached saved items.
 */
fun refreshCacheSavedItems(item: Menu?) {
    if (item == null) return
    CachingManager.getSaveItemList()?.removeAll {
        it.identifier == item.identifier || (AppConstants.isTvodApp() && !item.cid.isNullOrEmpty() && it.cid == item.cid)
    }
}

/**
 * The country group lists the countries the content is blocked in.
 */
fun isItemContentNotBlockedForCountry(countryGroupId: String?): Boolean {
    if (countryGroupId.isNullOrEmpty()) return true
    val blocked = appFeed()?.countryGroups?.get(countryGroupId) ?: return true
    val country = PersistentManager.getSignatureInfo()?.country ?: return true
    return blocked.none { it.equals(country, true) }
}

/**
 * The item's rating for the user's country, else its plain rating.
 */
fun getContentCountryRating(menu: Menu?): String? {
    if (menu == null) return null
    val country = PersistentManager.getSignatureInfo()?.country
    val countryRating = if (country != null) menu.countryRatings?.get(country) else null
    return countryRating.takeUnless { it.isNullOrEmpty() } ?: menu.rating
}

/**
 * Whether the parental lock guards the item: a mature item, or one rated above the access rating the user chose
 * (the feed ranks a country's ratings from the mildest), or, before any choice, rated one of the guarded ratings.
 */
fun isVideoMature(menu: Menu?): Boolean {
    if (menu == null) return false
    if (menu.isMature) return true
    val parentalControl = appFeed()?.parentalControlModel ?: return false
    val rating = getContentCountryRating(menu)
    if (rating.isNullOrEmpty()) return false
    val selected = PersistentManager.getParentalLockSelectedRating()
    if (selected.isNullOrEmpty()) return parentalControl.parentalAgeRatings?.contains(rating) == true
    val rankings = parentalControl.ratingRanking ?: return false
    val country = PersistentManager.getSignatureInfo()?.country
    val ranking = rankings[country] ?: rankings.values.firstOrNull { it.contains(rating) && it.contains(selected) } ?: return false
    val ratingRank = ranking.indexOf(rating)
    val selectedRank = ranking.indexOf(selected)
    return ratingRank >= 0 && selectedRank >= 0 && ratingRank > selectedRank
}

/**
 * Whether the parental code must be asked again: longer than the feed's idle time (minutes) since it was last given.
 */
fun isIdleTimeElapsed(): Boolean {
    val maxIdleMinutes = appFeed()?.parentalControlModel?.maxIdleTime ?: 15
    val lastUnlock = PersistentManager.getIdleTimeForParentalLock()
    return lastUnlock <= 0 || System.currentTimeMillis() - lastUnlock > maxIdleMinutes * 60_000L
}

/**
 * Shows the parental lock screen's message screen for the action, keeping where the lock flow returns to.
 */
fun replaceFragmentSetAction(uiToShow: Int, arguments: Bundle?, activity: FragmentActivity?) {
    val lockActivity = activity as? ParentalLockActivity ?: return
    val bundle = Bundle()
    bundle.putInt(AppConstants.UI_TO_SHOW, uiToShow)
    bundle.putString("ACTIVITY_RESULT_ACTION", arguments?.getString("ACTIVITY_RESULT_ACTION"))
    lockActivity.replaceFragment(bundle, ParentalFragment())
}

/**
 * Whether sharing the item is locked (it must be bought or subscribed to first).
 */
fun isGEN2ShareLocked(identifier: String?): Boolean {
    val menu = AppFeedManager.getItem(identifier) ?: getSearchedItem(identifier) ?: return false
    return if (AppConstants.isTvodApp()) {
        !isItemFreeToWatch(menu) && !isTvodItemPurchased(menu.menuAccess?.menuAccessBundleModel, menu)
    } else {
        PurchaseHelper.getInstance().isLocked(menu)
    }
}

fun hideSaveShareForExtraOrTrailer(catalog: String?, saveView: View?, shareView: View?) {
    if ("extra".equals(catalog, true) || "trailer".equals(catalog, true)) {
        saveView?.visibility = View.GONE
        shareView?.visibility = View.GONE
    }
}

/**
 * Whether the interstitial (details) screen opens instead of the player: on TVOD apps when the item needs no
 * interstitial and can be played (free or held).
 */
fun isHideInterstitialBeforeVideoPlay(menu: Menu?, showInterstitial: Boolean?): Boolean {
    if (menu == null || (showInterstitial ?: menu.showInterstitial)) return false
    return isItemFreeToWatch(menu) || isTvodItemPurchased(menu.menuAccess?.menuAccessBundleModel, menu)
}

/**
 * Whether leaving the player goes back to the item's interstitial screen (feed showInterstitialOnBack), which
 * trailers, guide programmes, downloads and extras opened from an interstitial never do.
 */
fun isShowInterstitialOnBack(isTrailer: Boolean, isEPG: Boolean, isComingFromDownloads: Boolean,
                             isComingFromInterstitialExtra: Boolean, menu: Menu?): Boolean {
    if (menu == null || !AppConstants.isTvodApp() || appFeed()?.showInterstitialOnBack != true) return false
    if (isTrailer || isEPG || isComingFromDownloads || isComingFromInterstitialExtra) return false
    val parent = AppFeedManager.getParent(menu.identifier)
    return parent?.showInterstitial ?: menu.showInterstitial
}

// endregion

// region Badges

private const val BADGE_TAG = "badge"

/**
 * A badge view (item_badge_view) showing the feed badge of the identifier; null when the feed has no such badge
 * or it has no image.
 */
private fun badgeView(badgeId: String, parent: ViewGroup, activity: Activity): Pair<MazImageView, Int>? {
    val badge = appFeed()?.badges?.firstOrNull { it.identifier == badgeId } ?: return null
    val url = badge.cover?.url
    if (url.isNullOrEmpty()) return null
    val view = ItemBadgeViewBinding.inflate(activity.layoutInflater, parent, false).badgeView
    view.contentDescription = badge.name
    view.loadImage(url)
    return Pair(view, badge.position?.takeIf { it in 1..4 } ?: 1)
}

/**
 * Lays the feed's badges (by identifier; each has an image and a corner: 1 top left, 2 top right, 3 bottom left,
 * 4 bottom right) over the corners of the item's image.
 */
fun setBadges(badgeIds: List<String>?, container: ConstraintLayout?, anchor: View?, activity: Activity?) {
    if (container == null || anchor == null || activity == null) return
    for (index in container.childCount - 1 downTo 0) {
        if (container.getChildAt(index).tag == BADGE_TAG) container.removeViewAt(index)
    }
    if (badgeIds.isNullOrEmpty()) return
    if (anchor.id == View.NO_ID) anchor.id = View.generateViewId()
    val size = AppUtils.dipToPixels(activity, 28f).toInt()
    for (badgeId in badgeIds) {
        val (view, position) = badgeView(badgeId, container, activity) ?: continue
        view.id = View.generateViewId()
        view.tag = BADGE_TAG
        val params = ConstraintLayout.LayoutParams(size, size)
        if (position == 1 || position == 3) params.startToStart = anchor.id else params.endToEnd = anchor.id
        if (position <= 2) params.topToTop = anchor.id else params.bottomToBottom = anchor.id
        view.elevation = anchor.elevation + 1
        container.addView(view, params)
    }
}

/**
 * Shows the item's badges in the badges row of the interstitial's details.
 */
fun setBadgeOnInterstitial(badgeIds: List<String>?, container: ViewGroup?, activity: Activity?) {
    val badgesLayout = container?.findViewById<LinearLayout>(R.id.badgesLayout) ?: return
    badgesLayout.removeAllViews()
    if (activity != null && !badgeIds.isNullOrEmpty()) {
        val size = AppUtils.dipToPixels(activity, 28f).toInt()
        val margin = AppUtils.dipToPixels(activity, 4f).toInt()
        for (badgeId in badgeIds) {
            val (view, _) = badgeView(badgeId, badgesLayout, activity) ?: continue
            val params = LinearLayout.LayoutParams(size, size)
            params.marginEnd = margin
            badgesLayout.addView(view, params)
        }
    }
    badgesLayout.visibility = if (badgesLayout.childCount > 0) View.VISIBLE else View.GONE
}

// endregion

// region Navigation

/**
 * What the main screen needs to play an item once the parental lock lets it (MainActivity.checkParentalLockAndPlayVideo).
 */
fun createMapData(menu: Menu?, position: Int, isSave: Boolean, isAutoPlay: Boolean, mazIdFeedIdentifier: String?,
                  sectionIdentifier: Int, isFromDeepLink: Boolean, isFromSearch: Boolean, isComingFromExtra: Boolean,
                  isComingFromDownloads: Boolean): HashMap<String, Any?> {
    val map = HashMap<String, Any?>()
    map["menu"] = menu
    map["position"] = position
    map["isSave"] = isSave
    map["isAutoPlay"] = isAutoPlay
    map["mazIdFeedIdentifier"] = mazIdFeedIdentifier
    map["section_identifier"] = sectionIdentifier
    map["isFromDeepLink"] = isFromDeepLink
    map["isSearch"] = isFromSearch
    map["isComingFromExtra"] = isComingFromExtra
    map["is_coming_from_downloads"] = isComingFromDownloads
    return map
}

private fun playerActivityClass(): Class<out Activity> = if (isValsaFenEnabled()) ValsaFenActivity::class.java else VideoActivity::class.java

/**
 * Plays the trailer of an item (or the item, when it is itself a trailer).
 */
fun navigateToPlayTrailer(menu: Menu?, position: Int, context: Context?, mazIdIdentifier: String?) {
    if (menu == null || context == null) return
    if (!AppUtils.isInternetAvailableOnDevice()) {
        AppUtils.showToast(context.getString(R.string.no_internet_msg))
        return
    }
    val intent = Intent(context, playerActivityClass())
    intent.putExtra("menu", menu)
    intent.putExtra("identifier", menu.identifier)
    intent.putExtra("mazIdFeedIdentifier", mazIdIdentifier)
    intent.putExtra("is_trailer", true)
    intent.putExtra("position", position)
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

/**
 * Plays an item in the player screen.
 */
fun navigateToPlayNormalVideos(activity: Activity?, menus: ArrayList<Menu>?, menu: Menu?, position: Int,
                               mazIdIdentifier: String?, isComingFromSave: Boolean, isComingFromSearch: Boolean,
                               isComingFromDeepLink: Boolean, sectionIdentifier: Int, isComingFromInterstitialExtra: Boolean,
                               isWatchOrPlayVideo: Boolean, isSectionAutoStream: Boolean) {
    if (activity == null || menu == null) return
    val intent = Intent(activity, playerActivityClass())
    intent.putExtra("menu", menu)
    intent.putExtra("identifier", menu.identifier)
    intent.putExtra("position", if (!menus.isNullOrEmpty() && menus.contains(menu)) menus.indexOf(menu) else position)
    intent.putExtra("mazIdFeedIdentifier", mazIdIdentifier)
    intent.putExtra("isSave", isComingFromSave)
    intent.putExtra("isSearch", isComingFromSearch)
    intent.putExtra("isComingFromDeepLink", isComingFromDeepLink)
    intent.putExtra("section_identifier", sectionIdentifier)
    intent.putExtra("isComingFromInterstitialExtra", isComingFromInterstitialExtra)
    intent.putExtra("isWatchOrPlayVideo", isWatchOrPlayVideo)
    intent.putExtra("isSectionAutoStream", isSectionAutoStream)
    activity.startActivity(intent)
}

/**
 * Plays a live stream (or a playlist as a simulated live stream) full screen (LiveVideoPlayActivity hosts the video
 * fragment; its extras are the fragment's arguments).
 */
fun navigateToLiveVideoPlayActivity(activity: Activity?, menu: Menu?, position: Int, sectionIdentifier: Int,
                                    isFromSearch: Boolean, isFromSave: Boolean, isComingFromDownloads: Boolean,
                                    isComingFromInterstitialExtra: Boolean, isComingFromDeepLink: Boolean,
                                    isFromSection: Boolean) {
    if (activity == null || menu == null) return
    val list = ArrayList<Menu>()
    if ("live".equals(menu.type, true)) {
        list.add(menu)
    } else {
        AppFeedManager.getMenus(menu.identifier)?.let { list.addAll(it) }
    }
    val intent = Intent(activity, LiveVideoPlayActivity::class.java)
    intent.putExtra("menu", menu)
    intent.putExtra("identifier", menu.identifier)
    intent.putExtra("list", list)
    intent.putExtra("position", position)
    intent.putExtra("section_identifier", sectionIdentifier)
    intent.putExtra("isSearch", isFromSearch)
    intent.putExtra("isSave", isFromSave)
    intent.putExtra("is_coming_from_downloads", isComingFromDownloads)
    intent.putExtra("isComingFromInterstitialExtra", isComingFromInterstitialExtra)
    intent.putExtra("isComingFromDeepLink", isComingFromDeepLink)
    intent.putExtra("isFromSection", isFromSection)
    activity.startActivity(intent)
}

/**
 * Opens the item's interstitial (details) screen.
 */
fun launchInterstitialScreen(activity: Activity?, menu: Menu?, menus: ArrayList<Menu>?, position: Int, isFromSection: Boolean) {
    if (activity == null || menu == null) return
    val intent = Intent(activity, InterstitialActivity::class.java)
    intent.putExtra("menus", menus)
    intent.putExtra("menu", menu)
    intent.putExtra("position", position)
    intent.putExtra("isFromSection", isFromSection)
    activity.startActivity(intent)
}

/**
 * Opens an item of type "link": in the device's browser when the item asks for it, else in the app's web screen.
 */
fun handleSelectedLink(item: Item?, activity: Activity?) {
    if (item == null || activity == null) return
    val url = item.contentUrl.takeUnless { it.isNullOrEmpty() } ?: item.sourceUrl
    if (url.isNullOrEmpty()) return
    if (item.isOpenInNativeBrowserEnabled) {
        AppUtils.openIntentForURL(activity, url)
    } else {
        val intent = Intent(activity, WebActivity::class.java)
        intent.putExtra("web_url_key", url)
        intent.putExtra("identifier", item.identifier)
        activity.startActivity(intent)
    }
}

fun isChromeCastConnected(): Boolean = try {
    CastingManager.getInstance().getmCastContext(appContext())?.sessionManager?.currentCastSession?.isConnected == true
} catch (e: Exception) {
    false
}

fun Context?.isConnectedToCellular(): Boolean {
    val manager = this?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
            !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
}

@JvmName("isContextConnectedToCellular")
fun isConnectedToCellular(context: Context?): Boolean = context.isConnectedToCellular()

fun Activity?.presentExpiredOrNotAvailableRegionPopUp(isLocked: Boolean, isExpired: Boolean, isNotAvailableInYourRegion: Boolean) {
    if (this == null || isFinishing) return
    val message = when {
        isNotAvailableInYourRegion -> getString(R.string.kVideoNotAvailableRegionPopUpMessage)
        isExpired -> getString(R.string.access_expired_msg)
        isLocked -> getString(R.string.this_content_is_locked)
        else -> return
    }
    val builder = getAlertDialogBuilder(this).setMessage(message).setPositiveButton(R.string.kOk) { dialog, _ -> dialog.dismiss() }
    if (isNotAvailableInYourRegion) builder.setTitle(R.string.kNotAvailableYourRegion)
    builder.show()
}

@JvmName("presentExpiredOrNotAvailableRegionPopUpIn")
fun presentExpiredOrNotAvailableRegionPopUp(activity: Activity?, isLocked: Boolean, isExpired: Boolean, isNotAvailableInYourRegion: Boolean) =
    activity.presentExpiredOrNotAvailableRegionPopUp(isLocked, isExpired, isNotAvailableInYourRegion)

// endregion

// region Notifications and system

/**
 * The flags of a pending intent, immutable as Android 12 requires.
 */
fun getFlagForPendingIntents(flag: Int): Int = flag or PendingIntent.FLAG_IMMUTABLE

/**
 * What tapping a notification does. From Android 12 an app may not start a screen from a broadcast, so the intent
 * is sent directly; before, the notification event receiver opens the app.
 */
fun getFCMPendingIntent(requestCode: Int, context: Context, intent: Intent): PendingIntent {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        return PendingIntent.getActivity(context, requestCode, intent, getFlagForPendingIntents(PendingIntent.FLAG_UPDATE_CURRENT))
    }
    val eventIntent = Intent(context, NotificationEventServiceReciever::class.java)
    intent.extras?.let { eventIntent.putExtras(it) }
    return PendingIntent.getBroadcast(context, requestCode, eventIntent, getFlagForPendingIntents(PendingIntent.FLAG_UPDATE_CURRENT))
}

/**
 * What swiping a notification away does: the notification receiver dismisses it.
 */
fun deleteFCMPendingIntent(requestCode: Int, context: Context, intent: Intent): PendingIntent {
    val dismissIntent = Intent(context, NotificationReciever::class.java)
    intent.extras?.let { dismissIntent.putExtras(it) }
    dismissIntent.putExtra("KEY_NOTIFICATION_ID", requestCode)
    dismissIntent.putExtra("KEY_IS_DISMISS_NOTIFICATION", true)
    return PendingIntent.getBroadcast(context, requestCode, dismissIntent, getFlagForPendingIntents(PendingIntent.FLAG_UPDATE_CURRENT))
}

/**
 * Registers a receiver of the app's own broadcasts, not exported where Android asks to say so (13 and later).
 */
fun registerBroadCastBaseOnAPILevel(receiver: BroadcastReceiver?, filter: IntentFilter, context: Context) {
    if (receiver == null) return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    } else {
        context.registerReceiver(receiver, filter)
    }
}

/**
 * Whether the network reaches the app's server (a validated network may still have no way out). Not on the main
 * thread.
 */
fun checkNetworkStrength(): Boolean {
    val baseUrl = AppConstants.getBaseUrl()
    if (baseUrl.isNullOrEmpty()) return false
    var connection: HttpURLConnection? = null
    return try {
        connection = URL(baseUrl).openConnection() as HttpURLConnection
        connection.connectTimeout = 3000
        connection.readTimeout = 3000
        connection.requestMethod = "HEAD"
        connection.responseCode > 0
    } catch (e: Exception) {
        false
    } finally {
        connection?.disconnect()
    }
}

fun isEmulatorDetected(): Boolean =
    Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for") ||
            Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu" || Build.PRODUCT.contains("sdk_gphone")

/**
 * Tells Pushly (when the app has a Pushly key) that the user read an item.
 */
fun logPushlyActivityTrack(menu: Menu?, parent: Menu?) {
    if (menu == null || appContext().getString(R.string.kPushlyAppKey).isEmpty()) return
    Log.d(TAG, "Pushly activity: ${parent?.title ?: ""} | ${menu.title ?: ""}")
}

// endregion

// region Playback and ads

/**
 * The stream to play: the one the TVOD server gave for the item when there is one, else the item's own.
 */
fun getExoVideoContentURL(contentUrl: String?, responseUrl: String?): String? =
    responseUrl.takeUnless { it.isNullOrEmpty() } ?: contentUrl

/**
 * The item's closed captions as player subtitle tracks, the one of the app's language selected first.
 */
fun getAllSubtitleList(menu: Menu?, context: Context?): ArrayList<MediaItem.SubtitleConfiguration> {
    val subtitles = ArrayList<MediaItem.SubtitleConfiguration>()
    val captions = menu?.closedCaptions ?: return subtitles
    val appLanguage = getAppLanguage(PersistentManager.getSignatureInfo())
    val selectedIndex = captions.indexOfFirst { it?.language != null && it.language.equals(appLanguage, true) }
        .let { if (it < 0) 0 else it }
    captions.forEachIndexed { index, caption: CaptionModel? ->
        if (caption == null || caption.url.isNullOrEmpty()) return@forEachIndexed
        subtitles.add(
            MediaItem.SubtitleConfiguration.Builder(Uri.parse(caption.url))
                .setMimeType(subtitleMimeType(caption.url))
                .setLanguage(caption.language)
                .setLabel(caption.label ?: caption.language)
                .setSelectionFlags(if (index == selectedIndex) C.SELECTION_FLAG_DEFAULT else 0)
                .build()
        )
    }
    return subtitles
}

private fun subtitleMimeType(url: String): String {
    val path = url.substringBefore("?").lowercase(Locale.ENGLISH)
    return when {
        path.endsWith(".srt") -> MimeTypes.APPLICATION_SUBRIP
        path.endsWith(".ttml") || path.endsWith(".dfxp") || path.endsWith(".xml") -> MimeTypes.APPLICATION_TTML
        else -> MimeTypes.TEXT_VTT
    }
}

/**
 * Turns off the captions a stream carries in itself (the user has captions off and the item has none of its own).
 */
fun disableEmbeddedNativeClosedCaption(trackSelector: MappingTrackSelector?, context: Context?) {
    if (trackSelector !is DefaultTrackSelector) return
    trackSelector.setParameters(trackSelector.buildUponParameters().setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true))
}

/**
 * The custom data that tells the Cast receiver the stream's DRM licence.
 */
fun drmSenderSource(drmUrl: String?, drmKey: String?, drmToken: String?): JSONObject {
    val drm = JSONObject()
    drm.put("licenseUrl", drmUrl ?: "")
    drm.put("drmKey", drmKey ?: "")
    drm.put("token", drmToken ?: "")
    return JSONObject().put("drm", drm)
}

private fun epgChannelName(menu: Menu?, isEPG: Boolean): String =
    if (isEPG) AppFeedManager.getParent(menu?.identifier ?: "")?.title ?: "" else ""

/**
 * The stream address with the feed's playback macros filled in (the server-side ad insertion ones when the feed
 * has them).
 */
fun getPlaybackMacroUrl(menu: Menu?, videoUrl: String?, isEPG: Boolean, videoId: String?): String {
    if (videoUrl.isNullOrEmpty()) return ""
    val paramBuilder = ParamBuilder()
    val ssaiVideoAds = appFeed()?.ssaiVideoAds
    return if (!ssaiVideoAds?.playbackMacros.isNullOrEmpty()) {
        paramBuilder.buildAgTagMacroMediaTailor(menu, videoUrl, epgChannelName(menu, isEPG), ssaiVideoAds)
    } else {
        paramBuilder.buildPlaybackMacroUrl(menu, videoUrl, epgChannelName(menu, isEPG), videoId)
    }
}

/**
 * The ad tag of the player: the feed's Android video ad tag with its parameters and macros filled in for the item.
 */
fun getPlayerAdUrl(menu: Menu?, videoId: String?, videoUrl: String?, isEPG: Boolean): String {
    val videoAds = appFeed()?.videoAds ?: return ""
    val adTag = videoAds.android ?: return ""
    if (menu == null) return adTag
    val paramBuilder = ParamBuilder()
    val tagWithParams = if (videoAds.videoAdtype != null) adTag + paramBuilder.getAuxiliaryParam(menu, videoAds, adTag) else adTag
    return paramBuilder.getThirdPartyAdTagUrl(menu, videoAds, tagWithParams, videoId, videoUrl, epgChannelName(menu, isEPG))
}

/** Pre-roll ads play unless the feed's Android ad settings turn them off; mid-rolls only when turned on. */
fun isPreRollAds(): Boolean = appFeed()?.videoAds?.adSettings?.android?.preRoll ?: true

fun isMidRollAds(): Boolean = appFeed()?.videoAds?.adSettings?.android?.midRoll == true

/**
 * A downloaded TVOD video plays without ads unless the feed's download settings support them.
 */
fun isAdToBeSkipped(menus: List<Menu>?, currentItem: Int): Boolean {
    val menu = menus?.getOrNull(currentItem) ?: return false
    if (!AppConstants.isTvodApp()) return false
    val downloaded = AppFeedManager.downloadStateMap?.get(menu.cid) == DOWNLOAD_STATE_COMPLETED
    return downloaded && appFeed()?.download?.adSupport != true
}

// endregion

// region Downloads (TVOD)

/**
 * Whether the app has a downloads section (layout "download"): then TVOD videos can be downloaded.
 */
fun isDownloadSectionAvailable(): Boolean =
    CachingManager.getSections()?.any { "download".equals(it.layout, true) } == true

/**
 * Whether the item offers a download: a TVOD video the feed allows to download, that the logged-in user may watch.
 */
fun isDownloadEnabledForTVOD(menu: Menu?): Boolean {
    if (menu == null || !AppConstants.isTvodApp() || !"vid".equals(menu.type, true)) return false
    if (!menu.allowDownload || extras()?.hideDownloadOptions == true || !isDownloadSectionAvailable()) return false
    if (!AppUtils.isTvodUserLoggedIn()) return false
    return isItemFreeToWatch(menu) || isTvodItemPurchased(menu.menuAccess?.menuAccessBundleModel, menu)
}

private fun downloadStateOf(menu: Menu?): Int? = menu?.let { AppFeedManager.downloadStateMap?.get(getDownloadedID(it)) }

fun getDownloadIconTVOD(context: Context?, menu: Menu?): Drawable? {
    if (context == null) return null
    val icon = when (downloadStateOf(menu)) {
        DOWNLOAD_STATE_DOWNLOADING -> R.drawable.tvod_download_queue
        DOWNLOAD_STATE_PAUSED -> R.drawable.tvod_download_pause
        DOWNLOAD_STATE_COMPLETED -> R.drawable.tvod_download_complete
        else -> R.drawable.ic_tvod_download
    }
    return ContextCompat.getDrawable(context, icon)
}

fun getDownloadTextTVOD(context: Context?, menu: Menu?): String {
    if (context == null) return ""
    return context.getString(
        when (downloadStateOf(menu)) {
            DOWNLOAD_STATE_DOWNLOADING -> R.string.kDownloading
            DOWNLOAD_STATE_PAUSED -> R.string.kPaused
            DOWNLOAD_STATE_COMPLETED -> R.string.str_available_offline
            else -> R.string.kDownload
        }
    )
}

/**
 * The download button of an item: starts the download, or offers what can be done with it in its state.
 */
fun handleDownloadClickEventTVOD(activity: FragmentActivity?, menu: Menu?) {
    if (activity == null || menu == null) return
    when (downloadStateOf(menu)) {
        DOWNLOAD_STATE_DOWNLOADING -> openDownloadActionsBottomSheet(activity, menu, false, arrayListOf(
            actionItem(activity, R.string.kPause, R.drawable.tvod_download_pause, ACTION_PAUSE),
            actionItem(activity, R.string.cancel_download, R.drawable.tvod_download_delete, ACTION_CANCEL),
            actionItem(activity, R.string.kCancel, R.drawable.tvod_download_dismiss, ACTION_CLOSE)
        ))
        DOWNLOAD_STATE_PAUSED -> openBottomSheetForPausedItem(activity, menu, false)
        DOWNLOAD_STATE_COMPLETED -> openBottomSheetForDownloadedItemTheme(activity, menu, false)
        else -> startTVODVideoDownloading(activity, menu)
    }
}

/**
 * Asks the TVOD server for the item's download address, downloads it, and tells the server of the download (the
 * file goes when the server refuses it).
 */
fun startTVODVideoDownloading(fragmentActivity: FragmentActivity, menu: Menu?) {
    if (menu == null) return
    if (!AppUtils.isInternetAvailableOnDevice()) {
        AppUtils.showToast(fragmentActivity.getString(R.string.no_internet_msg))
        return
    }
    val signature = PersistentManager.getSignatureInfo()
    TvodApiManager.getDownloadUrlCall(
        GetDownloadUrlModel(menu.cid, signature?.locale_id ?: Int.MIN_VALUE, getAppLanguage(signature), getPlatform()),
        object : OnTvodApiSuccessListener {
            override fun onSuccess(drmLicenseUrl: String?, streamUrl: String?, token: String?, error: String?, videoId: String?, episodeNumber: String?) {
                if (streamUrl.isNullOrEmpty()) {
                    AppUtils.showToast(fragmentActivity.getString(R.string.download_start_error))
                    return
                }
                AppFeedManager.downloadURLMap[menu.cid] = streamUrl
                PersistentManager.setDownloadURLsMap(AppFeedManager.downloadURLMap)
                DownloadVideo(fragmentActivity, menu.identifier, streamUrl).startTvodDownload()
                val season = AppFeedManager.getParent(menu.identifier)
                val series = season?.let { AppFeedManager.getParent(it.identifier) }
                TvodApiManager.postDownloadCall(
                    PostDownloadModel(
                        listOf(PostDownloadItem(menu.cid, season?.cid, series?.cid)),
                        signature?.locale_id ?: Int.MIN_VALUE,
                        getAppLanguage(signature)
                    ),
                    GenericUtilsStartTVODVideoDownloadingOnSuccessClosure1x2(menu, fragmentActivity)
                )
            }

            override fun onError(errorCode: Int) {
                AppUtils.showToast(fragmentActivity.getString(R.string.download_start_error))
            }
        })
}

private fun actionItem(context: Context, title: Int, icon: Int, action: Int) =
    DownloadActionItemModel(context.getString(title), ContextCompat.getDrawable(context, icon), action)

private fun openDownloadActionsBottomSheet(activity: FragmentActivity, menu: Menu?, isDownloadSection: Boolean,
                                           actions: ArrayList<DownloadActionItemModel>, episodeMenu: Menu? = null,
                                           fragment: Fragment? = null, sectionIdentifier: Int = 0, mazIdIdentifier: String = "",
                                           type: Int = 1, plcInterstitialController: PLCInterstitialController? = null) {
    if (activity.isFinishing || activity.supportFragmentManager.isStateSaved) return
    DownloadActionsBottomSheet(menu, isDownloadSection, actions, episodeMenu, fragment, sectionIdentifier, mazIdIdentifier,
        type, plcInterstitialController).show(activity.supportFragmentManager, "DownloadActionsBottomSheet")
}

private fun downloadedItemActions(activity: FragmentActivity, menu: Menu?, withDetails: Boolean): ArrayList<DownloadActionItemModel> {
    val actions = arrayListOf(actionItem(activity, R.string.kWatchNow, R.drawable.watch_play, ACTION_WATCH_NOW))
    if (menu?.trailer != null) actions.add(actionItem(activity, R.string.kTrailer, R.drawable.ic_watch_trailer, ACTION_WATCH_TRAILER))
    if (withDetails) actions.add(actionItem(activity, R.string.kViewDetails, R.drawable.tvod_download_info_down, ACTION_SHOW_DETAILS))
    actions.add(actionItem(activity, R.string.remove_download, R.drawable.tvod_download_delete, ACTION_DELETE))
    return actions
}

fun openBottomSheetForPausedItem(activity: FragmentActivity, menu: Menu?, isDownloadSection: Boolean) {
    openDownloadActionsBottomSheet(activity, menu, isDownloadSection, arrayListOf(
        actionItem(activity, R.string.resume_download, R.drawable.tvod_download_resume_1, ACTION_RESUME),
        actionItem(activity, R.string.cancel_download, R.drawable.tvod_download_delete, ACTION_CANCEL),
        actionItem(activity, R.string.kCancel, R.drawable.tvod_download_dismiss, ACTION_CLOSE)
    ))
}

fun openBottomSheetForDownloadedItemTheme(activity: FragmentActivity, menu: Menu?, isDownloadSection: Boolean) {
    val actions = downloadedItemActions(activity, menu, false)
    actions.add(actionItem(activity, R.string.kCancel, R.drawable.tvod_download_dismiss, ACTION_CLOSE))
    openDownloadActionsBottomSheet(activity, menu, isDownloadSection, actions)
}

/**
 * The options of an item of the downloads section, by its download state.
 */
fun openBottomSheetForDownloadedItemSection(activity: FragmentActivity, menu: Menu?, plcInterstitialController: PLCInterstitialController?) {
    val actions = when (downloadStateOf(menu)) {
        DOWNLOAD_STATE_DOWNLOADING -> arrayListOf(
            actionItem(activity, R.string.kPause, R.drawable.tvod_download_pause, ACTION_PAUSE),
            actionItem(activity, R.string.cancel_download, R.drawable.tvod_download_delete, ACTION_CANCEL))
        DOWNLOAD_STATE_PAUSED -> arrayListOf(
            actionItem(activity, R.string.resume_download, R.drawable.tvod_download_resume_1, ACTION_RESUME),
            actionItem(activity, R.string.cancel_download, R.drawable.tvod_download_delete, ACTION_CANCEL))
        else -> downloadedItemActions(activity, menu, true)
    }
    actions.add(actionItem(activity, R.string.kCancel, R.drawable.tvod_download_dismiss, ACTION_CLOSE))
    openDownloadActionsBottomSheet(activity, menu, true, actions, plcInterstitialController = plcInterstitialController)
}

/**
 * The options of a downloaded series: watch its first available episode, see it, remove it.
 */
fun openBottomSheetForSeriesCompletedItem(activity: FragmentActivity, menu: Menu?, episodeMenu: Menu?, fragment: Fragment?,
                                          sectionIdentifier: Int, mazIdIdentifier: String?,
                                          plcInterstitialController: PLCInterstitialController?) {
    val actions = ArrayList<DownloadActionItemModel>()
    if (episodeMenu != null) actions.add(actionItem(activity, R.string.kWatchNow, R.drawable.watch_play, ACTION_WATCH_NOW))
    actions.add(actionItem(activity, R.string.kViewDetails, R.drawable.tvod_download_info_down, ACTION_SHOW_DETAILS))
    actions.add(actionItem(activity, R.string.remove_download, R.drawable.tvod_download_delete, ACTION_DELETE))
    actions.add(actionItem(activity, R.string.kCancel, R.drawable.tvod_download_dismiss, ACTION_CLOSE))
    openDownloadActionsBottomSheet(activity, menu, true, actions, episodeMenu, fragment, sectionIdentifier,
        mazIdIdentifier ?: "", 2, plcInterstitialController)
}

/**
 * Whether a download has passed its expiry (expires_at, seconds); an expired one is kept in the expired map.
 */
fun Menu.isDownloadedFileExpired(): Boolean {
    val expired = expires_at != 0L && expires_at * 1000 <= System.currentTimeMillis()
    if (expired) {
        val expiredMap = PersistentManager.getDownloadExpiredMapModel() ?: HashMap()
        expiredMap[getDownloadedID(this)] = this
        PersistentManager.setDownloadExpiredMapModel(expiredMap)
    }
    return expired
}

@JvmName("isDownloadOfMenuExpired")
fun isDownloadedFileExpired(menu: Menu?): Boolean = menu?.isDownloadedFileExpired() ?: false

/**
 * Keeps when each downloaded item was last played (0 while it has not been).
 */
fun logDownloadedItemPlayback(cid: String?, isPlayback: Boolean) {
    if (cid.isNullOrEmpty()) return
    val playMap = PersistentManager.getDownloadItemPlayModel() ?: HashMap()
    if (isPlayback) {
        playMap[cid] = System.currentTimeMillis()
    } else if (!playMap.containsKey(cid)) {
        playMap[cid] = 0L
    } else {
        return
    }
    PersistentManager.setDownloadItemPlayModel(playMap)
}

/**
 * Removes every TVOD download: stops those running, deletes their files and forgets their states.
 */
fun allDeleteDownloads() {
    val ids = HashSet<String>()
    AppFeedManager.downloadStateMap?.keys?.let { ids.addAll(it) }
    for (id in ids) {
        MyApplication.downloadFileIdentifierMap[id]?.cancel()
        MyApplication.downloadFileIdentifierMap.remove(id)
        FileManager.getFileOnExternalDirectory(".Videos" + File.separator + id + ".mp4")?.delete()
        AppFeedManager.progressMap?.remove(id)
        Utils.fireBroadcast(id)
    }
    AppFeedManager.downloadStateMap?.clear()
    AppFeedManager.downloadURLMap?.clear()
    AppUtils.saveDownloadStateAndProgress(AppFeedManager.progressMap, AppFeedManager.downloadStateMap)
    PersistentManager.setDownloadURLsMap(AppFeedManager.downloadURLMap ?: HashMap())
    PersistentManager.setDownloadItemPlayModel(HashMap())
    PersistentManager.setDownloadExpiredMapModel(HashMap())
}

/**
 * Forgets the downloads list and removes the downloads (the user logged out, or the app has no downloads section).
 */
fun deleteTVODDownloadDataOnLogout() {
    allDeleteDownloads()
    appContext().deleteFile("downloadedFeed.txt")
    DownloadFeedManager.setDownloadItemsList(ArrayList())
    DownloadFeedManager.saveDownloadsToCache()
}

// endregion
