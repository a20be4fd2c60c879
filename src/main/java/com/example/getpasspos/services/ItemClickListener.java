/*
 * Reports a tap on a listed ticket, with the view and its ticket number.
 */
package com.example.getpasspos.services;

import android.view.View;

public interface ItemClickListener {
    void onClick(View view, String ticketNo);
}
