package core2.maz.com.core2.utills;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;

import core2.maz.com.core2.R;
import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.api.apiclient.BConnectAPICallback;
import core2.maz.com.core2.data.api.apiclient.BConnectAPIClient;
import core2.maz.com.core2.data.api.mazapiclient.ApiManager;
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPICallback;
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPIClient;
import core2.maz.com.core2.data.api.requestmodel.AddSubscriptionModel;
import core2.maz.com.core2.data.api.responsemodel.Book;
import core2.maz.com.core2.data.api.responsemodel.Chapter;
import core2.maz.com.core2.data.api.responsemodel.Content;
import core2.maz.com.core2.data.api.responsemodel.LoginUiMetaData;
import core2.maz.com.core2.data.api.responsemodel.MetaData;
import core2.maz.com.core2.data.api.responsemodel.ModuleResponseModel;
import core2.maz.com.core2.data.api.responsemodel.StoryResponseModel;
import core2.maz.com.core2.data.api.responsemodel.SubscriptionResponseModel;
import core2.maz.com.core2.data.api.responsemodel.VideoAds;
import core2.maz.com.core2.data.cache.ApplicationCache;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.CtaModel;
import core2.maz.com.core2.data.model.DfpAd;
import core2.maz.com.core2.data.model.Feed;
import core2.maz.com.core2.data.model.Item;
import core2.maz.com.core2.data.model.ItemNAd;
import core2.maz.com.core2.data.model.LoginPlaceHolder;
import core2.maz.com.core2.data.model.LoginResponseModel;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.data.model.MenuAccess;
import core2.maz.com.core2.data.model.ModuleAd;
import core2.maz.com.core2.data.model.ModuleDfpAd;
import core2.maz.com.core2.data.model.MosaicArticleModel;
import core2.maz.com.core2.data.model.NoHeaderMenuList;
import core2.maz.com.core2.data.model.SaveHtmlResponseContainer;
import core2.maz.com.core2.data.model.SubscriberDataModel;
import core2.maz.com.core2.data.model.Subscriptions;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.autocache.ClearAutoCache;
import core2.maz.com.core2.features.epg.HorizontalDateItem;
import core2.maz.com.core2.features.onboarding.OnBoardingUtils;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.features.usersync.PurchaseSynUtils;
import core2.maz.com.core2.managers.FileManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.fragments.SaveFragment;
import core2.maz.com.core2.ui.login.LoginActivity;
import core2.maz.com.core2.utills.asynctasks.SaveOffline;
import core2.maz.com.core2.utills.asynctasks.SaveOfflineApiResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppUtils {

    /**
     * Matches one HTML tag: a '<', then any run of double-quoted strings, single-quoted strings or
     * characters other than quotes and '>', then a '>'. Because quoted runs are consumed whole, a
     * '>' inside an attribute value does not end the match, so in <a title="x>y"> the whole tag
     * matches.
     */
    private static final String HTML_TAG_PATTERN = "<(\"[^\"]*\"|'[^']*'|[^'\">])*>";

    /**
     * Compiled once when the class loads and reused by validateHtml, which returns false whenever
     * this field is null.
     */
    static Pattern htmlValidator = TextUtils.isEmpty(HTML_TAG_PATTERN) ? null : Pattern.compile(HTML_TAG_PATTERN);

//=====================================================================================


    public static boolean containsData(String text) {

           // Whitespace-only text counts as no data, so "   " and null both return false.
           return text != null && !text.trim().equals("");
    }

//Open Url using intent
    public static void openIntentForURL(Activity mActivity, String strUrl) {
// Any exception from parsing the URL or starting the activity is caught and only logged, so a bad
// URL fails without any message to the user.
try{
        Intent httpIntent;

        Uri uriHttpTemp = Uri.parse(strUrl);

        Uri.Builder uriBuilder = Uri.parse(strUrl).buildUpon();

        if (!(strUrl.startsWith("http://") || strUrl.startsWith("https://"))) {
            uriHttpTemp = Uri.parse("http://" + strUrl);
        } else {
            uriHttpTemp = uriBuilder.build();
        }

        httpIntent = new Intent(Intent.ACTION_VIEW, uriHttpTemp);

        // resolveActivity returns null when no installed app handles ACTION_VIEW for this URI. In
        // that case nothing is started and the method returns quietly.
        ComponentName componentName = httpIntent.resolveActivity(mActivity.getPackageManager());

        if (!isEmpty(componentName))
            mActivity.startActivity(httpIntent);

        }
        catch (Exception e) {
        Log.d("openIntentForURL", "openIntentForURL: " );
    }
    }


    public static boolean isDeviceInPortraitView() {
        // Reads the application context's configuration, so square or undefined orientations
        // return false just like landscape.
        return MyApplication.getAppContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        // With a null activity the metrics object is returned all zero, so callers get a width and
        // height of 0 instead of an exception.
        DisplayMetrics metrics = new DisplayMetrics();
        if (!isEmpty(activity)) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            display.getMetrics(metrics);
        }
        return metrics;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = null;

        if (!isEmpty(context)) {
            displayMetrics = context.getResources().getDisplayMetrics();
        }

        // Falls back to 360 pixels when no context is given.
        return (displayMetrics != null) ? displayMetrics.widthPixels : 360;
    }

    // get pdf Screen width
    public static int getScreenWidthPDF(Context context) {

        DisplayMetrics displayMetrics = null;
        if (!isEmpty(context)) {
            displayMetrics = context.getResources().getDisplayMetrics();
        }

        // Same lookup as getScreenWidth, but the fallback for a null context is 1080 pixels.
        return (displayMetrics != null) ? displayMetrics.widthPixels : 1080;


    }

    /**
     * Returns 70% of the shorter screen side, so a 1080 x 2340 screen gives 70 * 1080 / 100 = 756.
     * Multiplying before dividing keeps the integer result from losing the fraction early. A null
     * context gives 0.
     */
    private static int getCoverNewWidth(Context context) {

        if (context != null) {

            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int mHeight = displayMetrics.heightPixels;
            int mWidth = displayMetrics.widthPixels;
            if (mHeight > mWidth)
                return 70 * mWidth / 100;
            return 70 * mHeight / 100;
        }
        return 0;
    }

    public static boolean isSmartPhone(Context context) {

        // A null context defaults to phone. Otherwise R.dimen.is_tab_or_mobile decides: exactly 0
        // means phone and any other value means tablet.
        if (context == null)
            return true;//default for mobile

        if (context.getResources().getDimension(R.dimen.is_tab_or_mobile) == (float) 0.0)
            return true;
        else
            return false;
    }

    /***
     * Builds mosaic rows: a full width article, then two articles merged into one row, skipping ads;
     * ads, extras and headers get their own rows
     ***/

    public static ArrayList<MosaicArticleModel> prepareModel(ArrayList<ItemNAd> itemList) {
        // View types given to each row: 7 for a DFP ad, 6 for an "ad" or "extra" menu, 8 for a
        // header, 1 for a single full-width article and 2 for two articles merged into one row.
        ArrayList<MosaicArticleModel> modelList = new ArrayList<>();
        // Alternates the layout of articles. While true, the next article gets a full-width row
        // and the flag turns false. While false, the next article is paired with a following one,
        // and the flag turns true again once a pair has been formed.
        boolean show = true;
        // A null input list yields null rather than an empty list.
        if (itemList == null) return null;
        int size = itemList.size();

        // The loop index moves forward inside the branches: by 1 for single rows, or by n so that
        // it jumps past the paired article and any ads skipped between the two.
        for (int i = 0; i < size; ) {
            MosaicArticleModel model = new MosaicArticleModel();
            model.setPosition(i);
            // DFP entries are tested first, so the cast to Menu below only runs on non-DFP
            // entries.
            if (itemList.get(i).isDfpAd()) {

                model.setArticle1(itemList.get(i));
                model.setViewType(7);
                modelList.add(model);

            } else {

                // The type comparisons call equalsIgnoreCase on the literal, so a null type
                // matches none of them and falls through to the article branch.
                Menu menuData = (Menu) itemList.get(i);
                if ("ad".equalsIgnoreCase(menuData.getType()) || "extra".equalsIgnoreCase(menuData.getType()) || "header".equalsIgnoreCase(menuData.getType())) {

                    if ("ad".equalsIgnoreCase(menuData.getType()) || "extra".equalsIgnoreCase(menuData.getType())) {
                        model.setArticle1(itemList.get(i));
                        model.setViewType(6);
                        modelList.add(model);


                    } else if ("header".equalsIgnoreCase(menuData.getType())) {
                        model.setArticle1(itemList.get(i));
                        model.setViewType(8);
                        modelList.add(model);

                    }


                } else {

                    // The first article, and the first one after each merged pair, takes a
                    // full-width row. The loop continues here without the shared i++ at the bottom
                    // because i has already moved forward.
                    if (show) {
                        model.setArticle1(itemList.get(i));
                        model.setViewType(1);
                        modelList.add(model);
                        i++;
                        show = false;
                        continue;
                    } else {

                        // Merge Article if size have Last otherwise Show full View Article
                        if (i != size - 1) {
                            //2 Article List
                            model.setArticle1(itemList.get(i));
                            // newPosition is the offset from i to the candidate second article. n
                            // is how far i jumps once a pair is made, starting at 2 and growing by
                            // one per ad passed over. Example: article A at 3, a DFP ad at 4 and
                            // article B at 5 give newPosition 2 and n 3. The row pairs 3 with 5, i
                            // jumps to 6, and the ad at 4 gets no row of its own.
                            int newPosition = 1;
                            boolean skipAd = true;
                            int n = 2; // To count increment number

                            while (skipAd) {
                                int check = i + newPosition;
                                // The lookahead stops at the end of the list. If only ads and
                                // extras remain after article1, the else branch below emits
                                // article1 as a single row.
                                if (check < itemList.size()) {
                                    // Check if Item type is Ad and article list size is not last
                                    if (itemList.get(check).isDfpAd() ||
                                            ((Menu) itemList.get(check)).getType().equalsIgnoreCase("ad") ||
                                            ((Menu) itemList.get(check)).getType().equalsIgnoreCase("extra")) {
                                        // DFP ads and "ad" or "extra" menus are passed over while
                                        // looking for the second article of the pair.
                                        newPosition += 1;
                                        n++;

                                    } else {
                                        // The first entry that is not an ad becomes the second
                                        // article of the merged row, and its index is kept as
                                        // secondPosition.
                                        int secondIndex = i + newPosition;
                                        model.setArticle2(itemList.get(secondIndex));
                                        model.setViewType(2);
                                        model.setSecondPosition(secondIndex);
                                        skipAd = false;
                                        show = true;
                                        i = i + n;
                                        modelList.add(model);

                                    }
                                } else {
                                    // No second article exists, so secondPosition repeats the
                                    // first index. Advancing i by only 1 lets the outer loop give
                                    // each trailing ad its own row.
                                    model.setSecondPosition(i);
                                    model.setViewType(1);
                                    modelList.add(model);
                                    i = i + 1;
                                    skipAd = false;


                                }
                            }
                            // Skips the shared i++ below, since both paths above have already set
                            // i.
                            continue;
                        } else {
                            // The last entry of the list, reached while an article is owed a pair,
                            // gets a full-width row because nothing follows it to merge with.
                            model.setArticle1(itemList.get(i));
                            model.setViewType(1);
                            modelList.add(model);

                        }

                    }

                }
            }

            // Shared advance for ad, extra and header rows and for the last-article row.
            i++;

        }
        return modelList;
    }


    public static int getHeightOfDevice(Activity activity) {

        // The activity must not be null here; unlike getDisplayMetrics, this method has no guard.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;

        return height;

    }

    // get duration string string according to priceDuration time
    public static String getDuration(final int priceDuration) {

        // Bands run from 28 to 31 times a months count, so 6 months covers 168 to 186. Only 7
        // exactly matches weekly. Values outside every band, such as 200 or 14, return an empty
        // string.
        if (priceDuration >= 336 && priceDuration <= 372)
            return MyApplication.getAppContext().getString(R.string.text_annual);
        else if (priceDuration >= 168 && priceDuration <= 186)
            return MyApplication.getAppContext().getString(R.string.text_half_yearly);
        else if (priceDuration >= 84 && priceDuration <= 93)
            return MyApplication.getAppContext().getString(R.string.text_quarterly);
        else if (priceDuration >= 56 && priceDuration <= 62)
            return MyApplication.getAppContext().getString(R.string.text_bi_monthly);
        else if (priceDuration >= 28 && priceDuration <= 31)
            return MyApplication.getAppContext().getString(R.string.text_monthly);
        else if (priceDuration == 7)
            return MyApplication.getAppContext().getString(R.string.text_weekly);
        else
            return "";
    }


    /**
     * Integer division by 30 maps ranges of values to month counts: 30 to 59 give 1, 90 to 119
     * give 3, 180 gives 6 and 365 gives 12. Any other quotient, such as 60 / 30 = 2, returns "".
     */
    public static String getDurationStringForMembership(final int priceDuration, Context context) {

        int duration = priceDuration / 30;
        if (duration == 1)
            return context.getString(R.string.text_monthly);
        else if (duration == 3)
            return context.getString(R.string.text_quarterly);
        else if (duration == 6)
            return context.getString(R.string.text_half_year);
        else if (duration == 12)
            return context.getString(R.string.text_annual);
        else
            return "";
    }

    // get duration string string according to priceDuration time
    public static String getDurationStringForSubscriptionDuration(Context context, final int priceDuration) {

        // Starts as the kISWeeks text, which is returned unchanged when the quotient is not 1, 3,
        // 6 or 12. For example 7 / 30 = 0 keeps the weeks text. The recognised periods get a " / "
        // prefix so they can follow a price directly.
        String durationText = context.getString(R.string.kISWeeks);

        int duration = priceDuration / 30;
        if (duration == 1)
            durationText = " / " + context.getString(R.string.kISMonth);
        else if (duration == 3)
            durationText = " / 3 " + context.getString(R.string.kISMonths);
        else if (duration == 6)
            durationText = " / 6 " + context.getString(R.string.kISMonths);
        else if (duration == 12)
            durationText = " / " + context.getString(R.string.kISYear);

        return durationText;

    }

    // Get free trial text for the given period in days
    public static String getFreeTrialText(final int priceDuration, Context context) {
        // 7 and 14 must match exactly. Anything else is turned into months by integer division, so
        // 60 gives the two-month text, while 120 (4 months) and 20 (0 months) return "".
        String durationText = "";

        if (priceDuration == 7) {
            durationText = context.getString(R.string.text_week_free_trial);
        } else if (priceDuration == 14) {
            durationText = context.getString(R.string.text_two_week_free_trial);
        } else {
            int duration = priceDuration / 30;
            if (duration == 1)
                durationText = context.getString(R.string.text_month_free_trial);
            else if (duration == 2)
                durationText = context.getString(R.string.text_two_month_free_trial);
            else if (duration == 3)
                durationText = context.getString(R.string.text_three_month_free_trial);
        }

        return durationText;
    }

    // Get free trial text for the given period in days
    public static String getSubscriptionFreeTrialText(final int priceDuration) {
        // Follows the same rules as getFreeTrialText, except that there is no 14-day case and
        // strings come from the application context. So 14 / 30 = 0 returns "".
        String durationText = "";


        if (priceDuration == 7) {
            durationText = MyApplication.getAppContext().getString(R.string.text_week_free_trial);
        } else {
            int duration = priceDuration / 30;
            if (duration == 1)
                durationText = MyApplication.getAppContext().getString(R.string.text_month_free_trial);
            else if (duration == 2)
                durationText = MyApplication.getAppContext().getString(R.string.text_two_month_free_trial);
            else if (duration == 3)
                durationText = MyApplication.getAppContext().getString(R.string.text_three_month_free_trial);

        }


        return durationText;
    }


    // get best value out of the iap products, the default one or else the first one

    public static Subscriptions getBestValue(ArrayList<Subscriptions> subscritpionList) {

        // Returns null for a null or empty list. Otherwise it returns the first entry flagged as
        // default, or the entry at index 0 when none is flagged.
        if (subscritpionList == null || subscritpionList.isEmpty())
            return null;
        else {

            Iterator<Subscriptions> iterator = subscritpionList.iterator();

            while (iterator.hasNext()) {
                Subscriptions subscription = iterator.next();
                if (subscription.isDefault())
                    return subscription;
            }

        }
        return subscritpionList.get(0);

    }

