/*
 * Binds the fragment_bottom_sheet_dialog layout to typed fields: three buttons and four text
 * inputs for customer name, address, PAN and vehicle number. inflate loads the layout and hands
 * its root to bind. bind looks up each of the seven views in a fixed order and throws an exception
 * naming the first one that is missing. Only a complete set reaches the private constructor, so
 * every field of a returned binding is non-null and belongs to that inflated layout.
 */
package com.example.getpasspos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.getpasspos.R;

public final class FragmentBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button FormClearButton;

  @NonNull
  public final Button FormConfirmButton;

  @NonNull
  public final Button FormResetButton;

  @NonNull
  public final EditText customerAddressDialog;

  @NonNull
  public final EditText customerNameDialog;

  @NonNull
  public final EditText customerPANDialog;

  @NonNull
  public final EditText vehicleNumberDialog;

  private FragmentBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button FormClearButton, @NonNull Button FormConfirmButton,
      @NonNull Button FormResetButton, @NonNull EditText customerAddressDialog,
      @NonNull EditText customerNameDialog, @NonNull EditText customerPANDialog,
      @NonNull EditText vehicleNumberDialog) {
    this.rootView = rootView;
    this.FormClearButton = FormClearButton;
    this.FormConfirmButton = FormConfirmButton;
    this.FormResetButton = FormResetButton;
    this.customerAddressDialog = customerAddressDialog;
    this.customerNameDialog = customerNameDialog;
    this.customerPANDialog = customerPANDialog;
    this.vehicleNumberDialog = vehicleNumberDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller, for example a dialog's view-creation code, decides where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach forced to false so the root gets layout parameters suited
    // to that parent. addView attaches it only when requested, and the result is bound the same
    // way in both cases.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id, so breaking out of this block leaves id set to the
    // view that was not found. If customerNameDialog and vehicleNumberDialog were both missing,
    // only customerNameDialog would be reported because its lookup comes first.
    missingId: {
      id = R.id.FormClearButton;
      Button FormClearButton = ViewBindings.findChildViewById(rootView, id);
      if (FormClearButton == null) {
        break missingId;
      }

      id = R.id.FormConfirmButton;
      Button FormConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (FormConfirmButton == null) {
        break missingId;
      }

      id = R.id.FormResetButton;
      Button FormResetButton = ViewBindings.findChildViewById(rootView, id);
      if (FormResetButton == null) {
        break missingId;
      }

      id = R.id.customerAddressDialog;
      EditText customerAddressDialog = ViewBindings.findChildViewById(rootView, id);
      if (customerAddressDialog == null) {
        break missingId;
      }

      id = R.id.customerNameDialog;
      EditText customerNameDialog = ViewBindings.findChildViewById(rootView, id);
      if (customerNameDialog == null) {
        break missingId;
      }

      id = R.id.customerPANDialog;
      EditText customerPANDialog = ViewBindings.findChildViewById(rootView, id);
      if (customerPANDialog == null) {
        break missingId;
      }

      id = R.id.vehicleNumberDialog;
      EditText vehicleNumberDialog = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberDialog == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, regardless of whether the
      // children were found.
      return new FragmentBottomSheetDialogBinding((LinearLayout) rootView, FormClearButton,
          FormConfirmButton, FormResetButton, customerAddressDialog, customerNameDialog,
          customerPANDialog, vehicleNumberDialog);
    }
    // The numeric ID is converted to its full resource name, for example one ending in
    // id/customerPANDialog, so the message identifies which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
