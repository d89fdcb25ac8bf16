/*
 * Gives typed access to the six child views of R.layout.activity_home_sealcarving, among them a
 * GridView, a ListView and two LoadDataLayout views. Both inflate overloads build the view tree
 * and pass its root to bind. bind searches for each ID in a fixed order and builds the binding
 * only when all six are present. Otherwise it throws a NullPointerException naming the first ID it
 * could not find.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;

import com.bunny.android.library.LoadDataLayout;

/**
 * Binds R.layout.activity_home_sealcarving, whose root is a LinearLayout. Instances come only from
 * bind(), which guarantees that every field below is non-null.
 */
public final class ActivityHomeSealcarvingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named gridview to match the lowercase ID R.id.gridview that bind searches for.
   */
  @NonNull
  public final GridView gridview;

  /**
   * ldl and ldlGrid are both LoadDataLayout views but come from different IDs, R.id.ldl and
   * R.id.ldl_grid.
   */
  @NonNull
  public final LoadDataLayout ldl;

  @NonNull
  public final LoadDataLayout ldlGrid;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final Toolbar toolbar;

  private ActivityHomeSealcarvingBinding(@NonNull LinearLayout rootView, @NonNull GridView gridview,
      @NonNull LoadDataLayout ldl, @NonNull LoadDataLayout ldlGrid, @NonNull ListView listView,
      @NonNull RelativeLayout rl, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.gridview = gridview;
    this.ldl = ldl;
    this.ldlGrid = ldlGrid;
    this.listView = listView;
    this.rl = rl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeSealcarvingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no layout parameters from a container until
    // it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeSealcarvingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is attached at most once, through addView below; a true
    // attachToParent with a null parent makes that call throw.
    View root = inflater.inflate(R.layout.activity_home_sealcarving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeSealcarvingBinding bind(@NonNull View rootView) {
    // id is set before every search, so after a break it identifies the first view that could not
    // be found.
    int id;
    // Lookups run in the order gridview, ldl, ldl_grid, listView, rl, toolbar; only the first
    // missing one is reported, even when several are absent.
    missingId: {
      id = R.id.gridview;
      GridView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.ldl;
      LoadDataLayout ldl = ViewBindings.findChildViewById(rootView, id);
      if (ldl == null) {
        break missingId;
      }

      id = R.id.ldl_grid;
      LoadDataLayout ldlGrid = ViewBindings.findChildViewById(rootView, id);
      if (ldlGrid == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityHomeSealcarvingBinding((LinearLayout) rootView, gridview, ldl, ldlGrid,
          listView, rl, toolbar);
    }
    // getResourceName resolves the failing ID against the root's Resources and gives a
    // package:type/name string that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
