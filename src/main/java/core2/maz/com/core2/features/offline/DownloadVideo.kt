/*
 * Downloads one feed item's video into the hidden ".Videos" folder under the external directory.
 * The file is named from the item's download ID plus the URL's extension, and progress is reported
 * through the shared maps in AppFeedManager and a broadcast keyed by that ID. There are two paths:
 * execute runs a single pass that stops on a cancel flag, while startTvodDownload runs a resumable
 * pass as a Job stored in MyApplication.downloadFileIdentifierMap, so pauseTvodDownload can cancel
 * it. The resumable pass appends to a partial file using an HTTP Range request, saves byte counts
 * through PersistentManager and reschedules itself after ten seconds while its state is still
 * 1002. Failures go through deleteFile, which clears the item's map entries and its file.
 */
package core2.maz.com.core2.features.offline

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import core2.maz.com.core2.R
import core2.maz.com.core2.application.MyApplication
import core2.maz.com.core2.constants.AppConstants
import core2.maz.com.core2.data.api.AppFeedManager
import core2.maz.com.core2.data.api.responsemodel.DownloadingDetailsModel
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.features.audioplayer.audioutils.AudioUtil
import core2.maz.com.core2.managers.FileManager
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.FileSizeConvertor
import core2.maz.com.core2.utills.UiUtil
import core2.maz.com.core2.utills.Utils
import core2.maz.com.core2.utills.getDownloadedID
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicReference
import javax.net.ssl.SSLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * context is set to null in the finally block of every download pass and in publishProgress, so
 * dialogs and storage handling can only use it before that point.
 */
class DownloadVideo(private var context: Context?, private val identifier: String, private val videoUrl: String) {

    /**
     * Looked up once from the feed by identifier; it stays null when the feed has no such item,
     * and deleteFile then does nothing.
     */
    var menu: Menu? = null
    /**
     * Only the loop in downloadVideo reads this flag, and it stops before its next read once the
     * flag is true; the resumable paths never check it.
     */
    var isCancelled = false
    /**
     * Key shared by progressMap, downloadStateMap, downloadFileIdentifierMap and the file name; it
     * stays empty when menu is null.
     */
    var fileNameID: String = ""

    init {
        menu = AppFeedManager.getItem(identifier)
        menu?.let {
            fileNameID = getDownloadedID(it);
        }
    }

    /**
     * Seeds progress 0 on the main dispatcher and, in a separate coroutine, runs downloadVideo on
     * the default dispatcher; the object passed to withContext then runs as a suspend block on the
     * main dispatcher after downloadVideo returns.
     */
    public fun execute() {
        GlobalScope.launch(Dispatchers.Main) {
            AppFeedManager.progressMap[fileNameID] = 0
        }

        GlobalScope.launch(Dispatchers.Default){
            downloadVideo();
            withContext(Dispatchers.Main, DownloadVideoExecuteClosure2x1(this@DownloadVideo))
        }
    }

    /**
     * Only values[0] is used. If the entry for fileNameID is no longer in progressMap, the entry
     * is put back at 0 and broadcast, context is dropped, and cancel(true) sets isCancelled so the
     * downloadVideo loop stops before its next read. Otherwise the new percentage is stored and
     * broadcast.
     */
    fun publishProgress(vararg values: Int) {
        if (!AppFeedManager.progressMap.containsKey(fileNameID)) {
            AppFeedManager.progressMap.put(fileNameID, 0);
            Utils.fireBroadcast(fileNameID);
            context = null;
            cancel(true)
        } else {
            AppFeedManager.progressMap.put(fileNameID, values[0]);
            Utils.fireBroadcast(fileNameID);
        }
    }

    /**
     * A false argument is ignored, so this method can set the flag but never clear it; the
     * broadcast fires only while progressMap still tracks the item.
     */
    fun cancel(isCanceled: Boolean) {
        if (isCanceled) {
            this.isCancelled = isCanceled
            if (AppFeedManager.progressMap.containsKey(fileNameID)) {
                Utils.fireBroadcast(fileNameID);
            }
        }

    }

