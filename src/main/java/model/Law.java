/*
 * Holds one law row. Several columns can only be written here: chapterId has no getter, the id is
 * read through getId, and the section through getSectionName. getName and getLawName return the
 * same field.
 */
package model;

/**
 * One row of LI_Laws_Detail. id, sectionName and name share the LawID, Section and LawName
 * fields.
 */
public class Law {

    // LI_Laws_Detail columns
    private int lawId;
    /**
     * Set but never read by this class.
     */
    private int chapterId;
    private String section = "";
    private String lawName = "";
    private String lawDetail = "";

    // LawID
    public void setLawId(int lawId) {
        this.lawId = lawId;
    }

    /**
     * There is no getLawId; readers use getId.
     */
    public int getId() {
        return lawId;
    }

    // ChapterID
    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    // Section
    public void setSection(String section) {
        this.section = section;
    }

    /**
     * The only reader of section.
     */
    public String getSectionName() {
        return section;
    }

    // LawName
    public String getLawName() {
        return lawName;
    }

    public void setLawName(String lawName) {
        this.lawName = lawName;
    }

    /**
     * Same field as getLawName.
     */
    public String getName() {
        return lawName;
    }

    // LawDetail
    public String getLawDetail() {
        return lawDetail;
    }

    public void setLawDetail(String lawDetail) {
        this.lawDetail = lawDetail;
    }
}
