/*
 * Binds the activity_account_info layout. inflate builds the view tree, then bind fetches
 * twenty-six required child views by id in the fixed order written, and the private constructor
 * stores them with the root in final public fields. The first lookup that finds nothing ends the
 * search, and its id is turned into a resource name and reported in a NullPointerException. An
 * instance is therefore only built with every field filled.
 */
package com.drasaria.sealpavilion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Instances come only from bind, since the constructor is private; the fields are final and set
 * once.
 */
public final class ActivityAccountInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * findChildViewById is generic, so if a view of another type had this id, the assignment in bind
   * would fail with ClassCastException.
   */
  @NonNull
  public final CircleImageView imageHead;

  @NonNull
  public final ImageView ivArrowDouyin;

  @NonNull
  public final ImageView ivArrowQq;

  @NonNull
  public final ImageView ivArrowUsername;

  @NonNull
  public final ImageView ivArrowWechat;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final LinearLayout llDouyin;

  @NonNull
  public final LinearLayout llDownnum;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final LinearLayout llPwd;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llReg;

  @NonNull
  public final LinearLayout llUnsubscribe;

  @NonNull
  public final LinearLayout llUsername;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvDouyin;

  @NonNull
  public final TextView tvDownnum;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvRegdate;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvWechat;

  /**
   * Takes views that bind has already checked for null. The argument order must match the call in
   * bind: many parameters share a type, so a swap would compile but bind the wrong view.
   */
  private ActivityAccountInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imageHead, @NonNull ImageView ivArrowDouyin,
      @NonNull ImageView ivArrowQq, @NonNull ImageView ivArrowUsername,
      @NonNull ImageView ivArrowWechat, @NonNull ImageView ivSettings,
      @NonNull LinearLayout llDouyin, @NonNull LinearLayout llDownnum,
      @NonNull LinearLayout llNickname, @NonNull LinearLayout llPwd, @NonNull LinearLayout llQq,
      @NonNull LinearLayout llReg, @NonNull LinearLayout llUnsubscribe,
      @NonNull LinearLayout llUsername, @NonNull LinearLayout llVip,
      @NonNull LinearLayout llWechat, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView tvDouyin, @NonNull TextView tvDownnum, @NonNull TextView tvNickname,
      @NonNull TextView tvQq, @NonNull TextView tvRegdate, @NonNull TextView tvUsername,
      @NonNull TextView tvVip, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.imageHead = imageHead;
    this.ivArrowDouyin = ivArrowDouyin;
    this.ivArrowQq = ivArrowQq;
    this.ivArrowUsername = ivArrowUsername;
    this.ivArrowWechat = ivArrowWechat;
    this.ivSettings = ivSettings;
    this.llDouyin = llDouyin;
    this.llDownnum = llDownnum;
    this.llNickname = llNickname;
    this.llPwd = llPwd;
    this.llQq = llQq;
    this.llReg = llReg;
    this.llUnsubscribe = llUnsubscribe;
    this.llUsername = llUsername;
    this.llVip = llVip;
    this.llWechat = llWechat;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvDouyin = tvDouyin;
    this.tvDownnum = tvDownnum;
    this.tvNickname = tvNickname;
    this.tvQq = tvQq;
    this.tvRegdate = tvRegdate;
    this.tvUsername = tvUsername;
    this.tvVip = tvVip;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root stored at construction, typed as RelativeLayout rather than View so callers
    // need no cast.
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and is not attached.
   */
  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false keeps the inflate result as the layout root rather than
   * the parent, which bind needs. addView then attaches it only on request and throws
   * NullPointerException if parent is null.
   */
  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so missing views are caught in both
    // cases.
    return bind(root);
  }

  @NonNull
  public static ActivityAccountInfoBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it names the view that was not found.
    int id;
    // The labelled block gives all failures a single exit: every break jumps past the return to
    // the code that builds the error.
    missingId: {
      id = R.id.image_head;
      // Searches below rootView; a null result means the layout has no view with this id.
      CircleImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      // The arrow images are required like every other view, so removing one from the layout makes
      // bind throw.
      id = R.id.iv_arrow_douyin;
      ImageView ivArrowDouyin = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDouyin == null) {
        break missingId;
      }

      id = R.id.iv_arrow_qq;
      ImageView ivArrowQq = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowQq == null) {
        break missingId;
      }

      id = R.id.iv_arrow_username;
      ImageView ivArrowUsername = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowUsername == null) {
        break missingId;
      }

      id = R.id.iv_arrow_wechat;
      ImageView ivArrowWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowWechat == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.ll_douyin;
      LinearLayout llDouyin = ViewBindings.findChildViewById(rootView, id);
      if (llDouyin == null) {
        break missingId;
      }

      id = R.id.ll_downnum;
      LinearLayout llDownnum = ViewBindings.findChildViewById(rootView, id);
      if (llDownnum == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      LinearLayout llNickname = ViewBindings.findChildViewById(rootView, id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.ll_pwd;
      LinearLayout llPwd = ViewBindings.findChildViewById(rootView, id);
      if (llPwd == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = ViewBindings.findChildViewById(rootView, id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_reg;
      LinearLayout llReg = ViewBindings.findChildViewById(rootView, id);
      if (llReg == null) {
        break missingId;
      }

      id = R.id.ll_unsubscribe;
      LinearLayout llUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (llUnsubscribe == null) {
        break missingId;
      }

      id = R.id.ll_username;
      LinearLayout llUsername = ViewBindings.findChildViewById(rootView, id);
      if (llUsername == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      // R.id.toolbar is also used by the other bindings here, but the lookup only searches this
      // layout's tree.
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

      id = R.id.tv_douyin;
      TextView tvDouyin = ViewBindings.findChildViewById(rootView, id);
      if (tvDouyin == null) {
        break missingId;
      }

      id = R.id.tv_downnum;
      TextView tvDownnum = ViewBindings.findChildViewById(rootView, id);
      if (tvDownnum == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_regdate;
      TextView tvRegdate = ViewBindings.findChildViewById(rootView, id);
      if (tvRegdate == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      // The cast assumes the root of activity_account_info is a RelativeLayout; if not,
      // ClassCastException is thrown even after all lookups succeed.
      return new ActivityAccountInfoBinding((RelativeLayout) rootView, imageHead, ivArrowDouyin,
          ivArrowQq, ivArrowUsername, ivArrowWechat, ivSettings, llDouyin, llDownnum, llNickname,
          llPwd, llQq, llReg, llUnsubscribe, llUsername, llVip, llWechat, toolbar, toolbarTitle,
          tvDouyin, tvDownnum, tvNickname, tvQq, tvRegdate, tvUsername, tvVip, tvWechat);
    }
    // Gives the package:type/entry form, e.g. "com.drasaria.sealpavilion:id/tv_wechat". If the id is
    // unknown to these resources, Resources.NotFoundException is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported instead of returning null. For example, if only tv_vip were
    // absent, the scan would pass twenty-four lookups, stop at tv_vip and name it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
