/*
 * Holds one question-and-answer pair that Gson reads from the question and answer JSON keys; it
 * adds no behavior beyond the two getters.
 */
package prod.lemondev.gralpy.model.entity;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import prod.lemondev.gralpy.model.base.Entity;

public class FaqEntity extends Entity {

    @SerializedName("question")
    private String question;

    @SerializedName("answer")
    private String answer;

    protected FaqEntity(Parcel in) {
        super(in);
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
