/*
 * Binds the activity's views and click handlers for ButterKnife. The constructor looks up each
 * view id in source, casts it to its field type and assigns it on target. For five ids it also
 * installs a DebouncingOnClickListener that calls OnBack, OnTutorial, OnDel, OnCopy or OnShare.
 * Those five views are kept so unbind can detach their listeners after clearing every target
 * field. unbind works once; a second call throws IllegalStateException because target is already
 * null.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;
import com.youth.banner.Banner;

public class TransferLinkSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private TransferLinkSuccessActivity target;

  /**
   * Stored only so unbind can remove this view's click listener; the next four fields serve the
   * same purpose.
   */
  private View commonTitleLlBackView;

  private View commonTitleTvRightView;

  private View tipDelView;

  private View copyLinkView;

  private View shareLinkView;

  @UiThread
  public TransferLinkSuccessActivity_ViewBinding(TransferLinkSuccessActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; onCreate binds only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferLinkSuccessActivity_ViewBinding(final TransferLinkSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error message.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // Lookup and cast are separate steps so the same View object can be both stored for unbind and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'OnBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // The debouncing listener drops rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_tv_right, "field 'commonTitleTvRight' and method 'OnTutorial'");
    target.commonTitleTvRight = Utils.castView(view, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    commonTitleTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnTutorial();
      }
    });
    target.atyTransferlinksuccessTipIcon = Utils.findRequiredViewAsType(source, R.id.aty_transferlinksuccess_tip_icon, "field 'atyTransferlinksuccessTipIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.aty_transferlinksuccess_tip_del, "field 'atyTransferlinksuccessTipDel' and method 'OnDel'");
    target.atyTransferlinksuccessTipDel = Utils.castView(view, R.id.aty_transferlinksuccess_tip_del, "field 'atyTransferlinksuccessTipDel'", ImageView.class);
    tipDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnDel();
      }
    });
    target.atyTransferlinksuccessTipRl = Utils.findRequiredViewAsType(source, R.id.aty_transferlinksuccess_tip_rl, "field 'atyTransferlinksuccessTipRl'", RelativeLayout.class);
    target.atyTransferlinksuccessGooodsName = Utils.findRequiredViewAsType(source, R.id.aty_transferlinksuccess_gooods_name, "field 'atyTransferlinksuccessGooodsName'", EditText.class);
    target.atyTransferlinksuccessGooodsYongjinTip = Utils.findRequiredViewAsType(source, R.id.aty_transferlinksuccess_gooods_yongjin_tip, "field 'atyTransferlinksuccessGooodsYongjinTip'", TextView.class);
    target.atyTransferlinksuccessGooodsYongjinNum = Utils.findRequiredViewAsType(source, R.id.aty_transferlinksuccess_gooods_yongjin_num, "field 'atyTransferlinksuccessGooodsYongjinNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aty_transferlinksuccess_copy_link, "field 'atyTransferlinksuccessCopyLink' and method 'OnCopy'");
    target.atyTransferlinksuccessCopyLink = Utils.castView(view, R.id.aty_transferlinksuccess_copy_link, "field 'atyTransferlinksuccessCopyLink'", TextView.class);
    copyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCopy();
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.atyTransferlinksuccessTipEt = Utils.findRequiredViewAsType(source, R.id.aty_transferlinksuccess_tip_et, "field 'atyTransferlinksuccessTipEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_transferlinksuccess_share_link, "field 'atyTransferlinksuccessShareLink' and method 'OnShare'");
    target.atyTransferlinksuccessShareLink = Utils.castView(view, R.id.aty_transferlinksuccess_share_link, "field 'atyTransferlinksuccessShareLink'", TextView.class);
    shareLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferLinkSuccessActivity target = this.target;
    // A second unbind fails here instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.atyTransferlinksuccessTipIcon = null;
    target.atyTransferlinksuccessTipDel = null;
    target.atyTransferlinksuccessTipRl = null;
    target.atyTransferlinksuccessGooodsName = null;
    target.atyTransferlinksuccessGooodsYongjinTip = null;
    target.atyTransferlinksuccessGooodsYongjinNum = null;
    target.atyTransferlinksuccessCopyLink = null;
    target.banner = null;
    target.atyTransferlinksuccessTipEt = null;
    target.atyTransferlinksuccessShareLink = null;

    // Removing the listeners drops their references to the activity, which each listener reaches
    // through target.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    commonTitleTvRightView.setOnClickListener(null);
    commonTitleTvRightView = null;
    tipDelView.setOnClickListener(null);
    tipDelView = null;
    copyLinkView.setOnClickListener(null);
    copyLinkView = null;
    shareLinkView.setOnClickListener(null);
    shareLinkView = null;
  }
}
