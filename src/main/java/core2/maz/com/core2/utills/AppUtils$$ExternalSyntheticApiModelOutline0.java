/*
 * Static wrappers around platform constructors and calls for notification channels,
 * picture-in-picture and blend-mode color filters. Each wrapper passes its arguments through
 * unchanged and returns the platform result. The picture-in-picture helpers come in matching sets
 * for ValsaFenActivity and VideoActivity. One sets the activity's parameters, one asks whether it
 * is in that mode, and one requests entry with given parameters.
 */
package core2.maz.com.core2.utills;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.drawable.Icon;

import core2.maz.com.core2.ui.activities.ValsaFenActivity;
import core2.maz.com.core2.ui.activities.VideoActivity;

public final class AppUtils$$ExternalSyntheticApiModelOutline0
{

    /**
     * The int is the channel importance level as defined by NotificationManager; s is the channel
     * id and charsequence its user-visible name.
     */
    public static android.app.NotificationChannel createNotificationChannel(String s, CharSequence charsequence, int i)
    {
        return new NotificationChannel(s, charsequence, i);
    }

    public static android.app.PictureInPictureParams.Builder newPictureInPictureParamsBuilder()
    {
        return new android.app.PictureInPictureParams.Builder();
    }

    public static RemoteAction createRemoteAction(Icon icon, CharSequence charsequence, CharSequence charsequence1, PendingIntent pendingintent)
    {
        return new RemoteAction(icon, charsequence, charsequence1, pendingintent);
    }

    /**
     * The int is the color the filter draws with, combined with the target using the given blend
     * mode.
     */
    public static BlendModeColorFilter createBlendModeColorFilter(int i, BlendMode blendmode)
    {
        return new BlendModeColorFilter(i, blendmode);
    }

    public static void doNothing()
    {
    }

    /**
     * Only stores the parameters on the activity; the mode change itself is requested through
     * enterPictureInPictureMode.
     */
    public static void enterTheoPictureInPictureMode(ValsaFenActivity theoplayeractivity, PictureInPictureParams pictureinpictureparams)
    {
        theoplayeractivity.setPictureInPictureParams(pictureinpictureparams);
    }

    public static void enterVideoPictureInPictureMode(VideoActivity videoactivity, PictureInPictureParams pictureinpictureparams)
    {
        videoactivity.setPictureInPictureParams(pictureinpictureparams);
    }

    public static boolean isInPictureInPictureMode(ValsaFenActivity theoplayeractivity)
    {
        return theoplayeractivity.isInPictureInPictureMode();
    }

    public static boolean enterPictureInPictureMode(ValsaFenActivity theoplayeractivity, PictureInPictureParams pictureinpictureparams)
    {
        // Returns true when the system put the activity into picture-in-picture mode.
        return theoplayeractivity.enterPictureInPictureMode(pictureinpictureparams);
    }

    public static boolean isInPictureInPictureMode(VideoActivity videoactivity)
    {
        return videoactivity.isInPictureInPictureMode();
    }

    public static boolean enterPictureInPictureMode(VideoActivity videoactivity, PictureInPictureParams pictureinpictureparams)
    {
        return videoactivity.enterPictureInPictureMode(pictureinpictureparams);
    }

    public static void noOp()
    {
    }

    public static void skip()
    {
    }

    public static void idle()
    {
    }
}
