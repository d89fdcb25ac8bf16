/*
 * Connects the fragment_my_seal layout to three typed fields: a LoadDataLayout, a RecyclerView and
 * a SmartRefreshLayout. inflate builds the tree and hands its top view to bind. bind looks up all
 * three and constructs the binding with the top view cast to FrameLayout, and getRoot returns that
 * top view.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bunny.android.library.LoadDataLayout;
import com.drasaria.sealpavilion.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMySealBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadDataLayout ldlSeal;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentMySealBinding(@NonNull FrameLayout rootView, @NonNull LoadDataLayout ldlSeal,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.ldlSeal = ldlSeal;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMySealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMySealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout's own root is returned for bind, and the parent, if any,
    // only supplies layout params. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_my_seal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMySealBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // A null lookup leaves id at the failing id and breaks past the return. With recycler_view and
    // refreshLayout both absent, recycler_view is reported.
    missingId: {
      id = R.id.ldl_seal;
      LoadDataLayout ldlSeal = ViewBindings.findChildViewById(rootView, id);
      if (ldlSeal == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // A top view that is not a FrameLayout makes this cast throw ClassCastException.
      return new FragmentMySealBinding((FrameLayout) rootView, ldlSeal, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
