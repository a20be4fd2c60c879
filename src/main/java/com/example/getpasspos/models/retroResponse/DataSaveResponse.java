package com.example.getpasspos.models.retroResponse;

import com.example.getpasspos.services.Account;

/**
 * The server's answer to a save or a reprint: the bill, with the fields of SaveResponseData.
 */
public class DataSaveResponse extends Account.SaveResponseData {
}
