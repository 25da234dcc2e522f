/*
 * Models one achievement parsed from achievements/list/ and sends its activation request. Gson
 * fills the fields from the JSON keys shown, so required becomes coins and text becomes title.
 * canActivate combines done and can_perform, and activateAchievement posts the level to one of two
 * endpoints chosen by type.
 */
package prod.lemondev.gralpy.model.entity;

import android.os.Parcel;

import com.android.volley.Request;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import prod.lemondev.gralpy.model.base.ActionManager;
import prod.lemondev.gralpy.model.base.Entity;

public class AchievementsEntity extends Entity {

    @SerializedName("done")
    private boolean done;

    @SerializedName("can_perform")
    private boolean canPerform;

    @SerializedName("required")
    private int coins;

    @SerializedName("text")
    private String title;

    @SerializedName("type")
    private int type;

    @SerializedName("level")
    private int level;

    public int getCoins() {
        return coins;
    }

    public String getTitle() {
        return title;
    }

    /**
     * True only for an achievement that is not yet done and that the server marks as performable;
     * done=true always yields false.
     */
    public boolean canActivate() {
        return !done && canPerform;
    }

    public int getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public static void activateAchievement(AchievementsEntity achievementsEntity, ActionManager.IActionCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("level", "" + achievementsEntity.getLevel());
        // Type 0 goes to achievements/referral/ and every other value to achievements/step/; a
        // level of 3 is sent as the string "3".
        String path = achievementsEntity.getType() == 0 ? "achievements/referral/" : "achievements/step/";
        ActionManager.instance.performAction(Request.Method.POST, path, callback, params);
    }

    protected AchievementsEntity(Parcel in) {
        super(in);
    }

}
