/*
 * Connects the activity's views and click handlers. The constructor finds each view by id in the
 * source view and stores it in the matching activity field. For the six clickable views it also
 * attaches a listener that calls the activity's handler. It keeps those clickable views in private
 * fields so that unbind can later remove their listeners, and unbind also sets every view field of
 * the activity to null. The one-argument constructor searches the window's decor view, so it only
 * finds views once setContentView has run.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class TransferLinkSuccessManyLlinesActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null here as the sign that the bindings
   * have already been cleared.
   */
  private TransferLinkSuccessManyLlinesActivity target;

  private View commonTitleLlBackView;

  private View commonTitleTvRightView;

  private View atyTransferlinksuccessTipDelView;

  private View atyTransferlinksuccessCopyLinkView;

  private View atyTransferlinksuccessShareLinkView;

  private View tvBuyView;

  @UiThread
  public TransferLinkSuccessManyLlinesActivity_ViewBinding(
      TransferLinkSuccessManyLlinesActivity target) {
    // Delegates with the decor view as the root, so ids are looked up across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferLinkSuccessManyLlinesActivity_ViewBinding(
      final TransferLinkSuccessManyLlinesActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type, and the quoted
    // description goes into that error message.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // The view is looked up as a plain View and cast separately, because the same object is needed
    // both as the typed field and as the listener holder kept for unbind.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'OnBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a double tap does not run OnBack twice.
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
    atyTransferlinksuccessTipDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnDel();
      }
    });
    target.atyTransferlinksuccessTipRl = Utils.findRequiredViewAsType(source, R.id.aty_transferlinksuccess_tip_rl, "field 'atyTransferlinksuccessTipRl'", RelativeLayout.class);
    target.atyTransferlinksuccessTipEt = Utils.findRequiredViewAsType(source, R.id.aty_transferlinksuccess_tip_et, "field 'atyTransferlinksuccessTipEt'", EditText.class);
    target.atyTransferlinksuccessGooodsYongjinNum = Utils.findRequiredViewAsType(source, R.id.aty_transferlinksuccess_gooods_yongjin_num, "field 'atyTransferlinksuccessGooodsYongjinNum'", TextView.class);
    // Copy and share follow the same pattern as the back button: look the view up, cast it into
    // the field, keep the raw view, then forward clicks.
    view = Utils.findRequiredView(source, R.id.aty_transferlinksuccess_copy_link, "field 'atyTransferlinksuccessCopyLink' and method 'OnCopy'");
    target.atyTransferlinksuccessCopyLink = Utils.castView(view, R.id.aty_transferlinksuccess_copy_link, "field 'atyTransferlinksuccessCopyLink'", TextView.class);
    atyTransferlinksuccessCopyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCopy();
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_transferlinksuccess_share_link, "field 'atyTransferlinksuccessShareLink' and method 'OnShare'");
    target.atyTransferlinksuccessShareLink = Utils.castView(view, R.id.aty_transferlinksuccess_share_link, "field 'atyTransferlinksuccessShareLink'", TextView.class);
    atyTransferlinksuccessShareLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnShare();
      }
    });
    target.atyTransferlinksuccessTipTv = Utils.findRequiredViewAsType(source, R.id.aty_transferlinksuccess_tip_tv, "field 'atyTransferlinksuccessTipTv'", TextView.class);
    target.tvYongjin = Utils.findRequiredViewAsType(source, R.id.tv_yongjin, "field 'tvYongjin'", TextView.class);
    target.llGoodsDetail = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail, "field 'llGoodsDetail'", LinearLayout.class);
    // tv_buy has no field in the activity, only a click handler, so only the listener and the view
    // reference for unbind are set.
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferLinkSuccessManyLlinesActivity target = this.target;
    // A second unbind call fails here instead of calling setOnClickListener on view references
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call is caught by the check above.
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.atyTransferlinksuccessTipIcon = null;
    target.atyTransferlinksuccessTipDel = null;
    target.atyTransferlinksuccessTipRl = null;
    target.atyTransferlinksuccessTipEt = null;
    target.atyTransferlinksuccessGooodsYongjinNum = null;
    target.atyTransferlinksuccessCopyLink = null;
    target.atyTransferlinksuccessShareLink = null;
    target.atyTransferlinksuccessTipTv = null;
    target.tvYongjin = null;
    target.llGoodsDetail = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity, before the stored views are set to null.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    commonTitleTvRightView.setOnClickListener(null);
    commonTitleTvRightView = null;
    atyTransferlinksuccessTipDelView.setOnClickListener(null);
    atyTransferlinksuccessTipDelView = null;
    atyTransferlinksuccessCopyLinkView.setOnClickListener(null);
    atyTransferlinksuccessCopyLinkView = null;
    atyTransferlinksuccessShareLinkView.setOnClickListener(null);
    atyTransferlinksuccessShareLinkView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
