/*
 * Holds the referral data from account/referrals/: the user's ref_code, their points, and the
 * invited users as UserScoreEntity objects with name, photo and points.
 */
package prod.lemondev.gralpy.model.entity;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import prod.lemondev.gralpy.model.base.Entity;

public class InviteFriendsEntity extends Entity {

    @SerializedName("ref_code")
    private String refCode;

    @SerializedName("points")
    private int points;

    @SerializedName("users")
    private ArrayList<UserScoreEntity> users;

    public String getRefCode() {
        return refCode;
    }

    public int getPoints() {
        return points;
    }

    public ArrayList<UserScoreEntity> getUsers() {
        return users;
    }

    protected InviteFriendsEntity(Parcel in) {
        super(in);
    }
}
