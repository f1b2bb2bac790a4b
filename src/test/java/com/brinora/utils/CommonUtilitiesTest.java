package com.brinora.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brinora.data.model.LoginModel;

import org.junit.Test;

/** The log-in form tells member ids, e-mails and phone numbers apart with these rules. */
public class CommonUtilitiesTest {
    private final CommonUtilities utilities = CommonUtilities.getInstance();

    @Test
    public void loginIdKinds() {
        assertTrue(utilities.isValidMatriId("BR1000001"));
        assertFalse(utilities.isEmailAddressValid("BR1000001"));
        assertTrue(utilities.isEmailAddressValid("priya@example.com"));
        assertFalse(utilities.isValidMatriId("priya@example.com"));
        assertTrue(utilities.isValidPhoneNumber("+919876543210"));
        assertFalse(utilities.isValidMatriId("9876543210"));
        assertFalse(utilities.isValidPhoneNumber("98765"));
    }

    @Test
    public void loginReplyStates() {
        LoginModel reply = new LoginModel();
        reply.RESPONSECODE = "200";
        assertEquals(2, CommonServiceCodes.getInstance().checkNormalLoginValidity(null, "", 0, reply));
        reply.RESPONSECODE = "631";
        assertEquals(1, CommonServiceCodes.getInstance().checkNormalLoginValidity(null, "", 0, reply));
        reply.RESPONSECODE = "626";
        assertEquals(8, CommonServiceCodes.getInstance().checkNormalLoginValidity(null, "", 0, reply));
    }
}
