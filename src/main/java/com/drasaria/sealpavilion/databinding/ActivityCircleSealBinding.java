/*
 * Binds the activity_circle_seal layout, whose root is a ConstraintLayout that also serves as the
 * home field. bind takes the root as home, then looks up seven child views by id in a fixed order,
 * and the private constructor keeps them in final fields. inflate builds the tree and passes its
 * root to bind. If a lookup finds nothing, the search stops and a NullPointerException names the
 * missing id.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.drasaria.sealpavilion.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityCircleSealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout home;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivWater;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ViewPager viewPager;

  private ActivityCircleSealBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout home, @NonNull ImageView imageView, @NonNull ImageView ivMore,
      @NonNull ImageView ivWater, @NonNull MagicIndicator magicIndicator,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.home = home;
    this.imageView = imageView;
    this.ivMore = ivMore;
    this.ivWater = ivWater;
    this.magicIndicator = magicIndicator;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleSealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated detached so bind sees the layout root; it is attached by addView only when asked,
   * which then needs a non-null parent.
   */
  @NonNull
  public static ActivityCircleSealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_circle_seal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleSealBinding bind(@NonNull View rootView) {
    // Records each id before its lookup so the error path can name the one that failed.
    int id;
    // home is taken without a lookup because ViewBindings.findChildViewById searches only below
    // the root. Its cast throws ClassCastException if the root is not a ConstraintLayout, before
    // any missing-view check.
    missingId: {
      // The root view itself is the "home" layout
      ConstraintLayout home = (ConstraintLayout) rootView;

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

      id = R.id.iv_water;
      ImageView ivWater = ViewBindings.findChildViewById(rootView, id);
      if (ivWater == null) {
        break missingId;
      }

      // Like the other views, the MagicIndicator is required, and a miss here ends the search.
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

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root is cast again and passed both as
      // rootView and as home.
      return new ActivityCircleSealBinding((ConstraintLayout) rootView, home, imageView, ivMore,
          ivWater, magicIndicator, toolbar, toolbarTitle, viewPager);
    }
    // Gives the package:type/entry form for the message, e.g. "com.drasaria.sealpavilion:id/viewPager".
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned. For example, if iv_water were absent, imageView and
    // ivMore would be found, the search would stop there, and iv_water would be named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
