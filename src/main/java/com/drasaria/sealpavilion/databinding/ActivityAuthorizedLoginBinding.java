/*
 * Binds the activity_authorized_login layout, whose root must be a RelativeLayout. The inflate
 * overloads build the view tree and hand its root to bind, which looks up twelve required children
 * by id in a fixed order; the private constructor then stores them in final fields. The first
 * child not found stops the search and is reported by its resource name in a NullPointerException.
 * A binding therefore exists only when all twelve views were found.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasaria.sealpavilion.R;

public final class ActivityAuthorizedLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnDouyin;

  @NonNull
  public final ImageButton btnPhone;

  @NonNull
  public final ImageButton btnQq;

  @NonNull
  public final ImageButton btnWeibo;

  /**
   * Declared as CheckBox, so the view with this id must be a CheckBox or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CheckBox checkAgreementPrivacy;

  @NonNull
  public final LinearLayout llAuthLogin;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llWeixin;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreementPrivacy;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are stored as given; bind passes them in declaration order and has already checked
   * each one for null.
   */
  private ActivityAuthorizedLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnDouyin, @NonNull ImageButton btnPhone, @NonNull ImageButton btnQq,
      @NonNull ImageButton btnWeibo, @NonNull CheckBox checkAgreementPrivacy,
      @NonNull LinearLayout llAuthLogin, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llWeixin, @NonNull Toolbar toolbar, @NonNull TextView tvAgree,
      @NonNull TextView tvAgreementPrivacy, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDouyin = btnDouyin;
    this.btnPhone = btnPhone;
    this.btnQq = btnQq;
    this.btnWeibo = btnWeibo;
    this.checkAgreementPrivacy = checkAgreementPrivacy;
    this.llAuthLogin = llAuthLogin;
    this.llBottom = llBottom;
    this.llWeixin = llWeixin;
    this.toolbar = toolbar;
    this.tvAgree = tvAgree;
    this.tvAgreementPrivacy = tvAgreementPrivacy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorizedLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached so that bind always receives the layout root, and the view is
   * added to parent only when attachToParent is true. A null parent with true throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityAuthorizedLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_authorized_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorizedLoginBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the id of the first missing
    // view.
    int id;
    // Breaking out of this block is the only way to reach the error code below; the return inside
    // exits when all lookups pass.
    missingId: {
      id = R.id.btn_douyin;
      ImageButton btnDouyin = ViewBindings.findChildViewById(rootView, id);
      if (btnDouyin == null) {
        break missingId;
      }

      id = R.id.btn_phone;
      ImageButton btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.btn_qq;
      ImageButton btnQq = ViewBindings.findChildViewById(rootView, id);
      if (btnQq == null) {
        break missingId;
      }

      id = R.id.btn_weibo;
      ImageButton btnWeibo = ViewBindings.findChildViewById(rootView, id);
      if (btnWeibo == null) {
        break missingId;
      }

      // Lookups run in declaration order. For example, if both check_agreement_privacy and
      // tv_title were absent, only check_agreement_privacy would be named.
      id = R.id.check_agreement_privacy;
      CheckBox checkAgreementPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (checkAgreementPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_auth_login;
      LinearLayout llAuthLogin = ViewBindings.findChildViewById(rootView, id);
      if (llAuthLogin == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_weixin;
      LinearLayout llWeixin = ViewBindings.findChildViewById(rootView, id);
      if (llWeixin == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_agreement_privacy;
      TextView tvAgreementPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null. The cast of rootView throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivityAuthorizedLoginBinding((RelativeLayout) rootView, btnDouyin, btnPhone,
          btnQq, btnWeibo, checkAgreementPrivacy, llAuthLogin, llBottom, llWeixin, toolbar,
          tvAgree, tvAgreementPrivacy, tvTitle);
    }
    // Gives the package:type/entry form, e.g. "com.drasaria.sealpavilion:id/tv_title", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers can use every field without checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
