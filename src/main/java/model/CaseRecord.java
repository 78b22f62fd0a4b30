/*
 * Holds one case row, with each column stored once and reachable through several getter and setter
 * names that all touch the same field. A write through one name is seen by every other name for
 * that column; for example setNotes("x") makes getCurrentStageDate() return "x". The fields marked
 * as having no column have getters but no setters, so they always hold their initial values.
 */
package model;

/**
 * One row of CSE_Case. Each column has one field; the other names the screens use for a column
 * read and write that same field. Fields with no column keep their own value, "" unless set.
 */
public class CaseRecord {

    // CSE_Case columns
    private int caseId;
    /**
     * Int ids start at 0 until a setter runs, so 0 means not loaded.
     */
    private int caseTypeId;
    /**
     * Strings start as "" so getters return null only if a setter was given null.
     */
    private String caseNo = "";
    private String caseFileDate = "";
    private String fileNo = "";
    private String courtName = "";
    private int judgeId;
    private String judgeName1 = "";
    private String currentStageDate = "";
    private String caseDescription = "";
    private int lawyerId;
    private int partyId;
    private String partyType = "";
    private String partyDetail = "";
    private String lawyerDetail = "";
    private String oppositePartyName = "";
    private String oppositePartyDetail = "";
    private String oppositePartyLawyer = "";
    private String isCaseClosed = "";
    private String caseClosedDate = "";
    private String finalJudgement = "";
    private String remarks = "";

    // No column
    private String subtitle = "";
    private String clientName = "";
    private String contact = "";
    private String payment = "";
    private String charge = "";
    private String place = "";
    private int amount = 0;
    private String address = "";
    private String city = "";
    private String email = "";
    private String phone = "";
    private String otherDetails = "";
    private String caseType = "";
    private String hearingDate = "";

    // CaseID
    public int getCaseId() {
        return caseId;
    }

    public void setCaseId(int caseId) {
        this.caseId = caseId;
    }

    /**
     * getId and setId read and write caseId, the same field as getCaseId.
     */
    public int getId() {
        return caseId;
    }

    public void setId(int id) {
        this.caseId = id;
    }

    // CaseTypeID
    public int getCaseTypeId() {
        return caseTypeId;
    }

    public void setCaseTypeId(int caseTypeId) {
        this.caseTypeId = caseTypeId;
    }

    /**
     * Same field as getCaseTypeId; unlike caseType(), which has no column.
     */
    public int caseTypeId() {
        return caseTypeId;
    }

