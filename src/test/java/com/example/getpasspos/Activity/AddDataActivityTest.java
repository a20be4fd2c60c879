package com.example.getpasspos.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.getpasspos.AppTest;
import com.example.getpasspos.Infrastructure.ListData;
import com.example.getpasspos.Infrastructure.TicketData;
import com.example.getpasspos.MainActivity;
import com.example.getpasspos.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

public class AddDataActivityTest extends AppTest {
    static final String BILL = "{\"success\":\"1\",\"tradName\":\"Fuel Station\",\"tradeAddress\":\"Ring Road\","
            + "\"tradePan\":\"601234567\",\"tradph\":\"01-4123456\",\"taxHeader\":\"TAX INVOICE\",\"taxCode\":\"FS\","
            + "\"billNo\":\"7\",\"dateBs\":\"2026-12-17\",\"paymentMode\":\"Card\",\"cName\":\"Hari\",\"panNo\":\"\","
            + "\"productName\":\"Diesel\",\"qty\":\"10\",\"unit\":\"Ltr\",\"rate\":\"150.00\",\"amount\":\"1500.00\","
            + "\"netTotal\":\"1327.43\",\"tax\":\"172.57\",\"gTotal\":\"1500.00\",\"tender\":\"1500.0\","
            + "\"changeAmt\":\"0.0\",\"amtInWord\":\"Rupees One Thousand Five Hundred Only\",\"notes\":\"\","
            + "\"userName\":\"Ram\"}";

    AddDataActivity activity;

    @Before
    public void setUp() {
        db.insertSummaryData(DEVICE, new ListData("HSD|Diesel|150.00", "MS|Petrol|170.00", "5000", "3000"));
        db.insertDetailsData(DEVICE, new TicketData("Ram", "U001"));
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("InnerPrinter");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Set.of(printer));
        activity = Robolectric.buildActivity(AddDataActivity.class,
                new Intent(app, AddDataActivity.class).putExtra("TypesOfData", "diesel")).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stopListening() {
        activity.stopWorker = true;
    }

