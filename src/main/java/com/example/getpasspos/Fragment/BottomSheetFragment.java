/*
 * Shows a bottom sheet form with four text fields for customer name, address, PAN and vehicle
 * number, and reports what was entered to the host activity. onAttach requires that host to
 * implement ItemClickListenerFragment and keeps it until onDetach. The form object and the button
 * handlers are set up in onViewCreated. Reset empties the fields and sends four empty strings
 * while the sheet stays open. The two other buttons read the trimmed field values, copy them into
 * the form object, send it and the strings to the host, and then close the sheet.
 */
package com.example.getpasspos.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.getpasspos.Infrastructure.AdvanceFormData;
import com.example.getpasspos.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetFragment extends BottomSheetDialogFragment
{
    Button BtnOk, BtnCancel, BtnClear;
    /**
     * Trimmed copies of the field text, refilled on every cancel or confirm tap.
     */
    private String CustomerNameModal, CustomerAddressModal, CustomerPANModal , CustomerVehicleNumber;
    EditText Name, Address, PAN, VehicleNo;
    /**
     * Created anew in onViewCreated, so one form object is shared by all taps within a single
     * view.
     */
    AdvanceFormData advanceFormData;

    /**
     * Refers to the host activity from onAttach until onDetach; the button handlers call it
     * directly.
     */
    private ItemClickListenerFragment mListener;

    public interface ItemClickListenerFragment
    {
        /**
         * The host gets both the form object and the same four values as separate strings.
         */
        void onItemClick(AdvanceFormData Data,String name, String address, String pan, String vehicleNo);
    }

    /**
     * Passes no arguments, so the form always opens with empty fields.
     */
    public static BottomSheetFragment newInstance()
    {
        return new BottomSheetFragment();
    }

    @Override
    public int getTheme() {
        return R.style.NoBackgroundDialogTheme;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so the container is ignored, and then puts a rounded
        // background on the root view.
        View contentView = View.inflate(requireContext(), R.layout.fragment_bottom_sheet_dialog, null);
        contentView.setBackgroundResource(R.drawable.rounded_background);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        Name = view.findViewById(R.id.customerNameDialog);
        Address = view.findViewById(R.id.customerAddressDialog);
        PAN = view.findViewById(R.id.customerPANDialog);
        VehicleNo = view.findViewById(R.id.vehicleNumberDialog);
        advanceFormData = new AdvanceFormData();

        BtnClear = view.findViewById(R.id.FormResetButton);
        BtnCancel = view.findViewById(R.id.FormClearButton);
        BtnOk = view.findViewById(R.id.FormConfirmButton);

        // The form object is sent unchanged and may still hold values from an earlier cancel or
        // confirm in this view; only the strings are empty.
        BtnClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // If a field is missing, its stored string is blanked instead of the on-screen
                // text.
                if(Name == null)
                    CustomerNameModal = "";
                else
                    Name.setText("");

                if(Address == null)
                    CustomerAddressModal = "";
                else
                    Address.setText("");

                if(PAN == null)
                    CustomerPANModal = "";
                else
                    PAN.setText("");

                if(VehicleNo == null)
                    CustomerVehicleNumber = "";
                else
                    VehicleNo.setText("");

                mListener.onItemClick(advanceFormData,"","","","");
            }
        });

        // Works the same way as the confirm button, so the host cannot tell the two apart from the
        // callback.
        BtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Log.e("Data",Name.getText().toString() +"a");
                if(Name == null) {
                    CustomerNameModal = "";
                }
                else{
                    // Trimming means "  KA01 " is reported as "KA01", and a field holding only
                    // spaces is reported as "".
                    CustomerNameModal = Name.getText().toString().trim();

                }
                if(Address == null) {
                    CustomerAddressModal = "";

                }
                else{
                    CustomerAddressModal = Address.getText().toString().trim();

                }
                if(PAN == null) {
                    CustomerPANModal = "";

                }
                else{
                    CustomerPANModal = PAN.getText().toString().trim();

                }
                if(VehicleNo == null) {
                    CustomerVehicleNumber = "";

                }
                else{
                    CustomerVehicleNumber = VehicleNo.getText().toString().trim();

                }

                // The form object is filled before the callback, so the host can read either the
                // object or the strings.
                advanceFormData.setModalName(CustomerNameModal);
                advanceFormData.setModalAddress(CustomerAddressModal);
                advanceFormData.setModalPAN(CustomerPANModal);
                advanceFormData.setCustomerVehicleNumber(CustomerVehicleNumber);
                // The host is called before dismiss, while the sheet is still showing.
                mListener.onItemClick(advanceFormData,CustomerNameModal,CustomerAddressModal,CustomerPANModal,CustomerVehicleNumber);
                dismiss();
            }
        });

        // Reads all four fields, stores the trimmed values, notifies the host and closes the
        // sheet.
        BtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Log.e("Data",Name.getText().toString() +"a");

                if(Name == null) {
                    CustomerNameModal = "";
                }
                else{
                    CustomerNameModal = Name.getText().toString().trim();
                }
                if(Address == null) {
                    CustomerAddressModal = "";
                }
                else{
                    CustomerAddressModal = Address.getText().toString().trim();
                }
                if(PAN == null) {
                    CustomerPANModal = "";
                }
                else{
                    CustomerPANModal = PAN.getText().toString().trim();
                }
                if(VehicleNo == null) {
                    CustomerVehicleNumber = "";
                }
                else{
                    CustomerVehicleNumber = VehicleNo.getText().toString().trim();
                }

                advanceFormData.setModalName(CustomerNameModal);
                advanceFormData.setModalAddress(CustomerAddressModal);
                advanceFormData.setModalPAN(CustomerPANModal);
                advanceFormData.setCustomerVehicleNumber(CustomerVehicleNumber);

                mListener.onItemClick(advanceFormData,CustomerNameModal,CustomerAddressModal,CustomerPANModal,CustomerVehicleNumber);
                dismiss();
            }
        });
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Checking here makes a host that lacks the interface fail as soon as the fragment
        // attaches, not on the first button tap.
        if (context instanceof ItemClickListenerFragment)
        {
            mListener = (ItemClickListenerFragment) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ItemClickListener");
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Drops the host reference so the fragment does not keep the activity after it detaches.
        mListener = null;
    }
}
