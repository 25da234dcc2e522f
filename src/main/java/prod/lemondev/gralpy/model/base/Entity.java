/*
 * Carries the id that Gson reads from the id key. It is the first int in the parcel, so subclasses
 * must read and write super before their own fields.
 */
package prod.lemondev.gralpy.model.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the server's objects: the id, parcelled first.
 */
public class Entity implements Parcelable {

    @SerializedName("id")
    private int id;

    protected Entity(Parcel in) {
        id = in.readInt();
    }

    public int getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
    }
}
