/*
 * Copies font files bundled in the app's assets into the Archive folder returned by FileManager,
 * on a background coroutine. execute starts copyAssets, which lists the asset root, picks names
 * containing .otf or .ttf and streams each one through copyFile. doInBackground has an empty body
 * and is not called here.
 */
package core2.maz.com.core2.utills.asynctasks

import android.util.Log
import core2.maz.com.core2.managers.FileManager
import core2.maz.com.core2.ui.activities.SplashActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WriteLocaleFonts(var splashActivity: SplashActivity) {

    fun execute(){
        GlobalScope.launch(Dispatchers.Default){ // launches coroutine on a background thread
            copyAssets()
        }
    }

    fun doInBackground(vararg params: Void) {
    }


    private fun copyAssets() {
        val assetManager = splashActivity.assets
        var files: Array<String>? = null
        try {
            // If listing fails, files stays null and orEmpty makes the loop below run zero times.
            files = assetManager.list("")
        } catch (e: IOException) {
            Log.e("tag", "Failed to get asset file list.", e)
        }

        for (filename in files.orEmpty()) {
            // contains matches the extension anywhere in the name, not only at its end.
            if (filename.contains(".otf") || filename.contains(".ttf")) {
                var `in`: InputStream? = null
                var out: OutputStream? = null
                try {
                    `in` = assetManager.open(filename)
                    val dir = FileManager.getFolderOnExternalDirectory("Archive")
                    val file = File(dir, filename)
                    // FileOutputStream replaces any existing file of the same name, so the fonts
                    // are rewritten on each execute.
                    out = FileOutputStream(file)
                    copyFile(`in`, out)
                } catch (e: IOException) {
                    Log.e("tag", "Failed to copy asset file: " + filename, e)
                } finally {
                    if (`in` != null) {
                        try {
                            `in`.close()
                        } catch (e: IOException) {
                            // NOOP
                        }

                    }
                    if (out != null) {
                        try {
                            out.close()
                        } catch (e: IOException) {
                            // NOOP
                        }

                    }
                }
            }
        }
    }

    @Throws(IOException::class)
    private fun copyFile(`in`: InputStream, out: OutputStream) {
        val buffer = ByteArray(1024)
        var read: Int
        // Copies up to 1024 bytes at a time until read returns -1 at end of stream, writing only
        // the count actually read.
        while (`in`.read(buffer).also { read = it } != -1) {
            out.write(buffer, 0, read)
        }
    }
}
