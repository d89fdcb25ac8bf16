/*
 * Gives typed access to seven views of the activity_joy_seal_detail layout, so callers use fields
 * instead of repeated lookups by id. Both inflate methods build the tree and pass its root to
 * bind, which searches for each id in a fixed order and either returns a binding with every field
 * set or throws on the first id it cannot find. Each instance refers only into the tree it was
 * bound from.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;

/**
 * Binds R.layout.activity_joy_seal_detail, whose root is a LinearLayout. Instances come only from
 * bind(), which guarantees that every field below is non-null.
 */
public final class ActivityJoySealDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvPrompt;

  /**
   * Private, so every instance has passed the lookups in bind; the arguments are stored as given,
   * so the fields point into the live view tree.
   */
  private ActivityJoySealDetailBinding(@NonNull LinearLayout rootView, @NonNull EditText edtContent,
      @NonNull ImageView imageView, @NonNull ImageView ivMore, @NonNull LinearLayout llBottom,
      @NonNull Toolbar toolbar, @NonNull TextView tvCreate, @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.edtContent = edtContent;
    this.imageView = imageView;
    this.ivMore = ivMore;
    this.llBottom = llBottom;
    this.toolbar = toolbar;
    this.tvCreate = tvCreate;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoySealDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoySealDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so inflate returns the layout's own root
    // rather than parent; parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_joy_seal_detail, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree holding all seven ids, not only one built by inflate; a missing id ends
   * the search, so later ids are never looked up.
   */
  @NonNull
  public static ActivityJoySealDetailBinding bind(@NonNull View rootView) {
    // id is set before every search, so after a break it identifies the first view that could not
    // be found.
    int id;
    missingId: {
      id = R.id.edt_content;
      EditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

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

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityJoySealDetailBinding((LinearLayout) rootView, edtContent, imageView,
          ivMore, llBottom, toolbar, tvCreate, tvPrompt);
    }
    // Reached only through a break; getResourceName turns the int into a full name of the form
    // package:id/entry, so if only tv_prompt were absent the message would end in id/tv_prompt.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result, so callers need no null
    // check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
