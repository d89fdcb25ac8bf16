/*
 * Holds typed references to the views of the feedback layout so callers need no lookups by ID.
 * Both inflate overloads build the view tree from R.layout.activity_feedback and pass its root to
 * bind. bind finds the eight child views in a fixed order and builds an instance only when every
 * one is found. Otherwise it throws a NullPointerException naming the first missing ID, so a
 * caller gets a complete binding or none.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;

/**
 * Binds R.layout.activity_feedback.
 * Instances come only from bind(), which guarantees that every field is non-null.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the passed view to LinearLayout before it
   * is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtDesc;

  @NonNull
  public final EditText edtLink;

  @NonNull
  public final RadioButton radioBtn1;

  @NonNull
  public final RadioButton radioBtn2;

  @NonNull
  public final RadioButton radioBtn3;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final Toolbar toolbar;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText edtDesc, @NonNull EditText edtLink, @NonNull RadioButton radioBtn1,
      @NonNull RadioButton radioBtn2, @NonNull RadioButton radioBtn3,
      @NonNull RadioGroup radioGroup, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtDesc = edtDesc;
    this.edtLink = edtLink;
    this.radioBtn1 = radioBtn1;
    this.radioBtn2 = radioBtn2;
    this.radioBtn3 = radioBtn3;
    this.radioGroup = radioGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no layout parameters from a container
    // until the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching was asked for, so the parent only supplies layout
    // parameters and the addView below does the attaching once; attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching and breaks on null. For example, if
    // btn_submit and edt_desc are found but edt_link is not, id still holds R.id.edt_link when
    // control reaches the throw.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_desc;
      EditText edtDesc = ViewBindings.findChildViewById(rootView, id);
      if (edtDesc == null) {
        break missingId;
      }

      id = R.id.edt_link;
      EditText edtLink = ViewBindings.findChildViewById(rootView, id);
      if (edtLink == null) {
        break missingId;
      }

      id = R.id.radio_btn1;
      RadioButton radioBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn1 == null) {
        break missingId;
      }

      id = R.id.radio_btn2;
      RadioButton radioBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn2 == null) {
        break missingId;
      }

      id = R.id.radio_btn3;
      RadioButton radioBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn3 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null; the root must be a LinearLayout or
      // this cast throws ClassCastException.
      return new ActivityFeedbackBinding((LinearLayout) rootView, btnSubmit, edtDesc, edtLink,
          radioBtn1, radioBtn2, radioBtn3, radioGroup, toolbar);
    }
    // getResourceName turns the failing integer ID into its package:type/name form, so the message
    // names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
