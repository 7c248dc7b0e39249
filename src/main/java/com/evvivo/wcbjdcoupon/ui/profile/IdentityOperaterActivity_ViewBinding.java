package com.evvivo.wcbjdcoupon.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class IdentityOperaterActivity_ViewBinding implements Unbinder {
  private IdentityOperaterActivity target;

  private View commonTitleLlBackView;

  private View identityOperaterBtView;

  @UiThread
  public IdentityOperaterActivity_ViewBinding(IdentityOperaterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityOperaterActivity_ViewBinding(final IdentityOperaterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.identityOperaterNameTv = Utils.findRequiredViewAsType(source, R.id.identity_operater_name_tv, "field 'identityOperaterNameTv'", TextView.class);
    target.identityOperaterIdcardTv = Utils.findRequiredViewAsType(source, R.id.identity_operater_idcard_tv, "field 'identityOperaterIdcardTv'", TextView.class);
    target.identityOperaterMobileTv = Utils.findRequiredViewAsType(source, R.id.identity_operater_mobile_tv, "field 'identityOperaterMobileTv'", TextView.class);
    target.identityOperaterEndDateTv = Utils.findRequiredViewAsType(source, R.id.identity_operater_end_date_tv, "field 'identityOperaterEndDateTv'", TextView.class);
    target.identityOperaterTipsLl = Utils.findRequiredViewAsType(source, R.id.identity_operater_tips_ll, "field 'identityOperaterTipsLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.identity_operater_bt, "field 'identityOperaterBt' and method 'onUpdate'");
    target.identityOperaterBt = Utils.castView(view, R.id.identity_operater_bt, "field 'identityOperaterBt'", Button.class);
    identityOperaterBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityOperaterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.identityOperaterNameTv = null;
    target.identityOperaterIdcardTv = null;
    target.identityOperaterMobileTv = null;
    target.identityOperaterEndDateTv = null;
    target.identityOperaterTipsLl = null;
    target.identityOperaterBt = null;

    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    identityOperaterBtView.setOnClickListener(null);
    identityOperaterBtView = null;
  }
}
