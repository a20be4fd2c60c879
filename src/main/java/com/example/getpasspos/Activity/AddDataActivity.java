/*
 * Sells one fuel item on a keypad screen and prints its receipt on a paired Bluetooth printer.
 * onCreate loads the rate, product code, sales limit and current balance for the diesel or petrol
 * ticket type, and the keypad turns typed digits into quantity and amount using Rate. The save
 * button checks the entry, tests the printer connection and opens a confirmation dialog, which
 * posts a save request on the event bus. The reply reaches onSave; on result "1" it prints through
 * findBT, openBT, sendData and disconnectBT, so the shared dialog and socket fields must be set in
 * that order.
 */
package com.example.getpasspos.Activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.getpasspos.DataHandler;
import com.example.getpasspos.Fragment.BottomSheetFragment;
import com.example.getpasspos.Infrastructure.AdvanceFormData;
import com.example.getpasspos.Infrastructure.GetPassPOSApp;
import com.example.getpasspos.Infrastructure.ListData;
import com.example.getpasspos.Infrastructure.TicketData;
import com.example.getpasspos.MainActivity;
import com.example.getpasspos.PrinterUtility.Formatter;
import com.example.getpasspos.PrinterUtility.PrinterCommands;
import com.example.getpasspos.R;
import com.example.getpasspos.services.Account;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Implements the fragment's listener so the advance form can hand the customer details back
 * through onItemClick.
 */
public class AddDataActivity extends BaseActivity implements BottomSheetFragment.ItemClickListenerFragment {
    public static final String TAG = "TAG";
    Button mSaveButton, mBtnClear;
    Button button0, button1, button2, button3, button4, button5, button6, button7, button8, button9;
    Button buttonDot, buttonC;
    EditText Name, Address, PAN;
    /**
     * customerName, customerAddress, customerPANNo and customerVehicleNo are filled only by
     * onItemClick and are passed as they stand into the save request, so they are null when the
     * advance form was never submitted.
     */
    public String customerName, customerAddress, customerPANNo, customerVehicleNo, UserName;
    public float DiscountRate;
    TextView totalQty, totalAmount, typeTicket, advanceForm;
    /**
     * Rate is the working price per unit and OriginalRate the loaded one that every reset
     * restores. TotalAmount holds the last keypad result: an amount in quantity mode but a
     * quantity in amount mode. tender and change are set in showConfirmDialog; salesLimit and
     * totalSales feed the limit check on save.
     */
    private float TotalAmount, Rate, OriginalRate, change, salesLimit, totalSales, tender;
    private float AmountDieselRate;
    /**
     * Any value other than "Qty. Wise" makes the keypad work in amount mode, so the default "Amt.
     * Wise" starts the screen there.
     */
    private String productCode, deviceId, itemTypesData = "Amt. Wise";
    /**
     * Set by the payment spinner: 0 for "Cash", 4 for any other choice, and sent as text in the
     * save request.
     */
    private int paymentMode = 0;
    private BottomSheetFragment bottomSheetFragment;
    /**
     * Shown and dismissed only through setProgressBarVisible.
     */
    public final dialog loadingDialog = new dialog(AddDataActivity.this);
    private DataHandler dbHelper;
    /**
     * Created in showConfirmDialog and reused by onSave, so a save reply must not arrive before a
     * confirmation dialog has been built.
     */
    private SweetAlertDialog pDialog1;

    /**
     * Formats the print time on the receipt in 12-hour form with an AM/PM marker, e.g. 14:05
     * prints as "02:05 PM".
     */
    SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");