// get subcription object on the basis on identifier

    public static Subscriptions getSubscritpionOnTheBasisOfIdentifier(ArrayList<Subscriptions> subscritpionList, String identifier) {

        // Compares IAP identifiers without regard to case and skips entries that have no IAP or an
        // empty identifier. A null identifier never matches, and the method returns null when
        // nothing does.
        if (subscritpionList == null || subscritpionList.isEmpty())
            return null;
        else {

            Iterator<Subscriptions> iterator = subscritpionList.iterator();

            while (iterator.hasNext()) {
                Subscriptions subscription = iterator.next();
                if (subscription.getIap() != null && !TextUtils.isEmpty(subscription.getIap().getIdentifier()) && subscription.getIap().getIdentifier().equalsIgnoreCase(identifier))
                    return subscription;
            }

        }
        return null;

    }


//======================================================================================================

    /* *
     * method to get the duration time in string format.
     * */
    public static String convertSecondsToMinutes(long millis) {

        // The argument is in milliseconds. Minutes are the total count and do not wrap at 60;
        // seconds are what remains. So 125000 gives "02 : 05" and 3725000 gives "62 : 05".
        String str = String.format("%02d : %02d", TimeUnit.MILLISECONDS.toMinutes(millis), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));

        return str;
    }

    /**
     * The caller's pattern must take two %d values, minutes then seconds. For example "%d : %d"
     * with 60000 gives "1 : 0", which showCounterForLockedFeed splits on ':' to get the minutes.
     */
    public static String convertSecondsToMinutes(long millis, String timeFormat) {

        String str = String.format(timeFormat, TimeUnit.MILLISECONDS.toMinutes(millis), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));

        return str;
    }

    /**
     * to check if a feed is expired
     **/

    public static boolean isExpired(Menu menu, PurchaseHelper helper) {

        // Only locked menus can be expired; unlocked ones always return false. helper must not be
        // null whenever menu is not null.
        boolean flag = false;

        if (menu != null) {

            if (helper.isLocked(menu)) {

                // A timed allowance of 0 means the menu has no free window at all, so it counts as
                // expired straight away.
                if (menu.getMenuAccess() != null && menu.getMenuAccess().getTimed() == 0)
                    return true;

                // Reads the state written by showCounterForLockedFeed; the states "Expired" and
                // "Locked" both count as expired.
                String timer = PersistentManager.getFeedUnLockedTime(menu.getIdentifier());
                if (timer.equals("Expired") || timer.equals("Locked"))
                    flag = true;
            }
        }
        return flag;

    }

    public static boolean hasPrintSubscription() {


        // True only when the subscriber-type metadata exists and has both a non-empty list of
        // login type names and a non-empty list of login types.
        if (CachingManager.getSubscriberTypeMetaData() != null && CachingManager.getSubscriberTypeMetaData().getLoginTypeNames() != null && !CachingManager.getSubscriberTypeMetaData().getLoginTypeNames().isEmpty() && CachingManager.getSubscriberTypeMetaData().getLoginTypes() != null && !CachingManager.getSubscriberTypeMetaData().getLoginTypes().isEmpty())
            return true;

        return false;


    }

    public static String getCurrentDate() {

        String dateToStr = "";
        try {
            // The US locale keeps the digits and month/day/year order fixed whatever the device
            // language. This MM/dd/yyyy form is the one getMilliSecondsYearFormat parses back.
            SimpleDateFormat fmt = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

            Date todayDate = new Date();
            dateToStr = fmt.format(todayDate);
        } catch (Exception e) {
            dateToStr = "";
        }

        return dateToStr;

    }

    public static String getEPGVerticalFormattedDate() {

        try {
            // Formats the current date as an abbreviated English month, a two-digit day and the
            // year. The overload below formats a given date in the app's language instead.
            SimpleDateFormat fmt = new SimpleDateFormat("MMM dd, yyyy", Locale.US);

            Date todayDate = new Date();
            return fmt.format(todayDate);
        } catch (Exception e) {
            return "";
        }

    }

    public static String getDayOfWeekFromDate(String dateString) {

        try {

            // The input must be day/month/year. The result is the three-letter English weekday.
            // Any parse failure, including null input, returns "".
            Date date = new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(dateString);
            return new SimpleDateFormat("EEE", Locale.US).format(date);


        } catch (Exception e) {
            return "";
        }

    }

    public static String getDateString(String dateString) {

        try {

            // Uses the same day/month/year input as getDayOfWeekFromDate and returns only the
            // two-digit day of the month.
            Date date = new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(dateString);
            return new SimpleDateFormat("dd", Locale.US).format(date);
        } catch (Exception e) {
            return "";
        }

    }

    public static String parseDateToMMddyyyy(String time) {
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "MM/dd/yyyy";
        // Both formats use the device locale. When parsing fails, the stack trace is printed and
        // null is returned rather than "".
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static void removeSaveitem(final Menu item) {


        // The key for a saved item is the cid in TVOD apps and the identifier otherwise, matching
        // what addSaveitem stores. remove(Object) drops only the first equal key from the key
        // list.
        if (CachingManager.getSaveItemList() != null && !CachingManager.getSaveItemList().isEmpty()) {

            GenericUtilsKt.refreshCacheSavedItems(item);
            CachingManager.getSaveList().remove(AppConstants.isTvodApp() ? item.getCid() : item.getIdentifier());

        }

        // update saveItemList in local file also

        PersistentManager.saveItems(ApplicationCache.getInstance().getSaveItemList());
    }

    /***
     *
     * method to add save item in the saveItem List and saveList
     *
     * @param item
     */

    public static void addSaveitem(final Menu item) {


        // Keeps two parallel lists. The item list holds Menu objects with the newest first
        // (inserted at 0), and the key list holds their keys appended at the end. Nothing stops an
        // item from being stored twice.
        if (CachingManager.getSaveItemList() != null && !CachingManager.getSaveItemList().isEmpty()) {

            CachingManager.getSaveItemList().add(0, item);
            CachingManager.getSaveList().add(AppConstants.isTvodApp() ? item.getCid() : item.getIdentifier());

        } else {

            // When the item list is null or empty, both lists are replaced by new single-entry
            // lists, so any keys left in the old key list are dropped.
            ArrayList<Menu> saveItemList = new ArrayList<>();
            ArrayList<String> saveList = new ArrayList<>();

            saveItemList.add(item);


            saveList.add(AppConstants.isTvodApp() ? item.getCid() : item.getIdentifier());

            CachingManager.setSaveItemList(saveItemList);
            CachingManager.setSaveList(saveList);

        }

        // update saveItemList in local file also

        PersistentManager.saveItems(ApplicationCache.getInstance().getSaveItemList());
    }

    /**
     * *
     * *to add all items from a collection
     **/

    public static void saveAllItems(final Menu parentItem) {

        // get all children of the collection

        ArrayList<Menu> childrenList = AppFeedManager.getMenus(parentItem.getIdentifier());


        // A collection without children saves nothing. This method changes only the in-memory
        // lists and does not call PersistentManager.saveItems.
        if (childrenList == null)
            return;

        if (CachingManager.getSaveItemList() != null && !CachingManager.getSaveItemList().isEmpty()) {

            // In this branch the parent's identifier (not its cid) goes into the key list, but the
            // parent Menu itself is not added to the item list.
            CachingManager.getSaveList().add(parentItem.getIdentifier());

            // Only the first newly saved child goes to the top; the rest are appended at the end.
            // So existing [X] with children A and B becomes [A, X, B].
            boolean flag = true; // save latest Item at the top of the list

            Iterator<Menu> iterator = childrenList.iterator();

            while (iterator.hasNext()) {

                Menu menu = iterator.next();

                // Ads, headers and children whose key is already in the key list are skipped, so
                // this branch adds no duplicates. PDF types are not filtered here.
                if (!(menu.getType().equalsIgnoreCase("ad") || menu.getType().equalsIgnoreCase("header"))) {
                    if (!CachingManager.getSaveList().contains(AppConstants.isTvodApp() ? menu.getCid() : menu.getIdentifier())) {

                        if (flag) {
                            CachingManager.getSaveItemList().add(0, menu);
                            flag = false;
                        } else
                            CachingManager.getSaveItemList().add(menu);

                        CachingManager.getSaveList().add(AppConstants.isTvodApp() ? menu.getCid() : menu.getIdentifier());
                    }
                }
            }

        } else {

            // With no saved items yet, new lists are built that leave out ad, header, pdf and apdf
            // children. The parent's key is not recorded in this branch.
            ArrayList<Menu> saveItemList = new ArrayList<>();
            ArrayList<String> saveList = new ArrayList<>();

            Iterator<Menu> iterator = childrenList.iterator();

            while (iterator.hasNext()) {
                Menu menu = iterator.next();
                if (!("ad".equalsIgnoreCase(menu.getType()) || "header".equalsIgnoreCase(menu.getType()) || "pdf".equalsIgnoreCase(menu.getType()) || "apdf".equalsIgnoreCase(menu.getType()))) {
                    saveItemList.add(menu);
                    saveList.add(AppConstants.isTvodApp() ? menu.getCid() : menu.getIdentifier());
                }
            }

            CachingManager.setSaveItemList(saveItemList);
            CachingManager.setSaveList(saveList);

        }

    }


    public static boolean playAd() {

        // True when the global showAd flag is set and the feed has either an Android video-ad
        // config or a non-empty spotxId. Without a feed the method returns false.
        String spotxId = null;
        VideoAds videoAds = null;

        if (!isEmpty(CachingManager.getAppFeed())) {
            spotxId = CachingManager.getAppFeed().getSpotxId();
            videoAds = CachingManager.getAppFeed().getVideoAds();
        }

        if (videoAds != null && !isEmpty(videoAds.getAndroid()) && AppConstants.showAd)
            return true;
        else if (spotxId != null && spotxId.length() > 0 && AppConstants.showAd)
            return true;


        return false;
    }


    public static ArrayList<String> prepareCustomUrlList(String url) {

        ArrayList<String> customUrlList = new ArrayList<>();

        String[] customUrl = url.split("(?<![\\:\\/])\\/");

        int length = customUrl.length;
        String urlEndsWith = customUrl[length - 1];

        for (int i = 0; i < customUrl.length; i++) {

            // The "item" test looks at the whole URL, host included. For such URLs the first and
            // last segments are left out here and the last segment is handled below; otherwise
            // every segment except the first is added.
            if (url.contains("item")) {
                if (i != 0 && i != length - 1) {
                    customUrlList.add(customUrl[i]);
                }
            } else {
                if (i != 0) {
                    customUrlList.add(customUrl[i]);
                }
            }

        }

        if (url.contains("item")) {

            String[] urlEndsWithOptions = urlEndsWith.split("\\?");

            customUrlList.add(urlEndsWithOptions[0]);

            if (urlEndsWithOptions.length > 1) {
                String[] optionQueryParameters = urlEndsWithOptions[1].split("=");

                // Only the first query parameter is used. With "id=7&x=1", splitting on '=' gives
                // ["id", "7&x", "1"], the middle part is cut at '&', and "7" and "id" are added in
                // that order.
                if (optionQueryParameters[1].contains("&")) {
                    customUrlList.add(optionQueryParameters[1].split("&")[0]);
                    customUrlList.add(optionQueryParameters[0]);
                } else {
                    customUrlList.add(optionQueryParameters[1]);
                    customUrlList.add(optionQueryParameters[0]);
                }
            }

        }


        return customUrlList;
    }

    /**
     * Method is use to seperate Item and Ad List
     *
     * @param itemList
     * @return
     */

    public static ArrayList<ItemNAd> getItemNAdList(ArrayList<Menu> itemList) {

        // The same DfpAd instance fills every ad slot in the returned list.
        ArrayList<ItemNAd> itemNAdList = new ArrayList<>();

        DfpAd dfpAd = new DfpAd();

        int adFirstPosition = getFirstAdIndex();

        // A first-ad index of 0 is treated as 1, so at least one counted item always comes before
        // the first ad.
        int adAfterCount = adFirstPosition == 0 ? 1 : adFirstPosition;

        int itemCount = 0;

        boolean isAdRequired = true;

        // i moves forward only when an item is copied. The ad branch continues without moving, and
        // because isAdRequired becomes false, the next pass copies the item, so an ad is never
        // placed twice in a row.
        for (int i = 0; i < itemList.size(); ) {

            // Example: a first-ad index of 3 and a frequency of 5 put an ad before the next item
            // once itemCount is 3, 8, 13 and so on, which means after the 3rd, 8th and 13th
            // counted item. A frequency of 0 turns ads off.
            if (itemCount >= adAfterCount && getAdFrequency() != 0 && (((itemCount - adAfterCount) % getAdFrequency()) == 0) && isAdRequired) {

                itemNAdList.add(dfpAd);
                isAdRequired = false;
                continue;
            } else {

                itemNAdList.add(itemList.get(i));

                // Headers and "ad" menus are copied but not counted, and they leave isAdRequired
                // as it is, so they never trigger or use up an ad slot.
                if (!"header".equalsIgnoreCase(itemList.get(i).getType()) && !"ad".equalsIgnoreCase(itemList.get(i).getType())) {
                    itemCount++;
                    isAdRequired = true;
                }
                i++;
            }
        }


        return itemNAdList;

    }

    /**
     * Method is use to separate Module and Ad List
     *
     * @param itemList
     * @return
     */

    public static ArrayList<ModuleAd> getModuleAdList(ArrayList<ModuleResponseModel> itemList) {

        // Uses the same slot rule as getItemNAdList, with ModuleDfpAd placeholders. A null or
        // empty input returns an empty list.
        ArrayList<ModuleAd> itemNAdList = new ArrayList<>();

        int adFirstPosition = getFirstAdIndex();

        int adAfterCount = adFirstPosition == 0 ? 1 : adFirstPosition;

        int itemCount = 0;

        boolean isAdRequired = true;

        if (itemList != null && !itemList.isEmpty()) {

            ModuleDfpAd dfpAd = new ModuleDfpAd();
            for (int i = 0; i < itemList.size(); ) {

                if (itemCount >= adAfterCount && getAdFrequency() != 0 && (((itemCount - adAfterCount) % getAdFrequency()) == 0) && isAdRequired) {

                    itemNAdList.add(dfpAd);
                    isAdRequired = false;
                    continue;
                } else {

                    itemNAdList.add(itemList.get(i));

                    // A module counts toward the ad slots only when it has stories and its first
                    // story is not of type "ad"; that first story is cast to StoryResponseModel.
                    if (itemList.get(i).getStories() != null && !itemList.get(i).getStories().isEmpty() && !((StoryResponseModel) itemList.get(i).getStories().get(0)).getType().equalsIgnoreCase("ad"))
                        itemCount++;

                    i++;
                    // Unlike getItemNAdList, isAdRequired is reset after every module, counted or
                    // not.
                    isAdRequired = true;
                }
            }
        }
        return itemNAdList;

    }

    public static String getNextValidationDate() {

        String dateToStr = "";

        // The config value is parsed outside the try block, so a non-numeric value throws
        // NumberFormatException to the caller. A value of "7" gives the date one week from today
        // in MM/dd/yyyy form.
        int MINIMUM_DAYS_TO_VERIFY_LOGIN = Integer.parseInt(AppConfig.MINIMUM_DAYS_TO_VERIFY_LOGIN);

        try {
            SimpleDateFormat fmt = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

            final Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, MINIMUM_DAYS_TO_VERIFY_LOGIN);

            Date newDateTmp = c.getTime();
            dateToStr = fmt.format(newDateTmp);
        } catch (Exception e) {
            dateToStr = "";
        }

        return dateToStr;
    }

    public static void storeDateForPrintSubValidation(Context context, String newDate) {

        // Stored in the "mPrintSub" preferences under "nextValidationDate". A null date removes
        // the key, and commit writes to disk before returning.
        SharedPreferences.Editor editor = context.getSharedPreferences("mPrintSub", Context.MODE_PRIVATE).edit();
        if (newDate == null) {
            editor.remove("nextValidationDate");
        } else {
            editor.putString("nextValidationDate", newDate);
        }

        editor.commit();

    }


    public static String getDateForPrintSubValidation(Activity context) {

        SharedPreferences prefs = context.getSharedPreferences("mPrintSub", Context.MODE_PRIVATE);
        // Returns "" when no date is stored, including after a null was stored, because that
        // removes the key.
        String nextValidationDate = prefs.getString("nextValidationDate", "");

        if (nextValidationDate != null)
            return nextValidationDate;
        else
            return null;
    }


    public static float dipToPixels(Context context, float dipValue) {
        // Multiplies dp by the display density, so 16 dp at density 2.75 gives 44.0 px.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }

    public static int pixelsToDp(Context context, int pixels) {

        // The result is truncated, not rounded: 45 px at density 2.75 gives 16.
        return (int) (pixels / context.getResources().getDisplayMetrics().density);
    }

    public static int getDimension(Activity mActivity, int mValue) {

        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10 at
        // density 1.5 gives 15.5, which truncates to 15.
        final float scale = mActivity.getApplicationContext().getResources().getDisplayMetrics().density;
        return (int) (mValue * scale + 0.5f);
    }

    /**
     * Method is used to remove collection header items from item list
     *
     * @param itemNAdList
     * @param index
     * @return
     */
    public static NoHeaderMenuList getNoHeaderList(ArrayList<ItemNAd> itemNAdList, int index) {

        // index is a position in itemNAdList. headerCount counts the DFP ads, headers and
        // deeplinks before it, so index minus headerCount is the same entry's position in the
        // returned list. For example, [header, A, ad, B] with index 3 gives [A, B] and headerCount
        // 2, and 3 - 2 = 1 points at B. "ad" menus that are not DFP are kept.
        ArrayList<Menu> noHeaderMenu = new ArrayList<>();
        int headerCount = 0;

        for (int j = 0; j < index; j++) {
            if ((itemNAdList.get(j).isDfpAd()) || (((Menu) itemNAdList.get(j)).getType().equalsIgnoreCase("header") || ((Menu) itemNAdList.get(j)).getType().equalsIgnoreCase("deeplink"))) {
                headerCount++;
            } else {
                noHeaderMenu.add((Menu) itemNAdList.get(j));
            }
        }

        // Entries from index onward are filtered the same way but not counted, because only
        // entries before index shift its position.
        for (int j = index; j < itemNAdList.size(); j++) {
            if ((itemNAdList.get(j).isDfpAd()) || (((Menu) itemNAdList.get(j)).getType().equalsIgnoreCase("header") || ((Menu) itemNAdList.get(j)).getType().equalsIgnoreCase("deeplink"))) {
                // headers from the index onwards are skipped but not counted
            } else {
                noHeaderMenu.add((Menu) itemNAdList.get(j));
            }
        }

        NoHeaderMenuList instance = new NoHeaderMenuList(noHeaderMenu, null, headerCount);

        return instance;


    }

    /******
     * Method is use to get milliseconds from date string in format yyyy-MM-dd
     *********/
    public static long getMilliSeconds(String olddateString) {

        // Parses yyyy-MM-dd as local midnight in the device time zone. It returns 0 when parsing
        // fails, null input included, so 0 cannot be told apart from the epoch.
        long milliseconds = 0;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            d = f.parse(olddateString);
            milliseconds = d.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return milliseconds;
    }

    /******
     * Method is use to get milliseconds from date string in format MM/dd/yyyy
     *********/

    public static long getMilliSecondsYearFormat(String olddateString) {

        // Same as getMilliSeconds for the MM/dd/yyyy strings that getCurrentDate and
        // getNextValidationDate produce; failures return 0.
        long milliseconds = 0;
        SimpleDateFormat f = new SimpleDateFormat("MM/dd/yyyy");
        Date d = null;
        try {
            d = f.parse(olddateString);
            milliseconds = d.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return milliseconds;


    }

    /***
     *
     * Method is use to change feed according to its timestamp if timestamp have time so have to change in exact format yyyy-MM-dd
     *
     */
    public static long getDate(long milliSeconds) {
        // Formatting to yyyy-MM-dd and parsing it back cuts the time to local midnight, so 15:30
        // on a day becomes 00:00 on that same day. It returns 0 if the round trip fails.
        Date date = new Date(milliSeconds);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        long milliseconds = 0;
        Date d = null;

        try {
            String updatedateStr = formatter.format(date);
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            d = f.parse(updatedateStr);
            milliseconds = d.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return milliseconds;
    }

    /********
     * Method use  to convert milliseconds to Date String
     *********/

    public static String getDateFromMillis(long milliSeconds) {

        String dateString = "";

        // Formats in the device time zone and locale, so the same milliseconds can give a
        // different calendar day on devices in different zones.
        Date date = new Date(milliSeconds);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");


        try {
            dateString = formatter.format(date);

        } catch (Exception e) {
            e.printStackTrace();

        }

        return dateString;
    }

    /********
     * Method use to convert milliseconds to Year String
     *********/

    public static String getYearFromMillis(long milliSeconds) {

        String dateString = "";

        // Returns only the four-digit year in the device time zone.
        Date date = new Date(milliSeconds);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");


        try {
            dateString = formatter.format(date);

        } catch (Exception e) {
            e.printStackTrace();

        }

        return dateString;
    }

    /********
     * Method use  to convert milliseconds to Date String
     *********/

    public static String getDateFromMillisMDYFormat(long milliSeconds) {

        String dateString = "";

        // Gives the MM/dd/yyyy form in the device zone. Unlike getCurrentDate, the locale is not
        // fixed to US.
        Date date = new Date(milliSeconds);
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");


        try {
            dateString = formatter.format(date);

        } catch (Exception e) {
            e.printStackTrace();

        }

        return dateString;
    }

    public static int getDateOfWeekFromUTC(String date) {
        // Returns the day of the month (Calendar.DATE, 1 to 31), not the weekday, parsed in the
        // device time zone. Any failure returns 1.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int day = 0;
        try {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(simpleDateFormat.parse(date));
            day = calendar.get(Calendar.DATE);

        } catch (Exception e) {
            e.printStackTrace();
            day = 1;

        }
        return day;
    }

    public static List<HorizontalDateItem> getDaysForEPG() {
        // Builds 14 entries. The first is the current moment with both flags true; each later one
        // is local midnight of a following day with both flags false.
        List<HorizontalDateItem> days = new ArrayList<>();
        Date currentDate = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentDate);
            for (int i = 0; i < 14; i++) {

                if (i == 0) {

                    HorizontalDateItem h = new HorizontalDateItem(simpleDateFormat.format(calendar.getTime()), true,true);
                    days.add(h);
                } else {
                    // Zeroing the time here turns "now plus i days" into that day's midnight. The
                    // first entry is created before any zeroing, so it keeps the current time.
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);

                    HorizontalDateItem h = new HorizontalDateItem(simpleDateFormat.format(calendar.getTime()), false,false);
                    days.add(h);
                }
                // Advancing after each entry is what moves the next entry one day forward.
                calendar.add(Calendar.DATE, 1);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }


    public static String getEPGVerticalFormattedDate(String date) {

        try {

            // The locale comes from the app language in the stored signature info. The parsed date
            // is formatted as the full weekday, the abbreviated month and the day, then passed to
            // capitalizeEPGDate. Any failure returns "".
            String language = GenericUtilsKt.getAppLanguage(PersistentManager.getSignatureInfo());
            Locale locale = Locale.forLanguageTag(language);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
            SimpleDateFormat fmt = new SimpleDateFormat("EEEE, MMM dd", locale);

            String s = fmt.format(simpleDateFormat.parse(date));
            return GenericUtilsKt.capitalizeEPGDate(s, locale);

        } catch (Exception e) {
            return "";
        }

    }

    public static String getDayfWeekFromUTC(String date) {
        // The locale lookup happens outside the try block, so failures there reach the caller.
        // Parse failures return "".
        String language = GenericUtilsKt.getAppLanguage(PersistentManager.getSignatureInfo());
        Locale locale = Locale.forLanguageTag(language);

        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
        try {
            Date todayDate = fmt.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(todayDate);
            // Returns only the first letter of the weekday name in the app's language.
            return new SimpleDateFormat("EEEE", locale).format(todayDate).substring(0, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getEPGDateFromUTC(String date) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date todayDate = fmt.parse(date);
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(todayDate);
            // Unlike getDayfWeekFromUTC, this uses the device locale and upper-cases the letter
            // with Locale.ROOT.
            return new SimpleDateFormat("EEEE").format(todayDate).substring(0, 1).toUpperCase(Locale.ROOT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isInternetAvailableOnDevice() {
        // Starts as true and stays true when the check itself throws, so an unknown state is
        // treated as connected. It returns false only when there is no active network or the
        // active one is not connected.
        boolean isConnected = true;
        try {
            Context mContext = MyApplication.getAppContext();
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo == null || !netInfo.isConnected()) {
                isConnected = false;
            }
        } catch (Exception e) {
            isConnected = true;
        }
        return isConnected;
    }

    /**
     * To check if a feed can be unlocked from the users subscription purchase
     **/
    public static void checkAnyIssueUnlockBySubscription(long timeStamp) {

        // The identifiers chosen are persisted inside getFeedNearestToDuration; the returned list
        // is not used here.
        ArrayList<Menu> lockedFeedList = prepareLockedItemList();
        getFeedNearestToDuration(lockedFeedList, timeStamp);

    }

    public static ArrayList<Menu> prepareLockedItemList() {

        ArrayList<Menu> childrenList = new ArrayList<>();

        CopyOnWriteArrayList<String> keys = null;

        HashMap<String, Menu> mapOfFeeds = AppFeedManager.myMap;

        // Iterates over a copy of the keys taken once, so keys added to or removed from the map
        // afterwards do not affect this loop.
        keys = new CopyOnWriteArrayList<String>(mapOfFeeds.keySet());
        Iterator<String> keyList = keys.iterator();

        while (keyList.hasNext()) {
            String key = keyList.next();
            Menu menu = mapOfFeeds.get(key);

            // Keeps only menus that are locked, not special and have a cover date, since the next
            // step compares cover dates.
            if (menu != null && menu.isLocked() && !menu.isSpecial() && menu.getCoverDate() != null) {
                childrenList.add(menu);
            }

        }
        // getFeedNearestToDuration stops at the first change of cover date, so the order set by
        // ListComparator decides which menus it picks.
        Collections.sort(childrenList, new ListComparator());
        return childrenList;
    }

    private static List<String> getFeedNearestToDuration(List<Menu> items, long duration) {
        Menu nearest = null;
        long previousDate = 0;
        List<String> stringList = new ArrayList<>();
        long cDate = Calendar.getInstance().getTimeInMillis();

        // A timestamp later than now selects nothing and returns null without touching the stored
        // identifiers.
        if (duration > cDate) {
            return null;
        }

        boolean flag = false;

        // If any cover date is at or after the timestamp, the selection below is skipped, and the
        // stored identifiers are written back unchanged.
        for (Menu item : items) {
            long futureDate = AppUtils.getMilliSeconds(item.getCoverDate());
            if (futureDate >= duration) {
                flag = true;

            }
        }
        if (!flag) {
            int nitems = 0;
            for (Menu item : items) {
                String coverDate = item.getCoverDate();
                nitems++;

                long mTimestamp = AppUtils.getMilliSeconds(coverDate);

                // Scans the run of menus that share a cover date. Each repeat of the same date
                // adds the menu before it, and the first different date adds the last menu of the
                // run and stops. Example: cover dates 30, 30 and 20 with timestamp 40 select the
                // first two menus; if the list is ordered newest first, that is the run with the
                // latest cover date.
                if (mTimestamp < duration) {
                    if (previousDate > 0 && previousDate != mTimestamp) {
                        if (nearest != null)
                            stringList.add(nearest.getIdentifier());
                        break;
                    } else if (previousDate == mTimestamp) {
                        if (nearest != null) {
                            stringList.add(nearest.getIdentifier());
                            // When the run reaches the end of the list, the final menu is added as
                            // well, because no later date change will add it.
                            if (items.size() == nitems) {
                                stringList.add(item.getIdentifier());
                            }

                        }
                    }
                    previousDate = mTimestamp;
                    nearest = item;
                }
            }
        }
        // Merges the new identifiers into the stored comma-separated string, skipping any already
        // contained in it, and writes the string back.
        String ids = PersistentManager.getNearestUnlockFeedIdentifiers();
        for (String id : stringList) {
            if (!ids.contains(id)) {
                ids = ids + "," + id;
            }
        }
        Log.e("UnlockedFeedItems", "getFeedNearestToDuration: " + ids);
        PersistentManager.setNearestUnlockFeedIdentifiers(ids);

        return stringList;
    }

    /* *
     * Method is used to delete all files in the Pdf folder
     * */
    public static void deletePdf() {

        File rootPath = FileManager.getFolderOnExternalDirectory("Pdfs");
        // Deletes only the direct children of the Pdfs folder. File.delete fails without error on
        // a non-empty subdirectory, so nested folders and their files stay.
        if (rootPath.isDirectory()) {
            String[] children = rootPath.list();
            if (null != children) {
                for (int j = 0; j < children.length; j++) {
                    new File(rootPath, children[j]).delete();
                }
            }
        }
    }

    /* *
     * Method is used to delete all files in folder recursively
     * */
    public static void deleteRecursive(File fileOrDirectory) {

        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {

            // Each child is deleted before the method recurses into it. For a non-empty
            // subdirectory that first delete fails, then the recursive call empties it and removes
            // it. Null input does nothing.
            for (File children : fileOrDirectory.listFiles()) {
                children.delete();
                deleteRecursive(children);
            }
        }

        if (fileOrDirectory != null) {

            fileOrDirectory.delete();
        }
    }

    /* *
     * Method is used to delete the files in a folder except font files
     * */

    public static void deleteRecursiveCache(File fileOrDirectory) {

        // Deletes top-level entries only, and any name containing ".otf" or ".ttf" is kept. The
        // folder itself and non-empty subdirectories stay in place.
        if (fileOrDirectory.isDirectory()) {
            for (File children : fileOrDirectory.listFiles()) {
                if (children.getName().contains(".otf") || children.getName().contains(".ttf"))
                    continue;
                children.delete();
            }
        }


    }

    public static void deleteZip(String fileName, String dirPath) {

        // Joins the folder and file name with "/". The result of delete is ignored, so a missing
        // file is not reported.
        File Pdf = FileManager.getFolderOnExternalDirectory(dirPath);
        String finalPath = Pdf.getAbsolutePath() + "/" + fileName;
        File file = new File(finalPath);
        file.delete();
    }


    //=========================================================================================================
    //Scale height And width
    //=========================================================================================================

    public static int[] getHeightAndWidth(int width, int height) {

        // A zero width or height falls back to 750 x 1000 before scaling.
        if (width == 0 || height == 0) {
            width = 750;
            height = 1000;
        }

        float maxWidth = 1000, maxHeight = 1000;
        int[] nHeightandwidth = new int[2];

        // Capping the ratio at 1 means images are only shrunk to fit 1000 x 1000, never enlarged.
        // For example, 2000 x 1500 gives min(0.5, 0.667) = 0.5, so [1000, 750] is returned as
        // [width, height].
        float ratio = Math.min(1, Math.min(maxWidth / width, maxHeight / height));

        nHeightandwidth[0] = Math.round(width * ratio);
        nHeightandwidth[1] = Math.round(height * ratio);

        return nHeightandwidth;

    }

    public static int[] getGridHeightWidth(ArrayList<Menu> articleList) {

        // Defaults to [750, 1000] as [width, height] when no item has a non-zero height.
        int nHeightandwidth[] = {750, 1000};

        if (!isEmpty(articleList)) {
            for (Menu item : articleList) {
                if (item.getHeight() != 0) {
                    nHeightandwidth[0] = item.getWidth();
                    nHeightandwidth[1] = item.getHeight();

                    // Takes the size of the first item with a non-zero height. Anything wider than
                    // 1.2:1 is replaced by 600 x 500, so 1280 x 720 (ratio 1.78) becomes [600,
                    // 500] while 800 x 1000 is kept.
                    if ((float) nHeightandwidth[0] / nHeightandwidth[1] > 1.20) {
                        nHeightandwidth[0] = 600;
                        nHeightandwidth[1] = 500;
                    }
                    return nHeightandwidth;
                }
            }
        }

        return nHeightandwidth;
    }

    /***
     * Method is used to identifier type of article list
     * if there is only menu in the list then Its Menu type list else article list
     * @param articleList
     * @return
     */

    public static int getContentType(ArrayList<Menu> articleList) {

        // Returns 0 for null or empty lists and for lists holding only ads, headers or null types.
        if (articleList == null || articleList.size() == 0) return 0;

        // The first entry that is not an ad or a header decides: type "menu" gives 0 and any other
        // type gives 1.
        for (Menu menu : articleList) {

            if (menu.getType() != null && !menu.getType().equalsIgnoreCase("ad") && !menu.getType().equalsIgnoreCase("header")) {

                if (menu.getType().equalsIgnoreCase("menu"))
                    return 0;
                else
                    return 1;
            }
        }

        return 0;

    }

    public static Book getBook(String bookFolder) {

        // Reads book.json inside the folder in one go, sized by available(), and decodes it as
        // UTF-8. It returns null when the file is absent or cannot be read; a parse failure still
        // returns the Book built so far.
        File targetFile = new File(bookFolder + "/book.json");
        Book book = null;
        if (targetFile.exists()) {
            try {
                FileInputStream stream = new FileInputStream(targetFile.getAbsoluteFile());
                int size = stream.available();
                byte[] buffer = new byte[size];
                stream.read(buffer);
                stream.close();
                String jsonData = new String(buffer, "UTF-8");
                book = getJsonModel(jsonData);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return book;

    }

    private static Book getJsonModel(String response) {

        // Expects {title, contents: [{metadata: {id, section}, contents: [{url, title,
        // preview}]}]}. The chapters of every section are flattened into one list, and each
        // chapter shares its section's MetaData.
        Book book = new Book();
        try {
            JSONObject jsonObj = new JSONObject(response);

            JSONArray jsonArray = jsonObj.getJSONArray("contents");

            book.setTitle(jsonObj.optString("title"));

            /**Count of all chapterList**/

            int numChapters = jsonArray.length();

            /**chapterList Array**/
            ArrayList<Chapter> chapters = new ArrayList<>();

            // looping through All chapterList
            for (int i = 0; i < numChapters; i++) {


                // getJSONObject and getJSONArray throw when a key is missing, which stops parsing
                // at that section and returns the Book with the chapters read so far.
                JSONObject jsonSection = jsonArray.getJSONObject(i);

                JSONArray chaptersArray = jsonSection.getJSONArray("contents");
                MetaData meta = new MetaData();
                JSONObject jsonMeta = jsonSection.getJSONObject("metadata");
                meta.setIdentifier(jsonMeta.optString("id"));


                meta.setSection(jsonMeta.optString("section"));
                ArrayList<Content> bookContent = new ArrayList<>();

                for (int j = 0; j < chaptersArray.length(); j++) {


                    Chapter chapter = new Chapter();

                    Content content = new Content();

                    JSONObject jsonObjChapter = (JSONObject) chaptersArray.get(j);

                    chapter.setUrl(jsonObjChapter.optString("url"));

                    chapter.setTitle(jsonObjChapter.optString("title"));

                    chapter.setPreview(jsonObjChapter.optString("preview"));

                    chapter.setMetadata(meta);

                    // The chapter position within its section is added to the section id, so the
                    // third chapter of section "s1" gets "s1-2".
                    chapter.setSubMetaData(meta.getIdentifier() + "-" + j);


                    chapters.add(chapter);
                    bookContent.add(content);


                }

                // The same chapter list is set on every pass, so the Book ends up with chapters
                // from all sections parsed.
                book.setChapters(chapters);

            }

        } catch (JSONException e) {
            // On malformed JSON the partly filled Book is returned, not null.
            e.printStackTrace();

        }

        return book;
    }


    public static Book getBookforSingle(String bookFolder) {

        // Reads the same book.json as getBook but builds a Book holding only its first chapter.
        File targetFile = new File(bookFolder + "/book.json");
        Book book = null;
        if (targetFile.exists()) {
            try {
                FileInputStream stream = new FileInputStream(targetFile.getAbsoluteFile());
                int size = stream.available();
                byte[] buffer = new byte[size];
                stream.read(buffer);
                stream.close();
                String jsonData = new String(buffer, "UTF-8");
                book = getJsonModelforOneItem(jsonData);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return book;

    }


    private static Book getJsonModelforOneItem(String response) {

        Book book = new Book();
        try {
            JSONObject jsonObj = new JSONObject(response);

            JSONArray jsonArray = jsonObj.optJSONArray("contents");

            book.setTitle(jsonObj.optString("title"));

            /**chapterList Array**/
            ArrayList<Chapter> chapters = new ArrayList<>();

            // Reads only the first chapter of the first section and throws through JSONException
            // when either is missing.
            JSONObject jsonSection = jsonArray.getJSONObject(0);

            JSONArray chaptersArray = jsonSection.getJSONArray("contents");

            Chapter chapter = new Chapter();

            Content content = new Content();

            JSONObject jsonObjChapter = (JSONObject) chaptersArray.get(0);

            content.setUrl(jsonObjChapter.optString("url"));

            chapter.setTitle(jsonObjChapter.optString("title"));

            chapter.setPreview(jsonObjChapter.optString("preview"));

            MetaData meta = new MetaData();
            // The metadata is read from the chapter object itself, not from the section as in
            // getJsonModel.
            JSONObject jsonMeta = jsonObjChapter.getJSONObject("metadata");
            meta.setIdentifier(jsonMeta.optString("id"));


            meta.setSection(jsonMeta.optString("section"));


            chapter.setMetadata(meta);

            chapter.setUrl(jsonObjChapter.optString("url"));

            chapters.add(chapter);

            book.setChapters(chapters);

        } catch (JSONException e) {
            e.printStackTrace();

        }

        return book;
    }

    public static boolean isLastView(Activity activity, String identifier) {

        // Stored in the "LastViewed" preferences as a boolean keyed by the identifier; unknown
        // identifiers give false.
        SharedPreferences lastViewItem = activity.getSharedPreferences("LastViewed", Context.MODE_PRIVATE);
        return lastViewItem.getBoolean(identifier, false);

    }

    public static String getLastViewedUrl(Activity mActivity, String identifier) {
        SharedPreferences lastViewItem = mActivity.getSharedPreferences("LastViewed", Context.MODE_PRIVATE);

        // Uses the same "LastViewed" preferences under the key identifier + "url"; it returns null
        // when nothing has been stored.
        String url = lastViewItem.getString(identifier + "url", null);
        return url;

    }

    public static String getDeeplinkUrl(String deepLinkUrl, String identifier) {

        if (TextUtils.isEmpty(deepLinkUrl))
            return "";

        // Keeps the text before the first '=' and puts the identifier after it, so
        // "app/open?id=42" with "99" gives "app/open?id=99". Anything after a second '=' is
        // dropped, and a URL with no '=' gets "=99" appended.
        String[] query = deepLinkUrl.split("=");
        return query[0] + "=" + identifier;

    }

//=====================================================================================
    // Check for time limit Access

    public static boolean isTimeAccess(Menu menu) {

        // A time-limited menu is one whose access record has a positive timed value.
        if (menu != null && menu.getMenuAccess() != null && menu.getMenuAccess().getTimed() > 0)
            return true;

        return false;

    }

    // Shows the free access timer for a time-limited feed
    public static void showCounterForLockedFeed(Menu menu, TextView tvTimer, Context context) {
        // The persisted state for each identifier is "" or "0" when the timer has not started,
        // "Locked", "Expired", or the remaining time in milliseconds as a number string.
        String unLockedTime = PersistentManager.getFeedUnLockedTime(menu.getIdentifier());
        MenuAccess menuAccess = menu.getMenuAccess();
        long timedTime = 0;
        // On first view the allowance in seconds is stored as milliseconds: a timed value of 300
        // is stored as "300000". The label then uses the minutes part of "5 : 0".
        if (unLockedTime.equals("") || unLockedTime.equals("0")) {
            if (menuAccess != null) {
                timedTime = menuAccess.getTimed() * 1000;
                if (timedTime > 0) {
                    PersistentManager.setFeedUnLockedTime(menu.getIdentifier(), String.valueOf(timedTime));
                    String strTime = AppUtils.convertSecondsToMinutes(timedTime, "%d : %d");
                    tvTimer.setVisibility(View.VISIBLE);
                    if (timedTime == 60000)
                        tvTimer.setText(context.getString(R.string.text_you_have) + strTime.split(":")[0] + context.getString(R.string.text_minute_of_free_access));
                    else
                        tvTimer.setText(context.getString(R.string.text_you_have) + strTime.split(":")[0] + context.getString(R.string.text_minute_of_free_access));

                } else {
                    // A zero or negative allowance marks the feed "Locked" and hides the timer,
                    // which isExpired then treats as expired.
                    tvTimer.setVisibility(View.GONE);
                    PersistentManager.setFeedUnLockedTime(menu.getIdentifier(), "Locked");
                }
            }
        } else {
            // "Expired" shows the expiry message; "Locked" keeps the timer hidden.
            if (unLockedTime.equals("Expired")) {
                tvTimer.setVisibility(View.VISIBLE);
                tvTimer.setText(context.getResources().getString(R.string.access_expired_msg));
            } else if (unLockedTime.equals("Locked")) {
                tvTimer.setVisibility(View.GONE);
            } else {
                // Any other stored value must be a number of milliseconds. menuAccess must not be
                // null on this path, because the comparison below reads its timed value.
                tvTimer.setVisibility(View.VISIBLE);
                long time = Long.valueOf(unLockedTime);
                tvTimer.setVisibility(View.VISIBLE);
                if (time != 0) {
                    // A remaining time equal to the full allowance means counting has not started,
                    // so the allowance is shown in whole minutes.
                    if (time == (menuAccess.getTimed() * 1000)) {
                        String str = convertSecondsToMinutes(time, "%d : %d");
                        if (time == 60000)
                            tvTimer.setText(context.getString(R.string.text_you_have) + str.split(":")[0] + context.getString(R.string.text_minute_of_free_access));
                        else
                            tvTimer.setText(context.getString(R.string.text_you_have) + str.split(":")[0] + context.getString(R.string.text_minute_of_free_access));
                    } else {
                        // Otherwise the remaining time is shown as "mm : ss" followed by the
                        // remaining label in black, so 125000 shows "02 : 05".
                        tvTimer.setText(convertSecondsToMinutes(time) + context.getString(R.string.text_remaining));
                        tvTimer.setTextColor(Color.BLACK);
                    }
                } else {
                    // A stored 0 means the time has run out; the state is moved to "Expired" so
                    // later calls take the branch above.
                    tvTimer.setVisibility(View.VISIBLE);
                    tvTimer.setText(context.getResources().getString(R.string.access_expired_msg));
                    PersistentManager.setFeedUnLockedTime(menu.getIdentifier(), "Expired");
                }
            }
        }
    }

    public static int getSpotXAdInterval() {
        // A missing feed or a feed value of 0 falls back to an interval of 5.
        int frequency = 0;
        if (!AppUtils.isEmpty(CachingManager.getAppFeed())) {
            frequency = CachingManager.getAppFeed().getVideoAdFrequency();
        }
        if (frequency != 0)
            return frequency;
        else
            return 5;
    }

//  a frequency of -1 from the feed falls back to the default of 5

    private static int getAdFrequency() {

        // Other values pass through as they are, so 0 turns off ad insertion in getItemNAdList and
        // getModuleAdList.
        if (CachingManager.getAppFeed() != null) {
            int frequency = CachingManager.getAppFeed().getAdFrequency();
            if (frequency == -1)
                return 5;
            else
                return frequency;

        }
        return 5;
    }

//   an index of -1 from the feed falls back to the default of 5

    private static int getFirstAdIndex() {

        // Other values pass through; 0 is later raised to 1 by the callers that build the ad
        // lists.
        if (CachingManager.getAppFeed() != null) {
            int firstAdIndex = CachingManager.getAppFeed().getFirstAdIndex();
            if (firstAdIndex == -1)
                return 5;
            else
                return firstAdIndex;

        }
        return 5;
    }

    public static void setCursorColor(EditText editText, int color) {
        // Reaches private TextView fields (mCursorDrawableRes and mEditor) and the editor's
        // mCursorDrawable through reflection. Any failure, such as a field not present on the
        // running platform version, is swallowed and the cursor keeps its default look.
        try {
            // Get the cursor resource id
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            int drawableResId = field.getInt(editText);

            // Get the editor
            field = TextView.class.getDeclaredField("mEditor");
            field.setAccessible(true);
            Object editor = field.get(editText);

            // Get the drawable and set a color filter
            Drawable drawable = getDrawable(editText.getContext(), drawableResId);
            // A null drawable returns before the editor is touched, so the cursor is left
            // unchanged.
            if (drawable != null) {
                GenericUtilsKt.setColorFilterForDrawable(drawable, color, PorterDuff.Mode.SRC_IN);
            } else {
                return;
            }

            // Set the drawables
            field = editor.getClass().getDeclaredField("mCursorDrawable");
            field.setAccessible(true);
            // Both slots of the two-element array hold the same tinted drawable.
            field.set(editor, new Drawable[]{drawable, drawable});
        } catch (Exception ignored) {
            // Do nothing...
        }
    }

    private static Drawable getDrawable(Context context, int resId) {
        // Context.getDrawable throws for an unknown resource id; setCursorColor catches that.
        return context.getDrawable(resId);
    }

    public static ArrayList<Menu> getListWithoutExtraType(ArrayList<Menu> menuList) {
        ArrayList<Menu> mList = new ArrayList<>();
        // Drops "ad" and "extra" menus. Every type must be non-null, since equalsIgnoreCase is
        // called on the type itself.
        for (Menu menu : menuList) {
            if (menu.getType().equalsIgnoreCase("ad") || menu.getType().equalsIgnoreCase("extra"))
                continue;
            mList.add(menu);
        }
        return mList;
    }

    public static String changeStringCase(final String value) {

        final StringBuilder result = new StringBuilder();

        boolean toUpperCase = true;

        // Upper-cases the first character and every character after a space, apostrophe, hyphen or
        // slash, and lower-cases the rest. So "hello-WORLD foo/bar" becomes "Hello-World Foo/Bar".
        for (final char ch : value.toCharArray()) {

            result.append(toUpperCase ? Character.toUpperCase(ch) : Character.toLowerCase(ch));

            toUpperCase = " '-/".indexOf(ch) >= 0;
        }
        return result.toString();
    }

    public static ProgressBar addProgressBar(Activity mActivity) {
        // peekDecorView does not create the decor view, so call this only after the activity's
        // window has one; otherwise rootView is null.
        ViewGroup rootView = (ViewGroup) mActivity.getWindow().peekDecorView();
        LayoutInflater li = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(R.layout.progress_spinner, rootView, false);
        // The inflated overlay fills the whole window and stays attached. The show and hide
        // helpers below only change the ProgressBar inside it.
        rootView.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.invalidate();
        ProgressBar mProgressBar = v.findViewById(R.id.ProgressBar);
        // The bar starts invisible; callers show it with showProgressBar when work begins.
        mProgressBar.setVisibility(View.INVISIBLE);
        return mProgressBar;
    }

    public static void hideProgressBar(ProgressBar progressBar) {
        if (progressBar != null)
            progressBar.setVisibility(View.INVISIBLE);
    }

    public static void showProgressBar(ProgressBar progressBar) {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }


    public static void addBBDigitalSub(Activity activity, AddSubscriptionModel addSubscriptionModel) {

        // Any exception, including a null login flag when it is unboxed, is caught and only
        // logged.
        try {
            BConnectPreference mPreference = BConnectPreference.get();
            Boolean isLogin = mPreference.getBConnectIsLogin();

            // When logged in, the subscription is posted for the stored user key and id. Success
            // only logs and calls showToast, which displays nothing outside staging; an error
            // opens an alert dialog.
            if (isLogin) {
                String userKey = mPreference.getUserKey();
                String userId = mPreference.getUserId();

                BConnectAPIClient.getRequest().addUserSubscriptions(userKey, userId, addSubscriptionModel).enqueue(new BConnectAPICallback<Object>(activity) {
                    @Override
                    public void onSuccess(Object o) {
                        Log.d("Success", "onSuccess() called with: o = [" + o + "]");
                        showToast("Request: " + addSubscriptionModel.toString() + " Response: " + o.toString());
                    }

                    @Override
                    public void onError(final String bconnectErrors) {

                        UiUtil.showAlertDialog(activity, bconnectErrors, false, "");

                    }
                });
            } else {
                // When not logged in, the subscription id, package name and product id are stored
                // in the "BBDigitalSub" preferences together with activeSub = true.
                SharedPreferences bbPref = MyApplication.getAppContext().getSharedPreferences("BBDigitalSub", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor_sub = bbPref.edit();
                editor_sub.putBoolean("activeSub", true);
                editor_sub.putString("token", addSubscriptionModel.getSubscriptionId());
                editor_sub.putString("package", addSubscriptionModel.getAdditionalProviderData().getGoogle().getPackageName());
                editor_sub.putString("productId", addSubscriptionModel.getAdditionalProviderData().getGoogle().getProductId());

                editor_sub.commit();
            }
        } catch (Exception e){
            Log.d("addBBDigitalSub", "addBBDigitalSub: ");
        }
    }

    public static void launchLoginActivity(Activity activity, boolean isComingFromSaveFragment, boolean isLoginBB) {

        // Does nothing unless user sync is on. Both login and register launches use request code
        // 10003, so the "isFirstSave" or "isRegistrationLoginWall" extra is what tells the two
        // apart; the spelling of "is_comimg_from_save_fragment" must match the key the reader
        // uses.
        if (isUserSyncOn()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFirstSave", true);
            bundle.putBoolean("keyIsLogin", isLoginBB);
            bundle.putBoolean("is_comimg_from_save_fragment", isComingFromSaveFragment);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 10003);
            // Called right after starting the activity so the slide-up animation replaces the
            // default transition.
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up); // Animation
        }
    }

    public static void launchRegisterActivity(Activity activity, boolean isComingFromSaveFragment, boolean isLoginBB) {

        // Same launch as launchLoginActivity, with the "isRegistrationLoginWall" extra in place of
        // "isFirstSave".
        if (isUserSyncOn()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isRegistrationLoginWall", true);
            bundle.putBoolean("keyIsLogin", isLoginBB);
            bundle.putBoolean("is_comimg_from_save_fragment", isComingFromSaveFragment);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 10003);
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up); // Animation
        }
    }

    public static <T> T parseJson(String response, Class<T> classOfT) {
        // A new Gson is built on each call. It returns null for null input and throws
        // JsonSyntaxException for malformed JSON.
        return new Gson().fromJson(response, classOfT);
    }


    public static boolean isHpubAvailLocally(String identifier) {

        // The local copy lives in Hpubs/<parent identifier> on external storage. The method
        // returns true only when the file named by the first chapter's url exists inside that
        // folder.
        Menu parent = AppFeedManager.getParent(identifier);
        String bookFolder = "";
        if (parent != null) {

            bookFolder = "Hpubs" + "/" + parent.getIdentifier();
            bookFolder = FileManager.getFolderOnExternalDirectory(bookFolder).getAbsolutePath();

            Book book = getBookforSingle(bookFolder);
            if (book != null && (book.getChapters() != null && !book.getChapters().isEmpty())) {
                String url = ((Chapter) book.getChapters().get(0)).getUrl();
                File targetFile = new File(bookFolder + "/" + url);
                return targetFile.exists();
            }
        }
        return false;
    }

    public static ArrayList<LoginPlaceHolder> getLoginType() {

        ArrayList<LoginPlaceHolder> loginPlaceHolderList = null;

        // Returns null, not an empty list, when the config holds no placeholders.
        if (AppConfig.kSubscriberLoginPlaceHolders != null && AppConfig.kSubscriberLoginPlaceHolders.length > 0) {

            loginPlaceHolderList = new ArrayList<>();

            for (int i = 0; i < AppConfig.kSubscriberLoginPlaceHolders.length; i++) {

                LoginPlaceHolder loginPlaceHolder = new LoginPlaceHolder();
                ArrayList<String> values = new ArrayList<>();
                for (int j = 0; j < AppConfig.kSubscriberLoginPlaceHolders[i].length; j++) {

                    values.add(AppConfig.kSubscriberLoginPlaceHolders[i][j]);

                    // Each row becomes one LoginPlaceHolder holding all its strings as values,
                    // with the login type parsed from the row's first string. The row {"2",
                    // "Email", "Password"} gives type 2. A non-numeric first string throws
                    // NumberFormatException.
                    loginPlaceHolder.setLoginType(Integer.valueOf(AppConfig.kSubscriberLoginPlaceHolders[i][0]));

                }
                loginPlaceHolder.setValues(values);
                loginPlaceHolderList.add(loginPlaceHolder);
            }
        }
        return loginPlaceHolderList;

    }


    public static void setToolBarAndStatusBarColor(Toolbar toolbar, Activity activity) {

        // Uses the feed's primary colour, or the default colour when no feed is loaded, then gives
        // the status bar the same colour.
        final Feed feed = CachingManager.getAppFeed();
        if (feed != null) {

            toolbar.setBackgroundColor(
                    CachingManager.getPrimaryColor(
                            feed, activity));
        } else {

            toolbar.setBackgroundColor(CachingManager.getMazDefaultColor(activity));
        }
        //set status bar color

        setStatusBarColor(activity);


    }

    public static void setStatusBarColor(Activity activity) {

        // After colouring the status bar, the activity is passed to
        // ColorUtils.changeStatusBarToLightTheme.
        final Feed feed = CachingManager.getAppFeed();
        if (feed != null) {
            activity.getWindow().setStatusBarColor(
                    CachingManager.getPrimaryColor(
                            feed, activity));

        } else {

            activity.getWindow().setStatusBarColor(CachingManager.getMazDefaultColor(activity));
        }


        ColorUtils.changeStatusBarToLightTheme(activity);

    }

    public static void showToast(String message) {

        // Shows nothing unless this is a staging build with alert testing on. In that case the
        // message is also appended to the API detail log file before the toast appears.
        if (AppConfig.IS_STAGING && PersistentManager.isAlertTestEnableOnStaging()) {
            FileManager.writeContentInFile(DirectoryUtils.getApiDetailDirectoryFileObject(), DirectoryUtils.getApiDetailLogFileObject(), "\n\n" + message + "\n\n");

            Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    public static void getSub(Activity activity, AddSubscriptionModel addSubscriptionModel) throws UnsupportedEncodingException, NoSuchAlgorithmException {

        // The user key and id come from the stored preference. The error callback reports only
        // through showToast, and the literal text "null" is treated as having no error text.
        BConnectPreference mPreference = BConnectPreference.get();
        String userKey = mPreference.getUserKey();
        String userId = mPreference.getUserId();

        BConnectAPIClient
                .getRequest()
                .getUserSubscriptions(userKey, userId, true, true, "BW")
                .enqueue(new BConnectAPICallback<List<SubscriptionResponseModel>>(activity) {
                    @Override
                    public void onSuccess(List<SubscriptionResponseModel> list) {
                        Log.d("Success", "onSuccess() called with: o = [" + list + "]");
                        if (addSubscriptionModel != null) {
                            showToast("Request: " + addSubscriptionModel.toString() + " Response: " + list.toString());
                        } else {
                            showToast("Response: " + list.toString());
                        }
                        // The first active subscription clears isSubscritpionPurchasedChecked,
                        // marks an active sub in the preference and stops the scan. With none
                        // active, nothing is changed.
                        for (int i = 0; i < list.size(); i++) {
                            SubscriptionResponseModel responseItem = list.get(i);
                            if (responseItem.isActive()) {

                                AppConstants.isSubscritpionPurchasedChecked = false;

                                mPreference.setIsActiveSub(true);
                                break;
                            }

                        }
                    }

                    @Override
                    public void onError(String bconnectErrors) {
                        Log.d("Error", "onError() called with: errors = [" + bconnectErrors + "]");
                        if (!TextUtils.isEmpty(bconnectErrors) && !bconnectErrors.equalsIgnoreCase("null")) {
                            showToast(bconnectErrors);

                        } else {
                            showToast(activity.getString(R.string.text_no_subscription_available));
                        }
                    }
                });
    }

    public static boolean showChromeCastButton(ArrayList<Menu> startingPointArrayList) {

        if (startingPointArrayList == null || startingPointArrayList.isEmpty())
            return false;
        // The parent is looked up from the first item only and used for every item in the list.
        Menu parent = AppFeedManager.getParent(startingPointArrayList.get(0).getIdentifier());
        for (Menu item : startingPointArrayList) {

            // Any video or live item shows the cast button right away. Null items are skipped.
            if (item != null && ("vid".equalsIgnoreCase(item.getType()) || "live".equalsIgnoreCase(item.getType()))) {

                return true;

            } else {

                if (parent != null && item != null) {

                    // Under a videoGrid or hero parent, an item also counts when any of its own
                    // children is a video or live entry.
                    if ("videoGrid".equalsIgnoreCase(parent.getLayout()) || "hero".equalsIgnoreCase(parent.getLayout())) {


                        ArrayList<Menu> childrenList = AppFeedManager.getMenus(item.getIdentifier());

                        if (!AppUtils.isEmpty(childrenList)) {


                            Iterator<Menu> iterator = childrenList.iterator();

                            while (iterator.hasNext()) {
                                Menu m = iterator.next();

                                if ("vid".equalsIgnoreCase(m.getType()) || "live".equalsIgnoreCase(m.getType())) {
                                    return true;
                                }


                            }
                        }


                    }
                }

            }

        }
        return false;
    }

    public static void savedArticleForOffline(final Menu menu, final boolean isSingleArticle) {


        // First we need to get the json container of the article
        if (menu.getContentUrl() != null) {
            // Replacing every ".html" with ".json" in the content URL gives the address of the
            // JSON container. A menu without a content URL saves nothing.
            String replacedString = replaceUrlExtension(menu.getContentUrl(), ".html", ".json");
            MazConnectAPIClient
                    .getRequest()
                    .getHtmlResponse(replacedString)
                    .enqueue(new MazConnectAPICallback<SaveHtmlResponseContainer>() {
                        @Override
                        public void onSuccess(SaveHtmlResponseContainer saveHtmlResponseContainer) {
                            if (!AppUtils.isEmpty(saveHtmlResponseContainer)) {
                                SaveOffline saveOffline = new SaveOffline(isSingleArticle, menu, saveHtmlResponseContainer);
                                // doInBackground is called directly, so it runs on the thread that
                                // delivers this callback. Errors are ignored.
                                saveOffline.doInBackground();

                            }
                        }

                        @Override
                        public void onError(String errors) {
                        }
                    });
        }
    }

    /**
     * Resources are fetched asynchronously while the HTML is written right away, so the article
     * file can exist before its resources have arrived.
     */
    public static void saveHtmlResponse(final Menu menu, SaveHtmlResponseContainer saveHtmlResponseResult) {

        // Second we need to get resources from container and save in file with unique identifier.
        ArrayList<String> resources = saveHtmlResponseResult.getResources();
        for (int i = 0; i < resources.size(); i++) {
            getJsonResponse(menu, resources.get(i));
        }

        // Third we need to download image and save it in storage

        ArrayList<String> images = saveHtmlResponseResult.getImages();

        // The HTML is written to Archive/<identifier>.html with image URLs already replaced by
        // local file names, which is the path getAutoCachedArticleFile returns.
        String replacedString = parseHtmlPage(saveHtmlResponseResult);

        FileManager.writeSavedFile(getArticleDirectory() + File.separator + menu.getIdentifier() + ".html", replacedString, menu.getIdentifier());
        if (images != null && !images.isEmpty()) {
            for (String urlString : images) {
                // Here each image is passed as a full path from getImageFileName with an empty
                // directory argument.
                ApiManager.downloadAndSaveSponsorImage(urlString, getImageFileName(urlString), "");
            }
        }
    }

    /***
     *
     * Method save html response with its all resources
     *
     */

    public static void saveAllHtmlResponse(final Menu menu, SaveHtmlResponseContainer saveHtmlResponseResult) {

        // Second we need to get resources from container and save in file with unique identifier.
        ArrayList<String> resources = saveHtmlResponseResult.getResources();

        // Only the first two resources are fetched here; any beyond them are ignored.
        if (resources != null) {
            if (resources.size() >= 1)
                getJsonResponse(menu, resources.get(0));

            if (resources.size() >= 2)
                getJsonResponse(menu, resources.get(1));

        }

        // Third we need to download image and save it in storage

        ArrayList<String> images = saveHtmlResponseResult.getImages();

        String replacedString = parseHtmlPage(saveHtmlResponseResult);

        FileManager.writeSavedFile(getArticleDirectory() + File.separator + menu.getIdentifier() + ".html", replacedString, menu.getIdentifier());
        if (images != null && !images.isEmpty()) {
            for (String urlString : images) {
                // Here each image is passed as a bare hashed name plus the Archive directory,
                // unlike in saveHtmlResponse.
                ApiManager.downloadAndSaveSponsorImage(urlString, getImageName(urlString), getArticleDirectory());
            }
        }
    }

    private static void getJsonResponse(final Menu menu, final String url) {

        MazConnectAPIClient
                .getRequest()
                .getJsonResponse(url)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The body text is written to the file chosen by getFileName. Write errors
                        // are printed, and failed requests are ignored.
                        if (!AppUtils.isEmpty(response) && response.body() != null) {
                            try {
                                FileManager.writeSavedFile(getFileName(url, menu), response.body().string(), menu.getIdentifier());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }

    public static void savedAllArticleForOffline(final Menu menu) {


        final ArrayList<Menu> childrenList = AppFeedManager.getMenus(menu.getIdentifier());

        // A collection without children saves nothing.
        if (childrenList == null || childrenList.isEmpty())
            return;


        SaveOfflineApiResult offlineInBackground = new SaveOfflineApiResult(childrenList, false);
        // doInBackground is called directly on the caller's thread, with false as the flag given
        // to SaveOfflineApiResult.
        offlineInBackground.doInBackground();
    }

    public static void saveImageForOffline(final Menu menu) {

        // Saves under Archive with the hashed name, which is the same path getAutoCachedImageFile
        // returns.
        String imageFileName = getImageName(menu.getImage());
        String articleDirectory = getArticleDirectory();
        ApiManager.downloadAndSaveSponsorImage(menu.getImage(), imageFileName, articleDirectory);

    }

    /***
     *  Method to Check if file is available offline or not
     */

    public static boolean isItemAvailableOffline(Menu menu) {

        // Only audio and video menus with a content URL can report true; every other type returns
        // false.
        boolean isDownloaded = false;
        if (!isEmpty(menu)) {

            String type = menu.getType();

            // The extension is whatever follows the last '.' in the content URL. An audio file
            // counts as downloaded when FileManager returns a non-null File for Audios/<downloaded
            // id>.<extension>.
            if ("audio".equalsIgnoreCase(type) && !isEmpty(menu.getContentUrl())) {
                String fileLink = menu.getContentUrl();
                String extension = fileLink.substring(fileLink.lastIndexOf(".") + 1);
                File file = FileManager.getFileOnExternalDirectory("Audios" + File.separator + GenericUtilsKt.getDownloadedID(menu) + "." + extension);
                if (file != null) isDownloaded = true;
            } else if ("vid".equalsIgnoreCase(type) && !isEmpty(menu.getContentUrl())) {
                String fileLink = menu.getContentUrl();
                String extension = fileLink.substring(fileLink.lastIndexOf(".") + 1);

                if (!isEmpty(extension)) {
                    // Any query string is removed from the extension, so "clip.mp4?token=x" gives
                    // "mp4".
                    if (extension.contains("?")) {
                        String[] urlSpliter = extension.split("\\?");
                        extension = urlSpliter[0];

                    }
                }
                String id = GenericUtilsKt.getDownloadedID(menu);
                // In TVOD apps with a tracked download, only state 1004 counts, and the file is
                // then looked up as mp4. Any other tracked state returns false straight away.
                if (AppConstants.isTvodApp() && AppFeedManager.downloadStateMap.containsKey(id)) {
                    if (AppFeedManager.downloadStateMap.get(id) == 1004) {
                        extension = "mp4";
                    } else {
                        return false;
                    }
                }

                isDownloaded = FileManager.checkIfFolderExistsOnExternalDirectory(".Videos" + File.separator + id + "." + extension);
            }
        }

        return isDownloaded;
    }

    // image width to request for the given layout
    private static int getBestUrlWidthForTheme(String layout) {
        // Picks the image width in pixels to request for each layout. On a 1080-pixel-wide screen,
        // module gives 540, carousel 864 and grid 432, while coverList takes 70% of the shorter
        // side. Unknown layouts use the full width. switch on a null string throws, which is why
        // saveCoverImageForOffline checks for null first.
        int width;
        switch (layout) {
            case "squared":
            case "list":
                width = 150;
                break;
            case "module":
                width = AppUtils.getScreenWidth(MyApplication.getAppContext()) * 50 / 100;
                break;
            case "mosaic":
            case "chooser":
            case "fullTile":
                width = AppUtils.getScreenWidth(MyApplication.getAppContext());
                break;
            case "podcast":
                width = 236;
                break;
            case "carousel":
                width = AppUtils.getScreenWidth(MyApplication.getAppContext()) * 80 / 100;
                break;
            case "edge":
                width = 414;
                break;
            case "grid":
                width = AppUtils.getScreenWidth(MyApplication.getAppContext()) * 40 / 100;
                break;
            case "cards":
                width = 384;
                break;
            case "bigcards":
                width = 335;
                break;
            case "coverList":
                width = getCoverNewWidth(MyApplication.getAppContext());
                break;
            default:
                width = AppUtils.getScreenWidth(MyApplication.getAppContext());
                break;
        }
        return width;
    }

    public static void saveCoverImageForOffline(final Menu item, final Menu menu) {
        int nNewWidth;

        // Starts from the full screen width and narrows it by the parent menu's layout when one is
        // set.
        nNewWidth = AppUtils.getScreenWidth(MyApplication.getAppContext());

        if (menu.getLayout() != null)
            nNewWidth = getBestUrlWidthForTheme(menu.getLayout());

        String bestImageUrl = ImageCoverHandler.getBestImageUrl(item.getSizes(), nNewWidth, item.getImage());

        cacheCoverImage(item.getImage(), bestImageUrl);

    }

    /**
     * Downloads the chosen URL into Glide's disk cache with the DATA strategy, which stores the
     * source bytes, so the image can later be shown without a network connection.
     */
    private static void cacheCoverImage(String image, String bestImageUrl) {
        Glide.with(MyApplication.getAppContext())
                .download(bestImageUrl)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        try {
                            // On failure a retry is posted with the two arguments swapped, so the
                            // next attempt downloads the plain image URL instead of the sized one.
                            // new Handler() needs a Looper on the current thread, and any
                            // exception it raises is only printed.
                            new Handler().post(() -> cacheCoverImage(bestImageUrl, image));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                .submit();

    }

    private static File getAutoCachedItemFile(Menu item) {
        String archievePath = FileManager.getFolderOnExternalDirectory("Archive").getAbsolutePath();
        return new File(archievePath);
    }

    public static File getAutoCachedArticleFile(Menu item) {
        String archievePath = FileManager.getFolderOnExternalDirectory("Archive").getAbsolutePath();
        // The same path that saveHtmlResponse and saveAllHtmlResponse write the article HTML to.
        return new File(archievePath + "/" + item.getIdentifier() + ".html");
    }

    public static File getAutoCachedImageFile(Menu item) {
        String archievePath = FileManager.getFolderOnExternalDirectory("Archive").getAbsolutePath();
        // The same path that saveImageForOffline writes the image to.
        return new File(archievePath + "/" + getImageName(item.getImage()));
    }

    //// Utils methods

    private static String replaceUrlExtension(String outputString, String from, String to) {
        // Replaces every literal occurrence, not just a trailing extension, so "a.html/b.html"
        // gets both parts changed.
        return outputString.replace(from, to);
    }

    private static String parseHtmlPage(SaveHtmlResponseContainer saveHtmlResponseResult) {
        String html = saveHtmlResponseResult.getHtml();

        ArrayList<String> images = saveHtmlResponseResult.getImages();

        if (images != null && !images.isEmpty()) {
            for (String urlString : images) {
                String image = getImageName(urlString);
                // Image URLs appear in the HTML with '&' escaped as "&amp;", so the search text is
                // escaped the same way before it is replaced by the local file name. A URL written
                // any other way in the HTML is left unchanged.
                html = replaceUrlExtension(html, urlString.replace("&", "&amp;"), image);
            }
        }

        return html;
    }

    private static String getImageName(String urlString) {
        String image = null;

        try {
            // String.hashCode always maps the same URL to the same file name, which may start with
            // a minus sign. Every image gets ".jpg" whatever its real format, and a null URL
            // returns null.
            image = String.valueOf(urlString.hashCode()) + ".jpg";

        } catch (Exception e) {
            return image;
        }
        return image;

    }

    private static String getImageFileName(String urlString) {
        // The full path under Archive for an image URL.
        return getArticleDirectory() + File.separator + getImageName(urlString);
    }

    private static String getArticleDirectory() {
        return FileManager.getFolderOnExternalDirectory("Archive").getAbsolutePath();
    }

    public static boolean isFileNameContainCssExtension(String urlString) {
        String fileName;

        // Takes the last path segment. Trailing empty parts from split are dropped, so "a/b/"
        // gives "b", and a query string stays attached, so "offline-default.css?v=2" still
        // matches.
        String[] fileNameFromUrl = urlString.split("/");

        int lastObject = fileNameFromUrl.length;

        fileName = fileNameFromUrl[lastObject - 1];


        if (!TextUtils.isEmpty(fileName)) {
            if (fileName.contains("offline-default.css"))
                return true;
            else
                return false;
        } else {
            return false;
        }

    }

    private static String getFileName(String urlString, final Menu menu) {

        String parentDirectory = getArticleDirectory();

        String[] fileNameFromUrl = urlString.split("/");

        int lastObject = fileNameFromUrl.length;

        String fileName = fileNameFromUrl[lastObject - 1];


        // The offline stylesheet is prefixed with the menu identifier so each article keeps its
        // own copy. Other resources are stored under their bare file name and shared between
        // articles.
        if (isFileNameContainCssExtension(urlString)) {

            return parentDirectory + File.separator + menu.getIdentifier() + "-" + fileName;
        } else {

            return parentDirectory + File.separator + fileName;
        }

    }


    public static String getFontNameFromUrl(String urlString) {
        String fileName;

        // Empty or null input gives ""; otherwise the text after the last '/' is returned.
        if (TextUtils.isEmpty(urlString))
            return "";

        String[] fileNameFromUrl = urlString.split("/");

        int lastObject = fileNameFromUrl.length;

        fileName = fileNameFromUrl[lastObject - 1];

        return fileName;
    }

    public static void showLogs(String urlString) {

        // Logs only on staging builds with log testing switched on.
        if (AppConfig.IS_STAGING && PersistentManager.isLogsTestEnableOnStaging()) {

            Log.i("RequestResponse: ", urlString);
        }
    }

    public static int getPositionByIdentifierForItemNAd(ArrayList<ItemNAd> itemList, String identifier) {

        // Returns the first position whose identifier matches without regard to case, skipping DFP
        // placeholders, or -1 when there is none or the list is empty.
        if (itemList == null || itemList.size() == 0)
            return -1;

        for (int i = 0; i < itemList.size(); i++) {

            if (!itemList.get(i).isDfpAd() && identifier.equalsIgnoreCase(((Menu) itemList.get(i)).getIdentifier()))
                return i;
        }

        return -1;
    }

    public static int getPositionByIdentifierForMenus(ArrayList<Menu> itemList, String identifier) {

        // Same search as getPositionByIdentifierForItemNAd, over a list of menus.
        if (itemList == null || itemList.size() == 0)
            return -1;

        for (int i = 0; i < itemList.size(); i++) {

            if (!itemList.get(i).isDfpAd() && identifier.equalsIgnoreCase(((Menu) itemList.get(i)).getIdentifier()))
                return i;
        }

        return -1;
    }

    public static ArrayList<Menu> getListWithoutAd(ArrayList<Menu> mainList) {

        ArrayList<Menu> menuList = new ArrayList<>();

        if (mainList != null && !mainList.isEmpty()) {

            Iterator<Menu> iterator = mainList.iterator();

            while (iterator.hasNext()) {

                Menu menu = iterator.next();

                // Menus with a null type are dropped along with ads.
                if (menu.getType() != null && !menu.getType().equalsIgnoreCase("ad")) {

                    menuList.add(menu);
                }
            }
        }
        return menuList;
    }

    //Method to set Text color on tap.
    public static void setColorForTap(TextView crossbtn) {
        // Black is used when the feed gives no label colour.
        String mainColor = "#000000";
        LoginUiMetaData loginUiMetaData = CachingManager.getLoginUiMetaData();

        if (loginUiMetaData != null && loginUiMetaData.getNewSub() != null && loginUiMetaData.getNewSub().getColors() != null &&
                loginUiMetaData.getNewSub().getColors().getPurLabelColor() != null) {
            mainColor = loginUiMetaData.getNewSub().getColors().getPurLabelColor();
        }
        // Values shorter than 7 characters fall back to black, so split("#") always yields a
        // second part to read.
        mainColor = mainColor.length() >= 7 ? mainColor : "#000000";
        String[] colorSpliter = mainColor.split("#");

        String tapColor = "";
        // The pressed colour keeps the RGB and sets alpha to 0x55. For an eight-digit #AARRGGBB
        // value the original alpha digits are dropped first, so "#FF336699" and "#336699" both
        // give "#55336699".
        if (colorSpliter[1].length() > 6) {
            tapColor = "#55" + colorSpliter[1].substring(2);
        } else tapColor = "#55" + colorSpliter[1];

        // ColorStateList uses the first state that matches, so the pressed entry must come before
        // the not-pressed one.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed}, // pressed
                new int[]{-android.R.attr.state_pressed}, // not pressed
        };

        int[] colors = new int[]{
                Color.parseColor(tapColor),
                Color.parseColor(mainColor)
        };

        ColorStateList myList = new ColorStateList(states, colors);
        crossbtn.setTextColor(myList);
    }

    //Method to set Text color on tap.
    public static void setColorForBBTap(TextView crossbtn) {
        // Builds the same pressed and normal colour pair as setColorForTap, taken from the
        // unified-login text-button colour.
        String mainColor = "#000000";
        LoginUiMetaData loginUiMetaData = CachingManager.getLoginUiMetaData();

        if (loginUiMetaData != null && loginUiMetaData.getUnifiedLoginColor() != null &&
                loginUiMetaData.getUnifiedLoginColor().getTxtButtonColor() != null) {
            mainColor = loginUiMetaData.getUnifiedLoginColor().getTxtButtonColor();
        }

        mainColor = mainColor.length() >= 7 ? mainColor : "#000000";
        String[] colorSpliter = mainColor.split("#");

        String tapColor = "";
        if (colorSpliter[1].length() > 6) {
            tapColor = "#55" + colorSpliter[1].substring(2);
        } else tapColor = "#55" + colorSpliter[1];

        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed}, // pressed
                new int[]{-android.R.attr.state_pressed}, // not pressed
        };

        int[] colors = new int[]{
                Color.parseColor(tapColor),
                Color.parseColor(mainColor)
        };

        ColorStateList myList = new ColorStateList(states, colors);
        crossbtn.setTextColor(myList);
    }

    //Method to set Text color on tap.
    public static void setCTAColorForTap(TextView crossbtn) {

        // Returns without changing the text colour when the feed or its call-to-action model is
        // missing.
        if (CachingManager.getAppFeed() == null || CachingManager.getAppFeed().getCtaModel() == null)
            return;

        String mainColor = "#000000";
        CtaModel ctaModel = CachingManager.getAppFeed().getCtaModel();

        if (ctaModel != null && ctaModel.getBgColor() != null) {
            mainColor = ctaModel.getBgColor();
        }


        mainColor = mainColor.length() >= 7 ? mainColor : "#000000";
        String[] colorSpliter = mainColor.split("#");

        String tapColor = "";
        if (colorSpliter[1].length() > 6) {
            // The call-to-action tint uses alpha 0x90, stronger than the 0x55 used by the other
            // two tap helpers.
            tapColor = "#90" + colorSpliter[1].substring(2);
        } else tapColor = "#90" + colorSpliter[1];

        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed}, // pressed
                new int[]{-android.R.attr.state_pressed}, // not pressed
        };

        int[] colors = new int[]{
                Color.parseColor(tapColor),
                Color.parseColor(mainColor)
        };

        ColorStateList myList = new ColorStateList(states, colors);
        crossbtn.setTextColor(myList);
    }


    public static boolean isApplicationSentToBackground() {

        try {
            // Returns true only when the top activity of the first running task belongs to another
            // package. A SecurityException gives false.
            ActivityManager am = (ActivityManager) MyApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            if (!taskInfo.isEmpty()) {
                final ComponentName componentName = taskInfo.get(0).topActivity;
                if (!isEmpty(componentName) && !componentName.getPackageName().equals(MyApplication.getInstance().getPackageName())) {
                    return true;
                }
            }
        } catch (SecurityException ignored) {

            return false;
        }

        return false;
    }

    public static boolean isSingleSignOn() {
        return CachingManager.getAppFeed() == null ? false : CachingManager.getAppFeed().isSingleSignOn();
    }

    public static boolean isNonVmapAdBreakFrequency() {

        boolean isAdBreak = false;

        // True only when a feed is loaded and its non-VMAP ad break frequency is above 0.
        if (CachingManager.getAppFeed() != null && !AppUtils.isEmpty(CachingManager.getAppFeed().getNonVmapAdBreakFrequency()) && (CachingManager.getAppFeed().getNonVmapAdBreakFrequency() > 0))
            isAdBreak = true;

        return isAdBreak;
    }

    public static boolean isNonVmapCuePointKey() {

        boolean isCuPointKey = false;

        // True only when a feed is loaded and its non-VMAP cue point flag is set.
        if (CachingManager.getAppFeed() != null && !AppUtils.isEmpty(CachingManager.getAppFeed().isNonVmapCuePointKey()) && (CachingManager.getAppFeed().isNonVmapCuePointKey()))
            isCuPointKey = true;

        return isCuPointKey;
    }

    public static int nonVmapAdBreakFrequency() {
        int frequency = 0;
        if (!AppUtils.isEmpty(CachingManager.getAppFeed())) {
            // The feed value is multiplied by 60, so 5 gives 300. Without a feed the result is 0.
            frequency = CachingManager.getAppFeed().getNonVmapAdBreakFrequency() * 60;
        }

        return frequency;
    }

    public static boolean isUserSyncOn() {
        return CachingManager.getAppFeed() != null && CachingManager.getAppFeed().isUserSync();
    }

    public static boolean isForcedLoginBeforePurchase() {
        final Feed feed = CachingManager.getAppFeed();
        return feed != null && feed.isForcedLoginBeforePurchase();
    }

    /* *
     * method to determine device screen Parameter and gets the full width of Full tile column
     * */
    public static int getFullTileColumnWidth(int gridColnumns, Activity activity) {

        // Returns the full display width in pixels, or 0 when the activity is null.
        DisplayMetrics metrics = AppUtils.getDisplayMetrics(activity);

        int columnWidth = metrics.widthPixels;

        return columnWidth;

    }


//-----------------------------------------------------------------------------
    // Handle Actual Null Check//
//-----------------------------------------------------------------------------

    public static boolean isEmpty(Object object) {
        // Checks only for null. Overloads are chosen at compile time, so an int passed in is boxed
        // to Integer, takes this overload and always counts as not empty; a String argument takes
        // the String overload below.
        return object == null;
    }

    public static boolean isEmpty(final Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(final Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(final Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(String str) {
        // Whitespace-only strings count as empty, so "  " returns true.
        return str == null || str.trim().isEmpty();
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

//-----------------------------------------------------------------------------

//    ---------------------------------------------------------------------------------
// Store all user info into shared preference to use under all fragments and activities to act as a session.
// -------------------------------------------------------------------------------------

    @SuppressWarnings("deprecation")
    public static void storeDataInSharedPreference(LoginResponseModel loginResponseModel, String registrationMethod, String fbEmail, String facebookMethod){

        // All steps share one try block, so an exception at any step skips every step after it
        // without notice.
        try {

            if (AppConfig.isEnableFaceBookAnalytics)
                logFBLoginEvent(facebookMethod);

            // Cleared first so the save screen does not start the login screen again once this
            // login is stored.
            SaveFragment.isLaunchLoginActivity = false;

            PersistentManager.setUserId(loginResponseModel.getUser_id());
            PersistentManager.setAuthToken(loginResponseModel.getAuth_token());
            PersistentManager.setIsUnifiedLogin(loginResponseModel.isUnified_login());
            PersistentManager.setDisplayName(loginResponseModel.getDisplay_name());

            // Check if user has validated subscription then store its end date and start date
            if (loginResponseModel!= null && loginResponseModel.getSubscriberdata() != null) {
                SubscriberDataModel subscriberdataModel = loginResponseModel.getSubscriberdata();
                // Print subscription dates are recorded only when both the start and end dates are
                // present.
                if (!AppUtils.isEmpty(subscriberdataModel.getStartdate()) && !AppUtils.isEmpty(subscriberdataModel.getEnddate()))
                    PurchaseHelper.getInstance().insertPrintSubscription(subscriberdataModel.getStartdate(), subscriberdataModel.getEnddate());

                 /* Here we are persisting all access subs value*/

                if (subscriberdataModel.isAllAccessActive())
                    PersistentManager.setPrintSubAllAccessValue(true);
            }

            //store facebook email
            if (fbEmail != null)
                PersistentManager.setFBEmail(fbEmail);

            // store in preference that first time user authentication is done.
            PersistentManager.setIsUserAuthenticationDone(true);
            // Marking authentication done and onboarding seen comes before the purchase sync
            // below.
            OnBoardingUtils.INSTANCE.setOnBoardingStateToSeen();

            // The purchase sync is skipped only for the app variant excluded by this AppConstants
            // check.
            if (!AppConstants.isBloomberg()) {

                // If print-sub user info is already stored, it is linked to the user who just
                // logged in; otherwise the user's past purchases are fetched.
                if (!AppUtils.isEmpty(PersistentManager.getPrintSubUserInfo())) { // print sub user info is already set

                    PurchaseSynUtils.linkPrintSubToLoginAppUserRequest();

                } else {

                    PurchaseSynUtils.callGetPurchasesMadeByUser(true);

                }
            }

            GoogleAnalyaticHandler.sendRegistrationEventToGA(registrationMethod, loginResponseModel.isAlready_exists());

        } catch (Exception e) {
        }

    }


    private static void logFBLoginEvent(String loginMethod) {
        // Sends the completed-registration event with the login method as its parameter through
        // the app's logger.
        Bundle bundle = new Bundle();
        bundle.putString("fb_registration_method", loginMethod);
        logFbEvent("fb_mobile_complete_registration", bundle);
    }

    private static void logFbEvent(String eventName, Bundle params) {
        MyApplication.getInstance().getAppLoggerInstance().logEvent(eventName, params);
    }

    public static boolean hasSearch() {
        return CachingManager.hasSearch(CachingManager.getAppFeed());

    }

    /********
     * Method use to convert a duration string to seconds
     *********/

    public static Long getDuration(String time) {
        // Accepts "H:M:S" strings or a plain number of seconds. A plain value must be a whole
        // number, or Long.parseLong throws to the caller.
        long tempDuration = 0;
        long duration = 0;
        if (!isEmpty(time)) {
            if (time.contains(":")) {
                String[] sTime = time.split(":");
                int size = sTime.length;

                // Hours and minutes are added unless they are "0" or "00", so "5:30" gives 5 *
                // 3600 + 30 * 60 = 19800.
                if (size >= 1 && !sTime[0].equals("00") && !sTime[0].equals("0")) {
                    tempDuration = Long.parseLong(sTime[0]) * 3600;
                    duration = duration + tempDuration;
                }

                if (size >= 2 && !sTime[1].equals("00") && !sTime[1].equals("0")) {
                    tempDuration = Long.parseLong(sTime[1]) * 60;
                    duration = duration + tempDuration;
                }

                // Seconds are added only when hours and minutes are both zero, so "00:00:45" gives
                // 45 while "01:30:45" gives 5400.
                if (size == 3 && (sTime[0].equals("00") || sTime[0].equals("0")) && (sTime[1].equals("00") || sTime[1].equals("0")) && !sTime[2].equals("00") && !sTime[2].equals("0")) {
                    tempDuration = Long.parseLong(sTime[2]);
                    duration = duration + tempDuration;
                }
            } else {
                // A value without a colon is taken as a count of seconds, so "90" gives 90.
                duration = Long.parseLong(time);
            }
        }
        return duration;
    }

    /**
     * Returns "" for empty input. Colon parts are shown as written, leading zeros included.
     */
    public static String formatDuration(String time, Context context) {
        String durationStr = "";
        if (!isEmpty(time)) {
            String duration = "";
            if (time.contains(":")) {
                String[] sTime = time.split(":");
                int size = sTime.length;
                if (size >= 1 && !sTime[0].equals("00") && !sTime[0].equals("0")) {
                    duration = sTime[0] + context.getString(R.string.text_hr);
                    durationStr = durationStr + duration;

                }

                if (size >= 2 && !sTime[1].equals("00") && !sTime[1].equals("0")) {
                    duration = sTime[1] + context.getString(R.string.text_min);
                    // A space is added before the minutes even when there are no hours, so
                    // "00:05:00" gives " 05" plus the minutes label.
                    durationStr = durationStr + " " + duration;
                }
                if (size == 3 && (sTime[0].equals("00") || sTime[0].equals("0")) && (sTime[1].equals("00") || sTime[1].equals("0")) && !sTime[2].equals("00") && !sTime[2].equals("0")) {
                    duration = sTime[2] + MyApplication.getAppContext().getString(R.string.text_sec);
                    durationStr = durationStr + " " + duration;
                }
            } else {
                // Plain numbers are seconds and are rounded first. "3725.4" becomes 3725, shown as
                // 1 hour and 2 minutes; the seconds are left out because hours or minutes are
                // non-zero.
                double timeInSeconds = Double.parseDouble(time);
                int sec = (int) Math.round(timeInSeconds);
                int hours = sec / 3600;
                int minutes = (sec % 3600) / 60;
                int seconds = sec % 60;
                if (!isEmpty(hours) && hours != 0)
                    durationStr = hours + context.getString(R.string.text_hr) + " ";
                if (!isEmpty(minutes) && minutes != 0)
                    durationStr = durationStr + minutes + context.getString(R.string.text_min) + " ";
                if (hours == 0 && minutes == 0) {
                    if (!isEmpty(seconds) && seconds != 0)
                        durationStr = durationStr + seconds + context.getString(R.string.text_sec);
                }
            }
        }
        return durationStr;
    }

    public static String formatDurationForInterstitial(String time, Context context) {
        String durationStr = "";
        // Same rules as formatDuration, using the kIS labels; a null context returns "".
        if (!isEmpty(time) && !isEmpty(context)) {
            String duration = "";
            if (time.contains(":")) {
                String[] sTime = time.split(":");
                int size = sTime.length;
                if (size >= 1 && !sTime[0].equals("00") && !sTime[0].equals("0")) {
                    duration = sTime[0] + context.getString(R.string.kISHr);
                    durationStr = durationStr + duration;

                }

                if (size >= 2 && !sTime[1].equals("00") && !sTime[1].equals("0")) {
                    duration = sTime[1] + context.getString(R.string.kISMin);
                    durationStr = durationStr + " " + duration;
                }
                if (size == 3 && (sTime[0].equals("00") || sTime[0].equals("0")) && (sTime[1].equals("00") || sTime[1].equals("0")) && !sTime[2].equals("00") && !sTime[2].equals("0")) {
                    duration = sTime[2] + context.getString(R.string.kISSec);
                    durationStr = durationStr + " " + duration;
                }
            } else {
                // In the plain-number form no space follows the hours and the minutes carry their
                // own leading space. So 3720 gives "1" plus the hour label, then " 2" plus the
                // minute label.
                double timeInSeconds = Double.parseDouble(time);
                int sec = (int) Math.round(timeInSeconds);
                int hours = sec / 3600;
                int minutes = (sec % 3600) / 60;
                int seconds = sec % 60;
                if (!isEmpty(hours) && hours != 0)
                    durationStr = hours + context.getString(R.string.kISHr);
                if (!isEmpty(minutes) && minutes != 0)
                    durationStr = durationStr + " " + minutes + context.getString(R.string.kISMin);
                if (hours == 0 && minutes == 0) {
                    if (!isEmpty(seconds) && seconds != 0)
                        durationStr = durationStr + seconds + context.getString(R.string.kISSec);
                }
            }
        }
        return durationStr;
    }

    public static Long getTimeInSeconds(String time, boolean flag) {
        long timeToSeekInSeconds = 0;
        // Any failure is swallowed. The result is then 0, or the part summed before the failure.
        try {

            if (!isEmpty(time)) {
                // With the flag set and a colon present, parts are read as hours, minutes and
                // seconds, and fractional seconds are cut off: "01:02:03.9" gives 3723.
                if (flag && time.contains(":")) {
                    String[] sTime = time.split(":");
                    int size = sTime.length;
                    if (size >= 1)
                        timeToSeekInSeconds = Long.parseLong(sTime[0]) * 3600;
                    if (size >= 2)
                        timeToSeekInSeconds = timeToSeekInSeconds + Long.parseLong(sTime[1]) * 60;
                    if (size >= 3) {
                        if (sTime[2].contains(".")) {
                            double timeToSeekInSeconds1 = Double.parseDouble(sTime[2]);
                            timeToSeekInSeconds = timeToSeekInSeconds + (int) timeToSeekInSeconds1;
                        } else {
                            timeToSeekInSeconds = timeToSeekInSeconds + Long.parseLong(sTime[2]);
                        }
                    }
                } else {
                    // Without the flag, strings with a space or colon go through convertDate and
                    // return epoch seconds. So "10:30" becomes 10:30 today as seconds since the
                    // epoch.
                    if (time.contains(" ") || time.contains(":")) {
                        Date d = AppUtils.convertDate(time);
                        if (d != null)
                            timeToSeekInSeconds = convertDate(time).getTime() / 1000;
                    } else if (time.contains(".")) {
                        double timeToSeekInSeconds1 = Double.parseDouble(time);
                        timeToSeekInSeconds = (int) timeToSeekInSeconds1;
                    } else {
                        timeToSeekInSeconds = Long.parseLong(time);
                    }
                }
            }
        } catch (Exception e) {

        }

        return timeToSeekInSeconds;
    }

    public static ArrayList<String> getTimeLine(int presentHr) {

        // Starts from the current hour with minutes zeroed. The deprecated Date setters then move
        // this one object through each slot.
        Date date = new Date(System.currentTimeMillis());
        date.setMinutes(0);
        int currentDate = date.getDate();
        ArrayList<String> timeLine = new ArrayList<>();
        int numbers = AppConfig.EPG_HEADER_TIME;
        // range is the number of slots across the timeline hours and index is the slot for
        // presentHr. With 30-minute slots over 48 hours that is 96 slots, and presentHr 14 gives
        // index 28, so the first label is 02:00 PM.
        int range = (AppConstants.EPG_TIMELINE_HRS * 60) / numbers;
        int index = (presentHr * 60) / numbers;
        int min = 0;
        for (int i = 0; i < range; i++) {
            if (i != 0)
                min = min + numbers;
            int hr = min / 60;

            int minute = (min % 60);
            // Past hour 23 the day moves forward by hr / 24 from today's date, and hr wraps into 0
            // to 23.
            if (hr > 23) {
                int d = hr / 24;
                hr = hr % 24;

                date.setDate(currentDate + d);
            }
            date.setHours(hr);
            date.setMinutes(minute);
            String hour = String.valueOf(hr);
            SimpleDateFormat sdf;
            // Slots at exactly midnight include the month and day so the day change shows on the
            // timeline.
            if (hr == 0 && minute == 0)
                sdf = new SimpleDateFormat("MMM dd, hh:mm aa");
            else
                sdf = new SimpleDateFormat("hh:mm aa");


            String format = sdf.format(date);
            // Slots before the present hour are computed but not added to the result.
            if (i >= index)
                timeLine.add(format);
        }

        return timeLine;


    }

    /**
     * Tries several formats in turn and returns the first that parses. A null string gives now
     * with minutes and seconds zeroed and the hour kept, and a string with neither a space nor a
     * colon gives null.
     */
    @SuppressWarnings("deprecation")
    public static Date convertDate(String timeStr) {
        Date date;
        Calendar cal = Calendar.getInstance();
        date = new Date();
        int currentYear = date.getYear();
        int currentMonth = date.getMonth();
        int currentDay = date.getDate();
        if (timeStr == null) {

            date.setMinutes(0);
            date.setSeconds(0);
            return date;

        } else if (timeStr.contains(" ")) {
            try {

                // First format tried: weekday, day, month and time with no year. The current year
                // is set afterwards.
                DateFormat formatter = new SimpleDateFormat("EEE, d MMM HH:mm:ss", Locale.ENGLISH);
                date = formatter.parse(timeStr);
                date.setYear(currentYear);


            } catch (ParseException e) {
                try {

                    // Second format tried, in the device locale: a full date and time such as
                    // those getCurrentDateTime produces.
                    DateFormat Newformatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    date = Newformatter.parse(timeStr);
                } catch (Exception ex) {

                    try {
                        // Third format tried: the form produced by Date.toString, returned as
                        // parsed.
                        DateFormat formatter_1 = new SimpleDateFormat("EEE MMM d HH:mm:ss zzz yyyy", Locale.ENGLISH);
                        Date date_1 = formatter_1.parse(timeStr);
                        return date_1;

                    } catch (ParseException e_1) {
                        try {
                            DateFormat formatter_1 = new SimpleDateFormat("EEE, d MMM HH:mm:ss yyyy", Locale.ENGLISH);
                            return formatter_1.parse(timeStr);

                        } catch (ParseException e_2) {
                            try {
                                // Last attempt: a bare time, which SimpleDateFormat places on its
                                // epoch day. Year, month and day are then set to today's.
                                DateFormat formatter_0 = new SimpleDateFormat("HH:mm:ss");
                                date = formatter_0.parse(timeStr);
                                date.setYear(currentYear);
                                date.setMonth(currentMonth);
                                date.setDate(currentDay);

                            } catch (Exception ex_0) {
                                e_2.printStackTrace();
                                e_1.printStackTrace();
                            }
                        }

                    }


                    // If every attempt failed, date still holds the current moment set at the top,
                    // and that is what is returned.
                    return date;
                }

            }

        } else if (timeStr.contains(":")) {
            // A colon string without spaces sets today's hour, minute and second, and missing
            // parts are zeroed: "7:15" gives today at 07:15:00. Non-numeric parts return null.
            String[] sTime = timeStr.split(":");
            int size = sTime.length;
            try {
                if (size >= 1)
                    date.setHours(Integer.parseInt(sTime[0]));
                if (size >= 2)
                    date.setMinutes(Integer.parseInt(sTime[1]));
                if (size >= 3)
                    date.setSeconds(Integer.parseInt(sTime[2]));
                if (size == 1) {
                    date.setMinutes(0);
                    date.setSeconds(0);
                }
                if (size == 2) {
                    date.setSeconds(0);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }

        } else {
            return null;
        }

        return date;
    }

    public static boolean isFlatteningCase(ArrayList<Menu> mMenuList) {

        boolean isOpeningAllStories = false;

        // True when the first element's type is anything other than "menu". An empty list or a
        // null first element gives false.
        if (mMenuList != null && mMenuList.size() > 0 && mMenuList.get(0) != null) {
            Object object = mMenuList.get(0);
            if (object instanceof Menu) {
                isOpeningAllStories = !((Menu) object).getType().equalsIgnoreCase("menu");
            } else if (object instanceof Item) {
                isOpeningAllStories = !((Item) object).getType().equalsIgnoreCase("menu");
            }
        }

        return isOpeningAllStories;
    }

    public static boolean validateHtml(String html) {


        // find() succeeds when a tag-like substring appears anywhere, so "<b>x</b>" gives true and
        // "a < b" gives false.
        return htmlValidator != null ? htmlValidator.matcher(html).find() : false;
    }

    /* *
     * method to get cue points for ads in seconds
     * */
    public static ArrayList<Long> getCuePointsTimeListInSecond(String cuePoints) {

        // Returns an empty list for empty or whitespace-only input. A malformed point throws
        // NumberFormatException to the caller, since nothing here catches it.
        ArrayList<Long> seekTimeList = new ArrayList<>();

        if (!isEmpty(cuePoints)) {

            if (!cuePoints.trim().isEmpty()) {

                // Points are separated by commas. "00:01:30,95.5,600" gives [90, 95, 600].
                String[] cuePointArray = cuePoints.split(",");

                for (String point : cuePointArray) {
                    long timeToSeekInSeconds = 0l;
                    // Unlike getDuration, seconds are added even when hours or minutes are
                    // non-zero, and fractional seconds are cut off.
                    if (point.contains(":")) {
                        String[] sTime = point.split(":");
                        int size = sTime.length;
                        if (size >= 1 && !sTime[0].equals("00") && !sTime[0].equals("0"))
                            timeToSeekInSeconds = Long.parseLong(sTime[0].trim()) * 3600;

                        if (size >= 2 && !sTime[1].equals("00") && !sTime[1].equals("0"))
                            timeToSeekInSeconds = timeToSeekInSeconds + Long.parseLong(sTime[1].trim()) * 60;

                        if (size == 3 && (!sTime[2].equals("00") && !sTime[2].equals("0"))) {
                            double seconds = Double.parseDouble(sTime[2].trim());
                            timeToSeekInSeconds = timeToSeekInSeconds + (int) seconds;
                        }
                    } else {
                        // Fractional values are truncated. A whole value is parsed without
                        // trimming, so it must not carry spaces.
                        if (point.contains(".")) {
                            double seconds = Double.parseDouble(point.trim());
                            timeToSeekInSeconds = (int) seconds;
                        } else {
                            timeToSeekInSeconds = Long.parseLong(point);
                        }
                    }

                    seekTimeList.add(timeToSeekInSeconds);
                }
            }

        }

        return seekTimeList;
    }

    public static String convertIntoLocalTime(String originalDate) {

        String serverDate = "";
        // Strips a " UTC" suffix, then reads the rest as UTC. "… 12:00:00 UTC" on a device at
        // UTC+2 gives "… 14:00:00".
        if (originalDate.contains(" UTC")) {
            originalDate = originalDate.replace(" UTC", "");
        }

        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        serverFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date date = null;

        // A value without a space goes through convertDate, which reads it as local time today
        // rather than UTC.
        if (!originalDate.trim().contains(" ")) {
            date = AppUtils.convertDate(originalDate);
        } else {
            try {
                date = serverFormat.parse(originalDate);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The same formatter is switched to the device zone, so the output keeps the input
        // pattern. A failed parse gives "".
        serverFormat.setTimeZone(TimeZone.getDefault());

        serverDate = date != null ? serverFormat.format(date) : "";

        return serverDate;
    }


    public static boolean isTvodUserLoggedIn() {
        return AppConstants.isTvodApp() && PersistentManager.isUserAuthenticationDone();
    }

    public static String getCurrentDateTime() {

        String dateToStr = "";
        try {
            // Gives local time in the yyyy-MM-dd HH:mm:ss pattern that the EPG helpers and
            // convertDate read.
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

            Date todayDate = new Date();
            dateToStr = fmt.format(todayDate);
        } catch (Exception e) {
            dateToStr = "";
        }

        return dateToStr;

    }

    public static String getColor(String color, String defaultColor) {

        // Returns the given colour when Color.parseColor accepts it; anything it rejects, null
        // included, gives the default.
        try {
            Color.parseColor(color);
            return color;
        } catch (Exception e) {

        }
        return defaultColor;
    }

    public static void makeFullScreenActivity(Activity activity) {

        if (activity != null) {
            // Hides both the navigation and status bars through the view's system UI flags.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    public static void showStatusBar(Activity activity) {

        if (activity != null) {
            // Clears both the window's fullscreen flag and the view's system UI flags, which
            // undoes either kind of fullscreen.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    public static Boolean isOpenLoginPage() {

        // The login page opens only when user sync is on, the user has not logged in yet and the
        // app is not the variant excluded by this AppConstants check.
        return !AppConstants.isBloomberg() && !PersistentManager.isUserAuthenticationDone() && isUserSyncOn();
    }


    public static void saveDownloadStateAndProgress(HashMap<String, Integer> map, HashMap<String, Integer> stateMap) {
        // Persists the progress and state maps so retrieveDownloadStateAndProgress can restore
        // them.
        PersistentManager.setDownloadProgressMap(map);
        PersistentManager.setDownloadStateMap(stateMap);
    }

    public static void retrieveDownloadStateAndProgress() {
        // The progress and URL maps are replaced by the stored ones.
        AppFeedManager.progressMap = PersistentManager.getDownloadProgressMap();
        AppFeedManager.downloadURLMap = PersistentManager.getDownloadURLsMap();
        // The state map is cleared and refilled rather than replaced, so code holding the same map
        // object sees the restored states. Stored states other than 1002 are copied unchanged.
        AppFeedManager.downloadStateMap.clear();
        for (Map.Entry<String, Integer> item : PersistentManager.getDownloadStateMap().entrySet()) {
            // downloads that were running are restored as paused
            if (item.getValue() == 1002) {
                item.setValue(1003);
            }
            AppFeedManager.downloadStateMap.put(item.getKey(), item.getValue());
        }
    }


    public static void handleClearCache(Activity context) {

        // The title depends on whether the app is TVOD. Cancel only closes the dialog.
        GenericUtilsKt.getAlertDialogBuilder(context)
                .setTitle(AppConstants.isTvodApp() ? R.string.kConfirm : R.string.txt_clearcache)
                .setMessage(R.string.kClearCachePopUpMessage)
                // positive button text and action
                .setPositiveButton(context.getString(R.string.kOk), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        GoogleAnalyaticHandler.logEventToGA("Settings", "Delete Cache",
                                "Delete Cache", "", "");

                        // Logs the delete-cache event, then starts ClearAutoCache with true as its
                        // flag.
                        new ClearAutoCache(context, true).execute();

                    }
                })
                // negative button text and action
                .setNegativeButton(context.getString(R.string.kCancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .show();
    }

    /**
     * method to get the free trial period text for the given period in days
     **/
    public static String getFreeTrialPeriod(final int priceDuration, Context context) {
        // 7 gives "1 week" and 14 gives "2 weeks". Other values become months by integer division,
        // so 45 gives "1 month", 100 gives "3 months" and 120 gives "".
        String durationText = "";
        if (priceDuration == 7) {
            durationText = "1 " + context.getString(R.string.kISWeek);
        } else if (priceDuration == 14) {
            durationText = "2 " + context.getString(R.string.kISWeeks);
        } else {
            int duration = priceDuration / 30;
            if (duration == 1)
                durationText = "1 " + context.getString(R.string.kISMonth);
            else if (duration == 2)
                durationText = "2 " + context.getString(R.string.kISMonths);
            else if (duration == 3)
                durationText = "3 " + context.getString(R.string.kISMonths);
        }
        return durationText;
    }
}
