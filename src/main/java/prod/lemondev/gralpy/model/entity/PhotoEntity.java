/*
 * Keeps a photo's server-relative path and builds its full URL on demand from the shared photo
 * base. Parcel reading and writing must stay in step: superclass fields first, then the path.
 */
package prod.lemondev.gralpy.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import prod.lemondev.gralpy.model.base.Entity;
import prod.lemondev.gralpy.model.base.SessionManager;

public class PhotoEntity extends Entity {

    /**
     * The photo's path on the server, such as "/media/a.png".
     */
    @SerializedName("url")
    private String path;

    protected PhotoEntity(Parcel in) {
        super(in);
        path = in.readString();
    }

    public String getUrl() {
        // The base is read on each call, so changing it also affects entities that already exist.
        return SessionManager.BASE_PHOTO_URL + path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(path);
    }

    /**
     * Android looks up CREATOR by this exact name to rebuild entities from a parcel, as the tests'
     * gift argument round trip does.
     */
    public static final Parcelable.Creator<PhotoEntity> CREATOR = new Parcelable.Creator<PhotoEntity>() {
        @Override
        public PhotoEntity createFromParcel(Parcel source) {
            return new PhotoEntity(source);
        }

        @Override
        public PhotoEntity[] newArray(int size) {
            return new PhotoEntity[size];
        }
    };
}
