/*
 * Supplies typed references to the three Buttons of the dialog_share layout under a LinearLayout
 * root. Either inflate overload builds the tree and passes it to bind, which checks that
 * btn_close, btn_qq and btn_wechat are present before constructing the binding.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnQq;

  @NonNull
  public final Button btnWechat;

  /**
   * Private; reached only from bind once each Button is known to exist.
   */
  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnQq, @NonNull Button btnWechat) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnQq = btnQq;
    this.btnWechat = btnWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a supplied parent provide layout params without
    // adding the root to it yet.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    // A true flag with a null parent makes this addView call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If btn_qq is missing, the block exits right after its lookup and btn_wechat is not searched,
    // so only btn_qq appears in the error.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_qq;
      Button btnQq = ViewBindings.findChildViewById(rootView, id);
      if (btnQq == null) {
        break missingId;
      }

      id = R.id.btn_wechat;
      Button btnWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnWechat == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root turns out not to be a LinearLayout.
      return new DialogShareBinding((LinearLayout) rootView, btnClose, btnQq, btnWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
