/*
 * Looks up 37 views under a root view, casts them, and stores them in
 * CommunityDetailsVideoActivity. It attaches a debouncing click listener to 15 of them, among them
 * the video SurfaceView and the player image, and each one forwards the click to the activity's
 * OnClickView. The SeekBar and the two time labels get no listener here. The constructor must run
 * on the UI thread after the layout is in place. unbind then runs once, nulling the 37 fields
 * before detaching the 15 listeners through the separately kept views.
 */
package com.evvivo.wcbjdcoupon.ui.newcommunity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.CircleImageView;

/**
 * Holds the bound activity and 15 extra view references, one per clickable view. unbind can still
 * reach each view's listener after the activity's own fields have been nulled.
 */
public class CommunityDetailsVideoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on the first unbind and stays null; that null is how a repeated unbind is
   * detected.
   */
  private CommunityDetailsVideoActivity target;

  private View commonTitleLlBackView;

  private View atyCommunityDetailsPicAddDelRlView;

  private View atyCommunityDetailsVideoGoodsCloseView;

  private View atyCommunityDetailsVideoGoodsAboutView;

  private View atyCommunityPlayerView;

  /**
   * Same SurfaceView as target.surfaceView. A tap on the video surface goes through the same
   * debounced handler as the buttons, and this reference exists only so unbind can remove that
   * listener.
   */
  private View surfaceViewView;

  private View atyCommunityDetailsPicGoodsRlView;

  private View atyCommunityDetailsPicBuyView;

  private View atyCommunityDetailsPicGivelikeBottomnumView;

  private View atyCommunityDetailsPicGivelikeBottomnumIvView;

  private View atyCommunityDetailsPicCommentBottomnumView;

  private View atyCommunityDetailsPicCommentBottomnumIvView;

  private View atyCommunityDetailsVideoShareView;

  private View atyCommunityDetailsVideoGoodsDescView;

  private View atyCommunityDetailsVideoGoodsTitleView;

  /**
   * Searches the whole window through its decor view. The content view must already be set, or the
   * first required lookup, common_title_ll_back, throws.
   */
  @UiThread
  public CommunityDetailsVideoActivity_ViewBinding(CommunityDetailsVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs the lookups in order under source. The first id that is missing or of the wrong class
   * throws IllegalStateException; only earlier fields and listeners are then in place, and no
   * instance exists whose unbind could undo them.
   */
  @UiThread
  public CommunityDetailsVideoActivity_ViewBinding(final CommunityDetailsVideoActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found raw and then cast, and the raw view is kept for unbind. The quoted
    // description names the field and OnClickView so a failure message shows both uses of the id.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'OnClickView'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // All DebouncingOnClickListener instances share one enable flag that is reset by a post to the
    // main thread. A tap on the back view followed within that window by a tap on the player is
    // delivered only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target parameter; this captured reference is what unbind
        // releases by clearing the listener.
        target.OnClickView(p0);
      }
    });
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    target.atyCommunityBg = Utils.findRequiredViewAsType(source, R.id.aty_community_bg, "field 'atyCommunityBg'", ImageView.class);
    target.atyCommunityBgRl = Utils.findRequiredViewAsType(source, R.id.aty_community_bg_rl, "field 'atyCommunityBgRl'", RelativeLayout.class);
    target.atyCommunityDetailsPicPagetitle = Utils.findRequiredViewAsType(source, R.id.aty_community_details_pic_pagetitle, "field 'atyCommunityDetailsPicPagetitle'", RelativeLayout.class);
    target.atyCommunityDetailsUserhead = Utils.findRequiredViewAsType(source, R.id.aty_community_details_userhead, "field 'atyCommunityDetailsUserhead'", CircleImageView.class);
    target.atyCommunityDetailsUsername = Utils.findRequiredViewAsType(source, R.id.aty_community_details_username, "field 'atyCommunityDetailsUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aty_community_details_video_share, "field 'atyCommunityDetailsVideoShare' and method 'OnClickView'");
    // Cast to RelativeLayout here, so the layout must declare aty_community_details_video_share as
    // a RelativeLayout or a subclass.
    target.atyCommunityDetailsVideoShare = Utils.castView(view, R.id.aty_community_details_video_share, "field 'atyCommunityDetailsVideoShare'", RelativeLayout.class);
    atyCommunityDetailsVideoShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_community_details_pic_goods_rl, "field 'atyCommunityDetailsPicGoodsRl' and method 'OnClickView'");
    target.atyCommunityDetailsPicGoodsRl = Utils.castView(view, R.id.aty_community_details_pic_goods_rl, "field 'atyCommunityDetailsPicGoodsRl'", RelativeLayout.class);
    atyCommunityDetailsPicGoodsRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // Plain stored views: no listener is attached, so unbind only nulls their fields.
    target.atyCommunityDetailsPicBottomLl = Utils.findRequiredViewAsType(source, R.id.aty_community_details_pic_bottom_ll, "field 'atyCommunityDetailsPicBottomLl'", LinearLayout.class);
    target.atyCommunityDetailsVideoRightBottom = Utils.findRequiredViewAsType(source, R.id.aty_community_details_video_right_bottom, "field 'atyCommunityDetailsVideoRightBottom'", LinearLayout.class);
    target.atyCommunityDetailsPicGoodspic = Utils.findRequiredViewAsType(source, R.id.aty_community_details_pic_goodspic, "field 'atyCommunityDetailsPicGoodspic'", ImageView.class);
    target.atyCommunityDetailsPicName = Utils.findRequiredViewAsType(source, R.id.aty_community_details_pic_name, "field 'atyCommunityDetailsPicName'", TextView.class);
    target.atyCommunityDetailsPicMoney = Utils.findRequiredViewAsType(source, R.id.aty_community_details_pic_money, "field 'atyCommunityDetailsPicMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aty_community_details_pic_buy, "field 'atyCommunityDetailsPicBuy' and method 'OnClickView'");
    target.atyCommunityDetailsPicBuy = Utils.castView(view, R.id.aty_community_details_pic_buy, "field 'atyCommunityDetailsPicBuy'", TextView.class);
    atyCommunityDetailsPicBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // The like count and like icon are separate clickable views with distinct ids, and both reach
    // OnClickView. The handler must treat either id, and likewise the comment count and icon
    // below.
    view = Utils.findRequiredView(source, R.id.aty_community_details_pic_givelike_bottomnum, "field 'atyCommunityDetailsPicGivelikeBottomnum' and method 'OnClickView'");
    target.atyCommunityDetailsPicGivelikeBottomnum = Utils.castView(view, R.id.aty_community_details_pic_givelike_bottomnum, "field 'atyCommunityDetailsPicGivelikeBottomnum'", TextView.class);
    atyCommunityDetailsPicGivelikeBottomnumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_community_details_pic_givelike_bottomnum_iv, "field 'atyCommunityDetailsPicGivelikeBottomnumIv' and method 'OnClickView'");
    target.atyCommunityDetailsPicGivelikeBottomnumIv = Utils.castView(view, R.id.aty_community_details_pic_givelike_bottomnum_iv, "field 'atyCommunityDetailsPicGivelikeBottomnumIv'", ImageView.class);
    atyCommunityDetailsPicGivelikeBottomnumIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_community_details_pic_comment_bottomnum, "field 'atyCommunityDetailsPicCommentBottomnum' and method 'OnClickView'");
    target.atyCommunityDetailsPicCommentBottomnum = Utils.castView(view, R.id.aty_community_details_pic_comment_bottomnum, "field 'atyCommunityDetailsPicCommentBottomnum'", TextView.class);
    atyCommunityDetailsPicCommentBottomnumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_community_details_pic_comment_bottomnum_iv, "field 'atyCommunityDetailsPicCommentBottomnumIv' and method 'OnClickView'");
    target.atyCommunityDetailsPicCommentBottomnumIv = Utils.castView(view, R.id.aty_community_details_pic_comment_bottomnum_iv, "field 'atyCommunityDetailsPicCommentBottomnumIv'", ImageView.class);
    atyCommunityDetailsPicCommentBottomnumIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.atyCommunityDetailsPicBottom = Utils.findRequiredViewAsType(source, R.id.aty_community_details_pic_bottom, "field 'atyCommunityDetailsPicBottom'", LinearLayout.class);
    // Typed as EditText, so any EditText subclass under this id passes the cast.
    target.atyCommunityDetailsPicCommentset = Utils.findRequiredViewAsType(source, R.id.aty_community_details_pic_commentset, "field 'atyCommunityDetailsPicCommentset'", EditText.class);
    target.atyCommunityDetailsPicCommentsetIv = Utils.findRequiredViewAsType(source, R.id.aty_community_details_pic_commentset_iv, "field 'atyCommunityDetailsPicCommentsetIv'", ImageView.class);
    target.atyCommunityDetailsPicTip1 = Utils.findRequiredViewAsType(source, R.id.aty_community_details_pic_tip1, "field 'atyCommunityDetailsPicTip1'", TextView.class);
    target.atyDetailsPicHeadRl = Utils.findRequiredViewAsType(source, R.id.aty_details_pic_head_rl, "field 'atyDetailsPicHeadRl'", RelativeLayout.class);
    target.atyCommunityDetailsPicAddDel = Utils.findRequiredViewAsType(source, R.id.aty_community_details_pic_add_del, "field 'atyCommunityDetailsPicAddDel'", ImageView.class);
    // Only the container at aty_community_details_pic_add_del_rl gets a listener here; the image
    // bound just above under aty_community_details_pic_add_del gets none.
    view = Utils.findRequiredView(source, R.id.aty_community_details_pic_add_del_rl, "field 'atyCommunityDetailsPicAddDelRl' and method 'OnClickView'");
    target.atyCommunityDetailsPicAddDelRl = Utils.castView(view, R.id.aty_community_details_pic_add_del_rl, "field 'atyCommunityDetailsPicAddDelRl'", RelativeLayout.class);
    atyCommunityDetailsPicAddDelRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // Bound as a plain View without a cast; the field name and id differ, since the id lacks the
    // word video.
    target.atyCommunityDetailsVideoDesBg = Utils.findRequiredView(source, R.id.aty_community_details_des_bg, "field 'atyCommunityDetailsVideoDesBg'");
    view = Utils.findRequiredView(source, R.id.aty_community_details_video_goods_title, "field 'atyCommunityDetailsVideoGoodsTitle' and method 'OnClickView'");
    target.atyCommunityDetailsVideoGoodsTitle = Utils.castView(view, R.id.aty_community_details_video_goods_title, "field 'atyCommunityDetailsVideoGoodsTitle'", TextView.class);
    atyCommunityDetailsVideoGoodsTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_community_details_video_goods_desc, "field 'atyCommunityDetailsVideoGoodsDesc' and method 'OnClickView'");
    target.atyCommunityDetailsVideoGoodsDesc = Utils.castView(view, R.id.aty_community_details_video_goods_desc, "field 'atyCommunityDetailsVideoGoodsDesc'", TextView.class);
    atyCommunityDetailsVideoGoodsDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // Declared as a TextView, so a layout that changes this id to a non-TextView fails the cast
    // during construction.
    view = Utils.findRequiredView(source, R.id.aty_community_details_video_goods_close, "field 'atyCommunityDetailsVideoGoodsClose' and method 'OnClickView'");
    target.atyCommunityDetailsVideoGoodsClose = Utils.castView(view, R.id.aty_community_details_video_goods_close, "field 'atyCommunityDetailsVideoGoodsClose'", TextView.class);
    atyCommunityDetailsVideoGoodsCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_community_details_video_goods_about, "field 'atyCommunityDetailsVideoGoodsAbout' and method 'OnClickView'");
    target.atyCommunityDetailsVideoGoodsAbout = Utils.castView(view, R.id.aty_community_details_video_goods_about, "field 'atyCommunityDetailsVideoGoodsAbout'", LinearLayout.class);
    atyCommunityDetailsVideoGoodsAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // The seek bar and time labels are only stored; no change or click listener is attached to
    // them here.
    target.atyCommunityDetailsVideoSeekbar = Utils.findRequiredViewAsType(source, R.id.aty_community_details_video_seekbar, "field 'atyCommunityDetailsVideoSeekbar'", SeekBar.class);
    target.atyCommunityDetailsVideoTiptimeCurrentTv = Utils.findRequiredViewAsType(source, R.id.aty_community_details_video_tiptime_current_tv, "field 'atyCommunityDetailsVideoTiptimeCurrentTv'", TextView.class);
    target.atyCommunityDetailsVideoTiptimeAllTv = Utils.findRequiredViewAsType(source, R.id.aty_community_details_video_tiptime_all_tv, "field 'atyCommunityDetailsVideoTiptimeAllTv'", TextView.class);
    target.atyCommunityDetailsVideoSeekbarTiptime = Utils.findRequiredViewAsType(source, R.id.aty_community_details_video_seekbar_tiptime, "field 'atyCommunityDetailsVideoSeekbarTiptime'", RelativeLayout.class);
    // The SurfaceView is made a click target, so taps on the video area reach OnClickView with the
    // id aty_community_surfaceview.
    view = Utils.findRequiredView(source, R.id.aty_community_surfaceview, "field 'surfaceView' and method 'OnClickView'");
    target.surfaceView = Utils.castView(view, R.id.aty_community_surfaceview, "field 'surfaceView'", SurfaceView.class);
    surfaceViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // Last lookup; if every id above resolves, construction ends with all 37 fields set and 15
    // listeners attached.
    view = Utils.findRequiredView(source, R.id.aty_community_player, "field 'atyCommunityPlayer' and method 'OnClickView'");
    target.atyCommunityPlayer = Utils.castView(view, R.id.aty_community_player, "field 'atyCommunityPlayer'", ImageView.class);
    atyCommunityPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  /**
   * Releases the activity: drops target, nulls the 37 bound fields and removes the 15 listeners.
   * Afterwards, activity code reading these fields gets null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommunityDetailsVideoActivity target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so later calls fail at the check above while this call
    // continues with its local copy.
    this.target = null;

    // Nulling the fields alone does not release the activity, since each clickable view's listener
    // still captures it; the block below clears those listeners.
    target.commonTitleLlBack = null;
    target.commonTitleIvBack = null;
    target.atyCommunityBg = null;
    target.atyCommunityBgRl = null;
    target.atyCommunityDetailsPicPagetitle = null;
    target.atyCommunityDetailsUserhead = null;
    target.atyCommunityDetailsUsername = null;
    target.atyCommunityDetailsVideoShare = null;
    target.atyCommunityDetailsPicGoodsRl = null;
    target.atyCommunityDetailsPicBottomLl = null;
    target.atyCommunityDetailsVideoRightBottom = null;
    target.atyCommunityDetailsPicGoodspic = null;
    target.atyCommunityDetailsPicName = null;
    target.atyCommunityDetailsPicMoney = null;
    target.atyCommunityDetailsPicBuy = null;
    target.atyCommunityDetailsPicGivelikeBottomnum = null;
    target.atyCommunityDetailsPicGivelikeBottomnumIv = null;
    target.atyCommunityDetailsPicCommentBottomnum = null;
    target.atyCommunityDetailsPicCommentBottomnumIv = null;
    target.atyCommunityDetailsPicBottom = null;
    target.atyCommunityDetailsPicCommentset = null;
    target.atyCommunityDetailsPicCommentsetIv = null;
    target.atyCommunityDetailsPicTip1 = null;
    target.atyDetailsPicHeadRl = null;
    target.atyCommunityDetailsPicAddDel = null;
    target.atyCommunityDetailsPicAddDelRl = null;
    target.atyCommunityDetailsVideoDesBg = null;
    target.atyCommunityDetailsVideoGoodsTitle = null;
    target.atyCommunityDetailsVideoGoodsDesc = null;
    target.atyCommunityDetailsVideoGoodsClose = null;
    target.atyCommunityDetailsVideoGoodsAbout = null;
    target.atyCommunityDetailsVideoSeekbar = null;
    target.atyCommunityDetailsVideoTiptimeCurrentTv = null;
    target.atyCommunityDetailsVideoTiptimeAllTv = null;
    target.atyCommunityDetailsVideoSeekbarTiptime = null;
    target.surfaceView = null;
    target.atyCommunityPlayer = null;

    // Detaches through the separately kept views because the matching activity fields are already
    // null. The order here differs from the constructor's but does not matter, since each view is
    // handled on its own.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    atyCommunityDetailsPicAddDelRlView.setOnClickListener(null);
    atyCommunityDetailsPicAddDelRlView = null;
    atyCommunityDetailsVideoGoodsCloseView.setOnClickListener(null);
    atyCommunityDetailsVideoGoodsCloseView = null;
    atyCommunityDetailsVideoGoodsAboutView.setOnClickListener(null);
    atyCommunityDetailsVideoGoodsAboutView = null;
    atyCommunityPlayerView.setOnClickListener(null);
    atyCommunityPlayerView = null;
    // Removing the SurfaceView's listener drops its captured activity reference; nulling the field
    // then drops this object's own hold on the surface.
    surfaceViewView.setOnClickListener(null);
    surfaceViewView = null;
    atyCommunityDetailsPicGoodsRlView.setOnClickListener(null);
    atyCommunityDetailsPicGoodsRlView = null;
    atyCommunityDetailsPicBuyView.setOnClickListener(null);
    atyCommunityDetailsPicBuyView = null;
    atyCommunityDetailsPicGivelikeBottomnumView.setOnClickListener(null);
    atyCommunityDetailsPicGivelikeBottomnumView = null;
    atyCommunityDetailsPicGivelikeBottomnumIvView.setOnClickListener(null);
    atyCommunityDetailsPicGivelikeBottomnumIvView = null;
    atyCommunityDetailsPicCommentBottomnumView.setOnClickListener(null);
    atyCommunityDetailsPicCommentBottomnumView = null;
    atyCommunityDetailsPicCommentBottomnumIvView.setOnClickListener(null);
    atyCommunityDetailsPicCommentBottomnumIvView = null;
    atyCommunityDetailsVideoShareView.setOnClickListener(null);
    atyCommunityDetailsVideoShareView = null;
    atyCommunityDetailsVideoGoodsDescView.setOnClickListener(null);
    atyCommunityDetailsVideoGoodsDescView = null;
    atyCommunityDetailsVideoGoodsTitleView.setOnClickListener(null);
    atyCommunityDetailsVideoGoodsTitleView = null;
  }
}
