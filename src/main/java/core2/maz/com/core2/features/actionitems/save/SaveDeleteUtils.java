/*
 * Removes saved items from the user's saved list and cleans up after them, and sets the save
 * icon's look. Each onSavedIconClickEvent overload runs the same sequence when online. It takes
 * the Menu at the position out of the caller's list, sends a player removal for it, updates the
 * UI, logs an analytics event, calls the delete API, removes the item from local saved storage and
 * deletes any downloaded audio or video file. When the list becomes empty, either login is
 * launched or the saved screen is refreshed. Offline, only a toast is shown, and any exception
 * inside the sequence is swallowed.
 */
package core2.maz.com.core2.features.actionitems.save;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.api.mazapiclient.ApiManager;
import core2.maz.com.core2.data.model.ItemNAd;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.actionitems.download.DownloadUtils;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.audioplayer.audioutils.AudioUtil;
import core2.maz.com.core2.features.audioplayer.audioutils.GlobalPlayerManager;
import core2.maz.com.core2.managers.FileManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.ui.fragments.SaveFragment;
import core2.maz.com.core2.ui.themes.carousel.CarouselFragmentAdapter;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.Mode;

import java.io.File;
import java.util.ArrayList;

public class SaveDeleteUtils {

    /**
     * Extra keys for the broadcast sent by the Activity overload: the calling view's identifier
     * and the remaining Menu list.
     */
    public static final String EXTRA_VIEW_IDENTIFIER = "view_identifier";
    public static final String EXTRA_MENUS = "menu";

    /**
     * Action of the broadcast that tells a SaveFragment to replace its list after a removal.
     */
    public static final String ACTION_UPDATE_UI = "update_ui";
    public static final String ACTION_UPDATE_SAVE_UI = "update_save_ui";

    /**
     * Variant for mixed item lists. The element is cast to Menu before removal, so a non-Menu item
     * throws there, the catch swallows it and the list is returned unchanged.
     */
    public static ArrayList<ItemNAd> onSavedIconClickEvent(int position, Context context, Fragment fragment,
                                                           ArrayList<ItemNAd> list, RecyclerView.Adapter mAdapter) {
        boolean flag = AppUtils.isInternetAvailableOnDevice();
        if (flag) {
            try {
                Menu mMenu = (Menu) list.get(position);
                // The item is removed before the network and file steps. If one of them throws,
                // the item stays out of the returned list, but the remaining cleanup steps are
                // skipped.
                list.remove(position);
                GlobalPlayerManager.sendRemovePlayer(context, mMenu.getIdentifier());
                mAdapter.notifyDataSetChanged();
                GoogleAnalyaticHandler.logEventToGA("Save", "Archive From Saved/Queue", mMenu.getTitle(), mMenu.getContentUrl(), "");
                ApiManager.callDeleteSavedArticleApi(mMenu);
                AppUtils.removeSaveitem(mMenu);
                deleteAudioFile(mMenu);
                deleteVideoFile(mMenu);
                // The empty-list branch runs only after the last item is removed.
                if (list.size() == 0) {
                    GlobalPlayerManager.sendRemovePlayer(context, "");
                    // Login is launched only for a user who has not authenticated while sync is
                    // on. The context must be a MainActivity and the fragment a SaveFragment, or
                    // the cast throws and is silently caught.
                    if (!PersistentManager.isUserAuthenticationDone() && AppUtils.isUserSyncOn()) {
                        AppUtils.launchLoginActivity((MainActivity) context, true, false);
                    } else {
                        SaveFragment mSaveFragment = (SaveFragment) fragment;
                        mSaveFragment.refreshAdapter();
                    }
                }
            } catch (Exception e) {

            }

        } else {
            Toast.makeText(context, R.string.text_offline_now, Toast.LENGTH_SHORT).show();
        }
        return list;
    }