    /**
     * Single-pass download: it always writes the body from byte 0, overwriting any existing file,
     * and publishes whole-number percentages.
     */
    private suspend fun downloadVideo() {
        var input: InputStream? = null
        var output: OutputStream? = null
        var con: HttpURLConnection? = null
        try {
            val url = URL(videoUrl )
            con = url.openConnection() as HttpURLConnection
            con?.instanceFollowRedirects = true
            // setFollowRedirects is static, so it changes the default for every HttpURLConnection
            // created later in the process, not just this one.
            HttpURLConnection.setFollowRedirects(true)
            con.connect()

            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file

            if (con.responseCode != HttpURLConnection.HTTP_OK) {
                // might be something like a 301 redirect which doesn't throw an exception?
                var redirected = false;
                // Codes 301, 302 and 303 get one manual hop to the Location header, and the second
                // connection must answer 200 or the item is deleted; any other first status
                // deletes it straight away.
                if (con.responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                    || con.responseCode == HttpURLConnection.HTTP_MOVED_PERM || con.responseCode == 303
                )
                    redirected = true;
                if (redirected) {
                    val newUrl = con.getHeaderField("Location");
                    con = URL(newUrl).openConnection() as HttpURLConnection
                    if (con.responseCode != HttpURLConnection.HTTP_OK) {
                        deleteFile()
                        return;
                    }
                } else {
                    deleteFile()
                    return;
                }
            }
            // this will be useful to display download percentage
            val fileLength = con.contentLength
            // download the file
            input = con.inputStream
            val directory = FileManager.getFolderOnExternalDirectory(".Videos")
            // Takes everything after the last dot, then cuts at the first "?", so "clip.mp4?t=1"
            // gives "mp4".
            var exten = videoUrl.substring(videoUrl.lastIndexOf(".") + 1)
            if (AppUtils.isEmpty(exten)) {
            } else {
                if (exten.contains("?")) {
                    val arr = exten.split("?");
                    exten = arr[0];
                }
            }
            val file = File(directory.absolutePath, File.separator + fileNameID + "." + exten)
            try {
                output = FileOutputStream(file)
                val data = ByteArray(1024)
                var total: Long = 0
                // shared with the main-thread progress callback
                val lastProgress = AtomicReference<Int?>(0)
                var count: Int
                var progress: Int
                do {
                    // Checked before every read, so a cancel through publishProgress or cancel
                    // stops the pass within one chunk.
                    if (isCancelled) {
                        break;
                    }
                    count = input.read(data)
                    if (count <= 0) {
                        break;
                    }
                    total += count.toLong()
                    // publishing the progress....
                    if (fileLength > 0) {
                        // only if total length is known
                        progress = (total * 100 / fileLength).toInt()
                        // Publishes only when the whole percentage rises above the value in
                        // lastProgress, which is handed to the main-thread step together with
                        // progress. On a 10 MB file one percent is about 100 chunks of 1024 bytes,
                        // so most iterations skip the switch.
                        if (progress > lastProgress.get()!!) {
                            withContext(Dispatchers.Main, DownloadVideoDownloadVideoClosure3(this, progress, lastProgress))
                        }
                    }
                    output.write(data, 0, count)
                } while (true)
                output.close()
                input.close()
            }
            catch (e: SSLException) {
                // An SSL failure during the transfer removes the partial file and the item's
                // tracking.
                deleteFile()
            }
            catch (e: IOException)
            {
                // Any other I/O failure, including a failed write, goes to storage handling with
                // context cast to Activity, and the partial file stays on disk.
                StorageUtils.handleFullStorage(context as Activity?)
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
        }
        catch (e: Exception) {
           // Catches failures before the transfer, such as a malformed URL or a failed connect;
           // nothing is deleted and the progress entry keeps its last value.
           e.printStackTrace()

        } finally {
            try {
                // The streams may already be closed by the try block; closing a closed stream has
                // no effect, so this second close is only for the failure paths.
                this.context = null
                output?.close()
                input?.close()
            } catch (ioException: IOException) {
                ioException.printStackTrace();
            }
            con?.disconnect()
        }

    }

    /**
     * With five or more entries in progressMap, an ID that downloadStateMap does not yet know gets
     * the limit alert and nothing is launched; an ID already in that map, such as one passed to
     * pauseTvodDownload, can still start. Otherwise the state becomes 1002, both maps are
     * persisted, and tvodDownloadVideo is launched on the IO dispatcher.
     */
    fun startTvodDownload() {
        if (AppFeedManager.progressMap != null && AppFeedManager.progressMap.size >= 5) {
            if (!AppFeedManager.downloadStateMap.containsKey(fileNameID)) {
                UiUtil.showAlertDialogWithListener(context as Activity?, context?.getString(R.string.txt_download_count), context?.getString(R.string.kOk), null);
                return
            }
        }
        if (!AppFeedManager.downloadStateMap.containsKey(fileNameID)) {
            // Progress resets to 0 only for an ID with no stored state, so a resumed item keeps
            // its last percentage until the next update.
            AppFeedManager.progressMap.put(fileNameID, 0);
        }
        AppFeedManager.downloadStateMap.put(fileNameID, 1002);
        Utils.fireBroadcast(fileNameID)
        AppUtils.saveDownloadStateAndProgress(AppFeedManager.progressMap, AppFeedManager.downloadStateMap)

        //Already the download item present in map and cancel it
        if (MyApplication.downloadFileIdentifierMap.containsKey(fileNameID)) {
            MyApplication.downloadFileIdentifierMap[fileNameID]?.cancel()
            MyApplication.downloadFileIdentifierMap.remove(fileNameID)
        }
        //Add download item to the map for pause from the UI
        MyApplication.downloadFileIdentifierMap[fileNameID] = GlobalScope.launch(Dispatchers.IO)
        {
            tvodDownloadVideo()
        }
    }

    /**
     * Chooses the variant by API level because contentLengthLong exists only from API 24. If the
     * Job was cancelled, withContext throws CancellationException instead of running the
     * main-thread block.
     */
    private suspend fun tvodDownloadVideo() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            downloadTvodVideoMinAPI24()
        } else {
            downloadTvodVideo();
        }
        withContext(Dispatchers.Main, DownloadVideoTvodDownloadVideoClosure2(this))
    }

    /**
     * Acts only on an ID already in downloadStateMap. Cancellation is cooperative: the blocking
     * read loop notices it at its next progress withContext, which throws CancellationException.
     * The inner catch-all absorbs that exception, and the finally block then sees 1003 instead of
     * 1002 and does not reschedule.
     */
    fun pauseTvodDownload()
    {
        if (AppFeedManager.downloadStateMap.containsKey(fileNameID)) {
            AppFeedManager.downloadStateMap[fileNameID]=1003
            AppUtils.saveDownloadStateAndProgress(AppFeedManager.progressMap, AppFeedManager.downloadStateMap);
            //Cancel the download for the tvod asset
            MyApplication.downloadFileIdentifierMap[fileNameID]?.cancel();
            Utils.fireBroadcast(fileNameID)
        }
    }

    /**
     * Resumable download for devices below API 24; it matches downloadTvodVideoMinAPI24 except
     * that the length is read as an Int.
     */
    private suspend fun downloadTvodVideo() {
        var input: InputStream? = null
        var output: OutputStream? = null
        var con: HttpURLConnection? = null
        try {
            val url = URL(videoUrl)
            con = url.openConnection() as HttpURLConnection
            con?.instanceFollowRedirects = true
            HttpURLConnection.setFollowRedirects(true)
            val directory = FileManager.getFolderOnExternalDirectory(".Videos")
            var exten = videoUrl.substring(videoUrl.lastIndexOf(".") + 1)
            if (AppUtils.isEmpty(exten)) {
            } else {
                if (exten.contains("?")) {
                    val arr = exten.split("?");
                    exten = arr[0];
                }
            }
            val file = File(directory.absolutePath, File.separator + fileNameID + "." + exten)
            var total: Long = 0L
            // The size of an existing partial file becomes the resume offset; a 3000-byte file
            // sends the header "bytes=3000-".
            val isExist=file.exists()
            if(isExist){
                total = file.length()
            }
            if (total > 0L) {
                con.setRequestProperty("Range", "bytes=$total-")
            }
            con.connect()
            // Accepts 200 or 206. Unlike downloadVideo, a failure returns without deleting, so the
            // partial file survives and the finally block may schedule a retry.
            if (con.responseCode != HttpURLConnection.HTTP_OK && con.responseCode != HttpURLConnection.HTTP_PARTIAL) {
                // might be something like a 301 redirect which doesn't throw an exception?
                var redirected = false;
                if (con.responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                    || con.responseCode == HttpURLConnection.HTTP_MOVED_PERM || con.responseCode == 303
                )
                    redirected = true;
                if (redirected) {
                    val newUrl = con.getHeaderField("Location");
                    con = URL(newUrl).openConnection() as HttpURLConnection
                    // The redirect target is opened without the Range header and must answer 200,
                    // so this route restarts from byte 0.
                    if (con.responseCode != HttpURLConnection.HTTP_OK) {
                        return;
                    }
                } else
                    return;
            }
            // download the file
            input = con.inputStream
            // Any status other than 206 means the whole body is coming, so the count restarts and
            // the file is truncated below instead of appended to.
            if (con.responseCode != HttpURLConnection.HTTP_PARTIAL) {
                total = 0L
            }
            // Adds the bytes already on disk to get the full size: 7000 remaining after 3000
            // stored gives 10000, while an unknown length of -1 stays -1 and disables progress.
            val fileLength = con.contentLength.toLong().let { if (it >= 0) it + total else it }
            val progressUpdateInterval = FileSizeConvertor.getProgressUpdateInterval(fileLength)

            // The size is recorded only when no record exists for the ID, so later passes keep the
            // first size and update only the byte count.
            if(PersistentManager.getDownloadingDetailsModel(fileNameID)==null){
                val downloadingDetailsModel=DownloadingDetailsModel(fileSize = fileLength,progress = 0)
                PersistentManager.saveDownloadingDetailsModel(downloadingDetailsModel,fileNameID)
            }
            try {
                // Appends when resuming from a 206 answer, truncates when starting fresh.
                output = if(total==0L){
                    FileOutputStream(file)
                }else{
                    FileOutputStream(file,true)
                }
                val data = ByteArray(1024)
                // shared with the main-thread progress callback
                val lastProgress = AtomicReference<Double?>(0.0)

                var count: Int
                var progress: Double
                do {
                    count = input.read(data)
                    if (count <= 0) {
                        break;
                    }
                    total += count.toLong()
                    // publishing the progress....
                    if (fileLength > 0) {
                        // only if total length is known
                        progress = ((total * 100).toDouble() / fileLength)
                        // The chunk is written before the progress check, so the byte count saved
                        // below never runs ahead of what is in the file.
                        output.write(data, 0, count)
                        // Reports when the percentage has grown by at least the interval from
                        // FileSizeConvertor since lastProgress, or when the byte count equals the
                        // full size and the value is exactly 100.0.
                        if (progress - lastProgress.get()!! >= progressUpdateInterval||progress==100.0) {
                            val downloadingDetailsModel=PersistentManager.getDownloadingDetailsModel(fileNameID)
                            if (downloadingDetailsModel != null) {
                                // The saved progress field holds a byte count, not a percentage,
                                // next to the size stored on the first pass.
                                PersistentManager.saveDownloadingDetailsModel(DownloadingDetailsModel(progress = total, fileSize = downloadingDetailsModel.fileSize),fileNameID)
                            }
                            // This switch to the main dispatcher is also where a cancelled Job
                            // throws and ends the loop.
                            withContext(Dispatchers.Main, DownloadVideoDownloadTvodVideoClosure3(this, progress, lastProgress))
                        }
                    }
                } while (true)
                output.close()
                input.close()
            }
            catch (e: SSLException) {
                deleteFile()
            }
            catch (e: IOException)
            {
                // Write failures keep the partial file, so a later pass can resume from its
                // length.
                StorageUtils.handleFullStorage(context as Activity?)
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                this.context = null
                output?.close()
                input?.close()
            } catch (ioException: IOException) {
                ioException.printStackTrace();
            }
            con?.disconnect()
            // Here rotation the current download item if the download is going on then restrt the download
            if (AppFeedManager.downloadStateMap != null && AppFeedManager.downloadStateMap.containsKey(fileNameID) && AppFeedManager.downloadStateMap[fileNameID] == 1002) {
                Handler(Looper.getMainLooper()).postDelayed({
                    DownloadVideo(
                        context,
                        menu?.identifier ?: "",
                        AppFeedManager.downloadURLMap[menu?.cid] ?: ""
                    ).startTvodDownload()
                }, 10000)
            }
            else
            {
                // Otherwise it cancels the Job stored for this ID, usually the one running this
                // code, so the main-thread step in tvodDownloadVideo is skipped.
                MyApplication.downloadFileIdentifierMap[fileNameID]?.cancel()
            }
        }
    }

    /**
     * Same resumable flow, but it reads contentLengthLong, which handles sizes beyond Int range.
     */
    private suspend fun downloadTvodVideoMinAPI24() {
        var input: InputStream? = null
        var output: OutputStream? = null
        var con: HttpURLConnection? = null
        try {
            val url = URL(videoUrl)
            con = url.openConnection() as HttpURLConnection
            con?.instanceFollowRedirects = true
            HttpURLConnection.setFollowRedirects(true)
            val directory = FileManager.getFolderOnExternalDirectory(".Videos")
            var exten = videoUrl.substring(videoUrl.lastIndexOf(".") + 1)
            if (AppUtils.isEmpty(exten)) {
            } else {
                if (exten.contains("?")) {
                    val arr = exten.split("?");
                    exten = arr[0];
                }
            }
            val file = File(directory.absolutePath, File.separator + fileNameID + "." + exten)
            var total: Long = 0L
            // An existing partial file's length becomes the offset for the Range request.
            if(file.exists()){
                total = file.length()
            }
            if (total > 0L) {
                con.setRequestProperty("Range", "bytes=$total-")
            }
            con.connect()
            if (con.responseCode != HttpURLConnection.HTTP_OK && con.responseCode != HttpURLConnection.HTTP_PARTIAL) {
                // might be something like a 301 redirect which doesn't throw an exception?
                var redirected = false;
                if (con.responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                    || con.responseCode == HttpURLConnection.HTTP_MOVED_PERM || con.responseCode == 303
                )
                    redirected = true;
                if (redirected) {
                    val newUrl = con.getHeaderField("Location");
                    con = URL(newUrl).openConnection() as HttpURLConnection
                    if (con.responseCode != HttpURLConnection.HTTP_OK) {
                        return;
                    }
                } else
                    return;
            }
            // download the file
            input = con.inputStream
            if (con.responseCode != HttpURLConnection.HTTP_PARTIAL) {
                total = 0L
            }
            // Full size is the remaining length plus the bytes already stored; -1 stays -1 and
            // disables progress and writing.
            val fileLength = con.contentLengthLong.let { if (it >= 0) it + total else it }
            val progressUpdateInterval = FileSizeConvertor.getProgressUpdateInterval(fileLength)
            if(PersistentManager.getDownloadingDetailsModel(fileNameID)==null){
                val downloadingDetailsModel=DownloadingDetailsModel(fileSize = fileLength,progress = 0)
                PersistentManager.saveDownloadingDetailsModel(downloadingDetailsModel,fileNameID)
            }
            try {
                output = if(total==0L)
                {
                    FileOutputStream(file)
                }else{
                    FileOutputStream(file,true)
                }
                val data = ByteArray(1024)
                // shared with the main-thread progress callback
                val lastProgress = AtomicReference<Double?>(0.0)

                var count: Int
                var progress: Double
                do {
                    count = input.read(data)
                    if (count <= 0) {
                        break;
                    }
                    total += count.toLong()
                    // publishing the progress....
                    if (fileLength > 0) {
                        // only if total length is known
                        progress = ((total * 100).toDouble() / fileLength)
                        output.write(data, 0, count)
                        // Throttled by the size-based interval, with a final update when the byte
                        // count reaches the full size.
                        if (progress - lastProgress.get()!! >= progressUpdateInterval||progress==100.0) {
                            val downloadingDetailsModel=PersistentManager.getDownloadingDetailsModel(fileNameID)
                            if (downloadingDetailsModel != null) {
                                PersistentManager.saveDownloadingDetailsModel(DownloadingDetailsModel(progress = total, fileSize = downloadingDetailsModel.fileSize),fileNameID)
                            }
                            // A cancelled Job throws here, which ends the loop through the
                            // catch-all.
                            withContext(Dispatchers.Main, DownloadVideoDownloadTvodVideoMinAPI24Closure3(this, progress, lastProgress))
                        }
                    }
                } while (true)
                output.close()
                input.close()
            }
            catch (e: SSLException) {
                deleteFile()
            }
            catch (e: IOException)
            {
                StorageUtils.handleFullStorage(context as Activity?)
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                this.context = null
                output?.close()
                input?.close()
            } catch (ioException: IOException) {
                ioException.printStackTrace();
            }
            con?.disconnect()
            // Here rotation the current download item if the download is going on then restrt the download
            if (AppFeedManager.downloadStateMap != null && AppFeedManager.downloadStateMap.containsKey(fileNameID) && AppFeedManager.downloadStateMap[fileNameID] == 1002) {
                Handler(Looper.getMainLooper()).postDelayed({
                    DownloadVideo(
                        context,
                        menu?.identifier ?: "",
                        AppFeedManager.downloadURLMap[menu?.cid] ?: ""
                    ).startTvodDownload()
                }, 10000)
            }
            else
            {
                MyApplication.downloadFileIdentifierMap[fileNameID]?.cancel()
            }
        }
    }


    /**
     * Acts only when menu is known. For items of type "vid", deleteVideoFile has already removed
     * the map entries, so the 404 value is written only for other types that are still tracked.
     * The maps are then persisted, any Job for the ID is cancelled and removed, and a broadcast
     * goes out; called from inside a running pass, this cancels that pass's own Job.
     */
    fun deleteFile() {
        if (menu != null) {
            deleteVideoFile(menu)
            if (AppFeedManager.progressMap.containsKey(fileNameID)) {
                AppFeedManager.progressMap.put(fileNameID, 404)
                Utils.fireBroadcast(fileNameID)
            }
            AppUtils.saveDownloadStateAndProgress(AppFeedManager.progressMap, AppFeedManager.downloadStateMap)
            if (MyApplication.downloadFileIdentifierMap.containsKey(fileNameID)) {
                MyApplication.downloadFileIdentifierMap[fileNameID]?.cancel()
                MyApplication.downloadFileIdentifierMap.remove(fileNameID)
            }
            Utils.fireBroadcast(fileNameID)
        }

    }

    /**
     * Rebuilds the path from the menu rather than from videoUrl, preferring contentUrl and falling
     * back to sourceUrl, and cuts the extension at "?". When AppConstants.isTvodApp() is true, the
     * extension is always "mp4". Items whose type is not "vid" (ignoring case) are left untouched.
     */
    private fun deleteVideoFile(menu: Menu?) {
        menu?.let {
            if ("vid".equals(it.type, true)) {
                val fileNameID = getDownloadedID(it);
                AppFeedManager.progressMap.remove(fileNameID);
                AppFeedManager.downloadStateMap.remove(fileNameID)
                var exten: String;
                val sourceURL = if (AppUtils.isEmpty(it.contentUrl)) it.sourceUrl else it.contentUrl;
                exten = sourceURL!!.substring(sourceURL.lastIndexOf(".") + 1)
                if (!AppUtils.isEmpty(exten) && exten.contains("?")) {
                    val arr = exten.split("?").toTypedArray();
                    exten = arr[0];
                }
                exten = if (AppConstants.isTvodApp()) "mp4" else exten;
                AudioUtil.deleteFile(FileManager.getFileOnExternalDirectory(".Videos" + File.separator + fileNameID + "." + exten))
            }
        }
    }
}
