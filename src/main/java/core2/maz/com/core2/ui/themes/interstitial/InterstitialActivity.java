package core2.maz.com.core2.ui.themes.interstitial;
// SCRATCH placeholder for a trial compile only (ui-login writes the real one); never committed
public class InterstitialActivity extends core2.maz.com.core2.ui.activities.BaseActivity {
public void handleSaveAction(core2.maz.com.core2.data.model.Menu m) {} public void callSetTvod() {} public void checkParentalLockAndPlayVideo(java.util.ArrayList<core2.maz.com.core2.data.model.Menu> a, int p, java.util.HashMap<String, Object> d) {}
}
