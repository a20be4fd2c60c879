/*
 * Binds the activity_login layout, with its logo and cloud images, an input container, username
 * and password fields and a login button, to typed fields. inflate loads the layout and passes its
 * root to bind. bind looks up each child by ID and throws naming the first required view that is
 * absent. BaseUrl is the one view whose absence is tolerated, so it is the only field that can be
 * null after binding.
 */
package com.example.getpasspos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.getpasspos.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Callers must null-check this field before use. Every other view field is guaranteed non-null
   * once bind returns.
   */
  @Nullable
  public final FloatingActionButton BaseUrl;

  @NonNull
  public final ImageView imgViewCloudLeft;

  @NonNull
  public final ImageView imgViewCloudRight;

  @NonNull
  public final ImageView imgViewLogo;

  @NonNull
  public final LinearLayout linlayInputs;

  @NonNull
  public final EditText password;

  @NonNull
  public final Button tvLogin;

  @NonNull
  public final EditText username;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @Nullable FloatingActionButton BaseUrl, @NonNull ImageView imgViewCloudLeft,
      @NonNull ImageView imgViewCloudRight, @NonNull ImageView imgViewLogo,
      @NonNull LinearLayout linlayInputs, @NonNull EditText password, @NonNull Button tvLogin,
      @NonNull EditText username) {
    this.rootView = rootView;
    this.BaseUrl = BaseUrl;
    this.imgViewCloudLeft = imgViewCloudLeft;
    this.imgViewCloudRight = imgViewCloudRight;
    this.imgViewLogo = imgViewLogo;
    this.linlayInputs = linlayInputs;
    this.password = password;
    this.tvLogin = tvLogin;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied for layout parameters only; attaching happens through the explicit
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Optional view: not present in every layout variant
      id = R.id.BaseUrl;
      // No null check follows, so a missing BaseUrl neither stops binding nor gets reported. id is
      // overwritten by the next lookup, so it can never be the ID named in the exception.
      FloatingActionButton BaseUrl = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imgView_cloudLeft;
      ImageView imgViewCloudLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgViewCloudLeft == null) {
        break missingId;
      }

      id = R.id.imgView_cloudRight;
      ImageView imgViewCloudRight = ViewBindings.findChildViewById(rootView, id);
      if (imgViewCloudRight == null) {
        break missingId;
      }

      id = R.id.imgView_logo;
      ImageView imgViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgViewLogo == null) {
        break missingId;
      }

      id = R.id.linlay_inputs;
      LinearLayout linlayInputs = ViewBindings.findChildViewById(rootView, id);
      if (linlayInputs == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.tv_login;
      Button tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // BaseUrl is passed as found, null or not. The cast requires the root view to be a
      // ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, BaseUrl, imgViewCloudLeft,
          imgViewCloudRight, imgViewLogo, linlayInputs, password, tvLogin, username);
    }
    // id still holds the required ID whose lookup returned null, and its full resource name is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
