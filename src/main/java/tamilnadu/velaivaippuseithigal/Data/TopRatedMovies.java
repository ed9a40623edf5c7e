/*
 * Gson model shared by two responses: the job list call fills totalpage and results, while each
 * notification element uses notificationid, type, articleid, title, message, url and microdate.
 * Any field whose key is absent from a response stays null, except results, which starts as an
 * empty list. Each field maps to the key named in its SerializedName.
 */
package tamilnadu.velaivaippuseithigal.Data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TopRatedMovies {

    /**
     * The key is totalpage, though the accessors below are named getTotalpages and setTotalpages.
     */
    @SerializedName("totalpage")
    @Expose
    private Integer totalpage;


    /**
     * Kept as a string exactly as received; nothing here parses it.
     */
    @SerializedName("microdate")
    @Expose
    private String microdate;

    @SerializedName("page")
    @Expose
    private Integer page;
    /**
     * Each element is parsed as a Result.
     */
    @SerializedName("results")
    @Expose
    private List<Result> results = new ArrayList<Result>();
    @SerializedName("total_results")
    @Expose
    private Integer totalResults;


    @SerializedName("articleid")
    @Expose
    private Integer articleid;
    @SerializedName("notificationid")
    @Expose
    private Integer notificationid;

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("url")
    @Expose
    private String url;



    @SerializedName("title")
    @Expose
    private String title;



    @SerializedName("type")
    @Expose
    private Integer type;


    /**
     * @return The results
     */
    public List<Result> getResults() {
        return results;
    }

    /**
     * @param results The results
     */
    public void setResults(List<Result> results) {
        this.results = results;
    }

    /**
     * @return The total number of pages
     */
    public Integer getTotalpages() {
        return totalpage;
    }

    /**
     * @param totalpages The total number of pages
     */
    public void setTotalpages(Integer totalpages) {
        this.totalpage = totalpages;
    }
    public Integer getnotificationid() {
        return notificationid;
    }

    /**
     * @param notificationid The notificationid
     */
    public void setnotificationid(Integer notificationid) {
        this.notificationid = notificationid;
    }

    public Integer gettype() {
        return type;
    }

    /**
     * @param type The type
     */
    public void settype(Integer type) {
        this.type = type;
    }


    public Integer getarticleid() {
        return articleid;
    }

    /**
     * @param articleid The articleid
     */
    public void setarticleid(Integer articleid) {
        this.articleid = articleid;
    }


    public String gettitle() {
        return title;
    }

    /**
     * @param title The title
     */
    public void settitle(String title) {
        this.title = title;
    }
    public String geturl() {
        return url;
    }

    /**
     * @param url The url
     */
    public void seturl(String url) {
        this.url = url;
    }


    public String getmessage() {
        return message;
    }

    /**
     * @param message The message
     */
    public void setmessage(String message) {
        this.message = message;
    }

    public String getmicrodate() {
        return microdate;
    }

    /**
     * @param microdate The microdate
     */
    public void setmicrodate(String microdate) {
        this.microdate = microdate;
    }

}
