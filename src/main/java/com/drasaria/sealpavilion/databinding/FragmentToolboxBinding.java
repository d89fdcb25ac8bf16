/*
 * Holds typed references to the views of the fragment_toolbox layout: a RelativeLayout root, five
 * LinearLayout entries, a Toolbar and its title TextView. Callers either inflate the layout
 * through one of the two inflate overloads, both of which end in bind, or pass an already inflated
 * view straight to bind. bind resolves every required child by id and only then calls the private
 * constructor, so a returned instance never holds a null field.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;

public final class FragmentToolboxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llToolboxKoutu;

  @NonNull
  public final LinearLayout llToolboxPdf;

  @NonNull
  public final LinearLayout llToolboxPic;

  @NonNull
  public final LinearLayout llToolboxSign;

  @NonNull
  public final LinearLayout llToolboxWord;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentToolboxBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llToolboxKoutu, @NonNull LinearLayout llToolboxPdf,
      @NonNull LinearLayout llToolboxPic, @NonNull LinearLayout llToolboxSign,
      @NonNull LinearLayout llToolboxWord, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.llToolboxKoutu = llToolboxKoutu;
    this.llToolboxPdf = llToolboxPdf;
    this.llToolboxPic = llToolboxPic;
    this.llToolboxSign = llToolboxSign;
    this.llToolboxWord = llToolboxWord;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and is not
    // attached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false so that parent only supplies layout params
    // and the returned view is the layout root, not the parent; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_toolbox, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolboxBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the first
    // missing view in the order below; a layout missing both toolbar and toolbar_title reports
    // only toolbar.
    missingId: {
      id = R.id.ll_toolbox_koutu;
      LinearLayout llToolboxKoutu = ViewBindings.findChildViewById(rootView, id);
      if (llToolboxKoutu == null) {
        break missingId;
      }

      id = R.id.ll_toolbox_pdf;
      LinearLayout llToolboxPdf = ViewBindings.findChildViewById(rootView, id);
      if (llToolboxPdf == null) {
        break missingId;
      }

      id = R.id.ll_toolbox_pic;
      LinearLayout llToolboxPic = ViewBindings.findChildViewById(rootView, id);
      if (llToolboxPic == null) {
        break missingId;
      }

      id = R.id.ll_toolbox_sign;
      LinearLayout llToolboxSign = ViewBindings.findChildViewById(rootView, id);
      if (llToolboxSign == null) {
        break missingId;
      }

      id = R.id.ll_toolbox_word;
      LinearLayout llToolboxWord = ViewBindings.findChildViewById(rootView, id);
      if (llToolboxWord == null) {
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

      // The cast assumes the layout's root element is a RelativeLayout; another root type fails
      // here with a ClassCastException rather than with the missing-view message.
      return new FragmentToolboxBinding((RelativeLayout) rootView, llToolboxKoutu, llToolboxPdf,
          llToolboxPic, llToolboxSign, llToolboxWord, toolbar, toolbarTitle);
    }
    // For example, a missing toolbar gives "Missing required view with ID:
    // com.drasaria.sealpavilion:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
