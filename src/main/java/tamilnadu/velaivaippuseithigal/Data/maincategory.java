/*
 * Bean for a main category: name, colour and image as plain strings. There is no constructor, so
 * every field stays null until its setter runs.
 */
package tamilnadu.velaivaippuseithigal.Data;

public class maincategory {
    /**
     * Field names start with capitals, and the accessors just add a prefix, e.g. getCategoryname.
     */
    private String Categoryname, Categorycolor, Categoryimage;

    public String getCategoryname() {
        return Categoryname;
    }

    public void setCategoryname(String Categoryname) {
        this.Categoryname = Categoryname;
    }

    public String getCategorycolor() {
        return Categorycolor;
    }

    public void setCategorycolor(String Categorycolor) {
        this.Categorycolor = Categorycolor;
    }

    public String getCategoryimage() {
        return Categoryimage;
    }

    public void setCategoryimage(String Categoryimage) {
        this.Categoryimage = Categoryimage;
    }
}
