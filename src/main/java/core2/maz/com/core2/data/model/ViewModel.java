package core2.maz.com.core2.data.model;

/**
 * The metering rule: free views before the wall, and when the count resets.
 */
public class ViewModel {

    private int freeViews;
    private int registerAfter;
    private int resetAfter;

    public int getFreeViews() {
        return freeViews;
    }

    public int getRegisterAfter() {
        return registerAfter;
    }

    public int getResetAfter() {
        return resetAfter;
    }
}
