/*
 * Binds the item_category_seal_asset layout, a RelativeLayout root holding a SquareImageView and a
 * sign ImageView. Each inflate overload produces the view tree and passes it to bind, which finds
 * both children by id and only then constructs the binding; a missing child ends in an exception
 * instead.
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

public final class ItemCategorySealAssetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquareImageView ivPic;

  @NonNull
  public final ImageView ivSign;

  private ItemCategorySealAssetBinding(@NonNull RelativeLayout rootView,
      @NonNull SquareImageView ivPic, @NonNull ImageView ivSign) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.ivSign = ivSign;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategorySealAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached and no parent layout
    // params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategorySealAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_seal_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategorySealAssetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_pic then iv_sign; id always holds the one being looked up, so the thrown
    // message names exactly the first absent view.
    missingId: {
      id = R.id.iv_pic;
      SquareImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root in the XML; any other root type throws
      // ClassCastException.
      return new ItemCategorySealAssetBinding((RelativeLayout) rootView, ivPic, ivSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
