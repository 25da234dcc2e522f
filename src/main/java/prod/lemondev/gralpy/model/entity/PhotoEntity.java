package prod.lemondev.gralpy.model.entity;

import android.os.Parcel;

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
    }

    public String getUrl() {
        return SessionManager.BASE_PHOTO_URL + path;
    }
}
