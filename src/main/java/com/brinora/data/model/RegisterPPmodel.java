package com.brinora.data.model;

import java.util.ArrayList;

/** The partner preference page: age and height ranges and its rows. */
public class RegisterPPmodel {
    public String ageFrmTo;
    public String hghtFrmTo;
    public ArrayList<MemberPartnerInfoModel> mMemberPartnerInfoModel;

    public String getAgeFrmTo() {
        return ageFrmTo;
    }

    public String getHghtFrmTo() {
        return hghtFrmTo;
    }

    public ArrayList<MemberPartnerInfoModel> getmMemberPartnerInfoModel() {
        return mMemberPartnerInfoModel;
    }
}
