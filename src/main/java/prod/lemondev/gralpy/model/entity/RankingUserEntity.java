/*
 * Pairs a ranking row's preformatted points string, ranking_points_str, with the nested user
 * object, whose UserScoreEntity also carries its own integer points.
 */
package prod.lemondev.gralpy.model.entity;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import prod.lemondev.gralpy.model.base.Entity;

public class RankingUserEntity extends Entity {

    @SerializedName("ranking_points_str")
    private String rankingPoints;

    @SerializedName("user")
    private UserScoreEntity userScoreEntity;

    public String getRankingPoints() {
        return rankingPoints;
    }

    public UserScoreEntity getUserScoreEntity() {
        return userScoreEntity;
    }

    protected RankingUserEntity(Parcel in) {
        super(in);
    }
}
