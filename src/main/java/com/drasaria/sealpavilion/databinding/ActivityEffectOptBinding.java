/*
 * Gives typed access to twelve children of one layout: two buttons, three image views, a
 * LinearLayout, five SeekBars and a toolbar. inflate creates the tree and calls bind, which
 * resolves each child once in declaration order and passes all twelve to the private constructor.
 * Because bind throws at the first absent child, any instance the caller holds has every field
 * set, and those references never change afterwards. getRoot returns the top LinearLayout for
 * placing the whole tree.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;

/**
 * Binds R.layout.activity_effect_opt, whose root is a LinearLayout. Instances come only from
 * bind(), which guarantees that every field below is non-null.
 */
public final class ActivityEffectOptBinding implements ViewBinding {
  /**
   * Held as LinearLayout, the type bind casts to, so getRoot needs no cast of its own.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFh;

  @NonNull
  public final Button btnJx;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llFh;

  @NonNull
  public final SeekBar seekbarAlpha;

  @NonNull
  public final SeekBar seekbarFh;

  @NonNull
  public final SeekBar seekbarInk;

  @NonNull
  public final SeekBar seekbarOld;

  @NonNull
  public final SeekBar seekbarPosition;

  @NonNull
  public final Toolbar toolbar;

  private ActivityEffectOptBinding(@NonNull LinearLayout rootView, @NonNull Button btnFh,
      @NonNull Button btnJx, @NonNull ImageView imageView, @NonNull ImageView ivMore,
      @NonNull ImageView ivVip, @NonNull LinearLayout llFh, @NonNull SeekBar seekbarAlpha,
      @NonNull SeekBar seekbarFh, @NonNull SeekBar seekbarInk, @NonNull SeekBar seekbarOld,
      @NonNull SeekBar seekbarPosition, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnFh = btnFh;
    this.btnJx = btnJx;
    this.imageView = imageView;
    this.ivMore = ivMore;
    this.ivVip = ivVip;
    this.llFh = llFh;
    this.seekbarAlpha = seekbarAlpha;
    this.seekbarFh = seekbarFh;
    this.seekbarInk = seekbarInk;
    this.seekbarOld = seekbarOld;
    this.seekbarPosition = seekbarPosition;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent here, so the root is neither attached nor given LayoutParams from a container.
   */
  @NonNull
  public static ActivityEffectOptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEffectOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_effect_opt, parent, false);
    // When true, parent must be non-null; the view is added with the LayoutParams the inflate call
    // derived from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs last, so a missing child throws after the root may already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEffectOptBinding bind(@NonNull View rootView) {
    // id is set before every search, so after a break it identifies the first view that could not
    // be found.
    int id;
    missingId: {
      id = R.id.btn_fh;
      // findChildViewById searches the root's descendants and returns null when none has this id;
      // it does not check the root itself.
      Button btnFh = ViewBindings.findChildViewById(rootView, id);
      if (btnFh == null) {
        break missingId;
      }

      id = R.id.btn_jx;
      Button btnJx = ViewBindings.findChildViewById(rootView, id);
      if (btnJx == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_fh;
      LinearLayout llFh = ViewBindings.findChildViewById(rootView, id);
      if (llFh == null) {
        break missingId;
      }

      // The five SeekBars are looked up one by one, so a layout lacking seekbar_alpha stops here
      // and the four after it are never searched for.
      id = R.id.seekbar_alpha;
      SeekBar seekbarAlpha = ViewBindings.findChildViewById(rootView, id);
      if (seekbarAlpha == null) {
        break missingId;
      }

      id = R.id.seekbar_fh;
      SeekBar seekbarFh = ViewBindings.findChildViewById(rootView, id);
      if (seekbarFh == null) {
        break missingId;
      }

      id = R.id.seekbar_ink;
      SeekBar seekbarInk = ViewBindings.findChildViewById(rootView, id);
      if (seekbarInk == null) {
        break missingId;
      }

      id = R.id.seekbar_old;
      SeekBar seekbarOld = ViewBindings.findChildViewById(rootView, id);
      if (seekbarOld == null) {
        break missingId;
      }

      id = R.id.seekbar_position;
      SeekBar seekbarPosition = ViewBindings.findChildViewById(rootView, id);
      if (seekbarPosition == null) {
        break missingId;
      }

      // toolbar is checked last, so its absence is reported only when all eleven earlier children
      // were found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityEffectOptBinding((LinearLayout) rootView, btnFh, btnJx, imageView, ivMore,
          ivVip, llFh, seekbarAlpha, seekbarFh, seekbarInk, seekbarOld, seekbarPosition, toolbar);
    }
    // Worked case: with ll_fh present and seekbar_alpha absent, id still holds R.id.seekbar_alpha,
    // and getResourceName turns it into text of the form package:id/seekbar_alpha.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never holds a binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
