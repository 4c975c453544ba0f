/*
 * Downloads a URL into external storage on a background coroutine. A zip goes to the Hpubs folder
 * and is unzipped. Any other file is written as a PDF in TempPdfs and moved to Pdfs once the copy
 * ends without an exception. execute seeds AppFeedManager.progressMap with 0 for the id, runs
 * doInBackground, then on the main thread drops the entry if there was an error message and
 * broadcasts the id. Percentages from the copy loop reach the same map and broadcast through
 * publishProgress. downloadFile reports failure as a non-empty message.
 */
package core2.maz.com.core2.utills.asynctasks

import android.util.Log
import core2.maz.com.core2.data.api.AppFeedManager
import core2.maz.com.core2.features.actionitems.download.DownloadUtils
import core2.maz.com.core2.managers.FileManager
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.Utils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadZipCoroutines(private val url: String, internal val id: String) {
    private var newFile: File? = null
    private var exception: Exception? = null
    private var isZip: Boolean = false
    private var downloadError: String? = null


    fun execute() {
        GlobalScope.launch(Dispatchers.Main) {
            AppFeedManager.progressMap[id] = 0
        }
        GlobalScope.launch(Dispatchers.Default) {
            doInBackground()
            withContext(Dispatchers.Main) {
                // The broadcast is sent only while the id is still in the map, so an entry removed
                // meanwhile gets no final broadcast.
                if (AppFeedManager.progressMap.containsKey(id)!!) {
                    if (downloadError != null) {
                        AppFeedManager.progressMap.remove(id)
                    }
                    Utils.fireBroadcast(id)
                }
            }
        }
    }

     fun doInBackground(vararg voids: Void) {
        try {
            val result = downloadFile(url)
            if (result.isNotEmpty()) {
                downloadError = result
                Log.d("DownloadException: ", result)
            }
            // Runs whether or not the download worked, because unzipping has already happened
            // inside downloadFile.
            if (url.contains(".zip")) {
                AppUtils.deleteZip("$id.zip", "Hpubs")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

     /**
      * Runs on the main thread and stores the percentage under the id so that broadcast receivers
      * can read it.
      */
     fun onProgressUpdate(values: Int) {
        Log.d("Progress: $id", "" + values)
        AppFeedManager.progressMap[id] = values
        Utils.fireBroadcast(id)
    }

    private fun downloadFile(url1: String): String {
        try {
            var output: OutputStream? = null
            var inputStream: InputStream? = null
            var connection: HttpURLConnection? = null
            try {
                val url = URL(url1)

                connection = url.openConnection() as HttpURLConnection
                connection.connect()

                // expect HTTP 200 OK, so we don't mistakenly save error report instead of the file
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    // The finally block still runs here, but newFile is unset, so nothing is
                    // renamed.
                    return "Server returned HTTP " + connection.responseCode +
                            " " + connection.responseMessage
                }
                // This is -1 when the server sends no length, which skips progress reporting
                // below.
                val fileLength = connection.contentLength
                // download the file
                inputStream = connection.inputStream
                val folderOnExternalDirectory: File
                isZip = url1.contains(".zip")
                if (isZip) {
                    folderOnExternalDirectory = FileManager.getFolderOnExternalDirectory("Hpubs")
                    newFile = File(folderOnExternalDirectory, "/$id.zip")
                } else {
                    folderOnExternalDirectory = FileManager.getFolderOnExternalDirectory("TempPdfs")
                    newFile = File(folderOnExternalDirectory, "/$id.pdf")
                }
                output = FileOutputStream(newFile!!)

                val data = ByteArray(1024 * 10)

                var total: Long = 0
                var count = 0
                var progress = 0
                do {
                    count = inputStream.read(data)
                    if (count == -1) {
                        break
                    }
                    total += count.toLong()
                    // publishing the progress....
                    if (fileLength > 0) {  // only if total length is known
                        // The product is taken as a Long, so large files cannot overflow. For
                        // example, a length of 2,000,000 after 20,480 bytes gives 1.
                        val currentProgress = (total * 100 / fileLength).toInt()
                        // Only rising percentages are published, so there are at most 100 updates.
                        if (currentProgress > progress) {
                            publishProgress(currentProgress)
                            progress = currentProgress
                        }
                    }

                    // Only count bytes are written, because the last read may fill the buffer only
                    // partly.
                    output!!.write(data, 0, count)
                } while (true)
                //unzip the file if it is zip
                if (isZip) {
                    DownloadUtils.unzip(id!!)
                }
            } catch (e: Exception) {
                // The recorded exception keeps the finally block from moving a partial PDF into
                // Pdfs.
                exception = e
                return e.toString()
            } finally {
                try {
                    if (!isZip && exception == null && newFile != null) {
                        val folderOnExternalDirectory = FileManager.getFolderOnExternalDirectory("Pdfs")
                        val moveFile = File(folderOnExternalDirectory, "$id.pdf")
                        newFile!!.renameTo(moveFile)
                    }
                    output?.close()
                    inputStream?.close()
                } catch (ioe: IOException) {
                    Log.d("DownloadException: ", ioe.toString())
                }

                connection?.disconnect()
            }
        } catch (e: Exception) {
            // Errors that reach here are logged, and the method then returns the empty string.
            Log.d("DownloadException: ", e.toString())
        }
        return ""
    }

     /**
      * Posts to the main thread so that progressMap is written from the same thread as in execute.
      */
     fun publishProgress(progress: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            onProgressUpdate(progress)
        }
    }
}
