package com.brinora.data.model;

/** Trust badge data: the identity categories a member may prove. */
public class TrustDataModel {
    public BADGES BADGES;

    public BADGES getBadges() {
        return BADGES;
    }

    public static class BADGES {
        public IDENTITY IDENTITY;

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
