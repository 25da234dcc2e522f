package prod.lemondev.gralpy.model.entity;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import prod.lemondev.gralpy.model.base.Entity;

public class GiftTypeEntity extends Entity {

    @SerializedName("photo")
    private PhotoEntity photo;

    protected GiftTypeEntity(Parcel in) {
        super(in);
    }

    public PhotoEntity getPhoto() {
        return photo;
    }
}
