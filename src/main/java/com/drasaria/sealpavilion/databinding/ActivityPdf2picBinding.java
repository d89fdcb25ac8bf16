/*
 * Produces the view holder for the PDF-to-picture screen: four buttons, two image views, the
 * toolbar and its title text. inflate builds the tree from R.layout.activity_pdf2pic and hands it
 * to bind. bind looks up the eight ids one after another and stops at the first one it cannot
 * find. Only a fully resolved set of views reaches the private constructor, so a binding object
 * never holds a partial layout.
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
 * Binds R.layout.activity_pdf2pic.
 * Instances come only from bind(), which guarantees that every field is non-null.
 */
public final class ActivityPdf2picBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFirst;

  @NonNull
  public final Button btnLast;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Plain assignment of already-checked references. The parameter order must match the argument
   * order in bind, since swapping two Button parameters would still compile but wire the wrong
   * buttons.
   */
  private ActivityPdf2picBinding(@NonNull LinearLayout rootView, @NonNull Button btnFirst,
      @NonNull Button btnLast, @NonNull Button btnNext, @NonNull Button btnPrevious,
      @NonNull ImageView imageView, @NonNull ImageView ivSave, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.btnFirst = btnFirst;
    this.btnLast = btnLast;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.imageView = imageView;
    this.ivSave = ivSave;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the same LinearLayout that bind received and cast, typed so no further cast is needed.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdf2picBinding inflate(@NonNull LayoutInflater inflater) {
    // Suits a caller that will place the root itself; no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdf2picBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root; attaching, if
    // asked for, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_pdf2pic, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable but is dereferenced here, so attachToParent true with a null
      // parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdf2picBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookup order decides only which id the error names: with both btnNext and toolbar_title
      // absent, the exception names btnNext.
      id = R.id.btnFirst;
      Button btnFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst == null) {
        break missingId;
      }

      id = R.id.btnLast;
      Button btnLast = ViewBindings.findChildViewById(rootView, id);
      if (btnLast == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      Button btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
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

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root cast succeeds only when the layout's top element is a LinearLayout; any other
      // root type throws ClassCastException here, even after all eight lookups passed.
      return new ActivityPdf2picBinding((LinearLayout) rootView, btnFirst, btnLast, btnNext,
          btnPrevious, imageView, ivSave, toolbar, toolbarTitle);
    }
    // getResourceName converts the int id into its package:type/entry form so the message is
    // readable; an id unknown to these resources would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
