/*
 * Gives typed access to the query-word screen: an EditText, a search text view, a prompt text
 * view, a MagicIndicator, a ViewPager, a bottom LinearLayout and the toolbar. inflate creates the
 * views from R.layout.activity_query_word and hands the root to bind, which checks seven ids in a
 * fixed order. The private constructor runs only if all of them are present; otherwise bind throws
 * NullPointerException naming the first id it failed to find.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Binds R.layout.activity_query_word, whose root is a LinearLayout. Instances come only from
 * bind(), which guarantees that every field below is non-null.
 */
public final class ActivityQueryWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the EditText itself; this class reads no text from it.
   */
  @NonNull
  public final EditText edtContent;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPrompt;

  /**
   * Declared as TextView, so a view of any TextView subclass, a Button included, also satisfies
   * the lookup.
   */
  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Runs only after bind has found every view, and stores them unchanged.
   */
  private ActivityQueryWordBinding(@NonNull LinearLayout rootView, @NonNull EditText edtContent,
      @NonNull LinearLayout llBottom, @NonNull MagicIndicator magicIndicator,
      @NonNull Toolbar toolbar, @NonNull TextView tvPrompt, @NonNull TextView tvSearch,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.edtContent = edtContent;
    this.llBottom = llBottom;
    this.magicIndicator = magicIndicator;
    this.toolbar = toolbar;
    this.tvPrompt = tvPrompt;
    this.tvSearch = tvSearch;
    this.viewPager = viewPager;
  }

  /**
   * Exposes rootView as its concrete LinearLayout type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQueryWordBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent and no LayoutParams from one; attaching is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQueryWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attachToRoot to false keeps the return value the inflated root, while passing parent
    // lets inflate build LayoutParams for it.
    View root = inflater.inflate(R.layout.activity_query_word, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQueryWordBinding bind(@NonNull View rootView) {
    // id is set before every search, so after a break it identifies the first view that could not
    // be found.
    int id;
    missingId: {
      // The search covers rootView's descendants but not rootView itself.
      id = R.id.edt_content;
      EditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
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

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // viewPager is the last lookup, so it is reported only when every earlier view exists.
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityQueryWordBinding((LinearLayout) rootView, edtContent, llBottom,
          magicIndicator, toolbar, tvPrompt, tvSearch, viewPager);
    }
    // Reached only after a break. For a missing tv_search with the earlier five found, id is
    // R.id.tv_search, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
