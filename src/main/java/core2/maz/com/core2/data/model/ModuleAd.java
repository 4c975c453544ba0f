package core2.maz.com.core2.data.model;

import java.io.Serializable;

/**
 * An entry of a modular section: a module ({@link core2.maz.com.core2.data.api.responsemodel.ModuleResponseModel})
 * or the place of a banner ad ({@link ModuleDfpAd}).
 */
public abstract class ModuleAd implements Serializable {

    public abstract boolean isModuleDfpAd();
}
