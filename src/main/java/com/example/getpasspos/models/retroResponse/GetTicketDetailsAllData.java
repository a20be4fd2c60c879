/*
 * Declares a response model class with no fields or methods.
 */
package com.example.getpasspos.models.retroResponse;

public class GetTicketDetailsAllData {
}
