/*
 * Holds typed references to the root ScrollView and ten child widgets of
 * R.layout.fragment_enterprise_official_font: two buttons, an edit field, four seek bars and three
 * switches. inflate builds the tree and delegates to bind; bind finds each required ID in a fixed
 * order and returns an instance only if every one exists, otherwise it throws naming the first ID
 * it could not find.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;

public final class FragmentEnterpriseOfficialFontBinding implements ViewBinding {
  /**
   * Given by getRoot; it comes from bind's cast of the passed view, so a root that is not a
   * ScrollView fails there.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnFont;

  @NonNull
  public final ImageButton btnOk;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final SeekBar seekbarMargin;

  @NonNull
  public final SeekBar seekbarScale;

  @NonNull
  public final SeekBar seekbarSize;

  @NonNull
  public final SeekBar seekbarSpace;

  @NonNull
  public final Switch switchBold;

  @NonNull
  public final Switch switchBorder;

  @NonNull
  public final Switch switchShow;

  /**
   * Reachable only from bind, which null-checks every view before calling it.
   */
  private FragmentEnterpriseOfficialFontBinding(@NonNull ScrollView rootView, @NonNull Button btnFont,
      @NonNull ImageButton btnOk, @NonNull EditText edtContent, @NonNull SeekBar seekbarMargin,
      @NonNull SeekBar seekbarScale, @NonNull SeekBar seekbarSize, @NonNull SeekBar seekbarSpace,
      @NonNull Switch switchBold, @NonNull Switch switchBorder, @NonNull Switch switchShow) {
    this.rootView = rootView;
    this.btnFont = btnFont;
    this.btnOk = btnOk;
    this.edtContent = edtContent;
    this.seekbarMargin = seekbarMargin;
    this.seekbarScale = seekbarScale;
    this.seekbarSize = seekbarSize;
    this.seekbarSpace = seekbarSpace;
    this.switchBold = switchBold;
    this.switchBorder = switchBorder;
    this.switchShow = switchShow;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes from the layout are not applied until a
   * caller gives it layout parameters.
   */
  @NonNull
  public static FragmentEnterpriseOfficialFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the inflater returns the new root, not the parent; parent still
   * provides layout parameters. The manual addView means attachToParent true needs a non-null
   * parent.
   */
  @NonNull
  public static FragmentEnterpriseOfficialFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_enterprise_official_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below and stop at the first absent view, so the exception names only
   * that one. If seekbar_margin and switch_show are both missing, the message names
   * seekbar_margin.
   */
  @NonNull
  public static FragmentEnterpriseOfficialFontBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Breaking out of this block with id set to the failed lookup skips the return and reaches the
    // throw.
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

      id = R.id.edt_content;
      EditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.seekbar_margin;
      SeekBar seekbarMargin = ViewBindings.findChildViewById(rootView, id);
      if (seekbarMargin == null) {
        break missingId;
      }

      id = R.id.seekbar_scale;
      SeekBar seekbarScale = ViewBindings.findChildViewById(rootView, id);
      if (seekbarScale == null) {
        break missingId;
      }

      id = R.id.seekbar_size;
      SeekBar seekbarSize = ViewBindings.findChildViewById(rootView, id);
      if (seekbarSize == null) {
        break missingId;
      }

      id = R.id.seekbar_space;
      SeekBar seekbarSpace = ViewBindings.findChildViewById(rootView, id);
      if (seekbarSpace == null) {
        break missingId;
      }

      id = R.id.switch_bold;
      Switch switchBold = ViewBindings.findChildViewById(rootView, id);
      if (switchBold == null) {
        break missingId;
      }

      id = R.id.switch_border;
      Switch switchBorder = ViewBindings.findChildViewById(rootView, id);
      if (switchBorder == null) {
        break missingId;
      }

      id = R.id.switch_show;
      Switch switchShow = ViewBindings.findChildViewById(rootView, id);
      if (switchShow == null) {
        break missingId;
      }

      return new FragmentEnterpriseOfficialFontBinding((ScrollView) rootView, btnFont, btnOk,
          edtContent, seekbarMargin, seekbarScale, seekbarSize, seekbarSpace, switchBold,
          switchBorder, switchShow);
    }
    // Converts the integer ID to its resource name for the exception text; reached only through a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
