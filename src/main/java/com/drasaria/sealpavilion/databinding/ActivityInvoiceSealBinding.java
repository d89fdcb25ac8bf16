/*
 * Holds typed references to the eight child views of R.layout.activity_invoice_seal: three
 * ImageViews, a LinearLayout, a MagicIndicator, a Toolbar, a TextView and a ViewPager. Both
 * inflate overloads build the view tree and pass its root to bind. bind resolves the IDs one by
 * one in field order and returns an instance only when every view was found. The first missing ID
 * is reported in a NullPointerException instead.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.drasaria.sealpavilion.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds R.layout.activity_invoice_seal, whose root is a LinearLayout. Instances come only from
 * bind(), which guarantees that every field below is non-null.
 */
public final class ActivityInvoiceSealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * imageView, ivMore and ivVip are three separate ImageView fields, each found by its own ID.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivVip;

  /**
   * A LinearLayout found inside the root, distinct from the root LinearLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llBottom;

  /**
   * magicIndicator and viewPager are only looked up here; nothing in this class connects the
   * indicator to the pager.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final ViewPager viewPager;

  private ActivityInvoiceSealBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView ivMore, @NonNull ImageView ivVip, @NonNull LinearLayout llBottom,
      @NonNull MagicIndicator magicIndicator, @NonNull Toolbar toolbar, @NonNull TextView tvPrompt,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivMore = ivMore;
    this.ivVip = ivVip;
    this.llBottom = llBottom;
    this.magicIndicator = magicIndicator;
    this.toolbar = toolbar;
    this.tvPrompt = tvPrompt;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceSealBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent for layout parameters and nothing
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceSealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes layout parameters; when attachToParent is
    // true, addView attaches the root once, and parent must be non-null.
    View root = inflater.inflate(R.layout.activity_invoice_seal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceSealBinding bind(@NonNull View rootView) {
    // id is set before every search, so after a break it identifies the first view that could not
    // be found.
    int id;
    // The eight lookups run in field order. For example, if only R.id.viewPager is absent, the
    // seven earlier searches succeed and the exception names viewPager.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityInvoiceSealBinding((LinearLayout) rootView, imageView, ivMore, ivVip,
          llBottom, magicIndicator, toolbar, tvPrompt, viewPager);
    }
    // getResourceName gives the failing ID as a package:type/name string, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
