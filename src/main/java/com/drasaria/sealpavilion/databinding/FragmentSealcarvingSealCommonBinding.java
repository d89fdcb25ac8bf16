/*
 * Connects the fragment_sealcarving_seal_common layout to typed fields: a Button, five
 * ImageButtons, an EditText and two Switch views. The inflate overloads create the tree and pass
 * its top view to bind. bind looks up those nine children in order and builds the binding with the
 * top view cast to ScrollView. Instances only hold these references, set once, and reading the
 * EditText or switch states is left to the caller.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;

public final class FragmentSealcarvingSealCommonBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnFont;

  @NonNull
  public final ImageButton btnOk;

  /**
   * btnRed1 to btnRed4 share one type, so only their ids tell them apart. bind must pass them to
   * the constructor in the same order it looks them up.
   */
  @NonNull
  public final ImageButton btnRed1;

  @NonNull
  public final ImageButton btnRed2;

  @NonNull
  public final ImageButton btnRed3;

  @NonNull
  public final ImageButton btnRed4;

  @NonNull
  public final EditText edtContent;

  /**
   * Declared as the platform android.widget.Switch, so the layout must use that class here. A
   * different switch class in the layout would fail the implicit cast in bind.
   */
  @NonNull
  public final Switch switchBold;

  @NonNull
  public final Switch switchYy;

  private FragmentSealcarvingSealCommonBinding(@NonNull ScrollView rootView,
      @NonNull Button btnFont, @NonNull ImageButton btnOk, @NonNull ImageButton btnRed1,
      @NonNull ImageButton btnRed2, @NonNull ImageButton btnRed3, @NonNull ImageButton btnRed4,
      @NonNull EditText edtContent, @NonNull Switch switchBold, @NonNull Switch switchYy) {
    this.rootView = rootView;
    this.btnFont = btnFont;
    this.btnOk = btnOk;
    this.btnRed1 = btnRed1;
    this.btnRed2 = btnRed2;
    this.btnRed3 = btnRed3;
    this.btnRed4 = btnRed4;
    this.edtContent = edtContent;
    this.switchBold = switchBold;
    this.switchYy = switchYy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSealcarvingSealCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSealcarvingSealCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout's own root comes back for bind. Attaching is then done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sealcarving_seal_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSealcarvingSealCommonBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // A null result breaks out with id still naming that lookup, skipping the return. If btn_red2
    // and switch_yy were both absent, btn_red2 would be reported.
    missingId: {
      id = R.id.btn_font;
      Button btnFont = ViewBindings.findChildViewById(rootView, id);
      if (btnFont == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      ImageButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_red1;
      ImageButton btnRed1 = ViewBindings.findChildViewById(rootView, id);
      if (btnRed1 == null) {
        break missingId;
      }

      id = R.id.btn_red2;
      ImageButton btnRed2 = ViewBindings.findChildViewById(rootView, id);
      if (btnRed2 == null) {
        break missingId;
      }

      id = R.id.btn_red3;
      ImageButton btnRed3 = ViewBindings.findChildViewById(rootView, id);
      if (btnRed3 == null) {
        break missingId;
      }

      id = R.id.btn_red4;
      ImageButton btnRed4 = ViewBindings.findChildViewById(rootView, id);
      if (btnRed4 == null) {
        break missingId;
      }

      id = R.id.edt_content;
      EditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.switch_bold;
      Switch switchBold = ViewBindings.findChildViewById(rootView, id);
      if (switchBold == null) {
        break missingId;
      }

      id = R.id.switch_yy;
      Switch switchYy = ViewBindings.findChildViewById(rootView, id);
      if (switchYy == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the top view is not a ScrollView.
      return new FragmentSealcarvingSealCommonBinding((ScrollView) rootView, btnFont, btnOk, btnRed1,
          btnRed2, btnRed3, btnRed4, edtContent, switchBold, switchYy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
