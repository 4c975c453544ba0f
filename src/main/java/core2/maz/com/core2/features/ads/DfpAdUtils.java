/*
 * Checks whether banner ads should show, then sets up and loads an AdManagerAdView. displayDfpAd
 * first collapses the view to zero height. It then picks an ad size from those enabled in
 * AppConfig and attaches a listener that restores the height on load or hides the divider views on
 * failure. Last, it sets the test devices and starts the request. The chosen size number is
 * returned so the caller can pass it back as adSizeType later.
 */
package core2.maz.com.core2.features.ads;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import core2.maz.com.core2.R;
import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.utills.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DfpAdUtils {

    public static boolean hasDfpAd() {
        String addUnitId = MyApplication.getAppContext().getResources().getString(R.string.kDFPBannerAdUnitId);
        // True only when the ad unit id string is non-empty, an app feed is cached and its ad
        // frequency is not zero.
        return null != addUnitId && addUnitId.length() > 0 && CachingManager.getAppFeed() != null
                && CachingManager.getAppFeed().getAdFrequency() != 0;
    }


    /**
     * An adSizeType of 0 asks for a random size, and any other value is used as the size number
     * directly. The method returns 0 when one size or no size is enabled, and in the no-size case
     * no ad size is set at all.
     */
    public static int displayDfpAd(final AdManagerAdView mPublisherAdView, int adSizeType, final View view_line_top, final View view_line_bottom, int adPosition) {

        final ViewGroup.LayoutParams params = mPublisherAdView.getLayoutParams();
        // Height 0 keeps the view hidden until onAdLoaded sets it back to wrap_content. The view
        // must already have layout params.
        params.height = 0;
        mPublisherAdView.setLayoutParams(params);
        int randNum = 0;
        boolean DFP_BANNER_SIZE_320_50 = AppConfig.DFP_BANNER_SIZE;
        boolean DFP_MEDIUM_RECT_SIZE_300_250 = AppConfig.DFP_MEDIUM_RECT_SIZE;
        boolean DFP_LARGE_BANNER_SIZE_320_100 = AppConfig.DFP_LARGE_BANNER_SIZE;
        // adSizeType 0 means random
        if (DFP_BANNER_SIZE_320_50 && DFP_MEDIUM_RECT_SIZE_300_250 && DFP_LARGE_BANNER_SIZE_320_100) {
            Random r = new Random();
            if (adSizeType == 0) {
                // With all three sizes enabled, 1 maps to banner, 2 to medium rectangle and 3 to
                // large banner. For example, nextInt(3) returning 2 gives randNum 3 and
                // LARGE_BANNER. An explicit adSizeType outside 1..3 leaves the size unset here.
                randNum = r.nextInt(3) + 1;
            } else {
                randNum = adSizeType;
            }
            if (randNum == 1) {
                mPublisherAdView.setAdSizes(AdSize.BANNER);
            } else if (randNum == 2) {
                mPublisherAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
            } else if (randNum == 3) {
                mPublisherAdView.setAdSizes(AdSize.LARGE_BANNER);
            }
        } else if (DFP_BANNER_SIZE_320_50 && DFP_MEDIUM_RECT_SIZE_300_250 && !DFP_LARGE_BANNER_SIZE_320_100) {
            Random r = new Random();
            if (adSizeType == 0) {
                // With exactly two sizes enabled, 1 and 2 map to them in the order banner, medium
                // rectangle, large banner. The same returned number can therefore mean a different
                // size under a different AppConfig.
                randNum = r.nextInt(2) + 1;
            } else {
                randNum = adSizeType;
            }
            if (randNum == 1) {
                mPublisherAdView.setAdSizes(AdSize.BANNER);
            } else if (randNum == 2) {
                mPublisherAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
            }
        } else if (DFP_BANNER_SIZE_320_50 && !DFP_MEDIUM_RECT_SIZE_300_250 && DFP_LARGE_BANNER_SIZE_320_100) {
            Random r = new Random();
            if (adSizeType == 0) {
                randNum = r.nextInt(2) + 1;
            } else {
                randNum = adSizeType;
            }
            if (randNum == 1) {
                mPublisherAdView.setAdSizes(AdSize.BANNER);
            } else if (randNum == 2) {
                mPublisherAdView.setAdSizes(AdSize.LARGE_BANNER);
            }
        } else if (!DFP_BANNER_SIZE_320_50 && DFP_MEDIUM_RECT_SIZE_300_250 && DFP_LARGE_BANNER_SIZE_320_100) {
            Random r = new Random();
            if (adSizeType == 0) {
                randNum = r.nextInt(2) + 1;
            } else {
                randNum = adSizeType;
            }
            if (randNum == 1) {
                mPublisherAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
            } else if (randNum == 2) {
                mPublisherAdView.setAdSizes(AdSize.LARGE_BANNER);
            }
        } else if (DFP_BANNER_SIZE_320_50 && !DFP_MEDIUM_RECT_SIZE_300_250 && !DFP_LARGE_BANNER_SIZE_320_100) {
            // With a single size enabled, that size is set directly, adSizeType is ignored and
            // randNum stays 0.
            mPublisherAdView.setAdSizes(AdSize.BANNER);
        } else if (!DFP_BANNER_SIZE_320_50 && DFP_MEDIUM_RECT_SIZE_300_250 && !DFP_LARGE_BANNER_SIZE_320_100) {
            mPublisherAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
        } else if (!DFP_BANNER_SIZE_320_50 && !DFP_MEDIUM_RECT_SIZE_300_250 && DFP_LARGE_BANNER_SIZE_320_100) {
            mPublisherAdView.setAdSizes(AdSize.LARGE_BANNER);
        }

        mPublisherAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                if (view_line_top != null) {
                    // On failure, only the dividers are hidden. The ad view itself stays at height
                    // 0.
                    view_line_top.setVisibility(View.GONE);
                }
                if (view_line_bottom != null) {
                    view_line_bottom.setVisibility(View.GONE);
                }
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The cast needs a parent layout that supplies margin params. The 7 dp bottom
                // margin is converted to pixels for this device.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mPublisherAdView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.bottomMargin = Math.round(AppUtils.dipToPixels(MyApplication.getAppContext(), 7));
                mPublisherAdView.setLayoutParams(params);
            }

        });

        List<String> testDevices = new ArrayList<>();
        testDevices.add("19A54BC8BEAF0B73D90675B6F36643BF");
        testDevices.add("A46B0D4D0EA20093CFBD2FA0A25091C0");

        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDevices)
                .build();
        // This configuration applies to MobileAds globally and is set again before every load.
        MobileAds.setRequestConfiguration(requestConfiguration);

        AdRequest adRequest = new AdRequest.Builder().build();

        mPublisherAdView.loadAd(adRequest);
        return randNum;
    }


}
