/*
 * Binds the activity_insert_data layout, a screen with a digit keypad, action buttons, total
 * labels and two spinners, to typed fields. inflate loads the layout and passes its root to bind.
 * bind looks up twenty child views in a fixed order and stops at the first one that is absent,
 * throwing with that view's resource name. Only when every lookup succeeds does it call the
 * private constructor, so each public field of a returned binding is a live, non-null view from
 * that layout. Callers then reach the whole screen through one object instead of separate
 * findViewById calls.
 */
package com.example.getpasspos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.getpasspos.R;

public final class ActivityInsertDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView AdvanceForm;

  @NonNull
  public final Button ClearButton;

  @NonNull
  public final Button ConfirmButton;

  @NonNull
  public final TextView TicketType;

  @NonNull
  public final TextView Total;

  @NonNull
  public final TextView TotalAmount;

  @NonNull
  public final Button btnDot;

  @NonNull
  public final Button btnEight;

  @NonNull
  public final Button btnFive;

  @NonNull
  public final Button btnFour;

  @NonNull
  public final Button btnNine;

  @NonNull
  public final Button btnOne;

  @NonNull
  public final Button btnSeven;

  @NonNull
  public final Button btnSix;

  @NonNull
  public final Button btnThree;

  @NonNull
  public final Button btnTwo;

  @NonNull
  public final Button btnZero;

  @NonNull
  public final Button cReset;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final Spinner spinnerPaymentMode;

  /**
   * Private, so bind is the only way to build an instance, and it reaches this constructor only
   * after all twenty lookups have returned non-null views.
   */
  private ActivityInsertDataBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView AdvanceForm, @NonNull Button ClearButton, @NonNull Button ConfirmButton,
      @NonNull TextView TicketType, @NonNull TextView Total, @NonNull TextView TotalAmount,
      @NonNull Button btnDot, @NonNull Button btnEight, @NonNull Button btnFive,
      @NonNull Button btnFour, @NonNull Button btnNine, @NonNull Button btnOne,
      @NonNull Button btnSeven, @NonNull Button btnSix, @NonNull Button btnThree,
      @NonNull Button btnTwo, @NonNull Button btnZero, @NonNull Button cReset,
      @NonNull Spinner spinner, @NonNull Spinner spinnerPaymentMode) {
    this.rootView = rootView;
    this.AdvanceForm = AdvanceForm;
    this.ClearButton = ClearButton;
    this.ConfirmButton = ConfirmButton;
    this.TicketType = TicketType;
    this.Total = Total;
    this.TotalAmount = TotalAmount;
    this.btnDot = btnDot;
    this.btnEight = btnEight;
    this.btnFive = btnFive;
    this.btnFour = btnFour;
    this.btnNine = btnNine;
    this.btnOne = btnOne;
    this.btnSeven = btnSeven;
    this.btnSix = btnSix;
    this.btnThree = btnThree;
    this.btnTwo = btnTwo;
    this.btnZero = btnZero;
    this.cReset = cReset;
    this.spinner = spinner;
    this.spinnerPaymentMode = spinnerPaymentMode;
  }

  /**
   * Returns the RelativeLayout type rather than plain View, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsertDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller receives a detached root that
    // it must place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsertDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // parameters from the parent without adding it. The separate addView below then attaches the
    // root only when the caller asked for it.
    View root = inflater.inflate(R.layout.activity_insert_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsertDataBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before looking it up, so a break leaves id pointing at the
    // missing view. For example, if both AdvanceForm and spinner were absent, the first check
    // breaks and only AdvanceForm is named in the exception.
    missingId: {
      id = R.id.AdvanceForm;
      TextView AdvanceForm = ViewBindings.findChildViewById(rootView, id);
      if (AdvanceForm == null) {
        break missingId;
      }

      id = R.id.ClearButton;
      Button ClearButton = ViewBindings.findChildViewById(rootView, id);
      if (ClearButton == null) {
        break missingId;
      }

      id = R.id.ConfirmButton;
      Button ConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (ConfirmButton == null) {
        break missingId;
      }

      id = R.id.TicketType;
      TextView TicketType = ViewBindings.findChildViewById(rootView, id);
      if (TicketType == null) {
        break missingId;
      }

      id = R.id.Total;
      TextView Total = ViewBindings.findChildViewById(rootView, id);
      if (Total == null) {
        break missingId;
      }

      id = R.id.TotalAmount;
      TextView TotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (TotalAmount == null) {
        break missingId;
      }

      // Layout IDs here use underscores while the fields are camel case, so btn_dot is read into
      // btnDot and c_reset into cReset.
      id = R.id.btn_dot;
      Button btnDot = ViewBindings.findChildViewById(rootView, id);
      if (btnDot == null) {
        break missingId;
      }

      id = R.id.btn_eight;
      Button btnEight = ViewBindings.findChildViewById(rootView, id);
      if (btnEight == null) {
        break missingId;
      }

      id = R.id.btn_five;
      Button btnFive = ViewBindings.findChildViewById(rootView, id);
      if (btnFive == null) {
        break missingId;
      }

      id = R.id.btn_four;
      Button btnFour = ViewBindings.findChildViewById(rootView, id);
      if (btnFour == null) {
        break missingId;
      }

      id = R.id.btn_nine;
      Button btnNine = ViewBindings.findChildViewById(rootView, id);
      if (btnNine == null) {
        break missingId;
      }

      id = R.id.btn_one;
      Button btnOne = ViewBindings.findChildViewById(rootView, id);
      if (btnOne == null) {
        break missingId;
      }

      id = R.id.btn_seven;
      Button btnSeven = ViewBindings.findChildViewById(rootView, id);
      if (btnSeven == null) {
        break missingId;
      }

      id = R.id.btn_six;
      Button btnSix = ViewBindings.findChildViewById(rootView, id);
      if (btnSix == null) {
        break missingId;
      }

      id = R.id.btn_three;
      Button btnThree = ViewBindings.findChildViewById(rootView, id);
      if (btnThree == null) {
        break missingId;
      }

      id = R.id.btn_two;
      Button btnTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnTwo == null) {
        break missingId;
      }

      id = R.id.btn_zero;
      Button btnZero = ViewBindings.findChildViewById(rootView, id);
      if (btnZero == null) {
        break missingId;
      }

      id = R.id.c_reset;
      Button cReset = ViewBindings.findChildViewById(rootView, id);
      if (cReset == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinnerPaymentMode;
      Spinner spinnerPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPaymentMode == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout; any other root type
      // throws ClassCastException here even when every child was found.
      return new ActivityInsertDataBinding((RelativeLayout) rootView, AdvanceForm, ClearButton,
          ConfirmButton, TicketType, Total, TotalAmount, btnDot, btnEight, btnFive, btnFour, btnNine,
          btnOne, btnSeven, btnSix, btnThree, btnTwo, btnZero, cReset, spinner, spinnerPaymentMode);
    }
    // getResourceName turns the numeric ID into its full resource name, of the form
    // package:id/entry. A missing spinner therefore yields a message ending in id/spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
