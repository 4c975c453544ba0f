package core2.maz.com.core2.ui.themes.interstitial;
// SCRATCH placeholder for a trial compile only (ui-login writes the real one); never committed
public class MorePurchaseOptionsActivity extends androidx.appcompat.app.AppCompatActivity {
public void dialogDismiss() {}
}
