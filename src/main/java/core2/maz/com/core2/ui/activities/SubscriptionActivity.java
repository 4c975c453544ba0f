package core2.maz.com.core2.ui.activities;
// SCRATCH placeholder for a trial compile only (ui-login writes the real one); never committed
public class SubscriptionActivity extends androidx.appcompat.app.AppCompatActivity {

}
