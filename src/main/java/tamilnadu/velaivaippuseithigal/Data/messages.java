/*
 * Holds one response string, null until setresponses is called.
 */
package tamilnadu.velaivaippuseithigal.Data;

public class messages {
    String responses;



    public String getresponses() {
        return responses;
    }
    public void setresponses(String responses) {
        this.responses = responses;
    }
}
