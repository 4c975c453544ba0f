/*
 * Handles the save and unsave toggle for content items. A click first passes checks for
 * connectivity, login prompting, lock state and a concurrent-download limit; then handleSaveAction
 * saves or deletes depending on whether the item's key is in CachingManager's save list. The
 * chosen action calls the server API, updates the favorites list, and either starts offline
 * downloads (article, image, audio, video, hpub zip) or deletes local files, then logs analytics
 * and asks the hosting activity or fragment to refresh. The save-list key is the cid in a TVOD app
 * and the identifier otherwise, and the icon helpers use the same rule. A separate check starts a
 * background worker to fetch custom save icons when the files are absent or their URLs have
 * changed.
 */
package core2.maz.com.core2.features.actionitems.save;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConfig;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.api.mazapiclient.ApiManager;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Feed;
import core2.maz.com.core2.data.model.ItemNAd;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.actionitems.ActionItemUtils;
import core2.maz.com.core2.features.actionitems.download.DownloadUtils;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.audioplayer.audioutils.DownloadAudio;
import core2.maz.com.core2.features.dynamiclist.DynamicListUtils;
import core2.maz.com.core2.features.mazidfeeds.MazIdUtils;
import core2.maz.com.core2.features.offline.DownloadVideo;
import core2.maz.com.core2.features.workmanager.WorkerHelperKt;
import core2.maz.com.core2.managers.FileManager;
import core2.maz.com.core2.managers.MeteringManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.BaseActivity;
import core2.maz.com.core2.ui.activities.ImageViewActivity;
import core2.maz.com.core2.ui.activities.WebActivity;
import core2.maz.com.core2.ui.themes.carousel.CarouselFragment;
import core2.maz.com.core2.ui.themes.carousel.CarouselItemFragment;
import core2.maz.com.core2.ui.themes.detail.DetailViewFragment;
import core2.maz.com.core2.ui.themes.detail.DetailViewItemFreagment;
import core2.maz.com.core2.ui.themes.interstitial.InterstitialActivity;
import core2.maz.com.core2.ui.themes.interstitial.InterstitialFragment;
import core2.maz.com.core2.ui.themes.podcast.PodCastDetailFragment;
import core2.maz.com.core2.ui.themes.podcast.PodCastFragment;
import core2.maz.com.core2.ui.themes.recycler.RecyclerFragment;
import core2.maz.com.core2.ui.themes.search.SearchFragment;
import core2.maz.com.core2.ui.webview.WebViewActivity;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.UiUtil;
import core2.maz.com.core2.utills.asynctasks.DownloadZipCoroutines;

import java.io.File;
import java.util.ArrayList;

public class SaveUtils {

    /**
     * Log tag used when onSaveMenuItemClick catches an exception and only logs it.
     */
    private static final String TAG = "SaveUtils";

