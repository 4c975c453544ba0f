package unnamed;

import com.altavex.smartstreaming.MMSmartStreaming;

/**
 * Stand-in for MediaMelon's obfuscated class K (the SDK's record of which player integration
 * and version reports): it hands the integration version on to SmartStreaming's app info.
 */
public class K {

    private static final K INSTANCE = new K();

    public static K a() {
        return INSTANCE;
    }

    /** Records the integration version (e.g. "Media3_v1.3.1"). */
    public void b(String integrationVersion) {
        MMSmartStreaming.reportAppInfo("integrationVersion", integrationVersion);
    }
}
