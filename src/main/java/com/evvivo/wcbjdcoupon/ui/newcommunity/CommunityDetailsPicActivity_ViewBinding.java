/*
 * Looks up 34 views by resource id under a root view, casts each to the type its field expects,
 * and stores it in CommunityDetailsPicActivity. It also attaches a debouncing click listener to 10
 * of them, and each one forwards the click to the activity's OnClickView. The constructor does
 * every lookup in one pass on the UI thread, so the layout must already be in place. unbind is the
 * only way back: it nulls the activity's fields and detaches the 10 listeners, and calling it a
 * second time throws.
 */
package com.evvivo.wcbjdcoupon.ui.newcommunity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.CircleImageView;
import com.evvivo.wcbjdcoupon.widget.HackyByPhotoViewViewPager;
import com.evvivo.wcbjdcoupon.widget.TextEditTextView;
import com.evvivo.wcbjdcoupon.widget.listview.NestedListView;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Holds the bound activity plus a second reference to each clickable view. unbind nulls the
 * activity's fields before it detaches the listeners, so it still needs these extra references
 * after that point.
 */
public class CommunityDetailsPicActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats null here as the sign that
   * bindings are already cleared.
   */
  private CommunityDetailsPicActivity target;

  /**
   * Same view as target.commonTitleLlBack, kept here so its listener can still be removed after
   * that field has been set to null.
   */
  private View commonTitleLlBackView;

  private View atyCommunityDetailsPicBuyView;

  private View atyCommunityDetailsPicGivelikeBottomnumView;

  private View atyCommunityDetailsPicCommentBottomnumView;

  private View atyCommunityDetailsPicGivelikeBottomnumIvView;

  private View atyCommunityDetailsPicCommentBottomnumIvView;

  private View atyCommunityDetailsPicDescView;

  private View atyCommunityDetailsPicGoodsRlView;

  private View atyCommunityDetailsPicTitleView;

  private View atyCommunityDetailsShareView;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window rather than
   * one subtree. Call it after the content view is set; otherwise the first required lookup finds
   * nothing and throws.
   */
  @UiThread
  public CommunityDetailsPicActivity_ViewBinding(CommunityDetailsPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs the lookups top to bottom and stops at the first failure, leaving the fields bound so far
   * assigned and later ones untouched. A lookup throws IllegalStateException carrying its quoted
   * description when the id is absent under source or the view is not the requested class.
   */
  @UiThread
  public CommunityDetailsPicActivity_ViewBinding(final CommunityDetailsPicActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are bound in two steps: find the raw view, then cast it for the field. The
    // description names both the field and OnClickView, so a missing id points at both uses. For
    // example, if the layout lacks common_title_ll_back, construction fails here before any
    // listener is attached.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'OnClickView'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // DebouncingOnClickListener lets a click through only while a flag shared by all such
    // listeners is set; it clears the flag and posts a reset to the main thread. A second tap on
    // any debounced view before that reset runs is dropped, such as back followed at once by
    // share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this class calls the same handler, which must tell them apart by
        // p0's id. The anonymous listener captures target, which is why unbind has to detach it.
        target.OnClickView(p0);
      }
    });
    // Non-clickable views are found and cast in one call and keep no extra reference here, since
    // unbind only needs to null the activity field.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    target.atyDetailsPicHeadRl = Utils.findRequiredViewAsType(source, R.id.aty_details_pic_head_rl, "field 'atyDetailsPicHeadRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.aty_community_details_share, "field 'atyCommunityDetailsShare' and method 'OnClickView'");
    target.atyCommunityDetailsShare = Utils.castView(view, R.id.aty_community_details_share, "field 'atyCommunityDetailsShare'", ImageView.class);
    atyCommunityDetailsShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.atyCommunityDetailsPicPagetitle = Utils.findRequiredViewAsType(source, R.id.aty_community_details_pic_pagetitle, "field 'atyCommunityDetailsPicPagetitle'", RelativeLayout.class);
    // The field name and the id differ here, so a search by field name will not find this id.
    target.banner = Utils.findRequiredViewAsType(source, R.id.aty_community_details_pic_banner, "field 'banner'", Banner.class);
    target.atyCommunityDetailsUserhead = Utils.findRequiredViewAsType(source, R.id.aty_community_details_userhead, "field 'atyCommunityDetailsUserhead'", CircleImageView.class);
    target.atyCommunityDetailsUsername = Utils.findRequiredViewAsType(source, R.id.aty_community_details_username, "field 'atyCommunityDetailsUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aty_community_details_pic_title, "field 'atyCommunityDetailsPicTitle' and method 'OnClickView'");
    target.atyCommunityDetailsPicTitle = Utils.castView(view, R.id.aty_community_details_pic_title, "field 'atyCommunityDetailsPicTitle'", TextView.class);
    atyCommunityDetailsPicTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.atyCommunityDetailsPicTip1 = Utils.findRequiredViewAsType(source, R.id.aty_community_details_pic_tip1, "field 'atyCommunityDetailsPicTip1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aty_community_details_pic_desc, "field 'atyCommunityDetailsPicDesc' and method 'OnClickView'");
    target.atyCommunityDetailsPicDesc = Utils.castView(view, R.id.aty_community_details_pic_desc, "field 'atyCommunityDetailsPicDesc'", TextView.class);
    atyCommunityDetailsPicDescView = view;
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
    target.atyCommunityDetailsPicGoodspic = Utils.findRequiredViewAsType(source, R.id.aty_community_details_pic_goodspic, "field 'atyCommunityDetailsPicGoodspic'", ImageView.class);
    target.atyCommunityDetailsPicGoodspicCard = Utils.findRequiredViewAsType(source, R.id.aty_community_details_pic_goodspic_card, "field 'atyCommunityDetailsPicGoodspicCard'", CardView.class);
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
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.atyCommunityDetailsPicLine = Utils.findRequiredView(source, R.id.aty_community_details_pic_line, "field 'atyCommunityDetailsPicLine'");
    target.atyCommunityDetailsPicCommentslv = Utils.findRequiredViewAsType(source, R.id.aty_community_details_pic_commentslv, "field 'atyCommunityDetailsPicCommentslv'", NestedListView.class);
    target.atyCommunityDetailsPicCommentsnum = Utils.findRequiredViewAsType(source, R.id.aty_community_details_pic_commentsnum, "field 'atyCommunityDetailsPicCommentsnum'", TextView.class);
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_line, "field 'mViewPagerIndicator'", ViewPagerIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", HackyByPhotoViewViewPager.class);
    target.atyCommunityDetailsPicBottom = Utils.findRequiredViewAsType(source, R.id.aty_community_details_pic_bottom, "field 'atyCommunityDetailsPicBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.aty_community_details_pic_givelike_bottomnum_iv, "field 'atyCommunityDetailsPicGivelikeBottomnumIv' and method 'OnClickView'");
    target.atyCommunityDetailsPicGivelikeBottomnumIv = Utils.castView(view, R.id.aty_community_details_pic_givelike_bottomnum_iv, "field 'atyCommunityDetailsPicGivelikeBottomnumIv'", ImageView.class);
    atyCommunityDetailsPicGivelikeBottomnumIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_community_details_pic_givelike_bottomnum, "field 'atyCommunityDetailsPicGivelikeBottomnum' and method 'OnClickView'");
    target.atyCommunityDetailsPicGivelikeBottomnum = Utils.castView(view, R.id.aty_community_details_pic_givelike_bottomnum, "field 'atyCommunityDetailsPicGivelikeBottomnum'", TextView.class);
    atyCommunityDetailsPicGivelikeBottomnumView = view;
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
    view = Utils.findRequiredView(source, R.id.aty_community_details_pic_comment_bottomnum, "field 'atyCommunityDetailsPicCommentBottomnum' and method 'OnClickView'");
    target.atyCommunityDetailsPicCommentBottomnum = Utils.castView(view, R.id.aty_community_details_pic_comment_bottomnum, "field 'atyCommunityDetailsPicCommentBottomnum'", TextView.class);
    atyCommunityDetailsPicCommentBottomnumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.atyCommunityDetailsPicCommentsetIv = Utils.findRequiredViewAsType(source, R.id.aty_community_details_pic_commentset_iv, "field 'atyCommunityDetailsPicCommentsetIv'", ImageView.class);
    // The layout must declare this id as a TextEditTextView or a subclass, otherwise the cast
    // fails during construction.
    target.atyCommunityDetailsPicCommentset = Utils.findRequiredViewAsType(source, R.id.aty_community_details_pic_commentset, "field 'atyCommunityDetailsPicCommentset'", TextEditTextView.class);
    // The field name ends in BottomRight but the id ends in comment_bottomnum_right; activity code
    // reaches that id only through this field.
    target.atyCommunityDetailsPicBottomRight = Utils.findRequiredViewAsType(source, R.id.aty_community_details_pic_comment_bottomnum_right, "field 'atyCommunityDetailsPicBottomRight'", LinearLayout.class);
    target.atyCommunityDetailsPicAddDel = Utils.findRequiredViewAsType(source, R.id.aty_community_details_pic_add_del, "field 'atyCommunityDetailsPicAddDel'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Field name and id do not match; the activity reads aty_search_no_result_tip through
    // fgCommunityNoResultTip.
    target.fgCommunityNoResultTip = Utils.findRequiredViewAsType(source, R.id.aty_search_no_result_tip, "field 'fgCommunityNoResultTip'", RelativeLayout.class);
    target.atyCommunityDetailsPicScrollview = Utils.findRequiredViewAsType(source, R.id.aty_community_details_pic_scrollview, "field 'atyCommunityDetailsPicScrollview'", NestedScrollView.class);
  }

  /**
   * Releases the activity: drops the target reference, nulls all 34 bound fields and removes the
   * 10 click listeners. After it returns, any activity code that still reads these fields gets
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommunityDetailsPicActivity target = this.target;
    // A repeated call throws here instead of doing nothing, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call fails at the check above while this method
    // carries on with its local copy.
    this.target = null;

    // Nulling these fields alone does not release the views. Each clickable view still holds a
    // listener that references the activity, and the block below removes those listeners.
    target.commonTitleLlBack = null;
    target.commonTitleIvBack = null;
    target.atyDetailsPicHeadRl = null;
    target.atyCommunityDetailsShare = null;
    target.atyCommunityDetailsPicPagetitle = null;
    target.banner = null;
    target.atyCommunityDetailsUserhead = null;
    target.atyCommunityDetailsUsername = null;
    target.atyCommunityDetailsPicTitle = null;
    target.atyCommunityDetailsPicTip1 = null;
    target.atyCommunityDetailsPicDesc = null;
    target.atyCommunityDetailsPicGoodsRl = null;
    target.atyCommunityDetailsPicGoodspic = null;
    target.atyCommunityDetailsPicGoodspicCard = null;
    target.atyCommunityDetailsPicName = null;
    target.atyCommunityDetailsPicMoney = null;
    target.atyCommunityDetailsPicBuy = null;
    target.atyCommunityDetailsPicLine = null;
    target.atyCommunityDetailsPicCommentslv = null;
    target.atyCommunityDetailsPicCommentsnum = null;
    target.mViewPagerIndicator = null;
    target.viewPager = null;
    target.atyCommunityDetailsPicBottom = null;
    target.atyCommunityDetailsPicGivelikeBottomnumIv = null;
    target.atyCommunityDetailsPicGivelikeBottomnum = null;
    target.atyCommunityDetailsPicCommentBottomnumIv = null;
    target.atyCommunityDetailsPicCommentBottomnum = null;
    target.atyCommunityDetailsPicCommentsetIv = null;
    target.atyCommunityDetailsPicCommentset = null;
    target.atyCommunityDetailsPicBottomRight = null;
    target.atyCommunityDetailsPicAddDel = null;
    target.refreshLayout = null;
    target.fgCommunityNoResultTip = null;
    target.atyCommunityDetailsPicScrollview = null;

    // Uses the separately kept views, since the matching activity fields were nulled above.
    // Removing the listener drops the anonymous class together with its captured activity, and
    // nulling the field drops this object's own hold on the view.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    atyCommunityDetailsPicBuyView.setOnClickListener(null);
    atyCommunityDetailsPicBuyView = null;
    atyCommunityDetailsPicGivelikeBottomnumView.setOnClickListener(null);
    atyCommunityDetailsPicGivelikeBottomnumView = null;
    atyCommunityDetailsPicCommentBottomnumView.setOnClickListener(null);
    atyCommunityDetailsPicCommentBottomnumView = null;
    atyCommunityDetailsPicGivelikeBottomnumIvView.setOnClickListener(null);
    atyCommunityDetailsPicGivelikeBottomnumIvView = null;
    atyCommunityDetailsPicCommentBottomnumIvView.setOnClickListener(null);
    atyCommunityDetailsPicCommentBottomnumIvView = null;
    atyCommunityDetailsPicDescView.setOnClickListener(null);
    atyCommunityDetailsPicDescView = null;
    atyCommunityDetailsPicGoodsRlView.setOnClickListener(null);
    atyCommunityDetailsPicGoodsRlView = null;
    atyCommunityDetailsPicTitleView.setOnClickListener(null);
    atyCommunityDetailsPicTitleView = null;
    atyCommunityDetailsShareView.setOnClickListener(null);
    atyCommunityDetailsShareView = null;
  }
}
