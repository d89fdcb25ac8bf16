/*
 * Binds the picture-stamp screen's layout: four buttons, two image views, a RelativeLayout, a
 * ScrollView and the toolbar, all under a LinearLayout root. inflate creates the view tree and
 * passes its root to bind. bind resolves nine ids in a fixed order and breaks out of its labelled
 * block at the first null; otherwise it calls the private constructor. Every field is final and
 * set only there, so a binding's references never change after construction.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;

/**
 * Binds R.layout.activity_pic_stamp.
 * Instances come only from bind(), which guarantees that every field is non-null.
 */
public final class ActivityPicStampBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInfo;

  @NonNull
  public final Button btnPic;

  @NonNull
  public final Button btnSeal;

  @NonNull
  public final Button btnSign;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivSave;

  /**
   * Typed as RelativeLayout, so the view with id rl_bg must be that class or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlBg;

  /**
   * A descendant of the root, not the root itself; the root stays the LinearLayout returned by
   * getRoot.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes the root first, then the children in the same order bind resolves them.
   */
  private ActivityPicStampBinding(@NonNull LinearLayout rootView, @NonNull Button btnInfo,
      @NonNull Button btnPic, @NonNull Button btnSeal, @NonNull Button btnSign,
      @NonNull ImageView imageView, @NonNull ImageView ivSave, @NonNull RelativeLayout rlBg,
      @NonNull ScrollView scrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnInfo = btnInfo;
    this.btnPic = btnPic;
    this.btnSeal = btnSeal;
    this.btnSign = btnSign;
    this.imageView = imageView;
    this.ivSave = ivSave;
    this.rlBg = rlBg;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicStampBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no LayoutParams until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicStampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's root because attachToRoot is false; with true, inflate would return
    // parent, and the cast in bind would act on the wrong view.
    View root = inflater.inflate(R.layout.activity_pic_stamp, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation and before bind; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicStampBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A missing view stops the chain at once, so with btnSeal and scrollView both absent, only
      // btnSeal is reported.
      id = R.id.btnInfo;
      Button btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btnPic;
      Button btnPic = ViewBindings.findChildViewById(rootView, id);
      if (btnPic == null) {
        break missingId;
      }

      id = R.id.btnSeal;
      Button btnSeal = ViewBindings.findChildViewById(rootView, id);
      if (btnSeal == null) {
        break missingId;
      }

      id = R.id.btnSign;
      Button btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when none of the nine lookups broke out; the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityPicStampBinding((LinearLayout) rootView, btnInfo, btnPic, btnSeal, btnSign,
          imageView, ivSave, rlBg, scrollView, toolbar);
    }
    // Reached only through a break; id is the last value assigned before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name, for example id/rl_bg when that lookup failed first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
