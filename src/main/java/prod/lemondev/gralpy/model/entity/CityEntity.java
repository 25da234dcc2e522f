/*
 * Gson fills the id, name and code from keys of the same names; the parcel constructor restores
 * only the inherited id.
 */
package prod.lemondev.gralpy.model.entity;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import prod.lemondev.gralpy.model.base.Entity;

/**
 * One country of core/countries/.
 */
public class CityEntity extends Entity {

    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    protected CityEntity(Parcel in) {
        super(in);
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
