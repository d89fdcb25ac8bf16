/*
 * Gives typed access to the six views of the activity_login layout: two EditTexts, a Button, two
 * TextViews and a Toolbar. bind finds each by id in turn and throws on the first absent one; the
 * inflate methods build the tree first and then call bind.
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
 * Binds R.layout.activity_login.
 * Instances come only from bind(), which guarantees that every field is non-null.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView rather than Button, so any TextView with the btn_forgot id satisfies the
   * lookup; Button extends TextView.
   */
  @NonNull
  public final TextView btnForgot;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView btnReg;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtPwd;

  @NonNull
  public final Toolbar toolbar;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btnForgot,
      @NonNull Button btnLogin, @NonNull TextView btnReg, @NonNull EditText edtName,
      @NonNull EditText edtPwd, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnForgot = btnForgot;
    this.btnLogin = btnLogin;
    this.btnReg = btnReg;
    this.edtName = edtName;
    this.edtPwd = edtPwd;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root; parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A null parent with attachToParent true would fail at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break anywhere in this block skips the return; id then names the first view not found.
    missingId: {
      id = R.id.btn_forgot;
      TextView btnForgot = ViewBindings.findChildViewById(rootView, id);
      if (btnForgot == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_reg;
      TextView btnReg = ViewBindings.findChildViewById(rootView, id);
      if (btnReg == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_pwd;
      EditText edtPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtPwd == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, btnForgot, btnLogin, btnReg, edtName,
          edtPwd, toolbar);
    }
    // Builds a message such as "Missing required view with ID: package:id/edt_pwd" when edt_pwd is
    // the first id missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
