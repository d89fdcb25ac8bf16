/*
 * Wraps the inflated tab_bottom layout in a holder that exposes its root LinearLayout and four
 * child LinearLayouts found by id. inflate creates the view unattached, adds it to the parent only
 * on request and passes it to bind. bind checks the children in the order ll_diy, ll_home,
 * ll_mine, ll_stamp and throws a NullPointerException naming the first one that is missing.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;

public final class TabBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llDiy;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llMine;

  @NonNull
  public final LinearLayout llStamp;

  private TabBottomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll,
      @NonNull LinearLayout llDiy, @NonNull LinearLayout llHome, @NonNull LinearLayout llMine,
      @NonNull LinearLayout llStamp) {
    this.rootView = rootView;
    this.ll = ll;
    this.llDiy = llDiy;
    this.llHome = llHome;
    this.llMine = llMine;
    this.llStamp = llStamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused as the ll field rather than looked up by id, so a layout whose root is
      // not a LinearLayout fails here with a ClassCastException.
      LinearLayout ll = (LinearLayout) rootView;

      // Each lookup sets id before searching, so on a null result the break leaves id naming the
      // child that was not found, and later children are not checked.
      id = R.id.ll_diy;
      LinearLayout llDiy = ViewBindings.findChildViewById(rootView, id);
      if (llDiy == null) {
        break missingId;
      }

      id = R.id.ll_home;
      LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.ll_mine;
      LinearLayout llMine = ViewBindings.findChildViewById(rootView, id);
      if (llMine == null) {
        break missingId;
      }

      id = R.id.ll_stamp;
      LinearLayout llStamp = ViewBindings.findChildViewById(rootView, id);
      if (llStamp == null) {
        break missingId;
      }

      return new TabBottomBinding((LinearLayout) rootView, ll, llDiy, llHome, llMine, llStamp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
