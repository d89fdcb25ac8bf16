/*
 * Collects typed references to the nine child views of R.layout.activity_font, including two
 * separate LoadDataLayout views, a ListView, a RecyclerView and a SmartRefreshLayout. Both inflate
 * overloads build the view tree and hand its root to bind. bind resolves the IDs one after another
 * and builds the binding only when every one was found. A missing view stops the search at that
 * point and ends in a NullPointerException naming its ID, so no partly filled instance is
 * returned.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bunny.android.library.LoadDataLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.drasaria.sealpavilion.R;

/**
 * Binds R.layout.activity_font.
 * Instances come only from bind(), which guarantees that every field is non-null.
 */
public final class ActivityFontBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ldl and ldlFont share a type but come from different IDs, R.id.ldl and R.id.ldl_font, so
   * swapping them still compiles but targets the other view.
   */
  @NonNull
  public final LoadDataLayout ldl;

  @NonNull
  public final LoadDataLayout ldlFont;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ListView lvType;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNum;

  private ActivityFontBinding(@NonNull LinearLayout rootView, @NonNull LoadDataLayout ldl,
      @NonNull LoadDataLayout ldlFont, @NonNull LinearLayout llBottom, @NonNull ListView lvType,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rl, @NonNull Toolbar toolbar, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ldl = ldl;
    this.ldlFont = ldlFont;
    this.llBottom = llBottom;
    this.lvType = lvType;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rl = rl;
    this.toolbar = toolbar;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFontBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root view carries no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that, when attachToParent is true, the root is added
    // exactly once, by the addView below; in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFontBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID being searched, so after a break it is the first missing one in this order:
    // ldl, ldl_font, ll_bottom, lv_type, recyclerView, refreshLayout, rl, toolbar, tv_num.
    missingId: {
      id = R.id.ldl;
      LoadDataLayout ldl = ViewBindings.findChildViewById(rootView, id);
      if (ldl == null) {
        break missingId;
      }

      id = R.id.ldl_font;
      LoadDataLayout ldlFont = ViewBindings.findChildViewById(rootView, id);
      if (ldlFont == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.lv_type;
      ListView lvType = ViewBindings.findChildViewById(rootView, id);
      if (lvType == null) {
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

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded; the root must be a LinearLayout, otherwise
      // this cast throws ClassCastException.
      return new ActivityFontBinding((LinearLayout) rootView, ldl, ldlFont, llBottom, lvType,
          recyclerView, refreshLayout, rl, toolbar, tvNum);
    }
    // For example, if tv_num is absent, the message ends with the resource name of R.id.tv_num,
    // which getResourceName gives in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
