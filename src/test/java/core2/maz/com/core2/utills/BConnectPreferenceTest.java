package core2.maz.com.core2.utills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Bloomberg account the app keeps: it outlives a restart, and log-out forgets it but not the user's country. */
@RunWith(RobolectricTestRunner.class)
public class BConnectPreferenceTest {

    @Test
    public void subscriptionIsKeptAcrossStartsAndLogOutKeepsOnlyTheCountry() {
        BConnectPreference.init(RuntimeEnvironment.getApplication());
        BConnectPreference.get().setDefaultCountryAlpha("FR");
        BConnectPreference.get().setIsActiveSub(true);

        BConnectPreference.init(RuntimeEnvironment.getApplication());
        assertTrue(BConnectPreference.get().getIsActiveSub());

        BConnectPreference.get().clear();
        assertFalse(BConnectPreference.get().getIsActiveSub());
        assertFalse(BConnectPreference.get().getBConnectIsLogin());
        assertEquals("FR", BConnectPreference.get().getDefaultCountryAlpha());
    }
}
