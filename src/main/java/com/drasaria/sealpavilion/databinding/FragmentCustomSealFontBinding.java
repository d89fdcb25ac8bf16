/*
 * Binds the fragment_custom_seal_font layout to typed fields: a ScrollView root plus seventeen
 * child views, namely five image buttons, one image view, six seek bars, two switches and three
 * text views. Callers obtain an instance through an inflate overload, which inflates the layout
 * and hands its top view to bind. They can also call bind on a tree built elsewhere. bind checks
 * every required id in a fixed sequence and calls the private constructor only when none is
 * missing, so all fields are non-null once an instance exists. The first absent id stops binding
 * with an exception naming that resource.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;

/**
 * Instances are immutable holders: every reference is final and set once by the constructor, so a
 * binding always points at the tree it was built from.
 */
public final class FragmentCustomSealFontBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnRed0;

  @NonNull
  public final ImageButton btnRed1;

  @NonNull
  public final ImageButton btnRed2;

  @NonNull
  public final ImageButton btnRed3;

  @NonNull
  public final ImageButton btnRed4;

  @NonNull
  public final ImageView ivWord;

  @NonNull
  public final SeekBar seekbarAlpha;

  @NonNull
  public final SeekBar seekbarHeight;

  @NonNull
  public final SeekBar seekbarRotation;

  @NonNull
  public final SeekBar seekbarWidth;

  @NonNull
  public final SeekBar seekbarX;

  @NonNull
  public final SeekBar seekbarY;

  @NonNull
  public final Switch switchDb;

  @NonNull
  public final Switch switchHollow;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvReplace;

  /**
   * Private so that only bind, after its null checks, can create an instance. No validation
   * happens here.
   */
  private FragmentCustomSealFontBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton btnRed0, @NonNull ImageButton btnRed1, @NonNull ImageButton btnRed2,
      @NonNull ImageButton btnRed3, @NonNull ImageButton btnRed4, @NonNull ImageView ivWord,
      @NonNull SeekBar seekbarAlpha, @NonNull SeekBar seekbarHeight,
      @NonNull SeekBar seekbarRotation, @NonNull SeekBar seekbarWidth, @NonNull SeekBar seekbarX,
      @NonNull SeekBar seekbarY, @NonNull Switch switchDb, @NonNull Switch switchHollow,
      @NonNull TextView tvDelete, @NonNull TextView tvPrompt, @NonNull TextView tvReplace) {
    this.rootView = rootView;
    this.btnRed0 = btnRed0;
    this.btnRed1 = btnRed1;
    this.btnRed2 = btnRed2;
    this.btnRed3 = btnRed3;
    this.btnRed4 = btnRed4;
    this.ivWord = ivWord;
    this.seekbarAlpha = seekbarAlpha;
    this.seekbarHeight = seekbarHeight;
    this.seekbarRotation = seekbarRotation;
    this.seekbarWidth = seekbarWidth;
    this.seekbarX = seekbarX;
    this.seekbarY = seekbarY;
    this.switchDb = switchDb;
    this.switchHollow = switchHollow;
    this.tvDelete = tvDelete;
    this.tvPrompt = tvPrompt;
    this.tvReplace = tvReplace;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root carries no container-specific layout
   * params and stays detached.
   */
  @NonNull
  public static FragmentCustomSealFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomSealFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach: with attaching, it would return the parent instead of
    // this layout's root, and bind must receive the root.
    View root = inflater.inflate(R.layout.fragment_custom_seal_font, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation. If attachToParent is true and parent is null, this
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomSealFontBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so that, after any break, it names the lookup that found
    // nothing.
    int id;
    // Every step records its id, searches beneath rootView, and leaves the block on null. Because
    // checks run in this order, btn_red0 is reported before any later id when several are missing,
    // e.g. btn_red0 and switch_db absent yields only btn_red0.
    missingId: {
      id = R.id.btn_red0;
      ImageButton btnRed0 = ViewBindings.findChildViewById(rootView, id);
      if (btnRed0 == null) {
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

      id = R.id.iv_word;
      ImageView ivWord = ViewBindings.findChildViewById(rootView, id);
      if (ivWord == null) {
        break missingId;
      }

      id = R.id.seekbar_alpha;
      SeekBar seekbarAlpha = ViewBindings.findChildViewById(rootView, id);
      if (seekbarAlpha == null) {
        break missingId;
      }

      id = R.id.seekbar_height;
      SeekBar seekbarHeight = ViewBindings.findChildViewById(rootView, id);
      if (seekbarHeight == null) {
        break missingId;
      }

      id = R.id.seekbar_rotation;
      SeekBar seekbarRotation = ViewBindings.findChildViewById(rootView, id);
      if (seekbarRotation == null) {
        break missingId;
      }

      id = R.id.seekbar_width;
      SeekBar seekbarWidth = ViewBindings.findChildViewById(rootView, id);
      if (seekbarWidth == null) {
        break missingId;
      }

      id = R.id.seekbar_x;
      SeekBar seekbarX = ViewBindings.findChildViewById(rootView, id);
      if (seekbarX == null) {
        break missingId;
      }

      id = R.id.seekbar_y;
      SeekBar seekbarY = ViewBindings.findChildViewById(rootView, id);
      if (seekbarY == null) {
        break missingId;
      }

      id = R.id.switch_db;
      Switch switchDb = ViewBindings.findChildViewById(rootView, id);
      if (switchDb == null) {
        break missingId;
      }

      id = R.id.switch_hollow;
      Switch switchHollow = ViewBindings.findChildViewById(rootView, id);
      if (switchHollow == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_replace;
      TextView tvReplace = ViewBindings.findChildViewById(rootView, id);
      if (tvReplace == null) {
        break missingId;
      }

      // All seventeen views were found by this point. The cast still fails with ClassCastException
      // if the layout's top element is not a ScrollView.
      return new FragmentCustomSealFontBinding((ScrollView) rootView, btnRed0, btnRed1, btnRed2,
          btnRed3, btnRed4, ivWord, seekbarAlpha, seekbarHeight, seekbarRotation, seekbarWidth,
          seekbarX, seekbarY, switchDb, switchHollow, tvDelete, tvPrompt, tvReplace);
    }
    // Only a break leads here. getResourceName converts the stored numeric id into its resource
    // name, e.g. one ending in id/iv_word, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
