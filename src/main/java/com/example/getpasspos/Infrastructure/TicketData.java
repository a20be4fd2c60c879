/*
 * Holds a cashier's name and id. The no-argument constructor leaves both null, which is how the
 * empty "nothing stored" answer is represented.
 */
package com.example.getpasspos.Infrastructure;

/**
 * The cashier signed in on this device.
 */
public class TicketData {
    private String userName, userId;

    public TicketData() {
    }

    public TicketData(String userName, String userId) {
        this.userName = userName;
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }
}
