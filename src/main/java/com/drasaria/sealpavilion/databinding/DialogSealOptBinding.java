/*
 * Wraps the dialog_seal_opt layout: a LinearLayout root holding a Button and three
 * RelativeLayouts. Inflation and binding share one path, since inflate always ends in bind. The
 * same id checks therefore apply whether the views are freshly created or already exist.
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

public final class DialogSealOptBinding implements ViewBinding {
  /**
   * Returned by getRoot; the field's type means bind only succeeds on a LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlStamp;

  private DialogSealOptBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull RelativeLayout rlSave, @NonNull RelativeLayout rlShare,
      @NonNull RelativeLayout rlStamp) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rlSave = rlSave;
    this.rlShare = rlShare;
    this.rlStamp = rlStamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSealOptBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSealOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the flag is honoured by the explicit addView that
    // follows.
    View root = inflater.inflate(R.layout.dialog_seal_opt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSealOptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four lookups run in declaration order, and the first null result ends the block with id
    // pointing at the missing view.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rl_save;
      RelativeLayout rlSave = ViewBindings.findChildViewById(rootView, id);
      if (rlSave == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.rl_stamp;
      RelativeLayout rlStamp = ViewBindings.findChildViewById(rootView, id);
      if (rlStamp == null) {
        break missingId;
      }

      // All four children were found non-null; only the root cast can still fail here.
      return new DialogSealOptBinding((LinearLayout) rootView, btnClose, rlSave, rlShare, rlStamp);
    }
    // getResourceName yields the package-qualified name of id, so the message names rl_share when
    // that is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
