package core2.maz.com.core2.data.model;

/**
 * The place of a Google Ad Manager banner in a section's list.
 */
public class DfpAd extends ItemNAd {

    @Override
    public boolean isDfpAd() {
        return true;
    }
}
