package core2.maz.com.core2.constants;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import core2.maz.com.core2.application.MyApplication;
import core2.maz.com.core2.data.model.ConfigurationObject;

/** How the app's settings come from assets/configuration.json, read by MyApplication, and from system properties. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    private static final String[] SERVER_KEYS = {"kBaseUrl", "kTvodBaseUrl", "kBConnectBaseUrl", "kAdobeBaseUrl", "kSubscriberStatusAPIUrl"};
    private final String[] savedProperties = new String[SERVER_KEYS.length];
    private JsonObject json;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < SERVER_KEYS.length; i++) {
            savedProperties[i] = System.clearProperty(SERVER_KEYS[i]);
        }
        try (InputStreamReader reader = new InputStreamReader(RuntimeEnvironment.getApplication().getAssets().open("configuration.json"), StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    @After
    public void restore() {
        for (int i = 0; i < SERVER_KEYS.length; i++) {
            if (savedProperties[i] == null) System.clearProperty(SERVER_KEYS[i]);
            else System.setProperty(SERVER_KEYS[i], savedProperties[i]);
        }
        AppConfig.load(MyApplication.configurationObject);
    }

    @Test
    public void theAppStartsWithTheSettingsOfConfigurationJson() {
        assertNotNull("MyApplication read assets/configuration.json", MyApplication.configurationObject);
        AppConfig.load(MyApplication.configurationObject);

        assertEquals(json.get("kAppId").getAsString(), AppConfig.AppId);
        assertEquals(json.get("kAppType").getAsString(), AppConfig.kAppType);
        assertEquals(json.get("kBaseUrl").getAsString(), AppConstants.getBaseUrl());
        assertEquals(json.get("kTvodBaseUrl").getAsString(), AppConstants.getTvodBaseUrl());
        assertEquals(json.get("kBConnectBaseUrl").getAsString(), AppConstants.getBConnectBaseUrl());
        assertEquals(json.get("kAdobeBaseUrl").getAsString(), AppConstants.getAdobeBaseUrlTvOd());
        assertEquals(json.get("kSubscriberStatusAPIUrl").getAsString(), AppConfig.kSubscriberStatusAPIUrl);
        JsonObject mobile = json.getAsJsonObject("mobile");
        assertEquals(mobile.get("versionName").getAsString(), AppConfig.kVersionName);
        assertEquals(mobile.getAsJsonObject("kDFPAds").get("kMediumRectSize300x250").getAsBoolean(), AppConfig.DFP_MEDIUM_RECT_SIZE);
        JsonObject subscription = json.getAsJsonObject("subscription");
        assertArrayEquals(new Gson().fromJson(subscription.get("kSubscriberLoginPlaceHolders"), String[][].class), AppConfig.kSubscriberLoginPlaceHolders);
        assertEquals(subscription.get("kMinimumDaysToVerifyLogin").getAsString(), AppConfig.MINIMUM_DAYS_TO_VERIFY_LOGIN);
    }

    @Test
    public void aSystemPropertyOverridesAServerAddress() {
        System.setProperty("kBaseUrl", "http://127.0.0.1:9");
        AppConfig.load(MyApplication.configurationObject);

        assertEquals("http://127.0.0.1:9", AppConstants.getBaseUrl());
        assertEquals("the others stay", json.get("kTvodBaseUrl").getAsString(), AppConstants.getTvodBaseUrl());
    }

    @Test
    public void settingsLeftOutOfTheFileTakeTheirDefaults() {
        AppConfig.load(new Gson().fromJson("{\"kAppId\":\"1\",\"kAppType\":\"combo\",\"mobile\":{}}", ConfigurationObject.class));

        assertEquals(30, AppConfig.EPG_HEADER_TIME);
        assertEquals("no tracking id, none sent", "", AppConfig.GA_TRACKING_ID);
    }
}
