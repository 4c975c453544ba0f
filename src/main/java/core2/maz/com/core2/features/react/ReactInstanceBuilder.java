package core2.maz.com.core2.features.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.shell.MainReactPackage;

/**
 * The React Native instance of the onboarding screens, made once: it runs the JS bundle of the app's assets.
 */
public class ReactInstanceBuilder {

    private static final String BUNDLE_ASSET_NAME = "index.android.bundle";
    private static ReactInstanceManager reactInstanceManager;

    public static synchronized ReactInstanceManager getInstance(Activity activity, Application application) {
        if (reactInstanceManager == null) {
            ReactInstanceManagerBuilder builder = ReactInstanceManager.builder()
                    .setApplication(application)
                    .setCurrentActivity(activity)
                    .setBundleAssetName(BUNDLE_ASSET_NAME)
                    .setJSMainModulePath("index")
                    .addPackage(new MainReactPackage())
                    .setUseDeveloperSupport(false)
                    .setInitialLifecycleState(LifecycleState.RESUMED);
            if (activity instanceof DefaultHardwareBackBtnHandler) {
                builder.setDefaultHardwareBackBtnHandler((DefaultHardwareBackBtnHandler) activity);
            }
            reactInstanceManager = builder.build();
        }
        return reactInstanceManager;
    }
}
