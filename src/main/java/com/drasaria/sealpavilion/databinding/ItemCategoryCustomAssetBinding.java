/*
 * Binds the item_category_custom_asset layout: a RelativeLayout root containing a check ImageView
 * and a SquareImageView. bind looks the two children up by id, throws naming the first missing
 * one, and otherwise builds the binding, in which rl and getRoot() refer to the same root view.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.view.SquareImageView;

public final class ItemCategoryCustomAssetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final SquareImageView ivPic;

  /**
   * Same object as rootView; exposed as a public field while rootView is reached through
   * getRoot().
   */
  @NonNull
  public final RelativeLayout rl;

  private ItemCategoryCustomAssetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCheck, @NonNull SquareImageView ivPic, @NonNull RelativeLayout rl) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivPic = ivPic;
    this.rl = rl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryCustomAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryCustomAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the item root that bind casts, while parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.item_category_custom_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryCustomAssetBinding bind(@NonNull View rootView) {
    int id;
    // iv_check is checked before iv_pic, so a layout missing both reports iv_check.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      SquareImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // rl is the root itself, not a child found by id, so no lookup or null check is needed and
      // id is left unchanged.
      RelativeLayout rl = (RelativeLayout) rootView;

      return new ItemCategoryCustomAssetBinding((RelativeLayout) rootView, ivCheck, ivPic, rl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