    /**
     * This method will be triggered on saved icon click, it handles all the conditions and perform the actions based on that
     *
     * @param context        for Activity
     * @param fragment       for Fragment
     * @param saveActionItem for the item being saved
     */
    public static void onSavedIconClickEvent(Context context, Fragment fragment, SaveActionItem saveActionItem) {
        // The context must be a BaseActivity; any other type makes this cast throw a
        // ClassCastException before any check runs.
        BaseActivity baseActivity = ((BaseActivity) context);
        // Lock state is computed before the connectivity check but is read only by the locked-item
        // branch.
        boolean isItemLocked = ActionItemUtils.isLocked(baseActivity, saveActionItem.getMenu());
        // The top parent supplies both the locked-message text and the flag that enables video
        // downloads.
        Menu top_parent = AppFeedManager.getParent(saveActionItem.getMenu().getIdentifier());
        if (AppUtils.isInternetAvailableOnDevice()) {
            Boolean isTVOD = AppConstants.isTvodApp();
            // The key matches how the save list stores items: the cid in a TVOD app, the
            // identifier otherwise.
            String actionItemID = isTVOD ? saveActionItem.getMenu().getCid() : saveActionItem.getMenu().getIdentifier();

            /* If User is not logged in show login alert page for first time(Login alert should not be shown if user dont want to see again) */
            if (!PersistentManager.isUserAuthenticationDone() && !saveActionItem.isSkip()
                    && !PersistentManager.getForeverSkip() && (CachingManager.getSaveList() == null || !CachingManager.getSaveList().contains(actionItemID))
                    && AppUtils.isUserSyncOn()) {
                // The login prompt appears only when the user is not authenticated, the item is
                // not flagged to skip, forever-skip is unset, the item is not already saved (so
                // unsaving never prompts) and user sync is on. Web-view hosts get a login keyed by
                // the item identifier; detail screens, or web screens without metering, get the
                // plain login.
                if (saveActionItem.isWebView()) {
                    baseActivity.launchLoginActivity("shave_click", saveActionItem.getMenu().getIdentifier(), "");
                } else if (saveActionItem.isDetail() || (saveActionItem.isWeb() && !MeteringManager.isMeteringExist()))
                    AppUtils.launchLoginActivity((Activity) context, false, false);
                else {
                    // The final argument is true only for a non-null InterstitialFragment host.
                    baseActivity.launchLoginActivity(saveActionItem.getPosition(), "shave_click", saveActionItem.getMenu().getIdentifier(), "", !AppUtils.isEmpty(fragment) && fragment instanceof InterstitialFragment);
                }
            } else if (isItemLocked && !AppConstants.isTvodApp() && ! (MeteringManager.isMeteringExist() && MeteringManager.isAllowedSavedAndSharingInCaseOfMetereing(true, AppConstants.isTvodApp() ? saveActionItem.getMenu().getCid() : saveActionItem.getMenu().getIdentifier()))) {
                // Item locked alert is shown when the user doesn't have a subscription for the particular item
                UiUtil.showAlertDialog((Activity) context, UiUtil.getCustomLockedBasedMsg((Activity) context, top_parent, 332), false, "");
            } else if (!AppUtils.isEmpty(top_parent) && top_parent.isShowVideoDownload() &&
                    (!AppUtils.isEmpty(AppFeedManager.progressMap) && AppFeedManager.progressMap.size() >= 5)) {
                // Reached when the top parent allows video downloads and progressMap already holds
                // 5 or more entries; for example, 5 running downloads block a sixth save. The
                // check looks only at the parent flag and the map size, not at this item's own
                // type, and nothing is saved.
                Toast.makeText(context.getApplicationContext(), context.getString(R.string.txt_download_count), Toast.LENGTH_SHORT).show();
            } else {
                // Reached only when online, when no login prompt is needed, when the item is
                // unlocked (or this is a TVOD app, or metering allows saving), and when the
                // download limit is not hit.
                handleSaveAction(context, fragment, saveActionItem.getMenu(), saveActionItem.getPosition());
            }
        } else {
            // When offline, nothing is saved or removed; only an alert is shown.
            UiUtil.showAlertDialog((Activity) context, context.getString(R.string.no_internet_msg), false, "");
        }
    }

    /**
     * This method will be triggered on saved icon click, it handles all the conditions and perform the actions based on that
     *
     * @param context  for Activity
     * @param fragment for Fragment
     * @param menu     for Menu
     * @param position for Menu position
     */
    private static void handleSaveAction(Context context, Fragment fragment, Menu menu, int position) {
        // These values must match the literals 1 and 2 that handleSaveOffline and
        // makeSaveDeleteApiCall compare against.
        int delete = 2, save = 1;
        // Save is chosen when the list is null or empty, or lacks the key; otherwise delete. For
        // example, with the list ["a","b"], key "c" gives save (1) and key "a" gives delete (2).
        int apiType = ((CachingManager.getSaveList() == null || CachingManager.getSaveList().isEmpty()) ||
                !(CachingManager.getSaveList().contains(AppConstants.isTvodApp() ? menu.getCid() : menu.getIdentifier()))) ? save : delete;
        // The server call and offline work run before the local save list is changed below.
        performSaveAction(context, menu, apiType);
        // A delete also removes any downloaded audio and video files for the item.
        if (apiType == delete) {
            AppUtils.removeSaveitem(menu);
            SaveDeleteUtils.deleteAudioFile(menu);
            SaveDeleteUtils.deleteVideoFile(menu);
        } else {
            // The hpub zip download starts before the item is added to the local save list.
            downloadHPub(menu);
            AppUtils.addSaveitem(menu);
        }
        // A delete logs the title under the archive label; a save logs the item path instead.
        GoogleAnalyaticHandler.logEventToGA("Save", apiType == delete ? "Archive From Saved/Queue" : "Save", apiType == delete ? menu.getTitle() : GoogleAnalyaticHandler.getItemPath(menu), menu.getContentUrl(), "");
        // The UI refresh runs last, so hosts read the already-updated save list.
        refreshUiAfterSaveAction(context, fragment, menu, position);
    }

