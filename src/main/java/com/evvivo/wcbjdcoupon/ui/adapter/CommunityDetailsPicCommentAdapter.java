/*
 * Reuses the video comment rows. After the parent binds a row, it replaces the head image's click
 * listener so that a tap opens the commenter's picture in CommunityDetailsPicDialog. The
 * FragmentManager passed in is needed to show that dialog. With a null manager or a blank picture
 * URL, the tap does nothing.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.CommunityCommentInfo;
import com.evvivo.wcbjdcoupon.ui.dialog.CommunityDetailsPicDialog;

import java.util.ArrayList;

/**
 * 图文详情页的评论列表：同视频详情页的评论列表，另外点头像用图片弹窗查看大图。
 */
public class CommunityDetailsPicCommentAdapter extends CommunityDetailsVideoCommentAdapter {
    /**
     * 页面的 FragmentManager，用来显示查看头像大图的弹窗。
     */
    private FragmentManager fragmentManager;

    public CommunityDetailsPicCommentAdapter(Context context, ArrayList<CommunityCommentInfo.DataEntity> dataList, FragmentManager fragmentManager, String userID) {
        super(context, dataList, userID);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Read on every bind, so a recycled row's listener refers to the item now at this
        // position.
        final String picUrl = ((CommunityCommentInfo.DataEntity) getItem(position)).getPicUrl();
        view.findViewById(R.id.adapter_comment_head_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHeadPic(picUrl);
            }
        });
        return view;
    }

    /**
     * 用图片弹窗显示评论人头像的大图；没有头像地址时不显示。
     */
    private void showHeadPic(String picUrl) {
        if (TextUtils.isEmpty(picUrl) || fragmentManager == null) {
            return;
        }
        ArrayList<String> picList = new ArrayList<>();
        picList.add(picUrl);
        // A one-item list opened at index 0 shows just this picture. The tag names the dialog
        // inside the FragmentManager.
        CommunityDetailsPicDialog cpd = CommunityDetailsPicDialog.newInstance(picList, 0);
        if (!cpd.isAdded() && !cpd.isVisible()) {
            cpd.show(fragmentManager, "community_comment_head");
        }
    }
}
