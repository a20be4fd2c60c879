/*
 * Signs the cashier in and keeps who signed in for this device. A click on the login view posts a
 * LoginRequest on the bus, and the Account service sends it to the server. The answer comes back
 * as a UserResponse to onLogin. If success is "1", onLogin stores the cashier under this device's
 * ANDROID_ID and opens the home screen. The server address can be changed from a dialog before
 * signing in.
 */
package com.example.getpasspos.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.example.getpasspos.DataHandler;
import com.example.getpasspos.MainActivity;
import com.example.getpasspos.databinding.ActivityLoginBinding;
import com.example.getpasspos.models.retroResponse.UserResponse;
import com.example.getpasspos.services.Account;
import com.squareup.otto.Subscribe;

/**
 * Signs the cashier in on the ticket server and keeps the user for this device.
 */
public class LoginActivity extends BaseActivity {
    private ActivityLoginBinding binding;
    private String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This ANDROID_ID is sent as the device code and is also the key of the stored cashier
        // row, so it must match the id the home screen reads.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        binding.tvLogin.setOnClickListener(v -> {
            // The username is trimmed but the password is not. If either is empty, the screen
            // shows a toast and posts no request.
            String username = binding.username.getText().toString().trim();
            String password = binding.password.getText().toString();
            if (username.isEmpty() || password.isEmpty()) {
                Toast.makeText(this, "Enter username and password", Toast.LENGTH_SHORT).show();
            } else {
                // The reply reaches onLogin only while this screen is registered on the bus, that
                // is, between onResume and onPause.
                bus.post(new Account.LoginRequest(username, password, Build.MODEL, deviceId));
            }
        });
        // The null check lets a layout without the server address view still work.
        if (binding.BaseUrl != null) {
            binding.BaseUrl.setOnClickListener(v -> showServerDialog());
        }
    }

    @Subscribe
    public void onLogin(UserResponse user) {
        // A failed call or an empty body posts a fresh UserResponse whose success is null, so it
        // ends in the toast branch.
        if ("1".equals(user.success)) {
            // try-with-resources closes the helper. The insert replaces any earlier cashier row
            // for the same device.
            try (DataHandler dbHelper = new DataHandler(application)) {
                dbHelper.insertDetailsData(deviceId, user);
            }
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("USERNAME", user.getUserName());
            startActivity(intent);
            // Finishing removes the login screen from the back stack.
            finish();
        } else {
            Toast.makeText(this, "Login Failed, Try Again !!!", Toast.LENGTH_SHORT).show();
        }
    }

    private void showServerDialog() {
        EditText address = new EditText(this);
        // The field starts with the stored address. SAVE trims the text and rebuilds the API, and
        // CANCEL changes nothing.
        address.setText(application.getBaseUrl());
        new AlertDialog.Builder(this)
                .setTitle("Server address")
                .setView(address)
                .setPositiveButton("SAVE", (d, i) -> application.setBaseUrl(address.getText().toString().trim()))
                .setNegativeButton("CANCEL", null)
                .show();
    }
}
