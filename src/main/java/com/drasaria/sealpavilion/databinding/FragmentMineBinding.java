/*
 * Connects the fragment_mine layout to 23 typed view fields, among them buttons, row layouts, a
 * SmartRefreshLayout, a toolbar and text views. Both inflate overloads create the tree and pass
 * its top view to bind, which looks up each child in a fixed order. bind then calls the private
 * constructor, the only place instances are made, with the top view cast to LinearLayout. The
 * references are set once and never change, and getRoot returns the top view.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.CircleImageView;
import com.drasaria.sealpavilion.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Because bind throws rather than returning a partial object, code holding an instance can use
 * every public field without null checks.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Top view of the tree, kept private so callers reach it through getRoot with its concrete
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDiy;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnSeal;

  @NonNull
  public final Button btnVip;

  /**
   * Typed as the library's CircleImageView, so the layout must declare this view with that class;
   * otherwise the implicit cast on bind's generic lookup throws ClassCastException.
   */
  @NonNull
  public final CircleImageView imageHead;

  @NonNull
  public final ImageView ivSet;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llFont;

  @NonNull
  public final LinearLayout llGood;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llUnlogin;

  @NonNull
  public final LinearLayout llVersion;

  /**
   * bind searches the whole tree below the top view, so children nested inside this container are
   * found as readily as direct children of the root.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRegdate;

  @NonNull
  public final TextView tvVersion;

  /**
   * Many parameters share a type, so the argument order in bind's final call must match this list
   * exactly. Swapping two LinearLayout arguments would still compile but point fields at the wrong
   * rows.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull Button btnDiy,
      @NonNull Button btnLogin, @NonNull Button btnSeal, @NonNull Button btnVip,
      @NonNull CircleImageView imageHead, @NonNull ImageView ivSet, @NonNull LinearLayout llAbout,
      @NonNull LinearLayout llAgreement, @NonNull LinearLayout llFeedback,
      @NonNull LinearLayout llFont, @NonNull LinearLayout llGood, @NonNull LinearLayout llLogout,
      @NonNull LinearLayout llPrivacy, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llUnlogin, @NonNull LinearLayout llVersion,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlInfo,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull TextView tvNickname,
      @NonNull TextView tvRegdate, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnDiy = btnDiy;
    this.btnLogin = btnLogin;
    this.btnSeal = btnSeal;
    this.btnVip = btnVip;
    this.imageHead = imageHead;
    this.ivSet = ivSet;
    this.llAbout = llAbout;
    this.llAgreement = llAgreement;
    this.llFeedback = llFeedback;
    this.llFont = llFont;
    this.llGood = llGood;
    this.llLogout = llLogout;
    this.llPrivacy = llPrivacy;
    this.llShare = llShare;
    this.llUnlogin = llUnlogin;
    this.llVersion = llVersion;
    this.refreshLayout = refreshLayout;
    this.rlInfo = rlInfo;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvNickname = tvNickname;
    this.tvRegdate = tvRegdate;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the layout's own root is returned. Inflating with attach true
    // would return the parent, and bind would look in the wrong view.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Each null result breaks out of this labelled block with id left at the failing lookup, so
    // control skips the return and reaches the throw. With both btn_vip and tv_version absent,
    // btn_vip is the one named.
    missingId: {
      id = R.id.btn_diy;
      Button btnDiy = ViewBindings.findChildViewById(rootView, id);
      if (btnDiy == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_seal;
      Button btnSeal = ViewBindings.findChildViewById(rootView, id);
      if (btnSeal == null) {
        break missingId;
      }

      id = R.id.btn_vip;
      Button btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.image_head;
      CircleImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.iv_set;
      ImageView ivSet = ViewBindings.findChildViewById(rootView, id);
      if (ivSet == null) {
        break missingId;
      }

      id = R.id.ll_about;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_font;
      LinearLayout llFont = ViewBindings.findChildViewById(rootView, id);
      if (llFont == null) {
        break missingId;
      }

      id = R.id.ll_good;
      LinearLayout llGood = ViewBindings.findChildViewById(rootView, id);
      if (llGood == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_unlogin;
      LinearLayout llUnlogin = ViewBindings.findChildViewById(rootView, id);
      if (llUnlogin == null) {
        break missingId;
      }

      id = R.id.ll_version;
      LinearLayout llVersion = ViewBindings.findChildViewById(rootView, id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_info;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      // R.id.toolbar is the same constant FragmentHomeBinding uses. Each binding searches only its
      // own tree, so the shared id resolves to this layout's toolbar.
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

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_regdate;
      TextView tvRegdate = ViewBindings.findChildViewById(rootView, id);
      if (tvRegdate == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a LinearLayout, such as when bind is
      // handed a view from a different layout.
      return new FragmentMineBinding((LinearLayout) rootView, btnDiy, btnLogin, btnSeal, btnVip,
          imageHead, ivSet, llAbout, llAgreement, llFeedback, llFont, llGood, llLogout, llPrivacy,
          llShare, llUnlogin, llVersion, refreshLayout, rlInfo, toolbar, toolbarTitle, tvNickname,
          tvRegdate, tvVersion);
    }
    // getResourceName yields the full package:type/entry name of the failing id, so the message
    // names the id from the layout rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
