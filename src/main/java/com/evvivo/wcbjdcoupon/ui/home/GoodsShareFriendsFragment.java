/*
 * Shows the list of items a user can share for one product: a text item, a code picture and one
 * picture per goods image. The user can check which items to share, and the parent
 * GoodsShareFragment can read the chosen text and bitmaps. main reads the goods details from the
 * host activity's intent and fills the adapter with beans from the no-argument constructor;
 * convert hides them while their type is empty. Three methods then replace these slots by
 * position: refrenshShareLink fills slot 0 with text, refrenshCodePic fills slot 1 with a picture,
 * and refrenshPic fills slot position+2. The text itself is built by the parent's getGoodsContent,
 * and the state of each text option persists through SPUtils.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.GoodsDetailsInfo;
import com.evvivo.wcbjdcoupon.bean.ShareGoodsBean;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtils;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsShareFriendsFragment extends GoodsShareFragment.BaseGoodsShareFragment {
    @BindView(R.id.rv_goods_share_list)
    RecyclerView rv_goods_share_list;

    private UserLoginInfo userLoginInfo;
    private ShareListAdapter adapter;
    private GoodsShareFragment goodsShareFragment;
    GoodsDetailsInfo goodsDetailsInfo;
    private ShareGoodsBean.DataBean dataEntity;
    String hotGoodsReason;

    /**
     * Preference keys holding the last checked state of each text-option checkbox, read in convert
     * and written whenever any option changes.
     */
    private String SHOUYI = "shouyi";
    private String YAOQINGMA = "yaoqingma";
    private String LIANJIAN = "lianjian";
    private String TUIJIANLIYOU = "tuijianliyou";
    private String TITLE = "title";

    @Override
    protected int setContentView() {
        return R.layout.fragment_goods_share_friends;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        adapter = new ShareListAdapter();
        rv_goods_share_list.setAdapter(adapter);
        // Lets up to ten off-screen rows be kept, so scrolling back does not always rerun convert,
        // which rebuilds the text and listeners.
        rv_goods_share_list.setItemViewCacheSize(10);
    }

    @Override
    protected void main() {
        Intent intent = getActivity().getIntent();
        goodsDetailsInfo = (GoodsDetailsInfo) intent.getSerializableExtra("goods_share_info");
        hotGoodsReason = intent.getExtras().getString("goods_share_hotgoods_content");
        // The login info cached under "token" supplies the header picture that convert loads for
        // every visible row.
        userLoginInfo = (UserLoginInfo) ACache.get(mContext).getAsObject("token");
        // Without goods details the adapter stays empty and goodsShareFragment stays unset, so the
        // later refresh calls hit their catch blocks.
        if (goodsDetailsInfo == null) {
            return;
        }
        ArrayList<GoodsShareFragment.ShareListBean> list = new ArrayList<>();
        GoodsShareFragment.ShareListBean bean;
        // The slot count is two fixed items plus one per image. For example, 3 images give 5
        // slots: 0 holds text, 1 holds the code picture and 2 to 4 hold goods pictures, which
        // matches the +2 offset in refrenshPic.
        for (int i = 0; i < 2 + goodsDetailsInfo.getData().getImgArr().size(); i++) {
            bean = new GoodsShareFragment.ShareListBean();
            list.add(bean);
        }
        adapter.setNewData(list);
        // getShareContent calls into this parent reference, so a text item can only be composed
        // after this line has run.
        goodsShareFragment = (GoodsShareFragment) getParentFragment();
    }

    /**
     * Returns the last composed text only while the text item in slot 0 is checked. An empty list
     * or any other exception yields "".
     */
    @Override
    public String getCopyLink() {
        try {
            if (adapter.getData().get(0).isChecked) {
                return adapter.shareContent;
            }
        } catch (Exception e) {
        }
        return "";
    }

    public class ShareListAdapter extends BaseQuickAdapter<GoodsShareFragment.ShareListBean, BaseViewHolder> {

        /**
         * Overwritten on every getShareContent call, so it always holds the most recently composed
         * text that getCopyLink returns.
         */
        public String shareContent = "";

        public ShareListAdapter() {
            super(R.layout.share_goods_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, final GoodsShareFragment.ShareListBean item) {
            try {
                final CheckBox cbx_item = helper.getView(R.id.cbox);

                ImageView sharePicView = helper.getView(R.id.iv_share_pic);
                final TextView tv_text_content = helper.getView(R.id.tv_text_content);
                View contentLayout = helper.getView(R.id.content_layout);
                // Both areas start hidden and only the one for the item's type is shown again, so
                // a recycled row never shows the previous item's content.
                sharePicView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);

                ImageView headerView = helper.getView(R.id.iv_header);
                // Placeholder beans hide the whole row until a refresh method puts a typed bean in
                // their slot.
                if (TextUtils.isEmpty(item.type)) {
                    helper.itemView.setVisibility(View.GONE);
                    return;
                } else {
                    helper.itemView.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadImage(getContext(), headerView, userLoginInfo.getData().getPicurl());
                    // The box always takes the item's state; the old listener is cleared first so
                    // the recycled view does not write to the previous item.
                    cbx_item.setOnCheckedChangeListener(null);
                    cbx_item.setChecked(item.isChecked);
                    cbx_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                item.isChecked = true;
                            } else {
                                item.isChecked = false;
                            }
                        }
                    });
                    // Tapping the row toggles the item. The setChecked call then fires the
                    // checkbox listener above, which writes the same value back.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            item.isChecked = !item.isChecked;
                            cbx_item.setChecked(item.isChecked);
                        }
                    });
                }

                switch (item.type) {
                    case "text":
                        CheckBox rbtn_title = helper.getView(R.id.rbtn_title);
                        GridLayout gridLayout = helper.getView(R.id.grid_layout);
                        CheckBox rbtn_shouyi = helper.getView(R.id.rbtn_shouyi);
                        CheckBox rbtn_yaodingma = helper.getView(R.id.rbtn_yaodingma);
                        CheckBox rbtn_link = helper.getView(R.id.rbtn_link);
                        CheckBox rbtn_tuijianliyou = helper.getView(R.id.rbtn_tuijianliyou);
                        contentLayout.setVisibility(View.VISIBLE);

                        // Unless a value is stored, title and link start checked and the other
                        // options start unchecked.
                        rbtn_title.setChecked(SPUtils.getInstance().getBoolean(TITLE, true));
                        rbtn_shouyi.setChecked(SPUtils.getInstance().getBoolean(SHOUYI, false));
                        rbtn_yaodingma.setChecked(SPUtils.getInstance().getBoolean(YAOQINGMA, false));
                        rbtn_link.setChecked(SPUtils.getInstance().getBoolean(LIANJIAN, true));
                        rbtn_tuijianliyou.setChecked(SPUtils.getInstance().getBoolean(TUIJIANLIYOU, false));

                        // Removes options that do not apply: the recommendation option when there
                        // is no recommendation text, and the link option when the platform type
                        // differs from the TAOBAO index.
                        if (dataEntity != null) {
                            //判断推荐使用
                            if (TextUtils.isEmpty(dataEntity.getShare_recommend())) {
                                rbtn_tuijianliyou.setVisibility(View.GONE);
                                // The option is both hidden and removed from the grid. Because
                                // getShareContent checks visibility, a removed option adds nothing
                                // even if its stored state is checked.
                                gridLayout.removeView(rbtn_tuijianliyou);
                            }
                            if (!dataEntity.getGood_info().getPlatformType().equals("" + GoodsUtils.Platform.TAOBAO.index)) {
                                rbtn_link.setVisibility(View.GONE);
                                gridLayout.removeView(rbtn_link);
                            }
                        }

                        tv_text_content.setText(getShareContent(rbtn_title, rbtn_shouyi, rbtn_yaodingma, rbtn_link, rbtn_tuijianliyou));
                        // A long press copies getCopyLink, which is empty while the text item is
                        // unchecked, so nothing is copied then. Returning false lets the event go
                        // on to other handlers.
                        tv_text_content.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                String copyLink = getCopyLink();
                                if (!TextUtils.isEmpty(copyLink)) {
                                    String string = getResources().getString(R.string.toast_copy_success);
                                    ClipboardUtils.copyText(copyLink, mContext);
                                    ToastUtils.toast(string);
                                }
                                return false;
                            }
                        });
                        // One listener is shared by all five options: any toggle rebuilds the text
                        // and saves every option's current state, not just the one that changed.
                        CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                String shareContent = getShareContent(rbtn_title, rbtn_shouyi, rbtn_yaodingma, rbtn_link, rbtn_tuijianliyou);
                                tv_text_content.setText(shareContent);

                                SPUtils.getInstance().put(TITLE, rbtn_title.isChecked());
                                SPUtils.getInstance().put(SHOUYI, rbtn_shouyi.isChecked());
                                SPUtils.getInstance().put(YAOQINGMA, rbtn_yaodingma.isChecked());
                                SPUtils.getInstance().put(LIANJIAN, rbtn_link.isChecked());
                                SPUtils.getInstance().put(TUIJIANLIYOU, rbtn_tuijianliyou.isChecked());
                            }
                        };
                        rbtn_title.setOnCheckedChangeListener(checkedListener);
                        rbtn_shouyi.setOnCheckedChangeListener(checkedListener);
                        rbtn_yaodingma.setOnCheckedChangeListener(checkedListener);
                        rbtn_link.setOnCheckedChangeListener(checkedListener);
                        rbtn_tuijianliyou.setOnCheckedChangeListener(checkedListener);
                        break;
                    case "pic":
                        sharePicView.setVisibility(View.VISIBLE);
                        // Picture rows only show the bean's bitmap; the checked state is handled
                        // by the common code above.
                        sharePicView.setImageBitmap(item.bitmap);
                        break;
                }
            } catch (Exception e) {
                // A failure while binding is only logged, so the row can stay partly set up.
                e.printStackTrace();
            }
        }

        /*
         * 获取文字分享内容
         * */
        private String getShareContent(CheckBox title, CheckBox shouyi, CheckBox yaoqingma, CheckBox link, CheckBox tuijianliyou) {
            //淘口令
            boolean is_tkl = false;
            // An option counts only when it is present, visible and checked. A hidden link or
            // recommendation option is treated as off.
            if (link != null && link.getVisibility() == View.VISIBLE && link.isChecked()) {
                is_tkl = true;
            }
            //推荐理由
            boolean is_tuijian = false;
            if (tuijianliyou != null && tuijianliyou.getVisibility() == View.VISIBLE && tuijianliyou.isChecked()) {
                is_tuijian = true;
            }
            // The title, earnings and invite-code flags are passed straight through, the last
            // argument is always true, and the parent builds the text, which is then cached in
            // shareContent.
            shareContent = goodsShareFragment.getGoodsContent(title.isChecked(), shouyi.isChecked(), yaoqingma.isChecked(), is_tkl, is_tuijian, true);
            return shareContent;
        }

    }

    /**
     * When isCheck is true only checked items are returned; when it is false every item with a
     * bitmap is returned. Rows without a bitmap, such as the text row and placeholders, are always
     * skipped.
     */
    @Override
    public List<Bitmap> getBitmapList(boolean isCheck) {
        ArrayList<Bitmap> bitmapList = new ArrayList<>();
        for (GoodsShareFragment.ShareListBean bean : adapter.getData()) {
            if (bean.bitmap != null)
                if (isCheck) {
                    if (bean.isChecked)
                        bitmapList.add(bean.bitmap);
                } else {
                    bitmapList.add(bean.bitmap);
                }
        }
        return bitmapList;
    }

    @Override
    public void refrenshPic(int position, Bitmap bitmap) {
        // Goods pictures start after the text and code slots, so position 0 replaces slot 2.
        adapter.setData(position + 2, new GoodsShareFragment.ShareListBean("pic", bitmap));
    }

    @Override
    public void refrenshShareLink(ShareGoodsBean.DataBean dataEntity) {
        try {
            // dataEntity is stored before slot 0 is replaced, because convert reads it to decide
            // which text options to remove.
            this.dataEntity = dataEntity;
            // The bean's second value is empty because the text is built in convert from the
            // options and dataEntity. It starts checked, so getCopyLink returns the text right
            // away.
            GoodsShareFragment.ShareListBean bean = new GoodsShareFragment.ShareListBean("text", "");
            bean.isChecked = true;
            adapter.setData(0, bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refrenshCodePic(Bitmap bitmap) {
        try {
            GoodsShareFragment.ShareListBean bean = new GoodsShareFragment.ShareListBean("pic", bitmap);
            bean.isChecked = true;
            // The code picture always goes in slot 1 and starts checked, so it is included in
            // getBitmapList(true).
            adapter.setData(1, bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
