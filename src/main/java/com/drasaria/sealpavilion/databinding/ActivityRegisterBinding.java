/*
 * Gives typed references to the views of the activity_register layout, so screen code skips
 * repeated id lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required id in a fixed order and either builds the binding or throws, naming the
 * first id it could not find. After construction the object holds only final view references and
 * the root returned by getRoot.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
 * Binds R.layout.activity_register.
 * Instances come only from bind(), which guarantees that every field is non-null.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCode;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox checkAgreementPrivacy;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText edtPwd;

  @NonNull
  public final EditText edtSms;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAgreementPrivacy;

  @NonNull
  public final TextView tvPrompt;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument here is null.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCode,
      @NonNull Button btnSubmit, @NonNull CheckBox checkAgreementPrivacy,
      @NonNull EditText edtPhone, @NonNull EditText edtPwd, @NonNull EditText edtSms,
      @NonNull Toolbar toolbar, @NonNull TextView tvAgreementPrivacy, @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.btnSubmit = btnSubmit;
    this.checkAgreementPrivacy = checkAgreementPrivacy;
    this.edtPhone = edtPhone;
    this.edtPwd = edtPwd;
    this.edtSms = edtSms;
    this.toolbar = toolbar;
    this.tvAgreementPrivacy = tvAgreementPrivacy;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters are not resolved against any container, and
   * nothing is attached.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true. parent still supplies the
    // root's layout parameters, and the view is added by hand below. A null parent with
    // attachToParent true ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id first, then breaks out of the labelled block on the first miss and
    // skips the rest. For example, if edt_pwd and edt_sms were both absent, only edt_pwd would be
    // reported.
    missingId: {
      id = R.id.btn_code;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none has the id.
      TextView btnCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.check_agreement_privacy;
      CheckBox checkAgreementPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (checkAgreementPrivacy == null) {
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

      id = R.id.tv_agreement_privacy;
      TextView tvAgreementPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // A layout whose top view is not a LinearLayout fails at this cast with ClassCastException.
      return new ActivityRegisterBinding((LinearLayout) rootView, btnCode, btnSubmit,
          checkAgreementPrivacy, edtPhone, edtPwd, edtSms, toolbar, tvAgreementPrivacy, tvPrompt);
    }
    // getResourceName gives the full name, such as package:id/edt_phone, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
