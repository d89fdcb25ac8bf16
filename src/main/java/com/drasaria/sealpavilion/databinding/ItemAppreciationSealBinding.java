/*
 * Binds the item_appreciation_seal layout, a LinearLayout root with a SquareImageView and a title
 * TextView. inflate creates the view tree and hands it to bind, which requires both children
 * before calling the private constructor, so the public fields are always set.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.view.SquareImageView;

public final class ItemAppreciationSealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquareImageView ivPic;

  @NonNull
  public final TextView tvTitle;

  private ItemAppreciationSealBinding(@NonNull LinearLayout rootView,
      @NonNull SquareImageView ivPic, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppreciationSealBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to generate layout params from, so the root's
    // layout_ attributes are not applied; use the three-argument overload when the item goes into
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppreciationSealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_appreciation_seal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppreciationSealBinding bind(@NonNull View rootView) {
    int id;
    // iv_pic is searched first and tv_title second; id keeps whichever was being searched when the
    // block is left by break.
    missingId: {
      id = R.id.iv_pic;
      SquareImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemAppreciationSealBinding((LinearLayout) rootView, ivPic, tvTitle);
    }
    // For example, "Missing required view with ID: com.drasaria.sealpavilion:id/tv_title" when only the
    // title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
