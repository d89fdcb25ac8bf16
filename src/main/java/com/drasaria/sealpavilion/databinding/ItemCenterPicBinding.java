/*
 * Binds the item_center_pic layout: a RelativeLayout root holding a check ImageView and a
 * SquareImageView. Both inflate overloads end in bind, which looks up iv_check then iv_pic, throws
 * if either is absent, and otherwise builds the binding with rl set to the root view itself.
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

public final class ItemCenterPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final SquareImageView ivPic;

  @NonNull
  public final RelativeLayout rl;

  private ItemCenterPicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCheck,
      @NonNull SquareImageView ivPic, @NonNull RelativeLayout rl) {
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
  public static ItemCenterPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCenterPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attach is false so the returned view is the
    // item root that bind casts, and attaching happens separately.
    View root = inflater.inflate(R.layout.item_center_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCenterPicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_check is searched before iv_pic, so when both are absent the message names iv_check.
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

      // rl is not looked up, so it needs no id and cannot be missing; it is always the same object
      // getRoot() returns.
      RelativeLayout rl = (RelativeLayout) rootView;

      return new ItemCenterPicBinding((RelativeLayout) rootView, ivCheck, ivPic, rl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
