package com.example.getpasspos.Infrastructure;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import com.example.getpasspos.services.Account;
import com.example.getpasspos.utils.retrofit.ApiInterface;
import com.squareup.otto.Bus;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the bus that carries requests and replies between the screens and the Account service,
 * and the ticket server's API at the stored server address.
 */
public class GetPassPOSApp extends Application {
    public static final String BASE_URL = "BaseUrl";
    public static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    private Bus bus;
    private ApiInterface api;
    private SharedPreferences settings;

    @Override
    public void onCreate() {
        super.onCreate();
        bus = new Bus();
        settings = getSharedPreferences("settings", MODE_PRIVATE);
        api = createApi(getBaseUrl());
        bus.register(new Account(this));
    }

    public Bus getBus() {
        return bus;
    }

    public ApiInterface getApi() {
        return api;
    }

    public String getBaseUrl() {
        return settings.getString(BASE_URL, DEFAULT_BASE_URL);
    }

    /** Stores the server address and sends every later request there. */
    public void setBaseUrl(String baseUrl) {
        api = createApi(baseUrl);
        settings.edit().putString(BASE_URL, baseUrl).apply();
    }

    /** Replies are handed to the callbacks on the main thread, where the bus runs. */
    private ApiInterface createApi(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(this))
                .build()
                .create(ApiInterface.class);
    }
}
