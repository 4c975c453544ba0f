/*
 * Holds user registration data: the user model, a print-subscription flag, force and external
 * options and a custom auth URL, with a toString that prints all five.
 */
package core2.maz.com.core2.data.model;

import java.io.Serializable;

public class RegisterUserModel extends BaseModel implements Serializable {

    private UserModel app_user;
    /**
     * force and external are boxed Booleans, unlike printsub, so they can be null; unboxing a null
     * one in an if or a boolean assignment throws NullPointerException.
     */
    private Boolean force;
    private Boolean external;
    private String auth_customised_url;
    private boolean printsub;

    public boolean isPrintsub() {
        return printsub;
    }

    public void setPrintsub(boolean printsub) {
        this.printsub = printsub;
    }

    public UserModel getApp_user() {
        return app_user;
    }

    public void setApp_user(UserModel app_user) {
        this.app_user = app_user;
    }

    public Boolean getForce() {
        return force;
    }

    public void setForce(Boolean force) {
        this.force = force;
    }

    public Boolean getExternal() {
        return external;
    }

    public void setExternal(Boolean external) {
        this.external = external;
    }

    /**
     * auth_customised_url has a setter but no getter; toString is the only place in this class
     * that reads it.
     */
    public void setAuth_customised_url(String auth_customised_url) {
        this.auth_customised_url = auth_customised_url;
    }

    @Override
    public String toString() {
        return "RegisterUserModel{" +
                "printsub=" + printsub +
                ", force=" + force +
                ", external=" + external +
                ", app_user=" + app_user +
                ", auth_customised_url='" + auth_customised_url + '\'' +
                '}';
    }
}
