/*
 * Gives typed access to the three llSys rows, their tv text views and the toolbar of the
 * activity_system_permissions layout. inflate creates the view tree and passes it to bind. bind
 * checks seven ids in a fixed order and builds the binding only when all are present; otherwise it
 * throws, naming the first missing one. References are final, so one binding always reflects one
 * inflated tree.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;

/**
 * Binds R.layout.activity_system_permissions.
 * Instances come only from bind(), which guarantees that every field is non-null.
 */
public final class ActivitySystemPermissionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSys1;

  @NonNull
  public final LinearLayout llSys2;

  @NonNull
  public final LinearLayout llSys3;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  /**
   * Private so that every instance passes through bind's checks. It only copies the arguments.
   */
  private ActivitySystemPermissionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSys1, @NonNull LinearLayout llSys2, @NonNull LinearLayout llSys3,
      @NonNull Toolbar toolbar, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3) {
    this.rootView = rootView;
    this.llSys1 = llSys1;
    this.llSys2 = llSys2;
    this.llSys3 = llSys3;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and with no parent, so the root's layout parameters are the inflater's
   * defaults.
   */
  @NonNull
  public static ActivitySystemPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested; the view is added to parent
    // afterwards. That makes parent required whenever attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_system_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemPermissionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being searched, so a break leaves it pointing at the missing view.
    // For example, a layout lacking tv_2 and tv_3 reports tv_2.
    missingId: {
      id = R.id.ll_sys1;
      // Looks only beneath rootView; a match on rootView itself would not count.
      LinearLayout llSys1 = ViewBindings.findChildViewById(rootView, id);
      if (llSys1 == null) {
        break missingId;
      }

      id = R.id.ll_sys2;
      LinearLayout llSys2 = ViewBindings.findChildViewById(rootView, id);
      if (llSys2 == null) {
        break missingId;
      }

      id = R.id.ll_sys3;
      LinearLayout llSys3 = ViewBindings.findChildViewById(rootView, id);
      if (llSys3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // This cast requires the layout's top view to be a LinearLayout; anything else throws
      // ClassCastException.
      return new ActivitySystemPermissionsBinding((LinearLayout) rootView, llSys1, llSys2, llSys3,
          toolbar, tv1, tv2, tv3);
    }
    // The resource name, such as package:id/tv_1, makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
