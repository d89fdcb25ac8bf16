/*
 * Binds the item_font layout: a RelativeLayout root containing a download Button, an ImageView, a
 * LinearLayout and three TextViews. Callers inflate through either inflate overload or hand an
 * existing view to bind; bind finds the six children by id in a fixed order, takes rlBg from the
 * root itself, and constructs the binding only once every child is present. A missing child ends
 * bind with a NullPointerException naming the first id that failed.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;

public final class ItemFontBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDown;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llDown;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView tvDowned;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  private ItemFontBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDown,
      @NonNull ImageView ivPic, @NonNull LinearLayout llDown, @NonNull RelativeLayout rlBg,
      @NonNull TextView tvDowned, @NonNull TextView tvSize, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDown = btnDown;
    this.ivPic = ivPic;
    this.llDown = llDown;
    this.rlBg = rlBg;
    this.tvDowned = tvDowned;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller must place getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFontBinding bind(@NonNull View rootView) {
    int id;
    // Order is btn_down, iv_pic, ll_down, tv_downed, tv_size, tv_title; a layout missing both
    // ll_down and tv_size therefore reports ll_down.
    missingId: {
      id = R.id.btn_down;
      Button btnDown = ViewBindings.findChildViewById(rootView, id);
      if (btnDown == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_down;
      LinearLayout llDown = ViewBindings.findChildViewById(rootView, id);
      if (llDown == null) {
        break missingId;
      }

      // Cast from the root without a lookup, so id keeps ll_down here, and a non-RelativeLayout
      // root shows up as a ClassCastException rather than the missing-view exception.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      id = R.id.tv_downed;
      TextView tvDowned = ViewBindings.findChildViewById(rootView, id);
      if (tvDowned == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemFontBinding((RelativeLayout) rootView, btnDown, ivPic, llDown, rlBg, tvDowned,
          tvSize, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
