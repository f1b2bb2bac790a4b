package com.brinora.data.model;

/** Bank account details of one branch or payment option for offline payment. */
public class PaymentBranchModel {
    private String LOGO;
    private String ACCOUNTNUMBER;
    private String ACCOUNTNAME;
    private String IFSCCODE;
    private String MESSAGE;
    private String LINK;
    private String IBAN;
    private String SWIFTCODE;
    private String SWIFTCODELINK;
    private String BRANCH;

    public String getLOGO() {
        return LOGO;
    }

    public void setLOGO(String LOGO) {
        this.LOGO = LOGO;
    }

    public String getACCOUNTNUMBER() {
        return ACCOUNTNUMBER;
    }

    public void setACCOUNTNUMBER(String ACCOUNTNUMBER) {
        this.ACCOUNTNUMBER = ACCOUNTNUMBER;
    }

    public String getACCOUNTNAME() {
        return ACCOUNTNAME;
    }

    public void setACCOUNTNAME(String ACCOUNTNAME) {
        this.ACCOUNTNAME = ACCOUNTNAME;
    }

    public String getIFSCCODE() {
        return IFSCCODE;
    }

    public void setIFSCCODE(String IFSCCODE) {
        this.IFSCCODE = IFSCCODE;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public String getLINK() {
        return LINK;
    }

    public void setLINK(String LINK) {
        this.LINK = LINK;
    }

    public String getIBAN() {
        return IBAN;
    }

    public void setIBAN(String IBAN) {
        this.IBAN = IBAN;
    }

    public String getSWIFTCODE() {
        return SWIFTCODE;
    }

    public void setSWIFTCODE(String SWIFTCODE) {
        this.SWIFTCODE = SWIFTCODE;
    }

    public String getSWIFTCODELINK() {
        return SWIFTCODELINK;
    }

    public void setSWIFTCODELINK(String SWIFTCODELINK) {
        this.SWIFTCODELINK = SWIFTCODELINK;
    }

    public String getBRANCH() {
        return BRANCH;
    }

    public void setBRANCH(String BRANCH) {
        this.BRANCH = BRANCH;
    }
}
