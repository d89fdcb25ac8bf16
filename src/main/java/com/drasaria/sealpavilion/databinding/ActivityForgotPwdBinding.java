/*
 * Gives typed access to the seven child views of R.layout.activity_forgot_pwd. inflate builds the
 * view tree from that layout and passes its root to bind. bind looks up each ID in order and
 * builds the binding only after every lookup succeeds. The first missing view ends the search with
 * a NullPointerException that names its ID.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;

/**
 * Binds R.layout.activity_forgot_pwd.
 * Instances come only from bind(), which guarantees that every field is non-null.
 */
public final class ActivityForgotPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a TextView, not a Button, because bind looks it up as one; only TextView members are
   * available through this field.
   */
  @NonNull
  public final TextView btnCode;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtPhone;

  /**
   * edtPwd and edtPwd2 are two distinct EditText views from R.id.edt_pwd and R.id.edt_pwd2; the
   * binding never compares their contents.
   */
  @NonNull
  public final EditText edtPwd;

  @NonNull
  public final EditText edtPwd2;

  @NonNull
  public final EditText edtSms;

  @NonNull
  public final Toolbar toolbar;

  private ActivityForgotPwdBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCode,
      @NonNull Button btnSubmit, @NonNull EditText edtPhone, @NonNull EditText edtPwd,
      @NonNull EditText edtPwd2, @NonNull EditText edtSms, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.btnSubmit = btnSubmit;
    this.edtPhone = edtPhone;
    this.edtPwd = edtPwd;
    this.edtPwd2 = edtPwd2;
    this.edtSms = edtSms;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so the returned root is not in any container
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching, if asked for, goes through
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_forgot_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPwdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search, so after a break it holds the ID that failed. For
    // example, it holds R.id.edt_sms when the first five views exist but edt_sms does not.
    missingId: {
      id = R.id.btn_code;
      TextView btnCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edt_pwd;
      EditText edtPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtPwd == null) {
        break missingId;
      }

      id = R.id.edt_pwd2;
      EditText edtPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (edtPwd2 == null) {
        break missingId;
      }

      id = R.id.edt_sms;
      EditText edtSms = ViewBindings.findChildViewById(rootView, id);
      if (edtSms == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout root has another type.
      return new ActivityForgotPwdBinding((LinearLayout) rootView, btnCode, btnSubmit, edtPhone,
          edtPwd, edtPwd2, edtSms, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
