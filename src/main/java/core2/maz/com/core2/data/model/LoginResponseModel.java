/*
 * Carries the result of a login request as a serializable bean: a success flag, user id, auth
 * token, display name, email, subscriber data and error details. error and errors are typed
 * Object, so callers must check their runtime type before use. title, description and
 * show_digital_sub have getters only, so outside code can fill them only through reflection, such
 * as a deserializer, not through setters.
 */
package core2.maz.com.core2.data.model;

import java.io.Serializable;

public class LoginResponseModel implements Serializable {
    private boolean success;
    private int user_id;
    private String auth_token;
    private String display_name;
    private boolean already_exists;
    private SubscriberDataModel subscriber_data;
    /**
     * Typed Object so that any shape of error value can be held; toString wraps both error fields
     * in quotes whatever their type.
     */
    private Object error;
    private Object errors;
    private String email;
    private boolean unified_login;
    /**
     * Declared together; with no setters, they stay null unless something fills them reflectively.
     */
    private String title, description;
    private boolean show_digital_sub;

    public boolean isShow_digital_sub() {
        return show_digital_sub;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public boolean isAlready_exists() {
        return already_exists;
    }

    public void setAlready_exists(boolean already_exists) {
        this.already_exists = already_exists;
    }

    public Object getError() {
        return error;
    }

    public void setError(Object error) {
        this.error = error;
    }

    /**
     * The accessor names drop the underscore from subscriber_data, so name-based mapping sees the
     * property as subscriberdata.
     */
    public SubscriberDataModel getSubscriberdata() {
        return subscriber_data;
    }

    public void setSubscriberdata(SubscriberDataModel subscriber_data) {
        this.subscriber_data = subscriber_data;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isUnified_login() {
        return unified_login;
    }

    public void setUnified_login(boolean unified_login) {
        this.unified_login = unified_login;
    }

    public Object getErrors() {
        return errors;
    }

    public void setErrors(Object errors) {
        this.errors = errors;
    }

    /**
     * Prints success, user_id, auth_token, display_name, already_exists, subscriber_data, both
     * error fields and unified_login; email, title, description and show_digital_sub are left out
     * of the output.
     */
    @Override
    public String toString() {
        return "LoginResponseModel{" +
                "success=" + success +
                ", user_id=" + user_id +
                ", auth_token='" + auth_token + '\'' +
                ", display_name='" + display_name + '\'' +
                ", already_exists=" + already_exists +
                ", subscriber_data=" + subscriber_data +
                ", error='" + error + '\'' +
                ", errors='" + errors + '\'' +
                ", unified_login=" + unified_login +
                '}';
    }
}
