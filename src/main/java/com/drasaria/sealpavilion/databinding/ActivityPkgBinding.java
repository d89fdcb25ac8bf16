/*
 * Binds R.layout.activity_pkg, which holds a GridView, a LoadDataLayout, a bottom LinearLayout,
 * two radio buttons and a RadioGroup, a ScrollView, the toolbar and four text views. Either
 * inflate overload inflates the layout and forwards the root to bind. bind resolves twelve ids in
 * sequence and throws NullPointerException at the first one that is absent. The resulting object
 * holds only final references, set once by the private constructor, and exposes the LinearLayout
 * root through getRoot.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bunny.android.library.LoadDataLayout;
import com.drasaria.sealpavilion.R;

/**
 * Binds R.layout.activity_pkg.
 * Instances come only from bind(), which guarantees that every field is non-null.
 */
public final class ActivityPkgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridview;

  /**
   * ldl is whatever view carries id ldl; it must be a LoadDataLayout, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LoadDataLayout ldl;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * radioAliay and radioWx are separate fields from radioGroup; bind looks each one up by its own
   * id rather than through the group.
   */
  @NonNull
  public final RadioButton radioAliay;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioWx;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrompt;

  /**
   * Twelve child references plus the root. Several parameters share the TextView type, so the
   * argument order must match the new call in bind exactly.
   */
  private ActivityPkgBinding(@NonNull LinearLayout rootView, @NonNull GridView gridview,
      @NonNull LoadDataLayout ldl, @NonNull LinearLayout llBottom, @NonNull RadioButton radioAliay,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioWx, @NonNull ScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull TextView tvContent, @NonNull TextView tvPay,
      @NonNull TextView tvPrice, @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.gridview = gridview;
    this.ldl = ldl;
    this.llBottom = llBottom;
    this.radioAliay = radioAliay;
    this.radioGroup = radioGroup;
    this.radioWx = radioWx;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.tvPay = tvPay;
    this.tvPrice = tvPrice;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout; llBottom is a different LinearLayout found by id below it.
    return rootView;
  }

  @NonNull
  public static ActivityPkgBinding inflate(@NonNull LayoutInflater inflater) {
    // Suits a caller that places the root itself; with no parent, no LayoutParams are derived
    // during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPkgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive LayoutParams; attachToRoot stays false so the returned view is
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_pkg, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPkgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups use findChildViewById, which skips rootView itself, so none of these ids may sit
      // on the root element.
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

      // ll_bottom must resolve to a LinearLayout below the root, since the root itself is never
      // matched by this search.
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.radio_aliay;
      RadioButton radioAliay = ViewBindings.findChildViewById(rootView, id);
      if (radioAliay == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_wx;
      RadioButton radioWx = ViewBindings.findChildViewById(rootView, id);
      if (radioWx == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the cast still requires the layout root to be a
      // LinearLayout.
      return new ActivityPkgBinding((LinearLayout) rootView, gridview, ldl, llBottom, radioAliay,
          radioGroup, radioWx, scrollView, toolbar, tvContent, tvPay, tvPrice, tvPrompt);
    }
    // If, for example, tv_price and tv_prompt were both missing, id is R.id.tv_price here, because
    // the break at its check skipped the tv_prompt assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
