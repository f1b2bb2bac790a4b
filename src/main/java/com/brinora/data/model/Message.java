package com.brinora.data.model;

/** One row of a chat: a message (own or the other member's) or a date separator, by viewType. */
public class Message {
    public int viewType;
    public String message;
    public String userName;
    public String sentTime;
    public String middleDate;
    public boolean isSelf;
    public boolean isSent;
    public boolean isDelivered;
    public boolean isRead;

    public String getsentTime() {
        return sentTime;
    }

    public String getmiddleDate() {
        return middleDate;
    }
}
