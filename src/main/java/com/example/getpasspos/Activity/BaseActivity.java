package com.example.getpasspos.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.getpasspos.Infrastructure.GetPassPOSApp;
import com.squareup.otto.Bus;

/**
 * Gives each screen the application and its bus, and registers the screen on the bus while it is
 * in front, so that its @Subscribe methods receive the replies.
 */
public class BaseActivity extends AppCompatActivity {
    protected GetPassPOSApp application;
    protected Bus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (GetPassPOSApp) getApplication();
        bus = application.getBus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bus.register(this);
    }

    @Override
    protected void onPause() {
        bus.unregister(this);
        super.onPause();
    }
}
