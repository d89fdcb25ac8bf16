/*
 * Exposes the views of the dialog_sign_opt layout: a LinearLayout root with btn_close and three
 * RelativeLayouts, rl_hx, rl_sm and rl_tz. Both inflate overloads end in bind, which resolves the
 * children by id. The resulting fields are final and non-null for the binding's lifetime.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;

public final class DialogSignOptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final RelativeLayout rlHx;

  @NonNull
  public final RelativeLayout rlSm;

  @NonNull
  public final RelativeLayout rlTz;

  /**
   * Invoked solely by bind, so the non-null annotations hold for every constructed instance.
   */
  private DialogSignOptBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull RelativeLayout rlHx, @NonNull RelativeLayout rlSm, @NonNull RelativeLayout rlTz) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rlHx = rlHx;
    this.rlSm = rlSm;
    this.rlTz = rlTz;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignOptBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument is fixed; whether the root joins parent is decided only by the check
    // below.
    View root = inflater.inflate(R.layout.dialog_sign_opt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignOptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id first, so breaking out leaves id naming exactly the view that was
    // not found.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rl_hx;
      RelativeLayout rlHx = ViewBindings.findChildViewById(rootView, id);
      if (rlHx == null) {
        break missingId;
      }

      id = R.id.rl_sm;
      RelativeLayout rlSm = ViewBindings.findChildViewById(rootView, id);
      if (rlSm == null) {
        break missingId;
      }

      id = R.id.rl_tz;
      RelativeLayout rlTz = ViewBindings.findChildViewById(rootView, id);
      if (rlTz == null) {
        break missingId;
      }

      // Only reached after btn_close, rl_hx, rl_sm and rl_tz are all found.
      return new DialogSignOptBinding((LinearLayout) rootView, btnClose, rlHx, rlSm, rlTz);
    }
    // Resolves the failing id to its resource name, which the thrown NullPointerException message
    // then includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