    /**
     * Context comes before position here because ArrayList<ItemNAd> and ArrayList<Menu> erase to
     * the same type. With the same parameter order, this overload would clash with the one above.
     */
    public static ArrayList<Menu> onSavedIconClickEvent(Context context, int position, Fragment mFragment,
                                                         ArrayList<Menu> list, RecyclerView.Adapter mAdapter) {

        boolean flag = AppUtils.isInternetAvailableOnDevice();
        if (flag) {
            try {
                Menu mMenu = list.get(position);
                list.remove(position);
                GlobalPlayerManager.sendRemovePlayer(context, mMenu.getIdentifier());
                mAdapter.notifyDataSetChanged();
                GoogleAnalyaticHandler.logEventToGA("Save", "Archive From Saved/Queue", mMenu.getTitle(), mMenu.getContentUrl(), "");
                ApiManager.callDeleteSavedArticleApi(mMenu);
                AppUtils.removeSaveitem(mMenu);
                deleteAudioFile(mMenu);
                deleteVideoFile(mMenu);
                if (list.size() == 0) {
                    GlobalPlayerManager.sendRemovePlayer(context, "");
                    if (!PersistentManager.isUserAuthenticationDone() && AppUtils.isUserSyncOn()) {
                        AppUtils.launchLoginActivity((MainActivity) context, true, false);
                    } else {
                        SaveFragment mSaveFragment = (SaveFragment) mFragment;
                        mSaveFragment.refreshAdapter();
                    }
                }
            } catch (Exception e) {

            }

        } else {
            Toast.makeText(context, R.string.text_offline_now, Toast.LENGTH_SHORT).show();
        }
        return list;
    }

    /**
     * Variant for the carousel. On an empty list it passes the emptied list to the carousel
     * adapter before the saved-screen refresh.
     */
    public static ArrayList<Menu> onSavedIconClickEvent(Context context, int position,
                                                         ArrayList<Menu> list, CarouselFragmentAdapter mAdapter) {

        boolean flag = AppUtils.isInternetAvailableOnDevice();
        if (flag) {
            try {
                Menu mMenu = list.get(position);
                list.remove(position);
                GlobalPlayerManager.sendRemovePlayer(context, mMenu.getIdentifier());
                mAdapter.notifyDataSetChanged();
                GoogleAnalyaticHandler.logEventToGA("Save", "Archive From Saved/Queue", mMenu.getTitle(), mMenu.getContentUrl(), "");
                ApiManager.callDeleteSavedArticleApi(mMenu);
                AppUtils.removeSaveitem(mMenu);
                deleteAudioFile(mMenu);
                deleteVideoFile(mMenu);
                if (list.size() == 0) {
                    GlobalPlayerManager.sendRemovePlayer(context, "");
                    if (!PersistentManager.isUserAuthenticationDone() && AppUtils.isUserSyncOn()) {
                        AppUtils.launchLoginActivity((MainActivity) context, true, false);
                    } else {
                        mAdapter.notifyAdapter(list);
                        SaveFragment mSaveFragment = new SaveFragment();
                        mSaveFragment.refreshAdapter();
                    }
                }
            } catch (Exception e) {

            }

        } else {
            Toast.makeText(context, R.string.text_offline_now, Toast.LENGTH_SHORT).show();
        }

        return list;
    }