    /**
     * This method will refresh the save icon after performing appropriate action
     * @param context
     * @param fragment
     * @param menu
     * @param position
     */
    private static void refreshUiAfterSaveAction(Context context, Fragment fragment, Menu menu, int position) {
        // With no fragment, the activity refreshes itself; activity types not listed here get no
        // refresh.
        if (fragment == null) {
            if (context instanceof ImageViewActivity) {
                ((ImageViewActivity) context).handleSaveAction(menu);
            } else if (context instanceof WebViewActivity) {
                ((WebViewActivity) context).handleSaveAction();
            } else if (context instanceof WebActivity) {
                ((WebActivity) context).handleSaveAction(menu);
            } else if (context instanceof InterstitialActivity) {
                ((InterstitialActivity) context).handleSaveAction(menu);
            }
        }
        // Only the first matching fragment type is refreshed, so the order of these checks decides
        // which handler runs.
        if (fragment != null) {
            if (fragment instanceof RecyclerFragment) {
                ((RecyclerFragment) fragment).notifyAdapter();
            } else if (fragment instanceof SearchFragment) {
                ((SearchFragment) fragment).notifyAdapter(menu, position);
            } else if (fragment instanceof PodCastFragment) {
                ((PodCastFragment) fragment).notifyAdapter();
            } else if (fragment instanceof PodCastDetailFragment) {
                ((PodCastDetailFragment) fragment).handleSaveStatus(menu);
            } else if (fragment instanceof InterstitialFragment) {
                ((InterstitialFragment) fragment).handleSaveStatus(menu);
            } else if (fragment instanceof DetailViewItemFreagment) {
                ((DetailViewItemFreagment) fragment).handleSaveAction(menu);
            } else if (fragment instanceof DetailViewFragment) {
                ((DetailViewFragment) fragment).handleSaveAction(menu);
            } else if (fragment instanceof CarouselItemFragment) {
                // A carousel item delegates to its parent, which the cast assumes is a
                // CarouselFragment.
                if (fragment.getParentFragment() != null) {
                    ((CarouselFragment) fragment.getParentFragment()).handleSaveAction(menu);
                }
            } else if (fragment instanceof CarouselFragment) {
                ((CarouselFragment) fragment).handleSaveAction(menu);
            }
        }
    }

    /**
     * Download the Zip for HPub content
     *
     * @param menu
     */
    private static void downloadHPub(Menu menu) {
        // Only items whose type is "hpub" (case-insensitive) download a zip; a null type is
        // skipped.
        if (menu.getType() != null && "hpub".equalsIgnoreCase(menu.getType())) {
            // The download URL is the source URL with the feed signature appended, and the zip is
            // keyed by the item identifier.
            new DownloadZipCoroutines(menu.getSourceUrl() + AppFeedManager.getSignature(), menu.getIdentifier()).execute();
        }
    }

    /**
     * To perform Save Action
     * @param context
     * @param menu
     * @param apiType
     */
    private static void performSaveAction(Context context, Menu menu, int apiType) {
        // The API call and favorites update happen before any offline download starts.
        makeSaveDeleteApiCall(menu, apiType);
        handleSaveOffline(context, menu, apiType);
    }

