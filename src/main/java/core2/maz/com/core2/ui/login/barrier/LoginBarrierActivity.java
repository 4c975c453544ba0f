package core2.maz.com.core2.ui.login.barrier;
// SCRATCH placeholder for a trial compile only (ui-login writes the real one); never committed
public class LoginBarrierActivity extends androidx.appcompat.app.AppCompatActivity {

}
