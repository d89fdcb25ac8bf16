/*
 * Binds the item_category_seal_local_asset layout, a RelativeLayout root with a single
 * SquareImageView. inflate builds the tree and calls bind, which returns a binding when iv_pic is
 * found and throws a NullPointerException naming iv_pic otherwise.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;
import com.drasaria.sealpavilion.view.SquareImageView;

public final class ItemCategorySealLocalAssetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquareImageView ivPic;

  private ItemCategorySealLocalAssetBinding(@NonNull RelativeLayout rootView,
      @NonNull SquareImageView ivPic) {
    this.rootView = rootView;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategorySealLocalAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategorySealLocalAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater apply the root's layout params for that
    // parent while still returning the root; the optional addView then attaches it and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_category_seal_local_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategorySealLocalAssetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_pic;
      SquareImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // The root is cast rather than searched for; if the XML root is not a RelativeLayout this
      // throws ClassCastException.
      return new ItemCategorySealLocalAssetBinding((RelativeLayout) rootView, ivPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
