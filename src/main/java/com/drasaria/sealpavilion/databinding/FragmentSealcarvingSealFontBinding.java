/*
 * Connects the fragment_sealcarving_seal_font layout to typed fields: four SeekBars, one Switch
 * and two TextViews. The inflate overloads create the tree and hand its top view to bind. bind
 * looks up the seven children in order and passes them, with the top view cast to ScrollView, to
 * the private constructor, and getRoot returns that top view. The binding holds no listeners or
 * values of its own, so reading seek bar progress is left to callers.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;

public final class FragmentSealcarvingSealFontBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SeekBar seekbarHeight;

  @NonNull
  public final SeekBar seekbarLeft;

  @NonNull
  public final SeekBar seekbarTop;

  @NonNull
  public final SeekBar seekbarWidth;

  @NonNull
  public final Switch switchDb;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUse;

  /**
   * The four SeekBar parameters have the same type, so bind's final call must list them in this
   * exact order. Mixing them up would compile yet point seekbarHeight at another bar.
   */
  private FragmentSealcarvingSealFontBinding(@NonNull ScrollView rootView,
      @NonNull SeekBar seekbarHeight, @NonNull SeekBar seekbarLeft, @NonNull SeekBar seekbarTop,
      @NonNull SeekBar seekbarWidth, @NonNull Switch switchDb, @NonNull TextView tvTitle,
      @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.seekbarHeight = seekbarHeight;
    this.seekbarLeft = seekbarLeft;
    this.seekbarTop = seekbarTop;
    this.seekbarWidth = seekbarWidth;
    this.switchDb = switchDb;
    this.tvTitle = tvTitle;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSealcarvingSealFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSealcarvingSealFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout's own root. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_sealcarving_seal_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSealcarvingSealFontBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Each null result breaks out with id still set to that lookup, skipping the return. With
    // seekbar_top and tv_use both absent, seekbar_top is reported.
    missingId: {
      id = R.id.seekbar_height;
      SeekBar seekbarHeight = ViewBindings.findChildViewById(rootView, id);
      if (seekbarHeight == null) {
        break missingId;
      }

      id = R.id.seekbar_left;
      SeekBar seekbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLeft == null) {
        break missingId;
      }

      id = R.id.seekbar_top;
      SeekBar seekbarTop = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTop == null) {
        break missingId;
      }

      id = R.id.seekbar_width;
      SeekBar seekbarWidth = ViewBindings.findChildViewById(rootView, id);
      if (seekbarWidth == null) {
        break missingId;
      }

      id = R.id.switch_db;
      Switch switchDb = ViewBindings.findChildViewById(rootView, id);
      if (switchDb == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view is not a ScrollView.
      return new FragmentSealcarvingSealFontBinding((ScrollView) rootView, seekbarHeight, seekbarLeft,
          seekbarTop, seekbarWidth, switchDb, tvTitle, tvUse);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
