/*
 * Plain holder for one saved favorite job: its id, title, brief and last date as strings, set
 * together by the constructor and changeable one at a time through the setters. Nothing is
 * checked, so any field may be null.
 */
package tamilnadu.velaivaippuseithigal.Data;

public class Favorites {
    private String jobid, jobtitle,jobbrief,latestdate;
    public Favorites(String jobid, String jobtitle, String jobbrief, String latestdate) {
        this.jobid = jobid;
        this.jobtitle = jobtitle;
        this.jobbrief = jobbrief;
        this.latestdate = latestdate;
    }

    public String getjobid() {
        return jobid;
    }

    public void setjobid(String jobid) {
        this.jobid = jobid;
    }

    public String getjobtitle() {
        return jobtitle;
    }

    public void setjobtitle(String jobtitle) {
        this.jobtitle = jobtitle;
    }

    public String getjobbrief() {
        return jobbrief;
    }

    public void setjobbrief(String jobbrief) {
        this.jobbrief = jobbrief;
    }

    public String getlatestdate() {
        return latestdate;
    }

    public void setlatestdate(String latestdate) {
        this.latestdate = latestdate;
    }

}
