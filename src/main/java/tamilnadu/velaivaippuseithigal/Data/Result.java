/*
 * Gson model for one entry of a job list response. Each field is filled from the JSON key named in
 * its SerializedName, and Expose keeps it when Gson is set to skip unmarked fields.
 */
package tamilnadu.velaivaippuseithigal.Data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Result {

    @SerializedName("articletype")
    @Expose
    private Integer articletype;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Starts as an empty list, so it stays non-null when the key is absent.
     */
    @SerializedName("genre_ids")
    @Expose
    private List<Integer> genreIds = new ArrayList<Integer>();

    @SerializedName("jobtitle")
    @Expose
    private String jobtitle;
    @SerializedName("brief")
    @Expose
    private String brief;
    @SerializedName("imageurl")
    @Expose
    private String imageurl;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("totalpage")
    @Expose
    private Integer totalpage;

    /**
     * No SerializedName, so Gson looks for the field name itself as the key under its default
     * naming.
     */
    @Expose
    private String originalLanguage;

    public Integer getarticletype() {
        return articletype;
    }

    public void setarticletype(Integer articletype) {
        this.articletype = articletype;
    }

    /**
     * @return The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Reads the jobtitle key; likewise getLastdate below reads the date key.
     */
    public String getTitle() {
        return jobtitle;
    }

    public void setTitle(String jobtitle) {
        this.jobtitle = jobtitle;
    }

    public String getBrief() {
        return brief;
    }

    /**
     * @param brief
     * The brief
     */
    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }



    public String getLastdate() {
        return date;
    }

    public void setLastdate(String date) {
        this.date = date;
    }

}
