/*
 * Drives LoginActivity under Robolectric against the MockWebServer that AppTest starts, filling
 * both fields and clicking the login view through login(). One test expects an empty field to be
 * refused on the device. Another moves the server address away and then back through the address
 * dialog before a good login. A third checks that a refusal reply keeps the activity open and
 * stores no user.
 */
package com.example.getpasspos.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.example.getpasspos.AppTest;
import com.example.getpasspos.MainActivity;
import com.example.getpasspos.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;

public class LoginActivityTest extends AppTest {
    LoginActivity activity;

    @Before
    public void setUp() {
        // Runs after AppTest's @Before, since JUnit runs superclass @Before methods first, so the
        // server is started and its address set before the activity is built.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    void login(String username, String password) {
        ((EditText) activity.findViewById(R.id.username)).setText(username);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.tv_login).performClick();
    }

    @Test
    public void emptyFieldIsRefusedWithoutARequest() {
        login("cashier", "");
        // Runs the posted work so the toast exists before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Enter username and password", ShadowToast.getTextOfLatestToast());
        // Zero requests shows that the refusal happens before anything is sent.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void goodLoginAtTheSetServerStoresTheUserAndOpensMain() throws Exception {
        String address = app.getBaseUrl();
        // Moves the stored address elsewhere, so the login below reaches the mock server only if
        // the dialog stores the address typed into it; otherwise nextForm returns null after five
        // seconds.
        app.setBaseUrl("http://localhost:9/");
        activity.findViewById(R.id.BaseUrl).performClick();
        // The dialog's EditText is the first child of its custom FrameLayout.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((FrameLayout) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(address);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        server.enqueue(new MockResponse().setBody("{\"success\":\"1\",\"userId\":\"U001\",\"userName\":\"Ram\"}"));
        login("cashier", "cash123");
        // The activity finishes only after the reply is handled on the main looper, which await
        // keeps running for up to about five seconds.
        await(activity::isFinishing);

        String form = nextForm();
        assertEquals("username=cashier&password=cash123&devicename=robolectric&devicecode=" + DEVICE, form);
        // The userId from the reply is stored under the device code that AppTest sets as
        // ANDROID_ID.
        assertEquals("U001", db.readDetailsData(DEVICE).getUserId());
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("Ram", main.getStringExtra("USERNAME"));
    }

    @Test
    public void refusalShowsAMessageAndStays() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"success\":\"0\"}"));
        login("cashier", "wrong");
        // Any toast is awaited first because the reply is handled on the main looper, not at the
        // click.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Login Failed, Try Again !!!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A null userId shows that nothing from the refused reply was stored.
        assertEquals(null, db.readDetailsData(DEVICE).getUserId());
    }
}
