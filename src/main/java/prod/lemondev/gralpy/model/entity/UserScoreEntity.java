/*
 * Carries a user's name, photo and integer points; it is the shape shared by the user list in
 * InviteFriendsEntity and the user inside each RankingUserEntity.
 */
package prod.lemondev.gralpy.model.entity;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import prod.lemondev.gralpy.model.base.Entity;

public class UserScoreEntity extends Entity {

    @SerializedName("username")
    private String name;

    @SerializedName("photo")
    private PhotoEntity photo;

    @SerializedName("points")
    private int points;

    public String getName() {
        return name;
    }

    public PhotoEntity getPhoto() {
        return photo;
    }

    public int getPoints() {
        return points;
    }

    protected UserScoreEntity(Parcel in) {
        super(in);
    }

}
