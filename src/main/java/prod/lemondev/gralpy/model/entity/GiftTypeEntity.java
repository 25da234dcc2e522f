/*
 * A gift type holding its id and one photo, filled by Gson from JSON and carried in a Parcel.
 * writeToParcel and the Parcel constructor both handle the inherited id first and the photo
 * second. CREATOR rebuilds instances in that same order.
 */
package prod.lemondev.gralpy.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import prod.lemondev.gralpy.model.base.Entity;

public class GiftTypeEntity extends Entity {

    @SerializedName("photo")
    private PhotoEntity photo;

    protected GiftTypeEntity(Parcel in) {
        super(in);
        // The PhotoEntity class loader lets the framework find that class when it rebuilds the
        // photo.
        photo = in.readParcelable(PhotoEntity.class.getClassLoader());
    }

    public PhotoEntity getPhoto() {
        return photo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(photo, 0);
    }

    public static final Parcelable.Creator<GiftTypeEntity> CREATOR = new Parcelable.Creator<GiftTypeEntity>() {
        @Override
        public GiftTypeEntity createFromParcel(Parcel source) {
            return new GiftTypeEntity(source);
        }

        @Override
        public GiftTypeEntity[] newArray(int size) {
            return new GiftTypeEntity[size];
        }
    };
}
