/*
 * Drives one tab of the goods-share screen: a three-column grid of picture thumbnails where one
 * can be selected, the share text, a separate link text, and the logged-in user's name and avatar.
 * The parent GoodsShareFragment pushes content in through refrenshPic and refrenshShareLink, and
 * reads it back through getCopyLink and getBitmapList. shareListAdapter is created in initView, so
 * refrenshPic and getBitmapList depend on initView having run first. Each item's checked flag is
 * the shared selection state: the click handlers and refrenshPic write it, and convert and
 * getBitmapList read it.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.GoodsDetailsInfo;
import com.evvivo.wcbjdcoupon.bean.ShareGoodsBean;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsSharePengYouQuanFragment extends GoodsShareFragment.BaseGoodsShareFragment {

    @BindView(R.id.rv_goods_share_list)
    RecyclerView rv_goods_share_list;
    @BindView(R.id.iv_header)
    RoundedImageView iv_header;
    @BindView(R.id.tv_text_content)
    TextView tv_text_content;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_link_pwd)
    TextView tv_link_pwd;
    @BindView(R.id.rl_copy_layout)
    View rl_copy_layout;
    private ShareListAdapter shareListAdapter;

    private UserLoginInfo userLoginInfo;

    @Override
    protected int setContentView() {
        return R.layout.fragment_goods_share_pengyouquan;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        shareListAdapter = new ShareListAdapter(R.layout.share_pengyouquan_goods_list_item);
        // Fires for the checkbox registered in convert. It clears every item's flag and then sets
        // the tapped one, so a tap leaves exactly one item checked. The full notifyDataSetChanged
        // redraws every checkbox, not just the two that changed.
        shareListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                for (ShareListBean shareListBean : shareListAdapter.getData()) {
                    shareListBean.isChecked = false;
                }
                ((ShareListBean) adapter.getItem(position)).isChecked = true;
                shareListAdapter.notifyDataSetChanged();
            }
        });
        // Applies the same single-selection rule when the cell itself is tapped rather than its
        // checkbox.
        shareListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (ShareListBean shareListBean : shareListAdapter.getData()) {
                    shareListBean.isChecked = false;
                }
                ((ShareListBean) adapter.getItem(position)).isChecked = true;
                shareListAdapter.notifyDataSetChanged();
            }
        });
        rv_goods_share_list.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_goods_share_list.setAdapter(shareListAdapter);
        rv_goods_share_list.setItemViewCacheSize(10);
        // Long-press copies the share text only when it is non-empty. Returning false leaves the
        // event unconsumed.
        tv_text_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String text = getCopyLink();
                if(!TextUtils.isEmpty(text)){
                    String toast = getResources().getString(R.string.toast_copy_success);
                    ClipboardUtils.copyText(text,mContext);
                    ToastUtils.toast(toast);
                }
                return false;
            }
        });
    }

    @Override
    protected void main() {
        // The goods info comes from the host activity's intent extra, and the login object comes
        // from the cache under "token". A missing goods object leaves the copy row at its layout
        // visibility. A missing login leaves the name and avatar unset.
        GoodsDetailsInfo goodsDetailsInfo = (GoodsDetailsInfo) getActivity().getIntent().getSerializableExtra("goods_share_info");
        userLoginInfo = (UserLoginInfo) ACache.get(mContext).getAsObject("token");
        if(goodsDetailsInfo == null) return;
        rl_copy_layout.setVisibility(View.VISIBLE);
        if(userLoginInfo == null) return;
        // An empty username is replaced by a fixed placeholder string.
        tv_username.setText(TextUtils.isEmpty(userLoginInfo.getData().getUsername())?"木有昵称":userLoginInfo.getData().getUsername());
        GlideUtil.getInstance().loadImage(getContext(),iv_header,userLoginInfo.getData().getPicurl());
    }

    public class ShareListAdapter extends BaseQuickAdapter<ShareListBean,BaseViewHolder> {
        public ShareListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShareListBean item) {
            // The picture is hidden on every bind, so a recycled holder never shows a stale image.
            // Items with an empty type stop there, with the checkbox left in whatever state it
            // last had.
            ImageView iv_share_pic = helper.getView(R.id.iv_share_pic);
            iv_share_pic.setVisibility(View.GONE);
            CheckBox cbox = helper.getView(R.id.cbox);
            if(TextUtils.isEmpty(item.type))
                return;
            if(item.isChecked) {
                cbox.setChecked(true);
            }else{
                cbox.setChecked(false);
            }
            // Registers the checkbox as a child-click target; without this, onItemChildClick is
            // never called.
            helper.addOnClickListener(R.id.cbox);

            // Only the "pic" type makes the picture visible; any other type keeps it hidden.
            switch (item.type){
                case "pic":
                    iv_share_pic.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadCornerImage(GoodsSharePengYouQuanFragment.this.getContext(),iv_share_pic,item.bitmap, SizeUtils.dp2px(2));
                    break;
            }
        }
    }

    /**
     * One grid cell. isChecked starts false unless a caller sets it.
     */
    private class ShareListBean{
        public String type;
        public Bitmap bitmap;
        public boolean isChecked;

        public ShareListBean(String type, Bitmap bitmap) {
            this.type = type;
            this.bitmap = bitmap;
        }
    }

    @Override
    public void refrenshPic(int src_pic, Bitmap bitmap) {
        // A call with src_pic 0 creates an item that starts checked. For example, calls with 0 and
        // then 1 add two items, and only the first is selected. The item is appended after the
        // existing data.
        ShareListBean shareListBean = new ShareListBean("pic",bitmap);
        if(src_pic == 0)
            shareListBean.isChecked = true;
        shareListAdapter.addData(shareListBean);
    }

    /**
     * This tab shows no code picture, so the call does nothing.
     */
    @Override
    public void refrenshCodePic(Bitmap bitmap) {

    }

    @Override
    public void refrenshShareLink(ShareGoodsBean.DataBean data) {
        try {
            // The cast requires the parent fragment to be a GoodsShareFragment. Any exception,
            // including a failed cast or null data, is caught and printed. Texts already set
            // before the failure stay as they are.
            String text = ((GoodsShareFragment)getParentFragment()).getGoodsContent(true,false,false,false,true,false);
            tv_text_content.setText(text);
            tv_link_pwd.setText(data.getShare_friend_txt());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getCopyLink() {
        return tv_text_content.getText().toString();
    }

    @Override
    public List<Bitmap> getBitmapList(boolean withSelected) {
        List<Bitmap> list = new ArrayList<>();
        for (ShareListBean shareListBean : shareListAdapter.getData()) {
            if(shareListBean.bitmap != null){
                if(withSelected){
                    if(shareListBean.isChecked)
                        list.add(shareListBean.bitmap);
                }else{
                    list.add(shareListBean.bitmap);
                }
            }
        }
        return list;
    }

    /**
     * Copies the link text from tv_link_pwd, not the share text. Unlike the long-press handler, it
     * copies even when that text is empty.
     */
    @OnClick(R.id.tv_copy)
    public void onClickedView(View view){
        if (view.getId() == R.id.tv_copy) {
            String toast = getResources().getString(R.string.toast_copy_success);
            ClipboardUtils.copyText(tv_link_pwd.getText().toString(),mContext);
            ToastUtils.toast(toast);
        }
    }
}
