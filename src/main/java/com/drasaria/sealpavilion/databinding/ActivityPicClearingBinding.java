/*
 * Wraps R.layout.activity_pic_clearing in a class whose public fields are three buttons, two image
 * views, the toolbar and a prompt text view. Callers obtain it through either inflate overload or
 * through bind on an existing view, and every route ends in bind's ordered id lookups. A missing
 * id aborts with NullPointerException carrying that id's resource name.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Binds R.layout.activity_pic_clearing.
 * Instances come only from bind(), which guarantees that every field is non-null.
 */
public final class ActivityPicClearingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnInfo;

  @NonNull
  public final Button btnPic;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPrompt;

  /**
   * Stores references only. The argument order must stay aligned with the new call in bind, since
   * btnClear, btnInfo and btnPic share a type and a swap would still compile.
   */
  private ActivityPicClearingBinding(@NonNull LinearLayout rootView, @NonNull Button btnClear,
      @NonNull Button btnInfo, @NonNull Button btnPic, @NonNull ImageView imageView,
      @NonNull ImageView ivSave, @NonNull Toolbar toolbar, @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnInfo = btnInfo;
    this.btnPic = btnPic;
    this.imageView = imageView;
    this.ivSave = ivSave;
    this.toolbar = toolbar;
    this.tvPrompt = tvPrompt;
  }

  /**
   * Exposes the private rootView with its concrete LinearLayout type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicClearingBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent yet; the root comes back detached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicClearingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: with true, inflate would return parent, and bind would
    // then search and cast parent instead of the inflated root.
    View root = inflater.inflate(R.layout.activity_pic_clearing, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicClearingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnClear;
      // findChildViewById searches below rootView, so the root's own id never counts as a match.
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      Button btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btnPic;
      Button btnPic = ViewBindings.findChildViewById(rootView, id);
      if (btnPic == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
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

      // The cast is the last check: all seven children exist, but a root other than LinearLayout
      // still throws ClassCastException.
      return new ActivityPicClearingBinding((LinearLayout) rootView, btnClear, btnInfo, btnPic,
          imageView, ivSave, toolbar, tvPrompt);
    }
    // id holds the value set just before the failed search, for example R.id.iv_save if that was
    // the first miss, and getResourceName renders it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
