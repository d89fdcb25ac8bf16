/*
 * Provides typed fields for the four child views of R.layout.activity_joy_seal: a GridView, a
 * LoadDataLayout, a SmartRefreshLayout and a Toolbar. Both inflate overloads create the view tree
 * and pass its root to bind. bind looks the views up in that order and either returns a complete
 * binding or throws a NullPointerException naming the first ID it could not find.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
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
 * Binds R.layout.activity_joy_seal, whose root is a LinearLayout. Instances come only from bind(),
 * which guarantees that every field below is non-null.
 */
public final class ActivityJoySealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridView;

  /**
   * ldlGrid and refreshLayout are looked up separately by ID; bind does not check how the two are
   * nested.
   */
  @NonNull
  public final LoadDataLayout ldlGrid;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityJoySealBinding(@NonNull LinearLayout rootView, @NonNull GridView gridView,
      @NonNull LoadDataLayout ldlGrid, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.gridView = gridView;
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
  public static ActivityJoySealBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoySealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the addView below is the only place it joins the
    // parent; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_joy_seal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoySealBinding bind(@NonNull View rootView) {
    // id is set before every search, so after a break it identifies the first view that could not
    // be found.
    int id;
    // The order gridView, ldl_grid, refreshLayout, toolbar decides which ID is reported; if both
    // ldl_grid and toolbar are missing, only ldl_grid is named.
    missingId: {
      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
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
      return new ActivityJoySealBinding((LinearLayout) rootView, gridView, ldlGrid, refreshLayout,
          toolbar);
    }
    // Turns the failing integer ID into its resource name, so the exception message identifies the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
