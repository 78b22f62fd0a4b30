/*
 * Holds one high court row. The id is written with setHighCourtId and read only through getId, and
 * getName returns the same field as getHighCourtName. Every other column has a plain getter and
 * setter pair.
 */
package model;

/**
 * One row of LI_HighCourts. id and name share the HighCourtID and HighCourtName fields.
 */
public class HighCourt {

    // LI_HighCourts columns
    private int highCourtId;
    /**
     * Strings start as "" so an unset column reads as empty text rather than null.
     */
    private String highCourtName = "";
    private String actEstablished = "";
    private String established = "";
    private String jurisdiction = "";
    private String seat = "";
    /**
     * Judges and benches are held as text, not counts, so they can be passed straight to
     * TextView.setText.
     */
    private String judges = "";
    private String benches = "";
    private String chiefJustice = "";
    private String website = "";

    // HighCourtID
    public void setHighCourtId(int highCourtId) {
        // There is no getHighCourtId; readers use getId.
        this.highCourtId = highCourtId;
    }

    public int getId() {
        return highCourtId;
    }

    // HighCourtName
    public String getHighCourtName() {
        return highCourtName;
    }

    public void setHighCourtName(String highCourtName) {
        this.highCourtName = highCourtName;
    }

    /**
     * Same field as getHighCourtName.
     */
    public String getName() {
        return highCourtName;
    }

    public String getActEstablished() {
        return actEstablished;
    }

    public void setActEstablished(String actEstablished) {
        this.actEstablished = actEstablished;
    }

    public String getEstablished() {
        return established;
    }

    public void setEstablished(String established) {
        this.established = established;
    }

    public String getJurisdiction() {
        return jurisdiction;
    }

    public void setJurisdiction(String jurisdiction) {
        this.jurisdiction = jurisdiction;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getJudges() {
        return judges;
    }

    public void setJudges(String judges) {
        this.judges = judges;
    }

    public String getBenches() {
        return benches;
    }

    public void setBenches(String benches) {
        this.benches = benches;
    }

    public String getChiefJustice() {
        return chiefJustice;
    }

    public void setChiefJustice(String chiefJustice) {
        this.chiefJustice = chiefJustice;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
