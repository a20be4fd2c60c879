package com.example.getpasspos.models.retroResponse;

import com.example.getpasspos.Infrastructure.TicketData;

/**
 * The answer to a login: success "1" with the cashier's name and id, or a refusal.
 */
public class UserResponse extends TicketData {
    public String success;
}
