package core2.maz.com.core2.ui.fragments;
// SCRATCH placeholder for a trial compile only (ui-login writes the real one); never committed
public class ValsaFenFragment extends androidx.fragment.app.Fragment {

}
