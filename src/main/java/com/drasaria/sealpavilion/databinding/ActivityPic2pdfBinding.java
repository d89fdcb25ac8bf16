/*
 * Gives typed access to the picture-to-PDF screen: add, clear and preview buttons, a GridView, a
 * save icon, the toolbar and a data text view. Creation goes from inflate to bind to the private
 * constructor. bind throws NullPointerException naming the first id it fails to find, so callers
 * never see a binding with missing views. The root LinearLayout is private and read through
 * getRoot.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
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
 * Binds R.layout.activity_pic2pdf.
 * Instances come only from bind(), which guarantees that every field is non-null.
 */
public final class ActivityPic2pdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnPreview;

  /**
   * Holds the GridView itself; no adapter is attached anywhere in this class.
   */
  @NonNull
  public final GridView gridview;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvData;

  /**
   * Called only from bind after all seven lookups and the root cast; it performs no checks of its
   * own.
   */
  private ActivityPic2pdfBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnClear, @NonNull Button btnPreview, @NonNull GridView gridview,
      @NonNull ImageView ivSave, @NonNull Toolbar toolbar, @NonNull TextView tvData) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnClear = btnClear;
    this.btnPreview = btnPreview;
    this.gridview = gridview;
    this.ivSave = ivSave;
    this.toolbar = toolbar;
    this.tvData = tvData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPic2pdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the new root is neither attached nor given
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPic2pdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the root pick up LayoutParams from
    // parent, while inflate still returns the root itself.
    View root = inflater.inflate(R.layout.activity_pic2pdf, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; a null parent with attachToParent true throws
      // NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPic2pdfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this fixed sequence; if btnAdd and tv_data were both absent, the message
      // would name btnAdd because the search stops at the first miss.
      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnClear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      Button btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.gridview;
      // A view found under R.id.gridview that is not a GridView fails the assignment with
      // ClassCastException instead of taking the break below.
      GridView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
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

      id = R.id.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the cast still requires the inflated root to
      // be a LinearLayout.
      return new ActivityPic2pdfBinding((LinearLayout) rootView, btnAdd, btnClear, btnPreview,
          gridview, ivSave, toolbar, tvData);
    }
    // Runs only after a break, turning the failing id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
