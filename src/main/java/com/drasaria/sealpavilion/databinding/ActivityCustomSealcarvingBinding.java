/*
 * Wraps the view tree of one layout so callers reach four of its children through typed fields
 * instead of repeated id lookups. inflate builds the tree and passes it to bind. bind looks up
 * each child once, in a fixed order, and hands them to the private constructor, and getRoot
 * returns the top view. A tree that lacks any listed child makes bind throw, so no half-filled
 * binding is ever returned.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;

/**
 * Binds R.layout.activity_custom_sealcarving. Instances come only from bind(), which guarantees
 * that every field is non-null.
 */
public final class ActivityCustomSealcarvingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final LinearLayout llPic;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPrompt;

  private ActivityCustomSealcarvingBinding(@NonNull LinearLayout rootView,
      @NonNull GridView gridView, @NonNull LinearLayout llPic, @NonNull Toolbar toolbar,
      @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.llPic = llPic;
    this.toolbar = toolbar;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams from a container until something
   * adds it to one.
   */
  @NonNull
  public static ActivityCustomSealcarvingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomSealcarvingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the view. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_custom_sealcarving, parent, false);
    if (attachToParent) {
      // addView runs before bind, so if bind then throws for a missing child, the root stays
      // attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomSealcarvingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break names the view that is missing.
    missingId: {
      id = R.id.gridView;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // rather than throwing when nothing matches.
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.ll_pic;
      LinearLayout llPic = ViewBindings.findChildViewById(rootView, id);
      if (llPic == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new ActivityCustomSealcarvingBinding((LinearLayout) rootView, gridView, llPic,
          toolbar, tvPrompt);
    }
    // Example: with both toolbar and tv_prompt absent, the first break comes at the toolbar check,
    // so the message names a resource of the form package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