    /**
     * Stores the saved item's content for offline use, depending on its type
     */
    private static void handleSaveOffline(Context context, Menu menu, int apiType) {
        // Only saves (1) download content here; delete cleanup happens in handleSaveAction.
        if (apiType == 1) {
            // Only article and video types pass this test, and only when no auto-cached article
            // file exists yet.
            if (!menu.getType().equalsIgnoreCase("hpub") && !"audio".equalsIgnoreCase(menu.getType()) &&
                    !"image".equalsIgnoreCase(menu.getType()) && ("article".equalsIgnoreCase(menu.getType()) ||
                    "video".equalsIgnoreCase(menu.getType())) && !AppUtils.getAutoCachedArticleFile(menu).exists()) {
                AppUtils.savedArticleForOffline(menu, true);
            }
            // An image is stored once; an existing auto-cached image file skips the download.
            if ("image".equalsIgnoreCase(menu.getType()) && !AppUtils.getAutoCachedImageFile(menu).exists()) {
                AppUtils.saveImageForOffline(menu);
            }
            if ("audio".equalsIgnoreCase(menu.getType()) && !AppUtils.isEmpty(menu.getContentUrl())) {
                String audioLink = menu.getContentUrl();
                // The extension is the text after the last dot, so ".../ep1.mp3" gives "mp3".
                String extension = audioLink.substring(audioLink.lastIndexOf(".") + 1);
                // The existence check uses Audios/<key>.<extension>, where the key is the cid in a
                // TVOD app.
                if (!FileManager.checkIfFolderExistsOnExternalDirectory("Audios" + File.separator + (AppConstants.isTvodApp() ? menu.getCid() : menu.getIdentifier()) + "." +extension)) {
                    // The audio download is keyed by the identifier and receives the full item and
                    // context.
                    new DownloadAudio(menu.getIdentifier(),menu,audioLink,false,context).execute();
                }
            }
            // "vid" is a separate type from the "video" type handled by the article branch above.
            if ("vid".equalsIgnoreCase(menu.getType())) {
                // Returns without downloading when video downloads are switched off in settings.
                if (!DownloadUtils.isDownloadVideoEnabledInSettings()) return;
                Menu top_parent = AppFeedManager.getParent(menu.getIdentifier());
                if (!AppUtils.isEmpty(top_parent) && top_parent.isShowVideoDownload() &&
                        !AppUtils.isEmpty(menu.getContentUrl())) {
                    String audioLink = menu.getContentUrl();
                    String extension = audioLink.substring(audioLink.lastIndexOf(".") + 1);
                    // Strips a query string: "clip.mp4?token=x" gives "mp4?token=x" after the last
                    // dot, then "mp4".
                    if (!AppUtils.isEmpty(extension) && extension.contains("?")) {
                        String[] temp = extension.split("\\?");
                        extension = temp[0];
                    }
                    // Extensions containing m3u8 are never downloaded.
                    if (!AppUtils.isEmpty(extension) && extension.contains("m3u8"))
                        return;
                    // A video is downloaded to .Videos/<identifier>.<extension> only when that
                    // file is absent, and each started download is logged to analytics.
                    if (!FileManager.checkIfFolderExistsOnExternalDirectory(".Videos" + File.separator + menu.getIdentifier() + "." + extension)) {
                        new DownloadVideo(context, menu.getIdentifier(), audioLink).execute();
                        GoogleAnalyaticHandler.logEventToGA("Downloads", "Download", menu.getTitle(), menu.getContentUrl(), "");
                    }
                }
            }
        }
    }

    /**
     * To save or delete item from server
     * @param menu
     * @param apiType
     */
    private static void makeSaveDeleteApiCall(Menu menu, int apiType){
        // These local values mirror the save and delete codes chosen in handleSaveAction; any
        // other value does nothing.
        int SAVE = 1;
        int DELETE = 2;
        if (apiType == SAVE) {
            // A save adds the item to the favorites list and sends its identifier; a delete
            // removes by cid and sends the whole item.
            DynamicListUtils.addToFavoritesList(menu);
            ApiManager.callSaveArticleApi(menu.getIdentifier());
        } else if (apiType == DELETE) {
            DynamicListUtils.removeFavoritesList(menu.getCid());
            ApiManager.callDeleteSavedArticleApi(menu);
        }
    }

    /**
     * Returns the boolean value whether the menu is present in Save All queue or not
     * @param menu
     * @param saveImage
     * @param context
     */
    public static boolean handleSaveAllStatus(Menu menu, ImageView saveImage, Context context) {
        // Returns true and shows the filled icon only when the save-all list contains the
        // identifier; otherwise the icon is left untouched.
        if (!AppUtils.isEmpty(PersistentManager.getSaveAllMenu()) && PersistentManager.getSaveAllMenu().contains(menu.getIdentifier())) {
            setSaveOrUnSavedIcon(saveImage, true, R.drawable.img_save_filled_icon, context);
            return true;
        } else
            return false;
    }

