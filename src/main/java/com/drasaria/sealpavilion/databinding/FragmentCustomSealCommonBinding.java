/*
 * Binds the fragment_custom_seal_common layout to typed fields: a ScrollView root plus ten child
 * views, including two LinearLayout containers alongside the buttons, seek bar, switch and text
 * views. Either inflate overload builds the tree and passes its top view to bind. bind looks up
 * each id in a fixed order and calls the private constructor only when every lookup succeeded, so
 * each public field is non-null for the life of the object. A missing view ends binding with an
 * exception that names its resource.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;

public final class FragmentCustomSealCommonBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnRed1;

  @NonNull
  public final ImageButton btnRed2;

  @NonNull
  public final ImageButton btnRed3;

  @NonNull
  public final ImageButton btnRed4;

  @NonNull
  public final LinearLayout llColor;

  @NonNull
  public final LinearLayout llCommon;

  @NonNull
  public final SeekBar seekbarAlpha;

  @NonNull
  public final Switch switchCommon;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvPrompt;

  /**
   * Reachable only from bind, so every argument has already passed a null check. The constructor
   * only stores references.
   */
  private FragmentCustomSealCommonBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton btnRed1, @NonNull ImageButton btnRed2, @NonNull ImageButton btnRed3,
      @NonNull ImageButton btnRed4, @NonNull LinearLayout llColor, @NonNull LinearLayout llCommon,
      @NonNull SeekBar seekbarAlpha, @NonNull Switch switchCommon, @NonNull TextView tvCreate,
      @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.btnRed1 = btnRed1;
    this.btnRed2 = btnRed2;
    this.btnRed3 = btnRed3;
    this.btnRed4 = btnRed4;
    this.llColor = llColor;
    this.llCommon = llCommon;
    this.seekbarAlpha = seekbarAlpha;
    this.switchCommon = switchCommon;
    this.tvCreate = tvCreate;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so the root view gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentCustomSealCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomSealCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to the inflater stays false so that the result is the layout's own
    // ScrollView rather than the parent. The parent, when given, only shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_custom_seal_common, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomSealCommonBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing id survives the break and can be reported.
    int id;
    // The lookups run top to bottom and stop at the first null, so only the earliest missing id in
    // this order is reported. If ll_color and tv_create are both absent, the message names
    // ll_color.
    missingId: {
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

      id = R.id.ll_color;
      LinearLayout llColor = ViewBindings.findChildViewById(rootView, id);
      if (llColor == null) {
        break missingId;
      }

      id = R.id.ll_common;
      LinearLayout llCommon = ViewBindings.findChildViewById(rootView, id);
      if (llCommon == null) {
        break missingId;
      }

      id = R.id.seekbar_alpha;
      SeekBar seekbarAlpha = ViewBindings.findChildViewById(rootView, id);
      if (seekbarAlpha == null) {
        break missingId;
      }

      id = R.id.switch_common;
      Switch switchCommon = ViewBindings.findChildViewById(rootView, id);
      if (switchCommon == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // The cast assumes the top element is a ScrollView; a different root type throws
      // ClassCastException even though every child was found.
      return new FragmentCustomSealCommonBinding((ScrollView) rootView, btnRed1, btnRed2, btnRed3,
          btnRed4, llColor, llCommon, seekbarAlpha, switchCommon, tvCreate, tvPrompt);
    }
    // Only reached via a break. The numeric id is resolved to its resource name, for example one
    // ending in id/switch_common, so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
