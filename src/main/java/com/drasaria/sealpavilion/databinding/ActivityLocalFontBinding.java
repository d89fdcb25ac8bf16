/*
 * Gives typed access to seven views of the activity_local_font layout, among them a ListView, a
 * SmartRefreshLayout and a LoadDataLayout. The inflate methods build the tree and hand its root to
 * bind, and bind returns a binding only after finding every id, so no field is ever null.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bunny.android.library.LoadDataLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.drasaria.sealpavilion.R;

/**
 * Binds R.layout.activity_local_font.
 * Instances come only from bind(), which guarantees that every field is non-null.
 */
public final class ActivityLocalFontBinding implements ViewBinding {
  /**
   * The view passed to bind; only getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadDataLayout ldlFont;

  @NonNull
  public final ListView lvFont;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvDown;

  private ActivityLocalFontBinding(@NonNull LinearLayout rootView, @NonNull LoadDataLayout ldlFont,
      @NonNull ListView lvFont, @NonNull SmartRefreshLayout refreshLayout, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView tvBottom, @NonNull TextView tvDown) {
    this.rootView = rootView;
    this.ldlFont = ldlFont;
    this.lvFont = lvFont;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvBottom = tvBottom;
    this.tvDown = tvDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the new tree unattached and without container layout params.
   */
  @NonNull
  public static ActivityLocalFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root instead of parent, which bind needs to
    // search from.
    View root = inflater.inflate(R.layout.activity_local_font, parent, false);
    // Needs a non-null parent here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalFontBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump past the return to the error code, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.ldl_font;
      LoadDataLayout ldlFont = ViewBindings.findChildViewById(rootView, id);
      if (ldlFont == null) {
        break missingId;
      }

      id = R.id.lv_font;
      ListView lvFont = ViewBindings.findChildViewById(rootView, id);
      if (lvFont == null) {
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

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_down;
      TextView tvDown = ViewBindings.findChildViewById(rootView, id);
      if (tvDown == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the cast throws ClassCastException if the root
      // is some other kind of view.
      return new ActivityLocalFontBinding((LinearLayout) rootView, ldlFont, lvFont, refreshLayout,
          toolbar, toolbarTitle, tvBottom, tvDown);
    }
    // getResourceName gives a name such as package:id/tv_down when tv_down is the first id
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
