/*
 * Holds the account start data and the static account actions. A single lazily created
 * InitDataDataSource is kept in a static field, and getInstance returns its current item cast to
 * InitDataEntity, so every caller reads from the same source. dailyCoins, changePassword and
 * changeInfo each post form params to an account/ endpoint through ActionManager and report
 * through the given callback.
 */
package prod.lemondev.gralpy.model.entity;

import android.os.Parcel;

import com.android.volley.Request;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import prod.lemondev.gralpy.model.base.ActionManager;
import prod.lemondev.gralpy.model.base.Entity;
import prod.lemondev.gralpy.model.datasource.InitDataDataSource;

public class InitDataEntity extends Entity {

    private static InitDataDataSource dataSource;
    /**
     * Creates the source on the first call only; later calls return that same object, so whatever
     * is loaded into it is what getInstance sees everywhere.
     */
    public static InitDataDataSource getDataSource() {
        if (dataSource == null) {
            dataSource = new InitDataDataSource();
        }
        return dataSource;
    }

    public static InitDataEntity getInstance() {
        return (InitDataEntity)getDataSource().getItem();
    }

    @SerializedName("balance")
    private int coins;

    @SerializedName("is_daily_available")
    private boolean dailyCoinsAvailable;

    @SerializedName("username")
    private String userName;

    @SerializedName("email")
    private String email;

    @SerializedName("photo")
    private PhotoEntity userPhoto;

    @SerializedName("send_notifications")
    private boolean sendNotifications;

    public int getCoins() {
        return coins;
    }

    public boolean isDailyCoinsAvailable() {
        return dailyCoinsAvailable;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmail() {
        return email;
    }

    public PhotoEntity getUserPhoto() {
        return userPhoto;
    }

    public boolean isSendNotifications() {
        return sendNotifications;
    }

    public static void dailyCoins(ActionManager.IActionCallback actionCallback) {
        // Passes null params, so this request carries no form fields of its own.
        ActionManager.instance.performAction(Request.Method.POST, "account/daily/", actionCallback, null);
    }

    public static void changePassword(String oldPass, String newPass, ActionManager.IActionCallback actionCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("old_password", oldPass);
        // The new password fills both new_password1 and new_password2, so the second field always
        // matches the first.
        params.put("new_password1", newPass);
        params.put("new_password2", newPass);
        ActionManager.instance.performAction(Request.Method.POST, "account/password/", actionCallback, params);
    }

    public static void changeInfo(String email, ActionManager.IActionCallback actionCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        ActionManager.instance.performAction(Request.Method.POST, "account/data/", actionCallback, params);
    }

    protected InitDataEntity(Parcel in) {
        super(in);
    }
}
