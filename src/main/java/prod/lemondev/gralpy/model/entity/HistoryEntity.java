/*
 * Describes one account history line from account/history/: the log text becomes title, date_text
 * becomes date, and the points and amount numbers become change and amount.
 */
package prod.lemondev.gralpy.model.entity;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import prod.lemondev.gralpy.model.base.Entity;

public class HistoryEntity extends Entity {

    @SerializedName("log")
    private String title;

    @SerializedName("date_text")
    private String date;

    @SerializedName("points")
    private int change;

    @SerializedName("amount")
    private int amount;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public int getChange() {
        return change;
    }

    public int getAmount() {
        return amount;
    }


    protected HistoryEntity(Parcel in) {
        super(in);
    }
}
