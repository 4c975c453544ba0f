/*
 * Carries the access rules for a menu: a start and an end kept as unparsed strings, an IAP, a list
 * of bundle models and an int named timed, each behind its own getter and setter.
 */
package core2.maz.com.core2.data.model;

import core2.maz.com.core2.data.api.responsemodel.MenuAccessBundleModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable, so Java serialization also needs the IAP and each MenuAccessBundleModel
 * held here to be serializable; otherwise writing the object throws NotSerializableException.
 */
public class MenuAccess implements Serializable {

    private String startsAt;
    private String endsAt;
    private IAP iap;
    private ArrayList<MenuAccessBundleModel> bundles;

    private int timed;

    public String getStartsAt() {
        return startsAt;
    }

    public void setStartsAt(String startsAt) {
        this.startsAt = startsAt;
    }

    public String getEndsAt() {
        return endsAt;
    }

    public void setEndsAt(String endsAt) {
        this.endsAt = endsAt;
    }

    public int getTimed() {
        return timed;
    }

    public void setTimed(int timed) {
        this.timed = timed;
    }

    public IAP getIap() {
        return iap;
    }

    public void setIap(IAP iap) {
        this.iap = iap;
    }

    public ArrayList<MenuAccessBundleModel> getMenuAccessBundleModel() {
        return bundles;
    }

    public void setMenuAccessBundleModel(ArrayList<MenuAccessBundleModel> menuAccessBundleModels) {
        bundles = menuAccessBundleModels;
    }
}