    /**
     * To update the icon based on the save status of the item
     * @param menu
     * @param saveImage
     * @param context
     */
    public static void handleSaveStatus(Menu menu, ImageView saveImage, Context context) {
        boolean isSaved;
        int imageRes;
        // Saved only when the menu is non-null and its key is in a non-empty save list; otherwise
        // the hollow drawable is used.
        if (menu != null && CachingManager.getSaveList() != null && !CachingManager.getSaveList().isEmpty() &&
                CachingManager.getSaveList().contains(AppConstants.isTvodApp() ? menu.getCid() : menu.getIdentifier())) {
            isSaved = true;
            imageRes = R.drawable.save_inner_holo_white;
        } else {
            isSaved = false;
            imageRes = R.drawable.saved_hollow_icon_white;
        }
        setSaveOrUnSavedIcon(saveImage, isSaved, imageRes, context);
    }

    /**
     * Toggles image when save icon is clicked
     * @param menu
     * @param saveImage
     * @param context
     */
    public static void handleSaveAction(Menu menu, ImageView saveImage, Context context) {
        boolean isSaved;
        int imageRes;
        // Unlike handleSaveStatus, a null menu is treated as saved and gets the filled icon.
        if (menu == null || (!(CachingManager.getSaveList() == null || CachingManager.getSaveList().isEmpty()) &&
                (CachingManager.getSaveList().contains(AppConstants.isTvodApp() ? menu.getCid() : menu.getIdentifier())))) {
            isSaved = true;
            imageRes = R.drawable.save_inner_holo_white;
        } else {
            isSaved = false;
            imageRes = R.drawable.saved_hollow_icon_white;
        }
        setSaveOrUnSavedIcon(saveImage, isSaved, imageRes, context);
    }

    /**
     * Applies the hide rule first, then picks a custom downloaded bitmap or the bundled drawable.
     */
    private static void setSaveOrUnSavedIcon(ImageView saveImage, boolean isSaved, int imageRes, Context context) {
        // Hiding does not stop the image from being set below; the view only becomes GONE.
        hideSaveIcon(saveImage);
        // An empty string here, from a missing feed or URL, makes the code fall back to the
        // bundled drawable.
        String savedImage = (CachingManager.getAppFeed() == null || TextUtils.isEmpty(CachingManager.getAppFeed().getSavedIconUrl())) ? "" : CachingManager.getAppFeed().getSavedIconUrl();
        String savedFillImage = (CachingManager.getAppFeed() == null || TextUtils.isEmpty(CachingManager.getAppFeed().getSavedFillIconUrl())) ? "" : CachingManager.getAppFeed().getSavedFillIconUrl();
        if (isSaved) {
            if (!TextUtils.isEmpty(savedFillImage)) {
                // When a URL exists, the bitmap is read from a fixed file name, not from the URL
                // itself; the URL only decides whether the file is used.
                Bitmap imgSaveBitmap = BitmapFactory.decodeFile(
                        FileManager.getFolderOnExternalDirectory("saved_filled_images").getAbsolutePath()
                                + File.separator + "saved_filled.png");
                saveImage.setImageBitmap(imgSaveBitmap);
            } else {
                saveImage.setImageDrawable(ContextCompat.getDrawable(context, imageRes));
            }
        } else {
            if (!TextUtils.isEmpty(savedImage)) {
                Bitmap imgSaveBitmap = BitmapFactory.decodeFile(
                        FileManager.getFolderOnExternalDirectory("saved_images").getAbsolutePath()
                                + File.separator + "saved.png");
                saveImage.setImageBitmap(imgSaveBitmap);
            } else {
                saveImage.setImageDrawable(ContextCompat.getDrawable(context, imageRes));
            }
        }
    }

    /**
     * Hides the icon only when the feed is loaded, has no saved section, and neither the MazId
     * saved flag nor the static saved-section flag is set; it never makes the icon visible again.
     */
    public static void hideSaveIcon(ImageView saveImage) {
        if (CachingManager.getAppFeed() != null && !CachingManager.getAppFeed().isHasSavedSection()
                && !MazIdUtils.isMazIdFeedSaved && !AppConfig.isStaticSavedSection)
            if (saveImage != null)
                saveImage.setVisibility(View.GONE);
    }

