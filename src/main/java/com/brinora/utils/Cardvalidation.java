package com.brinora.utils;

/** Tells a card's network from the leading digits of its number (spaces removed). */
public class Cardvalidation {
    public static final int VISA = 1;
    public static final int MASTERCARD = 2;
    public static final int MAESTRO = 4;
    public static final int AMEX = 7;
    public static final int JCB = 8;
    public static final int DINERS = 11;
    public static final int RUPAY = 15;

    /** The card type, or -1 when the number is not digits or matches no known network. */
    public static int checkCreditCardRINRI(String number) {
        if (number == null || number.length() < 4 || !number.matches("[0-9]+")) {
            return -1;
        }
        int two = Integer.parseInt(number.substring(0, 2));
        int four = Integer.parseInt(number.substring(0, 4));
        int three = four / 10;
        if (number.startsWith("4")) return VISA;
        if (two == 34 || two == 37) return AMEX;
        if ((three >= 300 && three <= 305) || two == 36 || two == 38) return DINERS;
        if (four >= 3528 && four <= 3589) return JCB;
        if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) return MASTERCARD;
        if (two == 60 || two == 65 || two == 81 || two == 82 || three == 508) return RUPAY;
        if (two == 50 || (two >= 56 && two <= 69)) return MAESTRO;
        return -1;
    }
}
