/*
 * Connects the bus to the ticket server. Screens post request events, and each @Subscribe handler
 * here turns one into a Retrofit call through send. send enqueues the call and, on the main
 * thread, posts either the response body or the empty fallback the handler gave. Answers go back
 * to screens by their type: UserResponse, ListDataItem, GetTicketListData, or DataSaveResponse,
 * which is delivered to subscribers of SaveResponseData.
 */
package com.example.getpasspos.services;

import android.content.Context;

import com.example.getpasspos.Infrastructure.GetPassPOSApp;
import com.example.getpasspos.models.retroResponse.DataSaveResponse;
import com.example.getpasspos.models.retroResponse.GetTicketListData;
import com.example.getpasspos.models.retroResponse.ListDataItem;
import com.example.getpasspos.models.retroResponse.UserResponse;
import com.squareup.otto.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The service on the bus: it takes each request event, sends it to the ticket server and posts the
 * answer back on the main thread. A call that fails, or answers no body, posts the given empty
 * answer instead, whose success is not "1".
 */
public class Account {
    /**
     * The API is fetched from the application on each request, so a changed server address applies
     * to the next call.
     */
    private final GetPassPOSApp application;

    public Account(GetPassPOSApp application) {
        this.application = application;
    }

    /**
     * The string fields are passed to the save call in this declared order.
     */
    public static class SaveRequest {
        public final Context context;
        public final String deviceCode, productCode, qty, userCode, cusName, cusAddress, cusPanNo,
                cusVehicleNo, paymentMode, tender, change;

        public SaveRequest(Context context, String deviceCode, String productCode, String qty, String userCode,
                           String cusName, String cusAddress, String cusPanNo, String cusVehicleNo,
                           String paymentMode, String tender, String change) {
            this.context = context;
            this.deviceCode = deviceCode;
            this.productCode = productCode;
            this.qty = qty;
            this.userCode = userCode;
            this.cusName = cusName;
            this.cusAddress = cusAddress;
            this.cusPanNo = cusPanNo;
            this.cusVehicleNo = cusVehicleNo;
            this.paymentMode = paymentMode;
            this.tender = tender;
            this.change = change;
        }
    }

    /** The saved bill; success stays "0" unless the server answers otherwise. */
    public static class SaveResponseData {
        /**
         * The "0" default means a fallback answer never counts as success. Gson overwrites it only
         * when the reply contains success.
         */
        public String success = "0";
        public String tradName, tradeAddress, tradePan, tradph, taxHeader, taxCode, billNo, dateBs,
                paymentMode, cName, panNo, productName, qty, unit, rate, amount, netTotal, tax, gTotal,
                tender, changeAmt, amtInWord, notes, userName;
    }

    /**
     * LoginActivity fills deviceName with Build.MODEL and deviceCode with the ANDROID_ID.
     */
    public static class LoginRequest {
        public final String username, password, deviceName, deviceCode;

        public LoginRequest(String username, String password, String deviceName, String deviceCode) {
            this.username = username;
            this.password = password;
            this.deviceName = deviceName;
            this.deviceCode = deviceCode;
        }
    }

    public static class SummaryRequest {
        public final String deviceCode;

        public SummaryRequest(String deviceCode) {
            this.deviceCode = deviceCode;
        }
    }

    public static class TicketListRequest {
        /**
         * qty is the number of recent tickets to list, for example "10" from the home screen.
         */
        public final String deviceCode, qty;

        public TicketListRequest(String deviceCode, String qty) {
            this.deviceCode = deviceCode;
            this.qty = qty;
        }
    }

    public static class RePrintRequest {
        public final String deviceCode, ticketNo;

        public RePrintRequest(String deviceCode, String ticketNo) {
            this.deviceCode = deviceCode;
            this.ticketNo = ticketNo;
        }
    }

    @Subscribe
    public void onSave(SaveRequest r) {
        // A new DataSaveResponse is made for each request, so a fallback object is never shared
        // between calls.
        send(application.getApi().save(r.deviceCode, r.productCode, r.qty, r.userCode, r.cusName, r.cusAddress,
                r.cusPanNo, r.cusVehicleNo, r.paymentMode, r.tender, r.change), new DataSaveResponse());
    }

    @Subscribe
    public void onLogin(LoginRequest r) {
        // The fallback UserResponse has null success and null name and id.
        send(application.getApi().login(r.username, r.password, r.deviceName, r.deviceCode), new UserResponse());
    }

    @Subscribe
    public void onSummary(SummaryRequest r) {
        send(application.getApi().getTicketSummaryData(r.deviceCode), new ListDataItem());
    }

    @Subscribe
    public void onTicketList(TicketListRequest r) {
        // The fallback GetTicketListData has a null ticketList.
        send(application.getApi().getTicketListData(r.deviceCode, r.qty), new GetTicketListData());
    }

    @Subscribe
    public void onRePrint(RePrintRequest r) {
        // A reprint answer has the same type as a save answer, so subscribers cannot tell them
        // apart by type.
        send(application.getApi().RePrintTicket(r.deviceCode, r.ticketNo), new DataSaveResponse());
    }

    /**
     * enqueue runs the call in the background. The callback executor set in GetPassPOSApp brings
     * both callbacks to the main thread, where this bus must be posted on.
     */
    private <T> void send(Call<T> call, T failed) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Retrofit gives a null body for a non-2xx status, so an HTTP 500 posts the
                // fallback. A 2xx reply with no content does the same.
                application.getBus().post(response.body() != null ? response.body() : failed);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Network errors and replies that cannot be converted end here, so every request
                // gets exactly one answer posted.
                application.getBus().post(failed);
            }
        });
    }
}