    /**
     * Same hide rule as hideSaveIcon, applied to a whole layout.
     */
    public static void hideSaveLayout(View layoutSave) {
        if (CachingManager.getAppFeed() != null && !CachingManager.getAppFeed().isHasSavedSection()
                && !MazIdUtils.isMazIdFeedSaved && !AppConfig.isStaticSavedSection)
            if (layoutSave != null)
                layoutSave.setVisibility(View.GONE);
    }

    /**
     * This method will handle the download condition for saved images
     * IF saved_filled image is not downloaded or saved_icon is not downloaded then we are starting the background download worker
     * IF newly added feed save_icon image url is not same as already saved one then we are starting the background download worker to download the newly added feed image
     *
     * @param activity Activity
     */
    public static void handlingCheckSavedOrUnSavedImageDownloadHandling(Activity activity) {
        // Each check returns after starting the worker, so one call starts at most one worker.
        // Missing files are checked before URL changes.
        File savedFillReferenceImage = FileManager.getFileImagePath("saved_filled_images", "saved_filled.png");
        if (!AppUtils.isEmpty(savedFillReferenceImage) && !savedFillReferenceImage.exists()) {
            startDownloadServices(activity);
            return;
        }
        File savedIconReferenceImage = FileManager.getFileImagePath("saved_images", "saved.png");
        if (!AppUtils.isEmpty(savedIconReferenceImage) && !savedIconReferenceImage.exists()) {
            startDownloadServices(activity);
            return;
        }
        Feed appFeedObject = CachingManager.getAppFeed();
        if (appFeedObject == null) return;
        // A stored URL that differs (ignoring case) from the feed's current one means the icon
        // changed; for example, a new fill icon URL in the feed triggers a fresh download.
        if (!PersistentManager.getSavedFillImagePath().equalsIgnoreCase(appFeedObject.getSavedFillIconUrl())) {
            startDownloadServices(activity);
            return;
        }
        if (!PersistentManager.getSavedImagePath().equalsIgnoreCase(appFeedObject.getSavedIconUrl())) {
            startDownloadServices(activity);
        }
    }

    /**
     * Single entry point for the background worker that fetches the icon images.
     */
    private static void startDownloadServices(Activity activity) {
        WorkerHelperKt.callDownloadWorker(activity);
    }

    /**
     * Matches on the identifier, ignoring case, and returns the first hit; returns null when the
     * list is empty or menuId is empty.
     */
    public static Menu getSavedItemInCaseOfTvod(String menuId) {
        ArrayList<Menu> menuList = CachingManager.getSaveItemList();
        if (!AppUtils.isEmpty(menuList)) {
            for (Menu menu : menuList) {
                if (!TextUtils.isEmpty(menuId) && menu.getIdentifier().equalsIgnoreCase(menuId))
                    return menu;
            }
        }
        return null;
    }

    /**
     * Handles the save action when it is triggered from a menu item
     * @param context
     * @param fragment
     * @param menuList
     * @param menuId
     * @param isMenu
     */
    public static void onSaveMenuItemClick(Context context, Fragment fragment, ArrayList<ItemNAd> menuList, String menuId, boolean isMenu) {
        // Any exception in the lookup or the click handling is only logged, and the click does
        // nothing.
        try {
            // The item found by menuId is checked for locking; the alert message uses its parent.
            Menu top_parent = AppFeedManager.getItem(menuId);
            // Here the locked alert appears only when metering exists and disallows saving; other
            // cases go on to onSavedIconClickEvent, which repeats its own checks.
            if (ActionItemUtils.isLocked(((BaseActivity) context), top_parent) && (MeteringManager.isMeteringExist() && !MeteringManager.isAllowedSavedAndSharingInCaseOfMetereing(true, menuId))) {
                UiUtil.showAlertDialog((Activity) context, UiUtil.getCustomLockedBasedMsg((Activity) context, AppFeedManager.getParent(menuId), 332), false, "");
            } else if (!AppUtils.isEmpty(menuList) && menuList.size() > 0) {
                // A position of -1 means menuId is not in the list, and the click is ignored.
                int position = AppUtils.getPositionByIdentifierForItemNAd(menuList, menuId);
                if (position > -1) {
                    // The cast assumes the entry at that position is a Menu; isMenu is passed
                    // along with three false flags.
                    onSavedIconClickEvent(context, fragment, new SaveActionItem((Menu) menuList.get(position), position, isMenu, false, false, false));
                }
            }
        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }
    }
}
