/*
 * Represents one orderable gift, filled by Gson from gifts/list/ JSON and able to round-trip
 * through an Android Parcel. orderGift is a static call that posts an email and a gift id to
 * gifts/orders/, which MyGiftListDataSource reads back. The parcel constructor and writeToParcel
 * must stay in step: both handle value, cost, title, date and type in that order after the base
 * Entity data.
 */
package prod.lemondev.gralpy.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.volley.Request;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import prod.lemondev.gralpy.model.base.ActionManager;
import prod.lemondev.gralpy.model.base.Entity;

public class GiftEntity extends Entity {

    @SerializedName("value")
    private String value;

    @SerializedName("cost")
    private int cost;

    @SerializedName("name")
    private String title;

    @SerializedName("date")
    private String date;

    @SerializedName("gift_type")
    private GiftTypeEntity type;

    public String getValue() {
        return value;
    }

    public int getCost() {
        return cost;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public GiftTypeEntity getType() {
        return type;
    }

    public static void orderGift(int giftId, String email, ActionManager.IActionCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        // The id is sent as a decimal string, so 12 becomes "12".
        params.put("gift", "" + giftId);
        ActionManager.instance.performAction(Request.Method.POST, "gifts/orders/", callback, params);
    }

    protected GiftEntity(Parcel in) {
        super(in);
        value = in.readString();
        cost = in.readInt();
        title = in.readString();
        date = in.readString();
        // The GiftTypeEntity class loader lets the parcel find the nested type's creator when
        // unmarshalling.
        type = in.readParcelable(GiftTypeEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(value);
        dest.writeInt(cost);
        dest.writeString(title);
        dest.writeString(date);
        dest.writeParcelable(type, 0);
    }

    /**
     * This is declared over Entity rather than GiftEntity, so newArray returns Entity[] and
     * callers must cast the elements.
     */
    public static final Parcelable.Creator<Entity> CREATOR = new Parcelable.Creator<Entity>() {
        @Override
        public Entity createFromParcel(Parcel source) {
            return new GiftEntity(source);
        }

        @Override
        public Entity[] newArray(int size) {
            return new Entity[size];
        }
    };
}
