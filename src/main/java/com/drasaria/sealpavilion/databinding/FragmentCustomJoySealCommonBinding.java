/*
 * Binds the fragment_custom_joy_seal_common layout, whose root is a ScrollView, exposing the
 * SeekBar seekbar_alpha and the TextView tv_create. Both inflate overloads defer to bind, which
 * requires both views before building the object.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;

public final class FragmentCustomJoySealCommonBinding implements ViewBinding {
  /**
   * getRoot returns this as ScrollView, matching the cast in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SeekBar seekbarAlpha;

  @NonNull
  public final TextView tvCreate;

  /**
   * Only bind constructs this, after both children were found.
   */
  private FragmentCustomJoySealCommonBinding(@NonNull ScrollView rootView,
      @NonNull SeekBar seekbarAlpha, @NonNull TextView tvCreate) {
    this.rootView = rootView;
    this.seekbarAlpha = seekbarAlpha;
    this.tvCreate = tvCreate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomJoySealCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomJoySealCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a non-null parent only influences the root's layout params at
    // this point.
    View root = inflater.inflate(R.layout.fragment_custom_joy_seal_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomJoySealCommonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // seekbar_alpha is checked first, so if both views are absent the message names seekbar_alpha.
    missingId: {
      id = R.id.seekbar_alpha;
      SeekBar seekbarAlpha = ViewBindings.findChildViewById(rootView, id);
      if (seekbarAlpha == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ScrollView.
      return new FragmentCustomJoySealCommonBinding((ScrollView) rootView, seekbarAlpha, tvCreate);
    }
    // Builds the exception message from the resource name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
