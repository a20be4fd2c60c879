/*
 * Tests MainActivity under Robolectric with a dispatcher that answers the summary, reprint list
 * and reprint paths, and gives 404 for any other path. setUp opens the activity with a user name.
 * It then waits until the summary has enabled the diesel button and both listed tickets are laid
 * out, so that the helpers row and reprint can reach the rows. The tests check the stored summary
 * and the diesel sale screen, the list rows and both reprint dialogs, and that a tap on a stale
 * row sends no request.
 */
package com.example.getpasspos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.getpasspos.Activity.AddDataActivity;
import com.example.getpasspos.Adapter.ListDataAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class MainActivityTest extends AppTest {
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Set before the activity is built, because the activity makes its requests on its own
        // while starting and setUp waits for their replies.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // readUtf8 consumes the body, so it is read once here and shared by every case
                // below.
                String form = request.getBody().readUtf8();
                switch (request.getPath()) {
                    case "/TicketSummary.aspx":
                        return reply("\"diesel\":\"HSD|Diesel|150.00\",\"petrol\":\"MS|Petrol|170.00\","
                                + "\"limitAmount\":\"5000\",\"totalAmount\":\"0\"");
                    case "/TicktListForReprint.aspx":
                        // The list is returned only for this exact form, so the two rows appear
                        // only if the activity sends its device code and a qty of 10.
                        return form.equals("devicecode=" + DEVICE + "&qty=10") ? reply("\"ticketList\":["
                                + "{\"ticketNo\":\"2\",\"totalPax\":\"3\",\"time\":\"10:30 AM\"},"
                                + "{\"ticketNo\":\"1\",\"totalPax\":\"10\",\"time\":\"10:00 AM\"}]") : null;
                    case "/SaveTicketReprint.aspx":
                        // Ticket 2 gets bill number 2, and any other ticket, such as ticket 1 in
                        // row 1, gets success 0.
                        return form.equals("devicecode=" + DEVICE + "&ticketNo=2")
                                ? reply("\"billNo\":\"2\"") : new MockResponse().setBody("{\"success\":\"0\"}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("USERNAME", "Ram")).setup().get();
        RecyclerView list = activity.findViewById(R.id.TicketList);
        // Both replies must be applied before any test runs: the enabled button marks the summary
        // and two children mark the list.
        await(() -> activity.findViewById(R.id.DieselButton).isEnabled() && list.getChildCount() == 2);
    }

    /**
     * Wraps the given fields in an object that starts with success 1.
     */
    static MockResponse reply(String fields) {
        return new MockResponse().setBody("{\"success\":\"1\"," + fields + "}");
    }

    View row(int position) {
        RecyclerView list = activity.findViewById(R.id.TicketList);
        // Gives a holder only for rows that are laid out, which setUp's await ensures for
        // positions 0 and 1.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    SweetAlertDialog reprint(int position) throws Exception {
        row(position).findViewById(R.id.PrintButton).performClick();
        // The reprint reply arrives on the main looper, so the dialog is awaited rather than read
        // at once.
        await(() -> ShadowDialog.getLatestDialog() != null);
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void storesTheSummaryAndDieselOpensTheSaleAtItsRate() {
        assertEquals("Ram", ((TextView) activity.findViewById(R.id.UserName)).getText().toString());
        // The summary reply is stored under the device code, so it can be read back from
        // DataHandler.
        assertEquals("HSD|Diesel|150.00", db.readSummaryData(DEVICE).getDiesel());
        activity.findViewById(R.id.DieselButton).performClick();
        Intent sale = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddDataActivity.class.getName(), sale.getComponent().getClassName());
        assertEquals("diesel", sale.getStringExtra("TypesOfData"));
        // Only create() is run, which is enough to read the amount field.
        AddDataActivity addData = Robolectric.buildActivity(AddDataActivity.class, sale).create().get();
        // 150.00 is the third field of the stored diesel entry "HSD|Diesel|150.00".
        assertEquals("150.00", ((TextView) addData.findViewById(R.id.TotalAmount)).getText().toString());
    }

    @Test
    public void listShowsTheTicketsAndReprintShowsTheBillNumber() throws Exception {
        // Row 0 holds ticket 2, the first in the reply, so the rows keep the reply's order.
        assertEquals("2", ((TextView) row(0).findViewById(R.id.ticketNumberList)).getText().toString());
        // The time of ticket 1 is shown in parentheses.
        assertEquals("( 10:00 AM )", ((TextView) row(1).findViewById(R.id.ticketTimeList)).getText().toString());
        SweetAlertDialog dialog = reprint(0);
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, dialog.getAlerType());
        assertTrue(dialog.getContentText().contains("2"));

        // A tap on a row whose list was just replaced, before the next layout, reprints nothing.
        View button = row(0).findViewById(R.id.PrintButton);
        ((ListDataAdapter) ((RecyclerView) activity.findViewById(R.id.TicketList)).getAdapter()).setTicketList(new ArrayList<>());
        button.performClick();
        // Three requests are the summary, the list and one reprint, so the stale tap added none.
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void reprintOfAnUnknownTicketShowsTheError() throws Exception {
        SweetAlertDialog dialog = reprint(1);
        // Row 1 holds ticket 1, which the dispatcher answers with success 0.
        assertEquals(SweetAlertDialog.ERROR_TYPE, dialog.getAlerType());
    }
}
