/*
 * Gives typed access to the views of the dialog_photoshop_color layout, whose root is a
 * ConstraintLayout. Both inflate overloads funnel into bind. bind looks up fifteen child views by
 * id, fails fast on the first missing one, and otherwise hands them all to the private
 * constructor. Callers reach the root through getRoot and the children through the public final
 * fields, which never change after construction.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.view.PsColorPickerView;

public final class DialogPhotoshopColorBinding implements ViewBinding {
  /**
   * Kept private so the root is read only through getRoot, which returns it as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PsColorPickerView colorPicker;

  @NonNull
  public final LinearLayout llBlue;

  @NonNull
  public final LinearLayout llGreen;

  @NonNull
  public final LinearLayout llRed;

  @NonNull
  public final SeekBar sbBlue;

  @NonNull
  public final SeekBar sbGreen;

  @NonNull
  public final SeekBar sbRed;

  @NonNull
  public final TextView tvBlueValue;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGreenValue;

  @NonNull
  public final TextView tvHex;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvRedValue;

  @NonNull
  public final TextView tvTxt1;

  @NonNull
  public final View viewColor;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private DialogPhotoshopColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull PsColorPickerView colorPicker, @NonNull LinearLayout llBlue,
      @NonNull LinearLayout llGreen, @NonNull LinearLayout llRed, @NonNull SeekBar sbBlue,
      @NonNull SeekBar sbGreen, @NonNull SeekBar sbRed, @NonNull TextView tvBlueValue,
      @NonNull TextView tvCancel, @NonNull TextView tvGreenValue, @NonNull TextView tvHex,
      @NonNull TextView tvOk, @NonNull TextView tvRedValue, @NonNull TextView tvTxt1,
      @NonNull View viewColor) {
    this.rootView = rootView;
    this.colorPicker = colorPicker;
    this.llBlue = llBlue;
    this.llGreen = llGreen;
    this.llRed = llRed;
    this.sbBlue = sbBlue;
    this.sbGreen = sbGreen;
    this.sbRed = sbRed;
    this.tvBlueValue = tvBlueValue;
    this.tvCancel = tvCancel;
    this.tvGreenValue = tvGreenValue;
    this.tvHex = tvHex;
    this.tvOk = tvOk;
    this.tvRedValue = tvRedValue;
    this.tvTxt1 = tvTxt1;
    this.viewColor = viewColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoshopColorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoshopColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout params
    // here; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_photoshop_color, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoshopColorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id, and a null result breaks out of this block with that
    // id still set, skipping every later lookup.
    missingId: {
      // Lookup order fixes which id gets reported: if both ll_green and tv_hex are absent, the
      // break happens at ll_green and tv_hex is never searched.
      id = R.id.colorPicker;
      PsColorPickerView colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = R.id.ll_blue;
      LinearLayout llBlue = ViewBindings.findChildViewById(rootView, id);
      if (llBlue == null) {
        break missingId;
      }

      id = R.id.ll_green;
      LinearLayout llGreen = ViewBindings.findChildViewById(rootView, id);
      if (llGreen == null) {
        break missingId;
      }

      id = R.id.ll_red;
      LinearLayout llRed = ViewBindings.findChildViewById(rootView, id);
      if (llRed == null) {
        break missingId;
      }

      id = R.id.sb_blue;
      SeekBar sbBlue = ViewBindings.findChildViewById(rootView, id);
      if (sbBlue == null) {
        break missingId;
      }

      id = R.id.sb_green;
      SeekBar sbGreen = ViewBindings.findChildViewById(rootView, id);
      if (sbGreen == null) {
        break missingId;
      }

      id = R.id.sb_red;
      SeekBar sbRed = ViewBindings.findChildViewById(rootView, id);
      if (sbRed == null) {
        break missingId;
      }

      id = R.id.tv_blue_value;
      TextView tvBlueValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueValue == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_green_value;
      TextView tvGreenValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGreenValue == null) {
        break missingId;
      }

      id = R.id.tv_hex;
      TextView tvHex = ViewBindings.findChildViewById(rootView, id);
      if (tvHex == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_red_value;
      TextView tvRedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRedValue == null) {
        break missingId;
      }

      id = R.id.tv_txt1;
      TextView tvTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTxt1 == null) {
        break missingId;
      }

      id = R.id.view_color;
      View viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast throws ClassCastException if the
      // root of the layout is not a ConstraintLayout.
      return new DialogPhotoshopColorBinding((ConstraintLayout) rootView, colorPicker, llBlue,
          llGreen, llRed, sbBlue, sbGreen, sbRed, tvBlueValue, tvCancel, tvGreenValue, tvHex, tvOk,
          tvRedValue, tvTxt1, viewColor);
    }
    // Turns the numeric id left by the failed lookup into its full resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException rather than as a null field, so callers
    // never hold a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
