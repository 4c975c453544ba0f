package core2.maz.com.core2.features.pip

import android.content.pm.PackageManager
import android.os.Build
import core2.maz.com.core2.application.MyApplication
import core2.maz.com.core2.data.model.Menu

/**
 * Picture-in-picture of the video screen.
 */
object PipHelper {

    /**
     * Whether the video of a section may go on in a picture-in-picture window when the user leaves the screen: the
     * device must support it.
     */
    fun pipModeAllowed(menu: Menu?): Boolean {
        if (menu == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        val context = MyApplication.getAppContext() ?: return false
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    }
}
