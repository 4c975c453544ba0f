/*
 * Presenter that turns web-view menu clicks into actions on the IWebView it was built with. It
 * checks metering or lock state before cropping, and for a content link it either jumps to a page
 * or hands a deep-link URL back. Before leaving home it saves a last-viewed deep-link URL, and it
 * builds or deletes an article's cached PDF path. It shares static state with other screens
 * through AppConstants.currDeeplinkMenu, AppConstants.isDeeplinkAccessed and
 * AppFeedManager.contentDeepLinkUrl.
 */
package core2.maz.com.core2.ui.webview;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.managers.FileManager;
import core2.maz.com.core2.managers.MeteringManager;
import core2.maz.com.core2.utills.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class WebViewPresenter implements IWebViewPresenter {

    IWebView iWebView;

    public WebViewPresenter(IWebView iWebView) {
        this.iWebView = iWebView;
    }


    @Override
    public void performClickOnImageCropOption() {
        GoogleAnalyaticHandler.logEventToGA("Share", "Clippings (Scissors) Button", "");
        // Metering takes precedence: when it exists the lock flag is not consulted, and the
        // selected item's identifier decides whether cropping is allowed.
        if (MeteringManager.isMeteringExist()) {
            String identifier = iWebView.getSelectedMenu().getIdentifier();
            boolean isAllowed = MeteringManager.isAllowedSavedAndSharingInCaseOfMetereing(false, identifier);
            if (isAllowed) {
                iWebView.cropArticle();
            } else {
                iWebView.showAlertDialog(R.string.msg_for_unable_to_crop);
            }
        } else {
            if (iWebView.isLocked()) {
                iWebView.showAlertDialog(R.string.msg_for_unable_to_crop);
            } else {
                iWebView.cropArticle();
            }
        }
    }

    @Override
    public void performClickOnContentMenuOption(String customUrl) {

        if (customUrl != null) {
            ArrayList<String> customUrlList = AppUtils.prepareCustomUrlList(customUrl);
            String itemIdentifier;
            // Assumes the prepared list has at least one entry; with none, lastItem is -1 and get
            // throws. For a list [a, b, item] the trailing marker and b are removed, giving
            // identifier b and leaving [a].
            int lastItem = customUrlList.size() - 1;
            if ((customUrlList.get(lastItem).equalsIgnoreCase("item"))) {
                customUrlList.remove(lastItem);
                itemIdentifier = customUrlList.get(customUrlList.size() - 1);
                customUrlList.remove(customUrlList.size() - 1);
            } else {
                itemIdentifier = "";
            }
            AppFeedManager.getItem(itemIdentifier);

            int index = 0;
            // index advances for null entries too, so it stays equal to the item's position in the
            // menu list; a match switches the page and returns without finishing the screen.
            for (Menu item : iWebView.getMenuList()) {
                if (item != null) {
                    if (item.getIdentifier().equalsIgnoreCase(itemIdentifier)) {
                        iWebView.setCurrentItem(index);
                        return;
                    }
                }
                index++;
            }
            // No menu matched, so the URL is parked for the caller to read and the screen finishes
            // with RESULT_OK.
            AppFeedManager.contentDeepLinkUrl = customUrl;
            iWebView.setWebResult(Activity.RESULT_OK);
        }

    }

    @Override
    public void performClickOnHomeMenuOption() {



        if (AppConstants.currDeeplinkMenu != null && AppConstants.isDeeplinkAccessed && AppConstants.currDeeplinkMenu
        .isLastViewed()) {
            String currentMenuId = iWebView.getSelectedMenu().getIdentifier();
            SharedPreferences preferences = iWebView.getSharedPreferenceObject("LastViewed");
            SharedPreferences.Editor editor = preferences.edit();
            // The key is the deep-link menu's identifier plus "url", and the value is built from
            // its custom URL and the page currently shown.
            editor.putString(AppConstants.currDeeplinkMenu.getIdentifier() + "url",
                    AppUtils.getDeeplinkUrl(AppConstants.currDeeplinkMenu.getCustomUrl(), currentMenuId));
            // commit writes synchronously, so the value is stored before the result is set;
            // resetting the flag keeps this from repeating until the deep link is accessed again.
            editor.commit();
            AppConstants.isDeeplinkAccessed = false;
        }

        iWebView.setWebResult(Activity.RESULT_OK);

    }

    @Override
    public File getPdfFilePath(String identifier) {
        File directory = FileManager.getFolderOnExternalDirectory("Pdfs");

        // For identifier abc this is abc.pdf inside the Pdfs folder; deletaPdfFile resolves the
        // same path.
        return new File(directory, identifier + ".pdf");
    }

    @Override
    public void deletaPdfFile(String identifier) {
        File file = getPdfFilePath(identifier);
        // delete returns false when the file is absent; the result is only logged.
        boolean isdeleted = file.delete();
        Log.d("WebPdf", "onBackPressed: " + isdeleted);
    }
}
