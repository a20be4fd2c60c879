/*
 * Acts as the home screen after login. Each time it comes to the front it posts a summary request
 * and a recent-ticket request. The replies come back over the bus to onSummary and onTicketList. A
 * successful summary is stored in SQLite and enables the diesel and petrol buttons, which open the
 * sale screen with the fuel type. Tapping a listed ticket posts a reprint request, and onRePrint
 * shows the result in a dialog.
 */
package com.example.getpasspos;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.getpasspos.Activity.AddDataActivity;
import com.example.getpasspos.Activity.BaseActivity;
import com.example.getpasspos.Adapter.ListDataAdapter;
import com.example.getpasspos.models.retroResponse.GetTicketListData;
import com.example.getpasspos.models.retroResponse.ListDataItem;
import com.example.getpasspos.services.Account;
import com.example.getpasspos.services.ItemClickListener;
import com.squareup.otto.Subscribe;

/**
 * Home screen: fetches and stores the device's ticket summary, opens the diesel or petrol sale once
 * it is stored, and lists the recent tickets for reprint.
 */
public class MainActivity extends BaseActivity implements ItemClickListener {
    /**
     * The number of recent tickets to ask for, passed as a string because the request field is a
     * string.
     */
    private static final String RECENT_TICKETS = "10";

    private String deviceId;
    private DataHandler dbHelper;
    private Button dieselButton, petrolButton;
    private ListDataAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TextView userName = findViewById(R.id.UserName);
        // USERNAME is the extra that LoginActivity puts in the intent.
        userName.setText(getIntent().getStringExtra("USERNAME"));
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        dbHelper = new DataHandler(application);

        dieselButton = findViewById(R.id.DieselButton);
        petrolButton = findViewById(R.id.PetrolButton);
        // "diesel" or "petrol" reaches the sale screen as the TypesOfData extra.
        dieselButton.setOnClickListener(v -> openSale("diesel"));
        petrolButton.setOnClickListener(v -> openSale("petrol"));

        RecyclerView ticketList = findViewById(R.id.TicketList);
        ticketList.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty, with a null list, until onTicketList hands over the server's
        // tickets.
        adapter = new ListDataAdapter(this, null);
        adapter.setClickListener(this);
        ticketList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // super.onResume registers this screen on the bus first, so both replies find their
        // subscribers. Returning to this screen, for example after a sale, fetches fresh data.
        bus.post(new Account.SummaryRequest(deviceId));
        bus.post(new Account.TicketListRequest(deviceId, RECENT_TICKETS));
    }

    private void openSale(String ticketType) {
        Intent intent = new Intent(this, AddDataActivity.class);
        intent.putExtra("TypesOfData", ticketType);
        startActivity(intent);
    }

    @Subscribe
    public void onSummary(ListDataItem summary) {
        // Only success "1" stores the summary and enables the buttons. A failed call posts an
        // empty ListDataItem with null success, which shows the toast and leaves the stored row
        // unchanged.
        if ("1".equals(summary.success)) {
            dbHelper.insertSummaryData(deviceId, summary);
            dieselButton.setEnabled(true);
            petrolButton.setEnabled(true);
        } else {
            Toast.makeText(this, "Could not load the rates, Try Again !!!", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void onTicketList(GetTicketListData tickets) {
        // If the call failed, ticketList is null and that null is handed to the adapter.
        adapter.setTicketList(tickets.ticketList);
    }

    @Override
    public void onClick(View view, String ticketNo) {
        // The adapter reports the ticket number of the tapped row.
        bus.post(new Account.RePrintRequest(deviceId, ticketNo));
    }

    /**
     * The bus delivers a DataSaveResponse here because it is a subclass of SaveResponseData. Any
     * save reply that arrives while this screen is registered lands here too.
     */
    @Subscribe
    public void onRePrint(Account.SaveResponseData m) {
        // success defaults to "0", so a failed call shows the error dialog.
        if (m.success.equals("1")) {
            new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("Success!")
                    .setContentText("Bill No. " + m.billNo + " reprinted")
                    .show();
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("Oops...")
                    .setContentText("Something went Wrong, Try Again !!!")
                    .show();
        }
    }
}
