package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/**
 * Stand-in for MediaMelon's obfuscated class q (its device-services helper: permissions and
 * location updates). It tells the permissions the app lacks; location updates, a device service,
 * are not taken here.
 */
public class q {

    private static final q INSTANCE = new q();
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private Context context;

    public static q b() {
        return INSTANCE;
    }

    /** The permissions SmartStreaming uses that the app has not been granted. */
    public static ArrayList<String> g(Context context) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /** Keeps the application context. */
    public void i(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /** Would start location updates every [intervalSeconds]; none here. */
    public void a(Context context, Integer intervalSeconds) {
    }
}
