/*
 * Exposes two EditText fields, a LinearLayout and a toolbar from one layout as typed fields.
 * inflate builds the tree and hands it to bind, which looks up each child once and either returns
 * a complete binding through the private constructor or throws.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;

/**
 * Binds R.layout.activity_edit_account.
 * Instances come only from bind(), which guarantees that every field is non-null.
 */
public final class ActivityEditAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtPwd;

  @NonNull
  public final EditText edtUsername;

  @NonNull
  public final LinearLayout llSubmit;

  @NonNull
  public final Toolbar toolbar;

  private ActivityEditAccountBinding(@NonNull LinearLayout rootView, @NonNull EditText edtPwd,
      @NonNull EditText edtUsername, @NonNull LinearLayout llSubmit, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.edtPwd = edtPwd;
    this.edtUsername = edtUsername;
    this.llSubmit = llSubmit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_account, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must then be non-null or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search, so after a break it holds the id of the first child
    // that was not found.
    missingId: {
      id = R.id.edt_pwd;
      // findChildViewById searches below the root only; a null here skips every later lookup.
      EditText edtPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtPwd == null) {
        break missingId;
      }

      id = R.id.edt_username;
      EditText edtUsername = ViewBindings.findChildViewById(rootView, id);
      if (edtUsername == null) {
        break missingId;
      }

      id = R.id.ll_submit;
      LinearLayout llSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llSubmit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityEditAccountBinding((LinearLayout) rootView, edtPwd, edtUsername, llSubmit,
          toolbar);
    }
    // Example: if edt_pwd is found but edt_username is not, id holds R.id.edt_username and the
    // message names it as package:id/edt_username.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
