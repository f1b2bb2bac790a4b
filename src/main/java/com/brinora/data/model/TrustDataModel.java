package com.brinora.data.model;

import java.util.Map;

/**
 * Trust badge data: the identity categories a member may prove, and each badge's status by its
 * type ("0" nothing sent, "1" under verification, "2" verified).
 */
public class TrustDataModel {
    public String RESPONSECODE;
    public String ERRORDESC;
    public BADGES BADGES;

    public BADGES getBadges() {
        return BADGES;
    }

    public static class BADGES {
        public IDENTITY IDENTITY;
        public Map<String, String> STATUS;

        public IDENTITY getIdentity() {
            return IDENTITY;
        }
    }

    public static class IDENTITY {
        public String IDENTITYCATEGORY;

        public String getIdentitycategory() {
            return IDENTITYCATEGORY;
        }
    }
}
