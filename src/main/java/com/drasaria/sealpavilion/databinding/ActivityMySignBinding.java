/*
 * Gives typed access to five views of the activity_my_sign layout: an ImageView, a LoadDataLayout,
 * a ListView, a SmartRefreshLayout and a Toolbar. The inflate methods build the tree and hand its
 * root to bind, which returns a binding only when all five ids are found.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bunny.android.library.LoadDataLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.drasaria.sealpavilion.R;

/**
 * Binds R.layout.activity_my_sign.
 * Instances come only from bind(), which guarantees that every field is non-null.
 */
public final class ActivityMySignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final LoadDataLayout ldlSign;

  @NonNull
  public final ListView lvSign;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so an instance exists only after bind's five lookups all succeed.
   */
  private ActivityMySignBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSign,
      @NonNull LoadDataLayout ldlSign, @NonNull ListView lvSign,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ivSign = ivSign;
    this.ldlSign = ldlSign;
    this.lvSign = lvSign;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's root rather than parent, so bind searches the right
    // tree.
    View root = inflater.inflate(R.layout.activity_my_sign, parent, false);
    // With attachToParent true, parent must be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null, so if iv_sign is missing the other four ids are never
    // searched.
    missingId: {
      id = R.id.iv_sign;
      ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.ldl_sign;
      LoadDataLayout ldlSign = ViewBindings.findChildViewById(rootView, id);
      if (ldlSign == null) {
        break missingId;
      }

      id = R.id.lv_sign;
      ListView lvSign = ViewBindings.findChildViewById(rootView, id);
      if (lvSign == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityMySignBinding((LinearLayout) rootView, ivSign, ldlSign, lvSign,
          refreshLayout, toolbar);
    }
    // getResourceName turns the failing int into a name such as package:id/ldl_sign.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
