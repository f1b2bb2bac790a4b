package com.brinora.data.model;

/** Reply to an express-interest / personal-message operation. */
public class EI_PM_OperationModel {
    public String RESPONSECODE;
    public String ERRORDESC;
}
