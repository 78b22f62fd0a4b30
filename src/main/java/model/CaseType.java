/*
 * Holds one case type row; getId and getCaseTypeId return the same field.
 */
package model;

/**
 * One row of MST_CaseType. id and name share the CaseTypeID and CaseTypeName fields.
 */
public class CaseType {

    // MST_CaseType columns
    private int caseTypeId;
    private String caseTypeName = "";
    /**
     * Stored as an int; this class attaches no meaning to its values and has no boolean view of
     * it.
     */
    private int inbuilt;

    // CaseTypeID
    public int getCaseTypeId() {
        return caseTypeId;
    }

    public void setCaseTypeId(int caseTypeId) {
        this.caseTypeId = caseTypeId;
    }

    /**
     * Same field as getCaseTypeId.
     */
    public int getId() {
        return caseTypeId;
    }

    // CaseTypeName
    public String getCaseTypeName() {
        return caseTypeName;
    }

    public void setCaseTypeName(String caseTypeName) {
        this.caseTypeName = caseTypeName;
    }

    public String getName() {
        return caseTypeName;
    }

    // Inbuilt
    public int getInbuilt() {
        return inbuilt;
    }

    public void setInbuilt(int inbuilt) {
        this.inbuilt = inbuilt;
    }
}
