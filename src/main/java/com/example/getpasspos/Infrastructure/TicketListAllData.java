package com.example.getpasspos.Infrastructure;

/**
 * One recent ticket of the device, as the reprint list shows it.
 */
public class TicketListAllData {
    private String ticketNo, totalPax, time;

    public String getTicketNo() {
        return ticketNo;
    }

    public String getTotalPax() {
        return totalPax;
    }

    public String getTime() {
        return time;
    }
}