    // CaseNo
    public String getCaseNo() {
        return caseNo;
    }

    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }

    /**
     * caseNo() and getCaseNumber return caseNo, the same value as getCaseNo.
     */
    public String caseNo() {
        return caseNo;
    }

    public String getCaseNumber() {
        return caseNo;
    }

    // CaseFileDate
    public String getCaseFileDate() {
        return caseFileDate;
    }

    public void setCaseFileDate(String caseFileDate) {
        this.caseFileDate = caseFileDate;
    }

    /**
     * getCaseDate, setCaseDate, fileDate and getYear all use caseFileDate; getYear returns the
     * whole stored string, not a parsed year.
     */
    public String getCaseDate() {
        return caseFileDate;
    }

    public void setCaseDate(String caseDate) {
        this.caseFileDate = caseDate;
    }

    public String fileDate() {
        return caseFileDate;
    }

    public String getYear() {
        return caseFileDate;
    }

    // FileNo
    public String getFileNo() {
        return fileNo;
    }

    public void setFileNo(String fileNo) {
        this.fileNo = fileNo;
    }

    // CourtName
    public String getCourtName() {
        return courtName;
    }

    public void setCourtName(String courtName) {
        this.courtName = courtName;
    }

    /**
     * Same value as getCourtName.
     */
    public String getCourt() {
        return courtName;
    }

    // JudgeID
    public int getJudgeId() {
        return judgeId;
    }

    public void setJudgeId(int judgeId) {
        this.judgeId = judgeId;
    }

    // JudgeName1
    public String getJudgeName1() {
        return judgeName1;
    }

    public void setJudgeName1(String judgeName1) {
        this.judgeName1 = judgeName1;
    }

    /**
     * getJudgeName, setJudgeName and getJudge all use judgeName1.
     */
    public String getJudgeName() {
        return judgeName1;
    }

    public void setJudgeName(String judgeName) {
        this.judgeName1 = judgeName;
    }

    public String getJudge() {
        return judgeName1;
    }

    // CurrentStageDate
    public String getCurrentStageDate() {
        return currentStageDate;
    }

    public void setCurrentStageDate(String currentStageDate) {
        this.currentStageDate = currentStageDate;
    }

    /**
     * getNotes, setNotes and getNote read and write currentStageDate, not a separate notes field.
     */
    public String getNotes() {
        return currentStageDate;
    }

    public void setNotes(String notes) {
        this.currentStageDate = notes;
    }

    public String getNote() {
        return currentStageDate;
    }

    // CaseDescription
    public String getCaseDescription() {
        return caseDescription;
    }

    public void setCaseDescription(String caseDescription) {
        this.caseDescription = caseDescription;
    }

    /**
     * getTitle, setTitle, getCaseTitle, caseTitle and getSubject all use caseDescription.
     */
    public String getTitle() {
        return caseDescription;
    }

    public void setTitle(String title) {
        this.caseDescription = title;
    }

    public String getCaseTitle() {
        return caseDescription;
    }

    public String caseTitle() {
        return caseDescription;
    }

    public String getSubject() {
        return caseDescription;
    }

    // LawyerID
    public int getLawyerId() {
        return lawyerId;
    }

    public void setLawyerId(int lawyerId) {
        this.lawyerId = lawyerId;
    }

    /**
     * Same field as getLawyerId.
     */
    public int lawyerId() {
        return lawyerId;
    }

    // PartyID
    public int getPartyId() {
        return partyId;
    }

    public void setPartyId(int partyId) {
        this.partyId = partyId;
    }

    /**
     * Same field as getPartyId.
     */
    public int partyId() {
        return partyId;
    }

    // PartyType
    public String getPartyType() {
        return partyType;
    }

    public void setPartyType(String partyType) {
        this.partyType = partyType;
    }

    /**
     * getCategory, setCategory, getCategoryName and getTypeName all use partyType.
     */
    public String getCategory() {
        return partyType;
    }

    public void setCategory(String category) {
        this.partyType = category;
    }

    public String getCategoryName() {
        return partyType;
    }

    public String getTypeName() {
        return partyType;
    }

    // PartyDetail
    public String getPartyDetail() {
        return partyDetail;
    }

    public void setPartyDetail(String partyDetail) {
        this.partyDetail = partyDetail;
    }

    /**
     * getRefNo and setRefNo use partyDetail.
     */
    public String getRefNo() {
        return partyDetail;
    }

    public void setRefNo(String refNo) {
        this.partyDetail = refNo;
    }

    // LawyerDetail
    public String getLawyerDetail() {
        return lawyerDetail;
    }

    public void setLawyerDetail(String lawyerDetail) {
        this.lawyerDetail = lawyerDetail;
    }

    /**
     * getFilingDate and setFilingDate use lawyerDetail.
     */
    public String getFilingDate() {
        return lawyerDetail;
    }

    public void setFilingDate(String filingDate) {
        this.lawyerDetail = filingDate;
    }

    // OppositePartyName
    public String getOppositePartyName() {
        return oppositePartyName;
    }

    public void setOppositePartyName(String oppositePartyName) {
        this.oppositePartyName = oppositePartyName;
    }

    /**
     * getOpponent, getOpponentName and getDefendant all return oppositePartyName.
     */
    public String getOpponent() {
        return oppositePartyName;
    }

    public String getOpponentName() {
        return oppositePartyName;
    }

    public String getDefendant() {
        return oppositePartyName;
    }

    // OppositePartyDetail
    public String getOppositePartyDetail() {
        return oppositePartyDetail;
    }

    public void setOppositePartyDetail(String oppositePartyDetail) {
        this.oppositePartyDetail = oppositePartyDetail;
    }

    /**
     * getPoliceStation and setPoliceStation use oppositePartyDetail.
     */
    public String getPoliceStation() {
        return oppositePartyDetail;
    }

    public void setPoliceStation(String policeStation) {
        this.oppositePartyDetail = policeStation;
    }

    // OppositePartyLawyer
    public String getOppositePartyLawyer() {
        return oppositePartyLawyer;
    }

    public void setOppositePartyLawyer(String oppositePartyLawyer) {
        this.oppositePartyLawyer = oppositePartyLawyer;
    }

    /**
     * getCourtRoom and setCourtRoom use oppositePartyLawyer.
     */
    public String getCourtRoom() {
        return oppositePartyLawyer;
    }

    public void setCourtRoom(String courtRoom) {
        this.oppositePartyLawyer = courtRoom;
    }

    // IsCaseClosed
    public String getIsCaseClosed() {
        return isCaseClosed;
    }

    public void setIsCaseClosed(String isCaseClosed) {
        this.isCaseClosed = isCaseClosed;
    }

    /**
     * The status names all use isCaseClosed, which is held as a String, not a boolean.
     */
    public String getStatus() {
        return isCaseClosed;
    }

    public void setStatus(String status) {
        this.isCaseClosed = status;
    }

    public void setCaseStatus(String caseStatus) {
        this.isCaseClosed = caseStatus;
    }

    // CaseClosedDate
    public String getCaseClosedDate() {
        return caseClosedDate;
    }

    public void setCaseClosedDate(String caseClosedDate) {
        this.caseClosedDate = caseClosedDate;
    }

    /**
     * getCloseDate, setCloseDate and setClosedDate all use caseClosedDate.
     */
    public String getCloseDate() {
        return caseClosedDate;
    }

    public void setCloseDate(String closeDate) {
        this.caseClosedDate = closeDate;
    }

    public void setClosedDate(String closedDate) {
        this.caseClosedDate = closedDate;
    }

    // FinalJudgement
    public String getFinalJudgement() {
        return finalJudgement;
    }

    public void setFinalJudgement(String finalJudgement) {
        this.finalJudgement = finalJudgement;
    }

    /**
     * getNextDate, setNextDate and nextDate() use finalJudgement.
     */
    public String getNextDate() {
        return finalJudgement;
    }

    public void setNextDate(String nextDate) {
        this.finalJudgement = nextDate;
    }

    public String nextDate() {
        return finalJudgement;
    }

    // Remarks
    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * getRemark and setRemark use remarks.
     */
    public String getRemark() {
        return remarks;
    }

    public void setRemark(String remark) {
        this.remarks = remark;
    }

    // No column
    public String getSubtitle() {
        // None of the no-column fields has a setter in this class, so these getters always return
        // "" (and getAmount always 0).
        return subtitle;
    }

    public String getClientName() {
        return clientName;
    }

    public String getContact() {
        return contact;
    }

    public String getPayment() {
        return payment;
    }

    public String getCharge() {
        return charge;
    }

    public String getPlace() {
        return place;
    }

    public int getAmount() {
        return amount;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getOtherDetails() {
        return otherDetails;
    }

    /**
     * Always "", separate from caseTypeId(), which reads the stored CaseTypeID.
     */
    public String caseType() {
        return caseType;
    }

    /**
     * Always ""; hearing dates are held on Hearing, not here.
     */
    public String hearingDate() {
        return hearingDate;
    }
}
