/*
 * Gson model for one job in the backend's JSON lists. Each field is filled from the key named in
 * its annotation and read through a getter; there are no setters.
 */
package tamilnadu.velaivaippuseithigal.Data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One job from APIService's lists. The keys are the same as Result's.
 */
public class Jobs {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("jobtitle")
    @Expose
    private String jobtitle;
    @SerializedName("brief")
    @Expose
    private String brief;
    @SerializedName("date")
    @Expose
    private String date;

    /**
     * The id stays the string the server sent and is never parsed as a number.
     */
    public String getID() {
        return id;
    }

    public String getJobTitle() {
        return jobtitle;
    }

    public String getBrief() {
        return brief;
    }

    public String getDate() {
        return date;
    }
}
