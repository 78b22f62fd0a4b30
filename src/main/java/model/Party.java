/*
 * Holds one party row as plain mutable fields with no checks: setters store whatever value they
 * get, null included, and getters return it unchanged. Alias accessors sit beside the column ones
 * and write the same field, so the last write wins whichever name made it.
 */
package model;

/**
 * One row of PER_Party (the party list also reads it as a client). Other names for a column
 * share its field.
 */
public class Party {

    // PER_Party columns
    private int partyId;
    /**
     * Every string field starts as an empty string, so a Party that was never filled returns ""
     * from its string getters, while partyId starts at 0.
     */
    private String partyName = "";
    private String referenceBy = "";
    private String address = "";
    private String state = "";
    private String city = "";
    private String phoneNo = "";
    private String mobile = "";
    private String email = "";
    private String remarks = "";

    // PartyID
    public int getPartyId() {
        return partyId;
    }

    public void setPartyId(int partyId) {
        this.partyId = partyId;
    }

    public int getId() {
        return partyId;
    }

    /**
     * Writes partyId, the same field setPartyId writes; calling both keeps only the later value.
     */
    public void setId(int id) {
        this.partyId = id;
    }

    // PartyName
    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    /**
     * Has no setter of its own; the name changes only through setPartyName.
     */
    public String getName() {
        return partyName;
    }

    // ReferenceBy
    public String getReferenceBy() {
        return referenceBy;
    }

    public void setReferenceBy(String referenceBy) {
        this.referenceBy = referenceBy;
    }

    public String getContactPerson() {
        return referenceBy;
    }

    /**
     * Overwrites referenceBy, so setReferenceBy("A") then setContactPerson("B") leaves both
     * getReferenceBy and getContactPerson returning "B".
     */
    public void setContactPerson(String contactPerson) {
        this.referenceBy = contactPerson;
    }

    // Address
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    // State
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    // City
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCode() {
        return city;
    }

    // PhoneNo
    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPinCode() {
        return phoneNo;
    }

    public void setPinCode(String pinCode) {
        this.phoneNo = pinCode;
    }

    // Mobile
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDate() {
        return mobile;
    }

    // Email
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    // Remarks
    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
