/*
 * Binds the fragment_dz_common layout to typed fields: a ScrollView root, five image buttons and
 * one text view. Either inflate overload builds the tree and passes its top view to bind. bind
 * finds each view by id in a fixed order and constructs the binding only when all six exist,
 * otherwise it throws naming the missing resource.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;

public final class FragmentDzCommonBinding implements ViewBinding {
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
  public final ImageButton btnRed5;

  @NonNull
  public final TextView tvPrompt;

  /**
   * Only bind calls this, after every lookup returned non-null, so the constructor stores
   * references without checking them.
   */
  private FragmentDzCommonBinding(@NonNull ScrollView rootView, @NonNull ImageButton btnRed1,
      @NonNull ImageButton btnRed2, @NonNull ImageButton btnRed3, @NonNull ImageButton btnRed4,
      @NonNull ImageButton btnRed5, @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.btnRed1 = btnRed1;
    this.btnRed2 = btnRed2;
    this.btnRed3 = btnRed3;
    this.btnRed4 = btnRed4;
    this.btnRed5 = btnRed5;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDzCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDzCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is this layout's root, not the parent.
    // The parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_dz_common, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDzCommonBinding bind(@NonNull View rootView) {
    // Outside the labeled block so that the failing id is still available after a break.
    int id;
    // Lookups stop at the first missing view. For example, if btn_red3 and btn_red5 are both
    // absent, only btn_red3 is reported.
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

      id = R.id.btn_red5;
      ImageButton btnRed5 = ViewBindings.findChildViewById(rootView, id);
      if (btnRed5 == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // The cast requires a ScrollView at the top of the layout; another root type throws
      // ClassCastException here.
      return new FragmentDzCommonBinding((ScrollView) rootView, btnRed1, btnRed2, btnRed3, btnRed4,
          btnRed5, tvPrompt);
    }
    // Reached only through a break. It resolves the numeric id to its resource name, e.g. one
    // ending in id/btn_red5, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