    /**
     * When isBackground is false, the hollow icon is set first and SaveUtils then decides the
     * final state. Otherwise a tinted tick icon is shown.
     */
    public static void setSaveStatus(Menu mMenu, ImageView ivSave, Context context, boolean isBackground) {
        if (!isBackground) {
            ivSave.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.saved_hollow_icon_white));
            SaveUtils.handleSaveStatus(mMenu, ivSave, context);
        } else {
            // The tint is black when this AppConstants check is true and the secondary theme
            // colour otherwise. The filter is applied before the drawable is swapped in.
            if (AppConstants.isBloomberg()) {
                GenericUtilsKt.setColorFilterForImageView(ivSave, Color.BLACK, Mode.SRC_ATOP);
            } else {
                GenericUtilsKt.setColorFilterForImageView(ivSave, context.getResources().getColor(R.color.kSecondaryAppThemeColor), Mode.SRC_ATOP);
            }
            ivSave.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_tick_transparent));
        }
    }

    /**
     * @param viewIdentifier sent with the update broadcast so the matching SaveFragment instance can update its list
     */
    public static void onSavedIconClickEvent(String viewIdentifier, Activity activity, ArrayList<Menu> list, int position) {

        // This variant has no adapter. Every successful removal, empty list or not, ends in a
        // local broadcast, so each listening screen can update itself from the list it receives.
        boolean flag = AppUtils.isInternetAvailableOnDevice();
        if (flag) {
            try {
                Menu mMenu = list.get(position);
                list.remove(position);
                GlobalPlayerManager.sendRemovePlayer(activity, mMenu.getIdentifier());
                GoogleAnalyaticHandler.logEventToGA("Save", "Archive From Saved/Queue", mMenu.getTitle(), mMenu.getContentUrl(), "");
                ApiManager.callDeleteSavedArticleApi(mMenu);
                AppUtils.removeSaveitem(mMenu);
                deleteAudioFile(mMenu);
                deleteVideoFile(mMenu);
                if (list.size() == 0) {
                    GlobalPlayerManager.sendRemovePlayer(activity, "");
                    if (!PersistentManager.isUserAuthenticationDone() && AppUtils.isUserSyncOn()) {
                        AppUtils.launchLoginActivity((MainActivity) activity, true, false);
                    }
                }

                // The broadcast carries the list after removal, so receivers can use it as their
                // new data.
                Intent save_intent = new Intent(ACTION_UPDATE_UI);
                save_intent.putExtra(EXTRA_VIEW_IDENTIFIER, viewIdentifier);
                save_intent.putExtra(EXTRA_MENUS, list);
                LocalBroadcastManager.getInstance(activity).sendBroadcast(save_intent);
            } catch (Exception e) {

            }
        } else {
            Toast.makeText(activity, R.string.text_offline_now, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Deletes the downloaded copy of an audio item; other types are ignored. The source URL is
     * used when the content URL is empty. The path is "Audios/<id>.<ext>" in the external
     * directory, where id is the cid on TVOD builds and the identifier otherwise.
     */
    public static void deleteAudioFile(Menu mMenu) {
        if ("audio".equalsIgnoreCase(mMenu.getType())) {
            String videoUrl;
            if (AppUtils.isEmpty(mMenu.getContentUrl())) {
                videoUrl = mMenu.getSourceUrl();
            } else {
                videoUrl = mMenu.getContentUrl();
            }
            // The extension is everything after the last dot. For "…/track.mp3" with identifier 42
            // the path is "Audios/42.mp3". A URL with no dot gives lastIndexOf -1, so the whole
            // URL becomes the extension.
            String ext = videoUrl.substring(videoUrl.lastIndexOf(".") + 1);

            StringBuilder audioFilePath = new StringBuilder("Audios")
                    .append(File.separator).append(AppConstants.isTvodApp() ? mMenu.getCid() : mMenu.getIdentifier())
                    .append(".").append(ext);
            AudioUtil.deleteFile(FileManager.getFileOnExternalDirectory(audioFilePath.toString()));
        }
    }

    /**
     * Deletes a downloaded video. This runs only on non-TVOD builds, with video downloads enabled
     * in settings, for type "vid". Its download-progress entry is removed first, keyed by the
     * item's download id.
     */
    public static void deleteVideoFile(Menu mMenu) {
        if (!AppConstants.isTvodApp() && DownloadUtils.isDownloadVideoEnabledInSettings() && "vid".equalsIgnoreCase(mMenu.getType())) {
            AppFeedManager.progressMap.remove(GenericUtilsKt.getDownloadedID(mMenu));
            String videoUrl;
            if (AppUtils.isEmpty(mMenu.getContentUrl())) {
                videoUrl = mMenu.getSourceUrl();
            } else {
                videoUrl = mMenu.getContentUrl();
            }
            // The path is built from the identifier only, unlike audio, which may use the cid.
            String ext = videoUrl.substring(videoUrl.lastIndexOf(".") + 1);
            // drop any query string following the extension
            if (!AppUtils.isEmpty(ext) && ext.contains("?")) {
                String[] extArr = ext.split("\\?");
                // Only the text before the first "?" is kept. For "clip.mp4?token=1", ext goes
                // from "mp4?token=1" to "mp4", giving ".Videos/<identifier>.mp4".
                ext = extArr[0];
            }
            AudioUtil.deleteFile(FileManager.getFileOnExternalDirectory(".Videos" + File.separator + mMenu.getIdentifier() + "." + ext));
        }
    }
}
