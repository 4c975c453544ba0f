package core2.maz.com.core2.data.api.responsemodel;

import java.util.ArrayList;

/**
 * A modular section's modules, as stored on the device.
 */
public class ModulesResponseModel {

    private ArrayList<ModuleResponseModel> modulesResponseModels;

    public ArrayList<ModuleResponseModel> getModulesResponseModels() {
        return modulesResponseModels;
    }

    public ModulesResponseModel(ArrayList<ModuleResponseModel> modulesResponseModels) {
        this.modulesResponseModels = modulesResponseModels;
    }
}
