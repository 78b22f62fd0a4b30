/*
 * Holds one lawyer row, with several names per column field. Writes through any alias show up
 * through every other name for that column. The two no-column fields have no setters, so they
 * always return "".
 */
package model;

/**
 * One row of PER_Lawyer. Other names for a column share its field; enrollmentId and lawyerType
 * have no column and stay "".
 */
public class Lawyer {

    // PER_Lawyer columns
    private int lawyerId;
    private String lawyerName = "";
    private String mobile = "";
    private String email = "";
    private String phoneNo = "";
    private String remarks = "";

    // No column
    private String enrollmentId = "";
    private String lawyerType = "";

    // LawyerID
    public int getLawyerId() {
        return lawyerId;
    }

    public void setLawyerId(int lawyerId) {
        this.lawyerId = lawyerId;
    }

    /**
     * getId and setId use lawyerId.
     */
    public int getId() {
        return lawyerId;
    }

    public void setId(int id) {
        this.lawyerId = id;
    }

    // LawyerName
    public String getLawyerName() {
        return lawyerName;
    }

    public void setLawyerName(String lawyerName) {
        this.lawyerName = lawyerName;
    }

    /**
     * getName and setName use lawyerName.
     */
    public String getName() {
        return lawyerName;
    }

    public void setName(String name) {
        this.lawyerName = name;
    }

    // Mobile
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Returns mobile, not phoneNo.
     */
    public String getPhone() {
        return mobile;
    }

    // Email
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    // PhoneNo
    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    /**
     * getExperience and setExperience use phoneNo.
     */
    public String getExperience() {
        return phoneNo;
    }

    public void setExperience(String experience) {
        this.phoneNo = experience;
    }

    // Remarks
    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * getAddress, setAddress and getOtherDetails all use remarks, so writing an address replaces
     * the remarks.
     */
    public String getAddress() {
        return remarks;
    }

    public void setAddress(String address) {
        this.remarks = address;
    }

    public String getOtherDetails() {
        return remarks;
    }

    // No column
    public String getEnrollmentId() {
        // No setter exists, so this and getLawyerType always return "".
        return enrollmentId;
    }

    public String getLawyerType() {
        return lawyerType;
    }
}
