package com.brinora.data.model;

/** One bank name in the net-banking list. */
public class Banklist {
    private final String bank;

    public Banklist(String bank) {
        this.bank = bank;
    }

    public String getbank() {
        return bank;
    }
}
