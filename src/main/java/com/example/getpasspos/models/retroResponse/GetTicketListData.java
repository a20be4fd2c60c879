package com.example.getpasspos.models.retroResponse;

import com.example.getpasspos.Infrastructure.TicketListAllData;

import java.util.List;

/**
 * The answer to a reprint list request: the device's last tickets, newest first.
 */
public class GetTicketListData {
    public String success;
    public List<TicketListAllData> ticketList;
}
