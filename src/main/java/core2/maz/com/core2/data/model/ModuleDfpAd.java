package core2.maz.com.core2.data.model;

/**
 * The place of a Google Ad Manager banner in a modular section.
 */
public class ModuleDfpAd extends ModuleAd {

    @Override
    public boolean isModuleDfpAd() {
        return true;
    }
}
