package core2.maz.com.core2.features.epg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.widget.RelativeLayout

import core2.maz.com.core2.R

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadImageToDescription(
    val url: String,
    val descriptionLayout: RelativeLayout,
    var context: Context
) {
    fun execute() {
        // on below line we are calling our download
        // method to load bitmap from url on background thread
        GlobalScope.launch(Dispatchers.Default) {
            downloadImage(url,descriptionLayout)
        }
    }

    private suspend fun downloadImage(url: String  , relativeLayout: RelativeLayout) {
        try {
            // on below line we are calling a get bitmap
            // from url method to get bitmap from url.
            var bitmap = getBitmapFromURL(url)
            var drawable = BitmapDrawable(
                context.resources,
                bitmap
            )
            // on below line we are checking if bitmap is null or not,
            // so a failed download keeps the placeholder background.
            if (bitmap != null) {
               // The download ran on Dispatchers.Default, so the background switch goes back to
               // the main thread.
               withContext(Dispatchers.Main) {
                   relativeLayout.background = drawable
                   // Alpha ranges 0 to 255, so 100 draws the image at about 39% opacity behind the
                   // description.
                   relativeLayout.background.alpha = 100
               }
            }
        } catch (e: java.lang.Exception) {
            // on below line we are handling our exception
            e.printStackTrace()
        }
    }

    /**
     * Returns null after an IOException, with the placeholder already applied.
     */
    suspend fun getBitmapFromURL(imageUrl: String?): Bitmap? {
        return try {
            val url = URL(imageUrl)
            val connection = url.openConnection() as HttpURLConnection
            connection.setDoInput(true)
            connection.connect()
            val inputStream: InputStream = connection.getInputStream()
            BitmapFactory.decodeStream(inputStream)
        } catch (e: IOException) {
            // Views may be changed only on the main thread, so the placeholder is set here before
            // returning null. Any IOException, including a bad or null URL, ends up here.
            withContext(Dispatchers.Main) {
                descriptionLayout.background = context.resources.getDrawable(R.drawable.img_preview_bg)
                descriptionLayout.background.alpha = 100
            }
            e.printStackTrace()
            null
        }
    }
}
