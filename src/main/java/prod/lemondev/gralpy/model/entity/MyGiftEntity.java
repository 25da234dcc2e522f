/*
 * Describes one placed gift order from gifts/orders/; the gift key arrives as a plain string used
 * as title, and sent is a flag read through isSent.
 */
package prod.lemondev.gralpy.model.entity;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import prod.lemondev.gralpy.model.base.Entity;

public class MyGiftEntity extends Entity {

    @SerializedName("date_text")
    private String date;

    @SerializedName("gift")
    private String title;

    @SerializedName("sent")
    private boolean sent;

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSent() {
        return sent;
    }

    protected MyGiftEntity(Parcel in) {
        super(in);
    }

}
