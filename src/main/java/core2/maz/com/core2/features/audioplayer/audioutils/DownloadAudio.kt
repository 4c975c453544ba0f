/*
 * Downloads an audio URL into the external "Audios" folder as identifier.extension. When
 * isDownload is set, it publishes progress in AppFeedManager.progressMap under the identifier and
 * fires a broadcast for each change. execute starts two GlobalScope coroutines: one resets
 * progress to 0 on the main thread, and the other downloads on a background dispatcher and then
 * broadcasts completion on the main thread. Any failure goes through deleteFile. That removes the
 * audio file and, for downloads that are still tracked, stores the marker 404, broadcasts it and
 * asks GlobalPlayerManager to remove the player.
 */
package core2.maz.com.core2.features.audioplayer.audioutils

import android.content.Context

import core2.maz.com.core2.data.api.AppFeedManager
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.features.actionitems.save.SaveDeleteUtils
import core2.maz.com.core2.managers.FileManager
import core2.maz.com.core2.utills.Utils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

import javax.net.ssl.SSLException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadAudio(
    private val identifier: String,
    private val menu: Menu,
    private val audioUrl: String,
    private val isDownload: Boolean,
    private val context: Context
) {

    fun execute()
    {

        GlobalScope.launch(Dispatchers.Main) {
            // Before the download starts, reset the progress on the UI thread
            if (isDownload) AppFeedManager.progressMap[identifier] = 0

        }
        GlobalScope.launch (Dispatchers.Default){
            downloadAudio(identifier, audioUrl)

            // Completion is only broadcast while the identifier is still in progressMap. After a
            // failure the entry holds 404, so listeners see that value again.
            withContext(Dispatchers.Main) {
                // After the download, notify listeners on the UI thread
                if (isDownload) if (AppFeedManager.progressMap.containsKey(identifier)) Utils.fireBroadcast(identifier)

            }
        }
    }

    /**
     * Each update is posted to the main thread, and values[0] is a whole percent.
     */
    protected fun onProgressUpdate(vararg values: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            if (isDownload) {
                AppFeedManager.progressMap[identifier] = values[0]
                Utils.fireBroadcast(identifier)
            }
        }
    }


    private fun downloadAudio(identifier: String?, audioUrl: String) {
        var urlConnection: HttpURLConnection? = null
        var fileOutput: OutputStream? = null
        var inputStream: InputStream? = null
        try {
            val url = URL(audioUrl)
            urlConnection = url.openConnection() as HttpURLConnection

            // setFollowRedirects is static and changes the default for every HttpURLConnection in
            // the process, not only this one.
            urlConnection.instanceFollowRedirects = true
            HttpURLConnection.setFollowRedirects(true)

            urlConnection.connect()

            val responseCode = urlConnection.responseCode
            when (responseCode) {
                HttpURLConnection.HTTP_OK -> {/* All good */
                }

                // Follow a single redirect by hand
                HttpURLConnection.HTTP_MOVED_PERM, HttpURLConnection.HTTP_MOVED_TEMP, HttpURLConnection.HTTP_SEE_OTHER -> {
                    // Only one manual hop is made. Calling responseCode opens the new connection,
                    // and anything other than 200 from it deletes the file and returns.
                    val location = urlConnection.getHeaderField("Location")
                    urlConnection = URL(location).openConnection() as HttpURLConnection
                    if (urlConnection.responseCode != HttpURLConnection.HTTP_OK) {
                        deleteFile()
                        return
                    }
                }

                else -> {
                    deleteFile()
                    return
                }
            }

            // contentLength is -1 when the server sends no length. The file is still written, but
            // no progress is reported.
            val fileLength = urlConnection.contentLength
            inputStream = urlConnection.inputStream

            val rootPath = FileManager.getFolderOnExternalDirectory("Audios").absolutePath
            // The extension is the text after the URL's last dot, e.g. ".../track.mp3" gives
            // "mp3".
            val ext = audioUrl.substring(audioUrl.lastIndexOf(".") + 1)

            // The leading separator is absorbed by File(parent, child), giving
            // rootPath/identifier.ext.
            val file = File(rootPath, File.separator + identifier + "." + ext)
            try {
                fileOutput = FileOutputStream(file)


                val data = ByteArray(1024)
                var total: Long = 0
                var count = 0
                var lastProgress = 0

                while ((inputStream.read(data).also { count = it }) > 0) {
                    if (isDownload) {
                        total += count
                        if (fileLength > 0) {
                            // The math uses Long, so total*100 doesn't overflow. Example: 512000
                            // of 1024000 bytes gives 50.
                            val currentProgress = (total * 100 / fileLength).toInt()
                            // Only increases are posted, so there are at most about 100 updates
                            // per download.
                            if (currentProgress > lastProgress) {
                                onProgressUpdate(currentProgress)
                                lastProgress = currentProgress
                            }
                        }
                    }

                    fileOutput.write(data, 0, count)
                }

                fileOutput.close()
                inputStream.close()
            } catch (e: SSLException) {
                deleteFile()
            } catch (e: Exception) {
                deleteFile()
                e.printStackTrace()
            }

        } catch (e: Exception) {
            deleteFile()
            e.printStackTrace()
        } finally {
            // The streams may already be closed on success, and closing them again here is
            // harmless.
            try {
                fileOutput?.close()
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            urlConnection?.disconnect()
        }
    }

    private fun deleteFile() {
        if (menu != null) {

            SaveDeleteUtils.deleteAudioFile(menu)
            if (isDownload && AppFeedManager.progressMap.containsKey(identifier)) {
                GlobalPlayerManager.sendRemovePlayer(context, identifier)
                // 404 is a failure marker stored in place of a percent. Listeners reading the map
                // must treat it that way.
                AppFeedManager.progressMap[identifier] = 404
                Utils.fireBroadcast(identifier)
            }
        }

    }




}
