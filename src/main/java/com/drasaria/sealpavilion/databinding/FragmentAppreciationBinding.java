/*
 * Collects the views of the fragment_appreciation layout: a LinearLayout root with a Toolbar, the
 * TextView toolbar_title, an ImageView, a LoadDataLayout, a SmartRefreshLayout and a RecyclerView.
 * The inflate overloads create the tree and call bind. bind resolves all six children by id in a
 * fixed order and throws on the first one missing. Once built, every field is final and non-null,
 * so callers need no null checks.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bunny.android.library.LoadDataLayout;
import com.drasaria.sealpavilion.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAppreciationBinding implements ViewBinding {
  /**
   * Only readable through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LoadDataLayout ldlGrid;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, receiving the six children only after bind has verified each one.
   */
  private FragmentAppreciationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSearch,
      @NonNull LoadDataLayout ldlGrid, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.ldlGrid = ldlGrid;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppreciationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppreciationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the explicit addView below does it when asked.
    View root = inflater.inflate(R.layout.fragment_appreciation, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppreciationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow iv_search, ldl_grid, recyclerView, refreshLayout, toolbar, toolbar_title. For
    // example, with recyclerView absent, the block exits there and the error names recyclerView.
    missingId: {
      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ldl_grid;
      LoadDataLayout ldlGrid = ViewBindings.findChildViewById(rootView, id);
      if (ldlGrid == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; a root that is not a LinearLayout would throw
      // ClassCastException in the cast.
      return new FragmentAppreciationBinding((LinearLayout) rootView, ivSearch, ldlGrid,
          recyclerView, refreshLayout, toolbar, toolbarTitle);
    }
    // The failing id is turned into its resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
