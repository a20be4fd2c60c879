package com.example.getpasspos.models.retroResponse;

import com.example.getpasspos.Infrastructure.ListData;

/**
 * The answer to a ticket summary request: success "1" with the summary of the device.
 */
public class ListDataItem extends ListData {
    public String success;
}