    void press(int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    void select(int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Saves, which checks the printer's connection and closes it again, and gives what the
     * printer's next connection receives (a phone makes a new socket each time; Robolectric one).
     */
    InputStream confirm() throws IOException {
        press(R.id.ConfirmButton);
        assertFalse(activity.mmSocket.isConnected());
        ShadowBluetoothDevice.reset();
        return shadowOf(activity.mmDevice.createRfcommSocketToServiceRecord(null)).getOutputStreamSink();
    }

    /** Proceeds in the confirm dialog, which leaves the progress dialog up until the reply. */
    SweetAlertDialog proceed() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    boolean mainActivityStarted() {
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (MainActivity.class.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void sellsByQuantitySavesAndPrintsTheTicket() throws Exception {
        select(R.id.spinner, 1); // Qty. Wise
        press(R.id.btn_one, R.id.btn_zero);
        assertEquals("1500.00", text(R.id.TotalAmount));
        select(R.id.spinnerPaymentMode, 1);
        press(R.id.AdvanceForm);
        View sheet = activity.getSupportFragmentManager().getFragments().get(0).requireView();
        ((EditText) sheet.findViewById(R.id.customerNameDialog)).setText(" Hari ");
        sheet.findViewById(R.id.FormConfirmButton).performClick();

        server.enqueue(new MockResponse().setBody(BILL));
        InputStream sink = confirm();
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        Thread printer = new Thread(() -> {
            try {
                for (int b; (b = sink.read()) != -1; ) {
                    printed.write(b);
                }
            } catch (IOException ignored) {
            }
        });
        printer.start();
        SweetAlertDialog progress = proceed();
        await(() -> !printer.isAlive());

        String form = nextForm();
        assertEquals("deviceCode=device-1&productCode=HSD&qty=10&userCode=U001&cusName=Hari&cusAddress=&cusPanNo="
                + "&cusVehicleNo=&paymentMode=4&tender=1500.0&change=0.0", form);
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, progress.getAlerType());
        String ticket = printed.toString("US-ASCII");
        String[] inOrder = {"FUEL STATION", "Bill No : FS-7", "Bill To : HARI", "ITEM.   QTY",
                "Diesel  10-Ltr  150.00 1500.00", "GRAND TOTAL:  1500.00", "RUPEES ONE THOUSAND FIVE HUNDRED ONLY",
                "User      : RAM", "Visit Again, Thank You !!!", "\u001b3\u001e\u001dVB\u0000"};
        int at = 0;
        for (String part : inOrder) {
            at = ticket.indexOf(part, at);
            assertTrue(part + " in " + ticket, at >= 0);
        }
        assertTrue(ticket.endsWith("\u001dVB\u0000"));
        assertTrue(mainActivityStarted());
    }

    @Test
    public void keysComputeQuantityFromAmountAndClearEmptiesBoth() {
        press(R.id.btn_three, R.id.btn_zero, R.id.btn_zero);
        assertEquals("300", text(R.id.TotalAmount));
        assertEquals("2.00", text(R.id.Total));
        press(R.id.c_reset);
        assertEquals("", text(R.id.TotalAmount));
        assertEquals("", text(R.id.Total));
    }

    @Test
    public void confirmRefusesEmptyZeroAndOverLimitInput() {
        press(R.id.ConfirmButton);
        assertEquals("No data to Save", ShadowToast.getTextOfLatestToast());
        press(R.id.btn_zero, R.id.ConfirmButton);
        assertEquals("No Data To Save, Try again", ShadowToast.getTextOfLatestToast());
        press(R.id.c_reset, R.id.btn_five, R.id.btn_zero, R.id.btn_zero, R.id.btn_zero, R.id.ConfirmButton);
        assertEquals("Exceed Limit, Try again", ShadowToast.getTextOfLatestToast());
        press(R.id.c_reset, R.id.btn_two, R.id.btn_zero, R.id.btn_zero, R.id.btn_zero, R.id.ConfirmButton);
        assertEquals("Exceed Limit, Try again", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void bottomSheetCancelAndClearHandBackTheDetails() {
        press(R.id.AdvanceForm);
        Fragment sheet = activity.getSupportFragmentManager().getFragments().get(0);
        ((EditText) sheet.requireView().findViewById(R.id.customerPANDialog)).setText("123456789");
        sheet.requireView().findViewById(R.id.FormResetButton).performClick();
        assertEquals("", activity.customerPANNo);
        ((EditText) sheet.requireView().findViewById(R.id.customerPANDialog)).setText("987654321");
        sheet.requireView().findViewById(R.id.FormClearButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("987654321", activity.customerPANNo);
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void answerThreeShowsSuccessWithoutPrinting() throws Exception {
        press(R.id.btn_one, R.id.btn_zero, R.id.btn_zero);
        server.enqueue(new MockResponse().setBody(BILL.replace("\"success\":\"1\"", "\"success\":\"3\"")));
        InputStream sink = confirm();
        SweetAlertDialog dialog = proceed();
        await(() -> dialog.getAlerType() != SweetAlertDialog.PROGRESS_TYPE);
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, dialog.getAlerType());
        assertEquals(0, sink.available());
        assertFalse(mainActivityStarted());
    }

    @Test
    public void failedSaveShowsTheErrorDialog() throws Exception {
        press(R.id.btn_one, R.id.btn_zero, R.id.btn_zero);
        server.enqueue(new MockResponse().setResponseCode(500));
        press(R.id.ConfirmButton);
        SweetAlertDialog dialog = proceed();
        await(() -> dialog.getAlerType() != SweetAlertDialog.PROGRESS_TYPE);
        assertEquals("Oops...", dialog.getTitleText());
        assertEquals(SweetAlertDialog.ERROR_TYPE, dialog.getAlerType());
    }
}
