package core2.maz.com.core2.data.model;

import java.util.HashMap;

/**
 * The viewed-count map of metering, as stored on the device.
 */
public class ViewCoundHashMapHolder {

    private HashMap<String, Integer> list;

    public HashMap<String, Integer> getList() {
        return list;
    }

    public void setList(HashMap<String, Integer> list) {
        this.list = list;
    }
}
