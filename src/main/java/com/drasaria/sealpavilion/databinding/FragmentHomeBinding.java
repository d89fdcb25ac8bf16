/*
 * Connects the fragment_home layout to typed fields so callers reach its views without their own
 * id lookups. Either inflate overload builds the tree and passes its top view to bind. bind finds
 * eight required children and hands them, with the top view cast to RelativeLayout, to the private
 * constructor, the only place instances are made. getRoot then returns that top view.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;
import com.youth.banner.Banner;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llHome1;

  @NonNull
  public final LinearLayout llHome2;

  @NonNull
  public final LinearLayout llHome3;

  @NonNull
  public final LinearLayout llHome4;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Banner topBanner;

  @NonNull
  public final TextView tvTips;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llHome1,
      @NonNull LinearLayout llHome2, @NonNull LinearLayout llHome3, @NonNull LinearLayout llHome4,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull Banner topBanner,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.llHome1 = llHome1;
    this.llHome2 = llHome2;
    this.llHome3 = llHome3;
    this.llHome4 = llHome4;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.topBanner = topBanner;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so the parent only supplies
    // layout params and the call returns the layout's own root. Attaching inside inflate would
    // return the parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the id it searched
    // for, skipping the return and reaching the throw below. If ll_home2 and tv_tips were both
    // absent, ll_home2 is named because it is checked first.
    missingId: {
      id = R.id.ll_home1;
      LinearLayout llHome1 = ViewBindings.findChildViewById(rootView, id);
      if (llHome1 == null) {
        break missingId;
      }

      id = R.id.ll_home2;
      LinearLayout llHome2 = ViewBindings.findChildViewById(rootView, id);
      if (llHome2 == null) {
        break missingId;
      }

      id = R.id.ll_home3;
      LinearLayout llHome3 = ViewBindings.findChildViewById(rootView, id);
      if (llHome3 == null) {
        break missingId;
      }

      id = R.id.ll_home4;
      LinearLayout llHome4 = ViewBindings.findChildViewById(rootView, id);
      if (llHome4 == null) {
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

      id = R.id.top_banner;
      Banner topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the top view is not a RelativeLayout, such as a
      // view from another layout passed to bind.
      return new FragmentHomeBinding((RelativeLayout) rootView, llHome1, llHome2, llHome3, llHome4,
          toolbar, toolbarTitle, topBanner, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
