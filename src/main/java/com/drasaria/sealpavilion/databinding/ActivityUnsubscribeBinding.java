/*
 * Gives typed access to the two EditTexts, the llUnsubscribe container and the toolbar of the
 * activity_unsubscribe layout. inflate builds the tree and bind verifies four ids in order. bind
 * returns a binding only when all four exist, and otherwise throws with the first missing id's
 * name.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;

/**
 * Binds R.layout.activity_unsubscribe.
 * Instances come only from bind(), which guarantees that every field is non-null.
 */
public final class ActivityUnsubscribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtNickname;

  @NonNull
  public final EditText edtPwd;

  @NonNull
  public final LinearLayout llUnsubscribe;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind constructs this, after checking every view, so each field is set once and never
   * null.
   */
  private ActivityUnsubscribeBinding(@NonNull LinearLayout rootView, @NonNull EditText edtNickname,
      @NonNull EditText edtPwd, @NonNull LinearLayout llUnsubscribe, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.edtNickname = edtNickname;
    this.edtPwd = edtPwd;
    this.llUnsubscribe = llUnsubscribe;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root keeps default layout parameters.
   */
  @NonNull
  public static ActivityUnsubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnsubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and attaching is done by addView below. A null parent with
    // attachToParent true therefore throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_unsubscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnsubscribeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A miss at any step breaks out with id still naming that view. For example, a missing edt_pwd
    // is reported even if ll_unsubscribe is also absent.
    missingId: {
      id = R.id.edt_nickname;
      EditText edtNickname = ViewBindings.findChildViewById(rootView, id);
      if (edtNickname == null) {
        break missingId;
      }

      id = R.id.edt_pwd;
      EditText edtPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtPwd == null) {
        break missingId;
      }

      id = R.id.ll_unsubscribe;
      LinearLayout llUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (llUnsubscribe == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityUnsubscribeBinding((LinearLayout) rootView, edtNickname, edtPwd,
          llUnsubscribe, toolbar);
    }
    // Converts the id to its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
