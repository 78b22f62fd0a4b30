/*
 * Holds one hearing row plus a PartyID some queries join in. Several names map onto one column
 * field, for example setNotes and getCaseNotes share caseNotes. partyId and nextStageName can be
 * set but have no getter here, and title, court, judge and status have no setter, so they always
 * stay "".
 */
package model;

/**
 * One row of CSE_Hearing, plus the PartyID that some queries join in from CSE_Case. Other names
 * for a column share its field; the names with no column keep their own value, "" unless set.
 */
public class Hearing {

    // CSE_Hearing columns
    private int hearingId;
    private String caseNo = "";
    private int stageId;
    private int nextProposedStageId;
    private String caseNotes = "";
    private String hearingDate = "";
    private String nextDate = "";
    private String nextRemarks = "";

    // Joined from CSE_Case
    private int partyId;

    // No column
    private String title = "";
    private String court = "";
    private String judge = "";
    private String status = "";
    private String nextStageName = "";

    // HearingID
    public int getHearingId() {
        return hearingId;
    }

    public void setHearingId(int hearingId) {
        this.hearingId = hearingId;
    }

    public int getId() {
        return hearingId;
    }

    public void setId(int id) {
        this.hearingId = id;
    }

    // CaseNo
    public String getCaseNo() {
        return caseNo;
    }

    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }

    // StageID
    public int getStageId() {
        return stageId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    // NextProposedStageID
    public int getNextProposedStageId() {
        return nextProposedStageId;
    }

    public void setNextProposedStageId(int nextProposedStageId) {
        this.nextProposedStageId = nextProposedStageId;
    }

    /**
     * getNextStageId and setNextStageId use nextProposedStageId.
     */
    public int getNextStageId() {
        return nextProposedStageId;
    }

    public void setNextStageId(int nextStageId) {
        this.nextProposedStageId = nextStageId;
    }

    // CaseNotes
    public String getCaseNotes() {
        return caseNotes;
    }

    public void setCaseNotes(String caseNotes) {
        this.caseNotes = caseNotes;
    }

    /**
     * getNotes, setNotes and getNote use caseNotes.
     */
    public String getNotes() {
        return caseNotes;
    }

    public void setNotes(String notes) {
        this.caseNotes = notes;
    }

    public String getNote() {
        return caseNotes;
    }

    // HearingDate
    public String getHearingDate() {
        return hearingDate;
    }

    public void setHearingDate(String hearingDate) {
        this.hearingDate = hearingDate;
    }

    /**
     * Same value as getHearingDate.
     */
    public String getDate() {
        return hearingDate;
    }

    // NextDate
    public String getNextDate() {
        // nextDate is its own column, distinct from nextRemarks and from hearingDate.
        return nextDate;
    }

    public void setNextDate(String nextDate) {
        this.nextDate = nextDate;
    }

    // NextRemarks
    public String getNextRemarks() {
        return nextRemarks;
    }

    public void setNextRemarks(String nextRemarks) {
        this.nextRemarks = nextRemarks;
    }

    /**
     * getRemark and setRemark use nextRemarks.
     */
    public String getRemark() {
        return nextRemarks;
    }

    public void setRemark(String remark) {
        this.nextRemarks = remark;
    }

    // PartyID (joined)
    public void setPartyId(int partyId) {
        // Has no getter in this class, so the joined value is only stored.
        this.partyId = partyId;
    }

    // No column
    public String getTitle() {
        // No setters exist for title, court, judge or status, so these getters always return "".
        return title;
    }

    public String getCourt() {
        return court;
    }

    public String getJudge() {
        return judge;
    }

    public String getStatus() {
        return status;
    }

    public void setNextStageName(String nextStageName) {
        // Stored only; this class has no getter for it.
        this.nextStageName = nextStageName;
    }
}
