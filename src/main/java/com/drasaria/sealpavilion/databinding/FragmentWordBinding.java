/*
 * Binds the fragment_word layout: a LinearLayout root holding a LoadDataLayout, a RecyclerView, a
 * SmartRefreshLayout and a prompt TextView. Both inflate overloads finish in bind, which looks up
 * the four children by id in a fixed order and builds the binding only when every one is present;
 * otherwise it throws naming the first absent id.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bunny.android.library.LoadDataLayout;
import com.drasaria.sealpavilion.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadDataLayout ldlGrid;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvPrompt;

  private FragmentWordBinding(@NonNull LinearLayout rootView, @NonNull LoadDataLayout ldlGrid,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.ldlGrid = ldlGrid;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the inflater returns the layout's
    // own root, which bind needs; the parent is still used to create layout params.
    View root = inflater.inflate(R.layout.fragment_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so after a break it holds the id that was not found;
    // ldl_grid is checked first, then recyclerView, refreshLayout and tv_prompt.
    missingId: {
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

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      return new FragmentWordBinding((LinearLayout) rootView, ldlGrid, recyclerView, refreshLayout,
          tvPrompt);
    }
    // getResourceName turns the numeric id into its full package:id/name string, giving
    // com.drasaria.sealpavilion:id/tv_prompt when only the prompt is absent; an id unknown to the
    // resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
