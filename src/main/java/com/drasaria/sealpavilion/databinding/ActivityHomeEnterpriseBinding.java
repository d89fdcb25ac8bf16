/*
 * Provides typed fields for the five child views of R.layout.activity_home_enterprise: a GridView,
 * an ImageView, a LoadDataLayout, a SmartRefreshLayout and a Toolbar. The inflate overloads build
 * the view tree and pass its root to bind. bind looks the views up in that order and either
 * returns a complete binding or throws a NullPointerException naming the first missing ID.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;

import com.bunny.android.library.LoadDataLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds R.layout.activity_home_enterprise, whose root is a LinearLayout. Instances come only from
 * bind(), which guarantees that every field below is non-null.
 */
public final class ActivityHomeEnterpriseBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which returns it typed as a LinearLayout rather than a plain
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final LoadDataLayout ldlGrid;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only once every view is
   * known to be non-null.
   */
  private ActivityHomeEnterpriseBinding(@NonNull LinearLayout rootView, @NonNull GridView gridView,
      @NonNull ImageView ivHelp, @NonNull LoadDataLayout ldlGrid,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.ivHelp = ivHelp;
    this.ldlGrid = ldlGrid;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeEnterpriseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeEnterpriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; when attachToParent is true, addView adds the root
    // instead, and parent must then be non-null or that call throws.
    View root = inflater.inflate(R.layout.activity_home_enterprise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeEnterpriseBinding bind(@NonNull View rootView) {
    // id is set before every search, so after a break it identifies the first view that could not
    // be found.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the remaining lookups and the
    // constructor. For example, if iv_help is missing, ldl_grid, refreshLayout and toolbar are
    // never searched.
    missingId: {
      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.ldl_grid;
      LoadDataLayout ldlGrid = ViewBindings.findChildViewById(rootView, id);
      if (ldlGrid == null) {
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

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityHomeEnterpriseBinding((LinearLayout) rootView, gridView, ivHelp, ldlGrid,
          refreshLayout, toolbar);
    }
    // Turns the integer ID into its resource name, so the message shows the view's ID name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
