/*
 * Represents one social task from tasks/social/, with its link, social type number and point
 * reward, and reports completion back to the same path through a static call. Gson maps link to
 * url, social to type and points to coins.
 */
package prod.lemondev.gralpy.model.entity;

import android.os.Parcel;

import com.android.volley.Request;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import prod.lemondev.gralpy.model.base.ActionManager;
import prod.lemondev.gralpy.model.base.Entity;

public class SocialTaskEntity extends Entity {

    @SerializedName("link")
    private String url;

    /**
     * The type is kept as the raw integer the server sends; no mapping to names happens here.
     */
    @SerializedName("social")
    private int type;

    @SerializedName("points")
    private int coins;

    public int getType() {
        return type;
    }

    public int getCoins() {
        return coins;
    }

    public String getUrl() {
        return url;
    }


    /**
     * Reports the task as done: posts the task id as a string to tasks/social/, so 7 is sent as "7".
     */
    public static void completeTask(int taskId, ActionManager.IActionCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("task", "" + taskId);
        ActionManager.instance.performAction(Request.Method.POST, "tasks/social/", callback, params);
    }

    protected SocialTaskEntity(Parcel in) {
        super(in);
    }

}