    //     Bluetooth Connection...
    BluetoothAdapter mBluetoothAdapter;
    /**
     * mmSocket and both streams are set by openBT, used by sendData and the listener thread, and
     * closed by disconnectBT.
     */
    BluetoothSocket mmSocket;
    BluetoothDevice mmDevice;
    OutputStream mmOutputStream;
    InputStream mmInputStream;
    Thread workerThread;
    /**
     * readBuffer collects incoming printer bytes until a newline; readBufferPosition is the count
     * of bytes collected so far in the current line.
     */
    byte[] readBuffer;
    int readBufferPosition;
    /**
     * Written on the UI thread by disconnectBT and read by the listener thread; volatile makes the
     * worker see the stop request on its next loop check.
     */
    volatile boolean stopWorker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert_data);

        //TextView and buttons initialization.
        mSaveButton = findViewById(R.id.ConfirmButton);
        mBtnClear = findViewById(R.id.ClearButton);
        button0 = findViewById(R.id.btn_zero);
        button1 = findViewById(R.id.btn_one);
        button2 = findViewById(R.id.btn_two);
        button3 = findViewById(R.id.btn_three);
        button4 = findViewById(R.id.btn_four);
        button5 = findViewById(R.id.btn_five);
        button6 = findViewById(R.id.btn_six);
        button7 = findViewById(R.id.btn_seven);
        button8 = findViewById(R.id.btn_eight);
        button9 = findViewById(R.id.btn_nine);
        buttonDot = findViewById(R.id.btn_dot);
        buttonC = findViewById(R.id.c_reset);
        totalQty = findViewById(R.id.Total);
        totalAmount = findViewById(R.id.TotalAmount);
        typeTicket = findViewById(R.id.TicketType);
        advanceForm = findViewById(R.id.AdvanceForm);

        // One fragment instance is kept and shown again each time the advance form link is tapped.
        bottomSheetFragment = new BottomSheetFragment();
        dbHelper = new DataHandler((GetPassPOSApp) application.getApplicationContext());
        // This ANDROID_ID is the key for both local reads below and is also sent as the device id
        // in the save request.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        //Ticket Type
        Intent iin = getIntent();
        Bundle extras = iin.getExtras();
        if (extras != null) {
            String ticketType = (String) extras.get("TypesOfData");
            typeTicket.setText(ticketType);
            // For diesel and petrol the rate is shown first in the amount field until a key or
            // reset clears it; any other ticket type leaves Rate, productCode and both limits at
            // their defaults.
            if (Objects.equals(ticketType, "diesel")) {
                ListData listData = dbHelper.readSummaryData(deviceId);
                String AmountDieselRateStr = listData.getDiesel();
                // The stored item is split on "|": field 0 is the product code and field 2 the
                // rate, so a line "P1|x|150.00" gives productCode "P1" and Rate 150.0.
                String[] lineItems = AmountDieselRateStr.split("\\|");
                totalAmount.setText(lineItems[2]);
                Rate = Float.parseFloat(lineItems[2]);
                productCode = lineItems[0];
                // Kept so the type spinner, the C key and a successful save can restore the loaded
                // rate.
                OriginalRate = Rate;

                // Both values are parsed from text, so a non-numeric stored value throws
                // NumberFormatException here.
                salesLimit = Float.parseFloat(listData.getLimitAmount()); // Max Limit
                totalSales = Float.parseFloat(listData.getTotalAmount()); // Current Balance
            }
            if (Objects.equals(ticketType, "petrol")) {
                ListData listData = dbHelper.readSummaryData(deviceId);
                String AmountPetrolRateStr = listData.getPetrol();
                String[] lineItems = AmountPetrolRateStr.split("\\|");
                totalAmount.setText(lineItems[2]);
                Rate = Float.parseFloat(lineItems[2]);
                productCode = lineItems[0];
                OriginalRate = Rate;

                salesLimit = Float.parseFloat(listData.getLimitAmount()); // Max Limit
                totalSales = Float.parseFloat(listData.getTotalAmount()); // Current Balance
            }

        } else {
            // Without extras the user is sent back to MainActivity with a short error message.
            Toast.makeText(AddDataActivity.this, "Error ! Try Again !!!", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("USERNAME", UserName);
            startActivity(intent);
        }

        // UserName comes from the locally stored ticket details and is passed as "USERNAME"
        // whenever this screen returns to MainActivity; ticketData is also captured by the save
        // button for the user id.
        TicketData ticketData = dbHelper.readDetailsData(deviceId);
        UserName = String.valueOf(ticketData.getUserName());

        //Spinner initalization & Array to Spinner.
        Spinner spinner = findViewById(R.id.spinner);
        Spinner spinner1 = findViewById(R.id.spinnerPaymentMode);

        // Entries come from the typesByItemType array; the listener below compares the chosen text
        // with "Qty. Wise".
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.typesByItemType, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        //Payment Mode
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this, R.array.paymentMode, android.R.layout.simple_spinner_item);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(adapter1);

        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the exact text "Cash" maps to 0, so renaming that entry in the resource
                // array would change the mode sent.
                String paymentModeData = adapterView.getItemAtPosition(i).toString();
                if (paymentModeData.equals("Cash")) {
                    paymentMode = 0;
                } else {
                    paymentMode = 4;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    //End

    //Types Of Sales: Qty/Amount
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing mode clears both fields and restores the rate, so a half-typed entry
                // never carries over into the other mode.
                itemTypesData = parent.getItemAtPosition(position).toString();
                totalQty.setText("");
                Rate = OriginalRate;
                totalAmount.setText("");
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        //End

        //Buttons: 0-9:0
        button5.setOnClickListener(v -> {
            // In quantity mode the digit is appended to the quantity and the amount is quantity
            // times rate, e.g. rate 150 and keys 2, 5 give "25" and "3750.00". In amount mode the
            // digit is appended to the amount and the quantity is amount divided by rate, e.g.
            // "300" at rate 150 gives "2.00".
            if (itemTypesData.equals("Qty. Wise")) {
                String c = totalQty.getText() + "5";
                totalQty.setText(c);
                float s = Float.parseFloat(String.valueOf(totalQty.getText()));
                TotalAmount = s * Rate;
                totalAmount.setText(String.format("%.2f", TotalAmount));
            } else {
                String s = totalAmount.getText() + "5";
                totalAmount.setText(s);
                float s1 = Float.parseFloat(String.valueOf(totalAmount.getText()));
                TotalAmount = s1 / Rate;
                totalQty.setText(String.format("%.2f", TotalAmount));
            }
        });
        // Same steps as the 5 key, appending "6".
        button6.setOnClickListener(v -> {
            if (itemTypesData.equals("Qty. Wise")) {
                String c = totalQty.getText() + "6";
                totalQty.setText(c);
                float s = Float.parseFloat(String.valueOf(totalQty.getText()));
                TotalAmount = s * Rate;
                totalAmount.setText(String.format("%.2f", TotalAmount));
            } else {
                String s = totalAmount.getText() + "6";
                totalAmount.setText(s);
                float s1 = Float.parseFloat(String.valueOf(totalAmount.getText()));
                TotalAmount = s1 / Rate;
                totalQty.setText(String.format("%.2f", TotalAmount));
            }
        });
        button7.setOnClickListener(v -> {
            if (itemTypesData.equals("Qty. Wise")) {
                String c = totalQty.getText() + "7";
                totalQty.setText(c);
                float s = Float.parseFloat(String.valueOf(totalQty.getText()));
                TotalAmount = s * Rate;
                totalAmount.setText(String.format("%.2f", TotalAmount));
            } else {
                String s = totalAmount.getText() + "7";
                totalAmount.setText(s);
                float s1 = Float.parseFloat(String.valueOf(totalAmount.getText()));
                TotalAmount = s1 / Rate;
                totalQty.setText(String.format("%.2f", TotalAmount));
            }
        });
        button8.setOnClickListener(v -> {
            if (itemTypesData.equals("Qty. Wise")) {
                String c = totalQty.getText() + "8";
                totalQty.setText(c);
                float s = Float.parseFloat(String.valueOf(totalQty.getText()));
                TotalAmount = s * Rate;
                totalAmount.setText(String.format("%.2f", TotalAmount));
            } else {
                String s = totalAmount.getText() + "8";
                totalAmount.setText(s);
                float s1 = Float.parseFloat(String.valueOf(totalAmount.getText()));
                TotalAmount = s1 / Rate;
                totalQty.setText(String.format("%.2f", TotalAmount));
            }
        });
        button9.setOnClickListener(v -> {
            if (itemTypesData.equals("Qty. Wise")) {
                String c = totalQty.getText() + "9";
                totalQty.setText(c);
                float s = Float.parseFloat(String.valueOf(totalQty.getText()));
                TotalAmount = s * Rate;
                totalAmount.setText(String.format("%.2f", TotalAmount));
            } else {
                String s = totalAmount.getText() + "9";
                totalAmount.setText(s);
                float s1 = Float.parseFloat(String.valueOf(totalAmount.getText()));
                TotalAmount = s1 / Rate;
                totalQty.setText(String.format("%.2f", TotalAmount));
            }
        });
        // Same steps as the 5 key, appending "0"; a leading zero is kept in the text, while the
        // parsed value is unchanged.
        button0.setOnClickListener(v -> {
            if (itemTypesData.equals("Qty. Wise")) {
                String c = totalQty.getText() + "0";
                totalQty.setText(c);
                float s = Float.parseFloat(String.valueOf(totalQty.getText()));
                TotalAmount = s * Rate;
                totalAmount.setText(String.format("%.2f", TotalAmount));
            } else {
                String s = totalAmount.getText() + "0";
                totalAmount.setText(s);
                float s1 = Float.parseFloat(String.valueOf(totalAmount.getText()));
                TotalAmount = s1 / Rate;
                totalQty.setText(String.format("%.2f", TotalAmount));
            }
        });
        button1.setOnClickListener(v -> {
            if (itemTypesData.equals("Qty. Wise")) {
                String c = totalQty.getText() + "1";
                totalQty.setText(c);
                float s = Float.parseFloat(String.valueOf(totalQty.getText()));
                TotalAmount = s * Rate;
                totalAmount.setText(String.format("%.2f", TotalAmount));
            } else {
                String s = totalAmount.getText() + "1";
                totalAmount.setText(s);
                float s1 = Float.parseFloat(String.valueOf(totalAmount.getText()));
                TotalAmount = s1 / Rate;
                totalQty.setText(String.format("%.2f", TotalAmount));
            }
        });
        button2.setOnClickListener(v -> {
            if (itemTypesData.equals("Qty. Wise")) {
                String c = totalQty.getText() + "2";
                totalQty.setText(c);
                float s = Float.parseFloat(String.valueOf(totalQty.getText()));
                TotalAmount = s * Rate;
                totalAmount.setText(String.format("%.2f", TotalAmount));
            } else {
                String s = totalAmount.getText() + "2";
                totalAmount.setText(s);
                float s1 = Float.parseFloat(String.valueOf(totalAmount.getText()));
                TotalAmount = s1 / Rate;
                totalQty.setText(String.format("%.2f", TotalAmount));
            }
        });
        button3.setOnClickListener(v -> {
            if (itemTypesData.equals("Qty. Wise")) {
                String c = totalQty.getText() + "3";
                totalQty.setText(c);
                float s = Float.parseFloat(String.valueOf(totalQty.getText()));
                TotalAmount = s * Rate;
                totalAmount.setText(String.format("%.2f", TotalAmount));
            } else {
                String s = totalAmount.getText() + "3";
                totalAmount.setText(s);
                float s1 = Float.parseFloat(String.valueOf(totalAmount.getText()));
                TotalAmount = s1 / Rate;
                totalQty.setText(String.format("%.2f", TotalAmount));
            }
        });
        button4.setOnClickListener(v -> {
            if (itemTypesData.equals("Qty. Wise")) {
                String c = totalQty.getText() + "4";
                totalQty.setText(c);
                float s = Float.parseFloat(String.valueOf(totalQty.getText()));
                TotalAmount = s * Rate;
                totalAmount.setText(String.format("%.2f", TotalAmount));
            } else {
                String s = totalAmount.getText() + "4";
                totalAmount.setText(s);
                float s1 = Float.parseFloat(String.valueOf(totalAmount.getText()));
                TotalAmount = s1 / Rate;
                totalQty.setText(String.format("%.2f", TotalAmount));
            }
        });
        // Appends a decimal point; the parse still succeeds once a digit precedes it, e.g. "2."
        // reads as 2.0 and the totals stay the same until the next digit.
        buttonDot.setOnClickListener(v -> {
            if (itemTypesData.equals("Qty. Wise")) {
                String c = totalQty.getText() + ".";
                totalQty.setText(c);
                float s = Float.parseFloat(String.valueOf(totalQty.getText()));
                TotalAmount = s * Rate;
                totalAmount.setText(String.format("%.2f", TotalAmount));
            } else {
                String s = totalAmount.getText() + ".";
                totalAmount.setText(s);
                float s1 = Float.parseFloat(String.valueOf(totalAmount.getText()));
                TotalAmount = s1 / Rate;
                totalQty.setText(String.format("%.2f", TotalAmount));
            }
        });
        // Clears both fields and restores OriginalRate without leaving the screen.
        buttonC.setOnClickListener(v -> {
            totalQty.setText("");
            Rate = OriginalRate;
            totalAmount.setText("");
            Toast.makeText(AddDataActivity.this, "Clean Successful.", Toast.LENGTH_SHORT).show();
        });
        // Opens the customer sheet; the details entered there come back to this activity through
        // onItemClick.
        advanceForm.setOnClickListener(view -> {
            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
            View sheetView = this.getLayoutInflater().inflate(R.layout.fragment_bottom_sheet_dialog, null);
            Name = sheetView.findViewById(R.id.customerNameDialog);
            Address = sheetView.findViewById(R.id.customerAddressDialog);
            PAN = sheetView.findViewById(R.id.customerPANDialog);
        });
        //End

        //Return to the main screen
        mBtnClear.setOnClickListener(view -> {
            // Leaves this screen for MainActivity, carrying UserName so the main screen keeps the
            // logged-in user.
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("USERNAME", UserName);
            startActivity(intent);
        });

        //==============================BUTTON TO CONFIRM A ALERT DIALOG BOX ==============================//
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The checks run in order: empty, zero, then limit. The limit uses >= on the
                    // current balance plus this amount, so reaching salesLimit is refused (limit
                    // 5000, balance 3000, amount 2000.00 is rejected).
                    String dataTextView = Objects.requireNonNull(totalQty.getText()).toString();
                    if (dataTextView.equals("")) {
                        Toast.makeText(AddDataActivity.this, "No data to Save", Toast.LENGTH_SHORT).show();
                    } else if (Float.parseFloat(totalQty.getText().toString()) == 0) {
                        Toast.makeText(AddDataActivity.this, "No Data To Save, Try again", Toast.LENGTH_SHORT).show();
                    } else if (totalSales + Float.parseFloat((String) totalAmount.getText()) >= salesLimit) {
                        Toast.makeText(AddDataActivity.this, "Exceed Limit, Try again", Toast.LENGTH_SHORT).show();
                    } else {
                        // The printer connection is opened before confirmation, and the dialog
                        // appears only when openBT returns 1. It is closed again at once, as
                        // printTicket later opens its own connection.
                        findBT();
                        int cv = openBT();
                        if (cv == 1) {
                            disconnectBT();
                            showConfirmDialog(ticketData);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdvanceFormData item, String customerName, String customerAddress, String customerPANNo, String customerVehicleNo) {
        this.customerName = customerName;
        this.customerAddress = customerAddress;
        this.customerPANNo = customerPANNo;
        this.customerVehicleNo = customerVehicleNo;
        item.setModalName(customerName);
        item.setModalAddress(customerAddress);
        item.setModalPAN(customerPANNo);
        item.setCustomerVehicleNumber(customerVehicleNo);
    }

    @Override
    public void onBackPressed() {
        // Back goes to MainActivity with UserName instead of the default back action.
        Intent intent = new Intent(AddDataActivity.this, MainActivity.class);
        intent.putExtra("USERNAME", UserName);
        startActivity(intent);
    }

    //Final Confirmation
    private void showConfirmDialog(TicketData ticketData) {
        // This progress dialog is built here but shown only after PROCEED; onSave later turns it
        // into the success or error message.
        pDialog1 = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog1.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog1.setTitleText("Loading");
        pDialog1.setCancelable(false);

        String alert1, alert2, alert3;
        // Tender is read from the displayed amount; the amount text is parsed again for the change
        // and for the dialog line.
        tender = Float.parseFloat(String.valueOf(totalAmount.getText()));
        change = tender - Float.parseFloat(String.valueOf(totalAmount.getText()));
        float TotalAmountData = Float.parseFloat(String.valueOf(totalAmount.getText()));
        alert1 = "Total Qty : " + totalQty.getText();
        alert2 = "Amount : Rs. " + TotalAmountData;
        // alert4 and alert5 are blue divider lines placed around the question in the message.
        Spanned alert4 = Html.fromHtml("<font color='#0000FF'>--------------------------------</font>");
        alert3 = "Do you really want to Proceed ?";
        Spanned alert5 = Html.fromHtml("<font color='#0000FF'>--------------------------------</font>");
        MaterialAlertDialogBuilder pDialog = new MaterialAlertDialogBuilder(this,R.style.AlertDialogTheme);
        pDialog.setCancelable(false);
        // The message is bold HTML converted to a Spanned and then to a String with String.valueOf
        // before being set.
        pDialog.setMessage(String.valueOf(Html.fromHtml("<b>" + alert1 + "<br>" + alert2 + "<br>" + alert4 + "<br>" + alert3 + "<br>" + alert5 + "</b>")));
        pDialog.setPositiveButton("PROCEED", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The loading overlay is shown while the request is prepared and hidden again
                // below, whatever branch runs.
                setProgressBarVisible(true);
                // Rate stays 0 when no product rate was loaded in onCreate.
                if (Rate == 0) {
                    // The Rate check catches a screen opened without a loaded product rate.
                    setProgressBarVisible(false);
                    Toast.makeText(AddDataActivity.this, "No data to Save", Toast.LENGTH_SHORT).show();
                } else {
                    pDialog1.show();
                    // The reply arrives as Account.SaveResponseData through the bus and is handled
                    // in onSave. The quantity sent is the text in totalQty; in amount mode that is the
                    // two-decimal rounded value, e.g. amount 100 at rate 3 sends "33.33".
                    bus.post(new Account.SaveRequest(AddDataActivity.this, deviceId, String.valueOf(productCode),
                            totalQty.getText().toString(), ticketData.getUserId(), customerName, customerAddress, customerPANNo,
                            customerVehicleNo, String.valueOf(paymentMode), String.valueOf(tender), String.valueOf(change)));
                }
                // Hides the overlay as soon as the request has been posted; pDialog1 keeps showing
                // progress until onSave updates it.
                setProgressBarVisible(false);
            }
        });

        // Cancel only shows a message; the entry stays on screen so the user can edit it and save
        // again.
        pDialog.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Toast.makeText(AddDataActivity.this, "Operation Cancelled", Toast.LENGTH_SHORT).show();
            }
        });

        // Not cancelable, so the user must choose PROCEED or CANCEL to close it.
        pDialog.show();
    }

    //Save Data
    @Subscribe
    public void onSave(Account.SaveResponseData m) {
        // "1" and "3" both clear the entry and show success; only "1" prints and returns to
        // MainActivity, and any other value shows the error dialog.
        if (m.success.equals("1")) {
            totalQty.setText("");
            totalAmount.setText("");
            Rate = OriginalRate;
            pDialog1.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
            pDialog1.setTitleText("Success!");
            pDialog1.setContentText("Data Saved Successfully!");
            pDialog1.show();
            pDialog1.findViewById(R.id.confirm_button).setVisibility(View.GONE);
            // The success dialog's confirm button is hidden, so this timer dismisses it after 2000
            // ms and then cancels itself.
            Timer t1 = new Timer();
            t1.schedule(new TimerTask() {
                @Override
                public void run() {
                    pDialog1.dismiss();
                    t1.cancel();
                }
            }, 2000);
            // The receipt prints while the success dialog is still up; MainActivity opens only
            // when printTicket returns 1.
            int dataRet = printTicket(m);
            if (dataRet == 1) {
                Intent intent = new Intent(AddDataActivity.this, MainActivity.class);
                intent.putExtra("USERNAME", UserName);
                startActivity(intent);
            }
            setProgressBarVisible(false);

        } else if (m.success.equals("3")) {
            // Saved without printing: the entry is cleared and the rate restored, and the user
            // stays on this screen.
            totalQty.setText(""); //Data Inserted
            totalAmount.setText("");
            Rate = OriginalRate;
            pDialog1.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
            pDialog1.setTitleText("Success!");
            pDialog1.setContentText("Data Saved Successfully!");
            pDialog1.show();
            pDialog1.findViewById(R.id.confirm_button).setVisibility(View.GONE);
            Timer t1 = new Timer();
            t1.schedule(new TimerTask() {
                @Override
                public void run() {
                    pDialog1.dismiss();
                    t1.cancel();
                }
            }, 2000);
            setProgressBarVisible(false);
        } else {
            // Failure leaves the entry on screen so it can be saved again.
            setProgressBarVisible(false);
            pDialog1.changeAlertType(SweetAlertDialog.ERROR_TYPE);
            pDialog1.setTitleText("Oops...");
            pDialog1.setContentText("Something went Wrong, Try Again !!!");
            pDialog1.show();
            pDialog1.findViewById(R.id.confirm_button).setVisibility(View.GONE);
            Timer t1 = new Timer();
            t1.schedule(new TimerTask() {
                @Override
                public void run() {
                    pDialog1.dismiss();
                    t1.cancel();
                }
            }, 2000);
        }
    }

    /**
     * Opens a connection, sends the ticket and disconnects, whatever sending reported. Returns 0
     * only when an IOException escapes.
     */
    int printTicket(Account.SaveResponseData m) {
        try {
            // findBT must run first so mmDevice is set before openBT creates the socket from it.
            findBT();
            // Opens Bluetooth....
            int cv = openBT();
            if (cv == 1) {
                // Send Data to Printer...
                sendData(m);
                // Closes Bluetooth....
                disconnectBT();
            }
            // Returns 1 even when openBT returned 0 and nothing was printed.
            return 1;
        } catch (
                IOException ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    //Disconnect Data.
    void disconnectBT() throws IOException {
        try {
            // Sets the stop flag before closing the streams so the listener thread leaves its
            // loop; any exception, including one from streams that were never opened, is caught
            // here and only printed.
            stopWorker = true;
            mmOutputStream.close();
            mmInputStream.close();
            mmSocket.close();
            setProgressBarVisible(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The sections are written in a fixed order: header centered and bold, then bill details, item
     * table, totals right-aligned and footer. After them come line spacing, feed and cut. A null
     * field on the response throws at toUpperCase; the exception is caught and 0 is returned.
     */
    int sendData(Account.SaveResponseData m) throws IOException {
        try {
            String BILL = "";
            String BILL1 = "";
            String BILL2 = "";
            String BILL3 = "";
            String BILL6 = "";

//-----------------add header data for printer start-----------------
            BILL1 = BILL1 + (m.tradName).toUpperCase() + " " + "\n" + (m.tradeAddress).toUpperCase() + " \n" + "PAN: " + (m.tradePan).toUpperCase() + " " + "\n" + "PH: " + (m.tradph) + " " + "\n" + (m.taxHeader) + " " + "\n";
            // Centering is sent here and again by writeWithFormat just below, with bold formatting
            // for the header.
            mmOutputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
            this.writeWithFormat(BILL1.getBytes(), new Formatter().bold().get(), Formatter.centerAlign());

            // Bill details: tax code and bill number joined by "-", date, payment mode, customer
            // name and customer PAN, left-aligned.
            BILL3 = BILL3 + "\n" +
                    " " + "Bill No : " + (m.taxCode) + "-" + (m.billNo) + "\n" +
                    " " + "Date    : " + (m.dateBs) + "\n" +
                    " " + "Mode    : " + (m.paymentMode).toUpperCase() + "\n" +
                    " " + "Bill To : " + (m.cName).toUpperCase() + "\n" +
                    " " + "Cus. PAN: " + (m.panNo) + "\n";

            this.writeWithFormat(BILL3.getBytes(),new Formatter().get(),Formatter.leftAlign());

            // Item table: product name, quantity with unit after "-", rate and amount on one line
            // between dashed rules.
            BILL = BILL + "------------------------------";
            BILL += "ITEM.   QTY       RATE    AMOUNT" + "\n" +
                    "--------------------------------" + "\n" +
                    (m.productName) + "  " + (m.qty) + "-" + (m.unit) + "  " + (m.rate) + " " + (m.amount) + "\n" +
                    "--------------------------------" + "\n";
            this.writeWithFormat(BILL.getBytes(),new Formatter().get(),Formatter.leftAlign());

            // Totals block with taxable amount, tax, grand total, tender and change,
            // right-aligned.
            BILL2 = BILL2 + "    TAXABLE:  " + (m.netTotal) + " " + "\n" +
                    "   TAX(13%):    " + (m.tax) + " " + "\n" +
                    "GRAND TOTAL:  " + (m.gTotal) + " " + "\n" +
                    "     TENDER:  " + (m.tender) + " " + "\n" +
                    "     CHANGE:    " + (m.changeAmt) + " " + "\n";
            BILL2 = BILL2 + "------------------------------";
            this.writeWithFormat(BILL2.getBytes(),new Formatter().get(),Formatter.rightAlign());

            // Footer with the amount in words, the notes, user name, print time from sdf and a
            // closing line, followed by several empty lines.
            BILL6 = BILL6 + "\n " + (m.amtInWord).toUpperCase() + "\n" +
                    "** Note: " + (m.notes).toUpperCase() + "\n" +
                    "User      : " + (m.userName).toUpperCase() + "\n" +
                    "Print Time: " + sdf.format(new Date()) + "" + "\n" +
                    "\n" + "Visit Again, Thank You !!!" + "\n" +
                    "" + "\n" +
                    "\n" +
                    "\n" +
                    "\n" +
                    "\n" +
                    "\n";
            this.writeWithFormat(BILL6.getBytes(),new Formatter().get(),Formatter.leftAlign());
            // Line spacing is set and the paper fed and cut only after all sections are written.
            mmOutputStream.write(PrinterCommands.SET_LINE_SPACING_30);
            mmOutputStream.write(PrinterCommands.FEED_PAPER_AND_CUT);
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public boolean writeWithFormat(byte[] buffer, byte[] pFormat, byte[] pAlignment) {
        try {
            // Each block sends its own alignment, then its format bytes, then the text, so a block
            // never inherits the previous block's layout; an IOException is logged under TAG and
            // reported as false.
            mmOutputStream.write(pAlignment);
            mmOutputStream.write(pFormat);
            mmOutputStream.write(buffer, 0, buffer.length);
        } catch (IOException e) {
            Log.e(TAG, "Exception during write", e);
            return false;

        }

        return true;
    }

    //  Convert int to byte
    public static byte intToByteArray(int value) {
        // ByteBuffer writes big-endian, so b[3] is the lowest-order byte: 0x1234 gives {0x00,
        // 0x00, 0x12, 0x34} and returns 0x34. Each byte is also printed to standard output in hex
        // first.
        byte[] b = ByteBuffer.allocate(4).putInt(value).array();

        for (int k = 0; k < b.length; k++) {
            System.out.println(" [" + k + "] = " + "0x"
                    + UnicodeFormatter.byteToHex(b[k]));
        }

        return b[3];
    }

    // convert int to byte array
    public byte[] sel(int val) {
        // Writes val as a big-endian short, keeping only its low 16 bits: 300 gives {0x01, 0x2C}.
        // flip only moves the buffer's position and limit; the returned backing array holds both
        // bytes either way.
        ByteBuffer b = ByteBuffer.allocate(2);

        b.putShort((short) val);

        ((Buffer) b).flip(); // need flip
        return b.array();
    }

    // this will find a bluetooth printer device
    void findBT() {

        try {
            // Any exception in the adapter lookup or the device scan is caught below and only
            // printed, leaving mmDevice as it was.
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            if (mBluetoothAdapter == null) {
                Toast.makeText(AddDataActivity.this,"No bluetooth adapter available", Toast.LENGTH_SHORT).show();
            }

            // Asks the system to turn Bluetooth on; the scan below continues at once without
            // waiting for the user's answer.
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBluetooth = new Intent(
                        BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBluetooth, 0);
            }

            // Only already paired devices are searched, and the first one whose name matches is
            // kept.
            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter
                    .getBondedDevices();

            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {
                    // InnerPrinter is the name of the paired printer device

                    if (device.getName().equals("InnerPrinter")) {
                        mmDevice = device;

                        break;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // tries to open a connection to the bluetooth printer device
    int openBT() throws IOException {
        try {
            // Standard SerialPortService ID
            UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
            // Before Android 12 no runtime permission is checked; from Android 12
            // BLUETOOTH_CONNECT must be granted, or 0 is returned without a message.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                    || ActivityCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED) {
                // An RFCOMM socket to the serial port service on the chosen printer; connect
                // blocks the calling thread until it succeeds or throws.
                mmSocket = mmDevice.createRfcommSocketToServiceRecord(uuid);
                mmSocket.connect();
                mmOutputStream = mmSocket.getOutputStream();
                mmInputStream = mmSocket.getInputStream();

                // The listener starts only after both streams are set, since its thread reads
                // mmInputStream.
                beginListenForData();

                return 1;

            } else {
                return 0;

            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(AddDataActivity.this, "Printer not connected, Try again", Toast.LENGTH_SHORT).show();
        }
        return 0;
    }

    // after opening a connection to bluetooth printer device,
    // we have to listen and check if a data were sent to be printed.
    void beginListenForData() {
        try {
            // Created on the calling thread, so each received line is shown as a toast on that
            // thread, not on the worker.
            final Handler handler = new Handler();

            // this is the ASCII code for a newline character
            final byte delimiter = 10;

            // Reset on every open so a new connection starts with an empty line buffer and a
            // running worker.
            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];

            workerThread = new Thread(new Runnable() {
                public void run() {

                    while (!Thread.currentThread().isInterrupted()
                            && !stopWorker) {

                        try {

                            // Polls available() and reads only what is already there, so the loop
                            // does not block in read.
                            int bytesAvailable = mmInputStream.available();

                            if (bytesAvailable > 0) {

                                byte[] packetBytes = new byte[bytesAvailable];
                                mmInputStream.read(packetBytes);

                                for (int i = 0; i < bytesAvailable; i++) {

                                    byte b = packetBytes[i];
                                    // A newline ends a line: the collected bytes are decoded as
                                    // US-ASCII and shown, e.g. the bytes "OK\n" show a toast "OK".
                                    if (b == delimiter) {

                                        byte[] encodedBytes = new byte[readBufferPosition];
                                        System.arraycopy(readBuffer, 0,
                                                encodedBytes, 0,
                                                encodedBytes.length);
                                        final String data = new String(
                                                encodedBytes, "US-ASCII");
                                        // Starts the next line at the beginning of the buffer; the
                                        // newline itself is never stored.
                                        readBufferPosition = 0;

                                        handler.post(new Runnable() {
                                            public void run() {
                                                Toast.makeText(AddDataActivity.this, data, Toast.LENGTH_SHORT).show();
                                            }
                                        });

                                    } else {

                                        // Any byte other than the newline is appended to the
                                        // current line.
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }

                        } catch (IOException e) {
                            // A read failure stops the worker just as disconnectBT does.
                            stopWorker = true;
                        }
                    }

                }
            });
            // Runs until stopWorker is set or the thread is interrupted.
            workerThread.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setProgressBarVisible(boolean isVisible) {
        // Showing the loading dialog disables the action buttons and the whole keypad together;
        // the spinners and the advance form link are left as they are.
        if (isVisible) {
            loadingDialog.startLoadingDialog();
            mSaveButton.setEnabled(false);
            mBtnClear.setEnabled(false);
            button0.setEnabled(false);
            button1.setEnabled(false);
            button2.setEnabled(false);
            button3.setEnabled(false);
            button4.setEnabled(false);
            button5.setEnabled(false);
            button6.setEnabled(false);
            button7.setEnabled(false);
            button8.setEnabled(false);
            button9.setEnabled(false);
            buttonDot.setEnabled(false);
            buttonC.setEnabled(false);
        } else {
            // Hiding it enables the same buttons again.
            loadingDialog.dismissDialog();
            mSaveButton.setEnabled(true);
            mBtnClear.setEnabled(true);
            button0.setEnabled(true);
            button1.setEnabled(true);
            button2.setEnabled(true);
            button3.setEnabled(true);
            button4.setEnabled(true);
            button5.setEnabled(true);
            button6.setEnabled(true);
            button7.setEnabled(true);
            button8.setEnabled(true);
            button9.setEnabled(true);
            buttonDot.setEnabled(true);
            buttonC.setEnabled(true);
        }
    }

}
