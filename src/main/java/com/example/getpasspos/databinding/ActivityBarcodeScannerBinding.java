/*
 * Binds the activity_barcode_scanner layout to typed fields. inflate loads the layout and hands
 * its root to bind, which looks up the text view and the surface view by ID. bind then either
 * builds an instance holding both views or throws an exception naming the first ID it could not
 * find. Because the constructor is private and runs only after both lookups succeed, a returned
 * binding never holds a null view.
 */
package com.example.getpasspos.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.getpasspos.R;

public final class ActivityBarcodeScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView barcodeText;

  @NonNull
  public final SurfaceView surfaceView;

  private ActivityBarcodeScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView barcodeText, @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.barcodeText = barcodeText;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_barcode_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBarcodeScannerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so breaking out of this labelled block leaves it
    // holding the ID that was not found. Lookups run in field order, so when several views are
    // absent only the first one is reported.
    missingId: {
      id = R.id.barcode_text;
      TextView barcodeText = ViewBindings.findChildViewById(rootView, id);
      if (barcodeText == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new ActivityBarcodeScannerBinding((ConstraintLayout) rootView, barcodeText,
          surfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
