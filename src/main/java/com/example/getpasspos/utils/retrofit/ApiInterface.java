/*
 * Declares the Retrofit endpoints the client calls. Each method sends a form-encoded POST to a
 * page path relative to the Retrofit base URL and returns an unexecuted Call whose body is parsed
 * into the named response model. Callers obtain an implementation through Retrofit's create and
 * must execute or enqueue each Call. The endpoints cover login, saving tickets, default values,
 * summaries, listing tickets for reprint and saving reprints.
 */
package com.example.getpasspos.utils.retrofit;

import com.example.getpasspos.models.retroResponse.DataSaveResponse;
import com.example.getpasspos.models.retroResponse.GetTicketDetailsAllData;
import com.example.getpasspos.models.retroResponse.GetTicketListData;
import com.example.getpasspos.models.retroResponse.ListDataItem;
import com.example.getpasspos.models.retroResponse.TableBarResponse;
import com.example.getpasspos.models.retroResponse.UserResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {
      /**
       * The imei argument is sent under the form key devicecode. Null arguments are dropped from
       * the form body rather than sent as empty values.
       */
      @FormUrlEncoded
      @POST("AuthenticateUser.aspx")
      Call<UserResponse> login(@Field("username") String username, @Field("password") String password,@Field("devicename") String deviceName, @Field("devicecode") String imei);

      /**
       * All eleven values travel as strings, so the caller must format numbers such as qty, tender
       * and change. These keys use camel case (deviceCode), unlike the other endpoints'
       * devicecode.
       */
      @FormUrlEncoded
      @POST("SaveTicket.aspx")
      Call<DataSaveResponse> save(@Field("deviceCode") String deviceCode,
                        @Field("productCode") String productCode,
                        @Field("qty") String qty,
                        @Field("userCode") String userCode,
                        @Field("cusName") String cusName,
                        @Field("cusAddress") String cusAddress,
                        @Field("cusPanNo") String cusPanNo,
                        @Field("cusVehicleNo") String cusVehicleNo,
                        @Field("paymentMode") String paymentMode,
                        @Field("tender") String tender,
                        @Field("change") String change);

      @FormUrlEncoded
      @POST("GetTicketDefaultValue.aspx")
      Call<TableBarResponse> getDataDetailsList(@Field("userid") String userId, @Field("devicecode") String deviceCode);

      @FormUrlEncoded
      @POST("TicketSummary.aspx")
      Call<ListDataItem> getTicketSummaryData(@Field("devicecode") String deviceCode);
      @FormUrlEncoded
      @POST("TicketDetailSummary.aspx")
      Call<GetTicketDetailsAllData> getTicketDetailsListData(@Field("devicecode") String deviceCode);

      /**
       * qty is sent as a string alongside the device code.
       */
      @FormUrlEncoded
      @POST("TicktListForReprint.aspx")
      Call<GetTicketListData> getTicketListData(@Field("devicecode") String deviceCode, @Field("qty") String qty);

      /**
       * Returns the same DataSaveResponse model as save.
       */
      @FormUrlEncoded
      @POST("SaveTicketReprint.aspx")
      Call<DataSaveResponse> RePrintTicket(@Field("devicecode") String deviceCode, @Field("ticketNo") String ticketNo);

}
