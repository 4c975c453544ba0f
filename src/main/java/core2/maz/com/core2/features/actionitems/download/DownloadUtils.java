/*
 * Static helpers for offline downloads of feed items: choosing which of the stream, download,
 * progress and offline views a row shows, starting downloads, deleting saved content and unpacking
 * downloaded archives. Whether an item is already saved is judged from files on external storage
 * under Hpubs/<identifier>, Pdfs/<identifier>.pdf or Audios/<cid>.<extension>. Progress of running
 * downloads is read from the shared AppFeedManager.progressMap, keyed by
 * GenericUtilsKt.getDownloadedID(item); a value of 404 marks a failed download, and a value of 99
 * or more is treated as finished and the entry is removed. handleDownLoadAction starts the work
 * that feeds this map, and handleDownloadIcon and handleDownloadProgress only read and prune it.
 */
package core2.maz.com.core2.features.actionitems.download;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import core2.maz.com.core2.R;
import core2.maz.com.core2.constants.AppConstants;
import core2.maz.com.core2.data.api.AppFeedManager;
import core2.maz.com.core2.data.api.responsemodel.Book;
import core2.maz.com.core2.data.api.responsemodel.Chapter;
import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.audioplayer.audioutils.DownloadAudio;
import core2.maz.com.core2.managers.FileManager;
import core2.maz.com.core2.managers.PersistentManager;
import core2.maz.com.core2.ui.activities.MainActivity;
import core2.maz.com.core2.utills.AppLifecycleObserver;
import core2.maz.com.core2.utills.AppUtils;
import core2.maz.com.core2.utills.GenericUtilsKt;
import core2.maz.com.core2.utills.UiUtil;
import core2.maz.com.core2.utills.asynctasks.DownloadZipCoroutines;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DownloadUtils {

    /**
     * stream may be null; every other view argument is used unguarded. The branch is picked from
     * the item type first, then from whether the item has any downloadable source.
     */
    public static void handleDownloadIcon(Menu item, ProgressBar mDownloadProgress, ImageView stream,
                                          ImageView download, ImageView mDownloadIcon, LinearLayout offlineContainer, TextView progressText, Activity activity, boolean isAudioFragment) {
        if (!isAudioFragment) {
            progressText.setTextColor(CachingManager.getSecondaryColor(CachingManager.getAppFeed(), activity));
        }
        String type = item.getType();


        // Deeplinks show neither streaming nor download controls.
        if ("deeplink".equalsIgnoreCase(type)) {
            if (stream != null) {
                stream.setVisibility(View.GONE);
            }
            download.setVisibility(View.GONE);
            mDownloadIcon.setVisibility(View.GONE);
            offlineContainer.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            return;
        } else if ("live".equalsIgnoreCase(type) || "fake".equalsIgnoreCase(type)) {
            download.setVisibility(View.GONE);
            mDownloadIcon.setVisibility(View.GONE);
            offlineContainer.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            return;
        } else if (item.getHpubUrl() == null && !(isAudioFragment && "audio".equalsIgnoreCase(type)) && !"pdf".equalsIgnoreCase(type) && !"apdf".equalsIgnoreCase(type) && item.getDownloadUrl() == null) {
            if (stream != null) {
                stream.setVisibility(View.VISIBLE);
            }
            download.setVisibility(View.GONE);
            mDownloadIcon.setVisibility(View.GONE);
            offlineContainer.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            if (!"menu".equalsIgnoreCase(type)) {
                download.setVisibility(View.VISIBLE);
            }

            if ("vid".equalsIgnoreCase(type)) {
                handleDownloadProgress(item, mDownloadProgress);
            }
        } else if ((isAudioFragment && "audio".equalsIgnoreCase(type)) || (item.isShowDownload())) {
            if (stream != null) {
                stream.setVisibility(View.INVISIBLE);
            }
            download.setVisibility(View.GONE);
            mDownloadIcon.setVisibility(View.VISIBLE);

            File file = null, resPdfDownloadedFolder = null;
            boolean isResAudioDownloaded = false;

            // For hpub items the saved copy is found through the book's first chapter file; PDFs
            // skip this because their path is set just below.
            if (item.getHpubUrl() != null) {
                Book book = AppUtils.getBookforSingle(FileManager.getFolderOnExternalDirectory("Hpubs" + "/" + item.getIdentifier()).getAbsolutePath());
                if (!"pdf".equalsIgnoreCase(item.getType())&&
                    !"apdf".equalsIgnoreCase(item.getType())) {
                    if (book != null) {
                        String url = ((Chapter) book.getChapters().get(0)).getUrl();
                        file = (new File(FileManager.getFolderOnExternalDirectory("Hpubs" + "/" + item.getIdentifier()).getAbsolutePath() + "/" + url));
                    }
                }
            }else if(!TextUtils.isEmpty(item.getDownloadUrl())){
                resPdfDownloadedFolder = FileManager.getFolderOnExternalDirectory("Hpubs" + "/" + item.getIdentifier());
            }

            if("pdf".equalsIgnoreCase(item.getType())||
                    "apdf".equalsIgnoreCase(item.getType())){
                file = new File(FileManager.getFolderOnExternalDirectory("Pdfs").getAbsolutePath(),  "/" + item.getIdentifier() + ".pdf");
            }

            if ("audio".equalsIgnoreCase(item.getType())&& !AppUtils.isEmpty(item.getContentUrl())) {
                String fileName = item.getContentUrl();
                String cid = item.getIdentifier();
                if(AppConstants.isTvodApp()){
                    cid = item.getCid();
                }
                // Takes the text after the last dot, so a URL ending in track.mp3 is checked as
                // Audios/<cid>.mp3; with no dot, lastIndexOf gives -1 and the whole URL is used.
                String extension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                /* If file is already downloaded */
                isResAudioDownloaded = FileManager.checkIfFolderExistsOnExternalDirectory("Audios" + File.separator +
                        cid + "." + extension);
            }

            // Any one of the three checks marks the item as saved and shows the offline container
            // instead of the download icon.
            if ((file != null && file.exists()) || (resPdfDownloadedFolder != null && resPdfDownloadedFolder.listFiles() != null &&
                    resPdfDownloadedFolder.listFiles().length > 0) || isResAudioDownloaded) {
                offlineContainer.setVisibility(View.VISIBLE);
                mDownloadIcon.setVisibility(View.GONE);
                download.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
            } else {
                download.setVisibility(View.GONE);
                mDownloadIcon.setVisibility(View.VISIBLE);
                offlineContainer.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
            }

            // A running download overrides the file check above, so a partly written file is not
            // shown as saved.
            if (!AppFeedManager.progressMap.isEmpty() && AppFeedManager.progressMap.containsKey(GenericUtilsKt.getDownloadedID(item))) {
                // 404 marks a failed download: the entry is dropped so the row offers the download
                // icon again.
                if (AppFeedManager.progressMap.get(GenericUtilsKt.getDownloadedID(item)) == 404) {
                    AppFeedManager.progressMap.remove(GenericUtilsKt.getDownloadedID(item));
                    download.setVisibility(View.GONE);
                    mDownloadIcon.setVisibility(View.VISIBLE);
                    offlineContainer.setVisibility(View.GONE);
                    progressText.setVisibility(View.GONE);
                } else {
                    download.setVisibility(View.GONE);
                    mDownloadIcon.setVisibility(View.GONE);
                    offlineContainer.setVisibility(View.GONE);
                    progressText.setVisibility(View.VISIBLE);

                    // A progress of 99 or more is taken as finished: the bar is reset, the entry
                    // removed and the offline container shown.
                    mDownloadProgress.setProgress(AppFeedManager.progressMap.get(GenericUtilsKt.getDownloadedID(item)));
                    if (mDownloadProgress.getProgress() >= 99) {
                        mDownloadProgress.setProgress(0);
                        AppFeedManager.progressMap.remove(GenericUtilsKt.getDownloadedID(item));
                        download.setVisibility(View.GONE);
                        mDownloadIcon.setVisibility(View.GONE);
                        offlineContainer.setVisibility(View.VISIBLE);
                        progressText.setVisibility(View.GONE);
                    }
                }
            } else {
                mDownloadProgress.setProgress(0);
            }
        } else {
            if (stream != null) {
                stream.setVisibility(View.VISIBLE);
            }
            download.setVisibility(View.GONE);
            mDownloadIcon.setVisibility(View.GONE);
            offlineContainer.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
        }
        // TVOD builds never show the offline container except for audio inside the audio fragment.
        if (AppConstants.isTvodApp() && !(isAudioFragment && "audio".equalsIgnoreCase(type))) {
            offlineContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Progress-bar-only form of the progress map logic above, used for video rows: the bar is
     * hidden when there is no entry, on a 404 failure and once progress reaches 99.
     */
    public static void handleDownloadProgress(Menu item, ProgressBar mProgressBar) {

        if (!AppFeedManager.progressMap.isEmpty() && AppFeedManager.progressMap.containsKey(GenericUtilsKt.getDownloadedID(item))) {
            if (AppFeedManager.progressMap.get(GenericUtilsKt.getDownloadedID(item)) == 404) {
                mProgressBar.setVisibility(View.GONE);
                AppFeedManager.progressMap.remove(GenericUtilsKt.getDownloadedID(item));
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(AppFeedManager.progressMap.get(GenericUtilsKt.getDownloadedID(item)));
                if (mProgressBar.getProgress() >= 99) {
                    mProgressBar.setVisibility(View.GONE);
                    mProgressBar.setProgress(0);
                    AppFeedManager.progressMap.remove(GenericUtilsKt.getDownloadedID(item));
                }
            }
        } else {
            mProgressBar.setVisibility(View.GONE);
            mProgressBar.setProgress(0);
        }
    }

    /**
     * Starts a download and returns true only when one was started; every refusal shows a message
     * and returns false. context must be a MainActivity, as it is cast without a check.
     */
    public static boolean handleDownLoadAction(Menu item, Context context, boolean isAudioFragment) {
        if (AppUtils.isInternetAvailableOnDevice()) {
            boolean isLocked = ((MainActivity) context).isLocked(item);
            boolean isParentLocked = ((MainActivity) context).isLocked(AppFeedManager.getParent(item.getIdentifier()));
            // getMenuAccess is only evaluated in TVOD builds, thanks to the short-circuit on
            // isTvodApp.
            boolean isItemPurchase = AppConstants.isTvodApp() && (GenericUtilsKt.isItemFreeToWatch(item) || GenericUtilsKt.isTvodItemPurchased(item.
                    getMenuAccess().getMenuAccessBundleModel(), item));
            // Outside the audio fragment the item itself must be unlocked; inside it, an unlocked
            // parent or a free or purchased TVOD item is enough.
            if (((!isAudioFragment && !isLocked) || (isAudioFragment && !isParentLocked) || (isAudioFragment && isItemPurchase))) {
                // At most five downloads are tracked at once; with five entries in the progress
                // map a toast is shown and nothing starts.
                if (AppFeedManager.progressMap != null && AppFeedManager.progressMap.size() >= 5) {
                    Toast.makeText(context.getApplicationContext(), context.getString(R.string.txt_download_count), Toast.LENGTH_SHORT).show();
                    return false;
                } else if (isAudioFragment && ("audio".equalsIgnoreCase(item.getType()))) {
                    downloadAudioFile(item);
                } else {
                    String url = null;
                    try {
                        // The source URL is chosen in order: hpub URL, then content URL for PDFs,
                        // then download URL, each with the feed signature appended.
                        if (item.getHpubUrl() != null) {
                            url = item.getHpubUrl() + AppFeedManager.getSignature();
                        }else if("pdf".equalsIgnoreCase(item.getType())||
                                "apdf".equalsIgnoreCase(item.getType())){
                            url = item.getContentUrl()+ AppFeedManager.getSignature();
                        }
                        else {
                            url = item.getDownloadUrl() + AppFeedManager.getSignature();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    DownloadZipCoroutines task = new DownloadZipCoroutines(url, item.getIdentifier());
                    task.execute();
                }
                // Logged for both the audio and the archive path, before the download has
                // finished.
                GoogleAnalyaticHandler.logEventToGA("Downloads", "Download", item.getTitle(), item.getContentUrl(), "");
            } else {
                UiUtil.showAlertDialog((MainActivity) context, context.getString(R.string.feed_locked_download_msg), false, "");
                return false;
            }
        } else {
            UiUtil.showAlertDialog((MainActivity) context, context.getString(R.string.no_internet_msg), false, "");
            return false;
        }
        return true;
    }

    /**
     * Starts an audio download only when the item has a content URL and the file is not already
     * under Audios/<cid>.<extension>; TVOD builds name the file by cid, others by identifier.
     */
    public static void downloadAudioFile(Menu item) {
        if (!AppUtils.isEmpty(item.getContentUrl())) {
            String fileName = item.getContentUrl();
            String cid = item.getIdentifier();
            if(AppConstants.isTvodApp()){
                cid = item.getCid();
            }
            String extension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
            /* If file is already downloaded */
            boolean isResAudioDownloaded = FileManager.checkIfFolderExistsOnExternalDirectory("Audios" + File.separator +
                    cid + "." + extension);

            if (!isResAudioDownloaded) {
                new DownloadAudio(cid, item, fileName, true, AppLifecycleObserver.context).execute();
            }
        }
    }

    /**
     * Builds the same storage path that the saved-state checks use for the item's type, then asks
     * the user before anything is deleted.
     */
    public static void deleteDownloadedFile(Menu item, LinearLayout mOfflineContainer, ImageView mDownload, Context context) {
        File folder = null;
        if("audio".equalsIgnoreCase(item.getType())){
            if (!AppUtils.isEmpty(item.getContentUrl())){
                String fileName = item.getContentUrl();
                String cid = item.getIdentifier();
                if(AppConstants.isTvodApp()){
                    cid = item.getCid();
                }
                String extension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
                folder = FileManager.getFolderOnExternalDirectory("Audios" + File.separator + cid + "." + extension);
            }
        }else if("pdf".equalsIgnoreCase(item.getType())
                ||"apdf".equalsIgnoreCase(item.getType())){
            folder = FileManager.getFolderOnExternalDirectory("Pdfs" + "/" + item.getIdentifier()+ ".pdf");
        }else {
            folder = FileManager.getFolderOnExternalDirectory("Hpubs" + "/" + item.getIdentifier());
        }

        showDialog(folder, mOfflineContainer, mDownload, item.getTitle(), context);
    }

    /**
     * The delete and the view switch happen only on OK; Cancel leaves files and views unchanged.
     */
    private static void showDialog(File path, View mOfflineContainer, View mDownload, String title, Context context) {
        AlertDialog.Builder builder = GenericUtilsKt.getAlertDialogBuilder(context);
        builder.setTitle(context.getString(R.string.confirm_offline_title));
        builder.setMessage(context.getString(R.string.confirm_offline_message));
        builder.setPositiveButton(context.getString(R.string.kOk), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                AppUtils.deleteRecursive(path);
                mOfflineContainer.setVisibility(View.GONE);
                mDownload.setVisibility(View.VISIBLE);
                GoogleAnalyaticHandler.logEventToGA("Downloads", "Delete Download", title, "", "");
            }
        })
                .setNegativeButton(context.getString(R.string.kCancel), null)
                .show();
    }

    /**
     * Expands Hpubs/<identifier>.zip, the archive beside the item's folder, into that folder; any
     * failure is printed and rethrown as IOException.
     */
    public static void unzip(String idEntifier) throws IOException {

        File folder = FileManager.getFolderOnExternalDirectory("Hpubs" + "/" + idEntifier);
        String outputDir = folder.getAbsolutePath();
        String fileName = folder + ".zip";

        FileInputStream fileInputStream;
        ZipInputStream zipInputStream;
        ZipEntry zipEntry = null;

        try {

            int buffer_size = 10 * 1024;
            fileInputStream = new FileInputStream(fileName);
            zipInputStream = new ZipInputStream(fileInputStream);

            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                // Each entry's canonical path must stay inside the output folder, so an entry name
                // such as ../x is rejected before anything is written.
                File file = new File(outputDir, "/" + zipEntry.getName());
                // check to avoid malicious zip file
                if (!TextUtils.isEmpty(file.getCanonicalPath()) && !file.getCanonicalPath().startsWith(outputDir)) {
                    // Thrown inside the try, so it reaches the caller wrapped in an IOException.
                    throw new SecurityException();
                }
                if (zipEntry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }

                File parent = file.getParentFile();
                // Parent folders are created because archives may list a file before, or without,
                // its directory entry.
                parent.mkdirs();

                FileOutputStream fileOutputStream = new FileOutputStream(file);
                BufferedOutputStream bufferOutputStream = new BufferedOutputStream(fileOutputStream);
                int count;
                byte[] bytes = new byte[buffer_size];

                while ((count = zipInputStream.read(bytes)) != -1) {
                    bufferOutputStream.write(bytes, 0, count);
                }
                // Close streams
                zipInputStream.closeEntry();
                // flushing output
                bufferOutputStream.close();
                // Each entry gets its own output streams, closed before the next entry is read.
                fileOutputStream.close();
            }
            zipInputStream.close();
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            // IOExceptions pass through as they are; any other exception is wrapped so the method
            // only ever throws IOException.
            throw ex instanceof IOException ? (IOException) ex : new IOException(ex);
        }

    }

    /**
     * Video downloads count as enabled unless the user has set the preference, in which case the
     * stored choice is returned.
     */
    public static boolean isDownloadVideoEnabledInSettings() {
        if (PersistentManager.isDownloadVideoUserEnabled()) {
            return PersistentManager.isDownloadVideoEnabled();
        }
        return true;
    }
}
