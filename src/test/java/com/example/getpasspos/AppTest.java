package com.example.getpasspos;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.example.getpasspos.Infrastructure.GetPassPOSApp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app as a phone runs it, with an ANDROID_ID and its server address setting pointed at a
 * MockWebServer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String DEVICE = "device-1";

    protected final MockWebServer server = new MockWebServer();
    protected GetPassPOSApp app;
    protected DataHandler db;

    @Before
    public void startServer() throws Exception {
        app = (GetPassPOSApp) RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        server.start();
        app.setBaseUrl(server.url("/").toString());
        db = new DataHandler(app);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        db.close();
    }

    /** The form of the next request that the server gets, or null after five seconds. */
    protected String nextForm() throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        return request == null ? null : request.getBody().readUtf8();
    }

    /** Runs the main looper, where the server's replies arrive, until the condition holds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
