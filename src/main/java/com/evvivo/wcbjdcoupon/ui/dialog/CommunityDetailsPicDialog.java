/*
 * A full-screen image viewer built as a DialogFragment. newInstance stores the URL list and start
 * index in arguments, and onCreate reads them back, falling back to an empty list. onCreateDialog
 * builds a black full-window dialog around a pager, clamps the start index, and keeps a
 * "current/total" label in step with page changes. The inner adapter creates one zoomable
 * PhotoView per URL, loads the image with Glide, and dismisses the whole dialog on a tap.
 */
package com.evvivo.wcbjdcoupon.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.HackyByPhotoViewViewPager;

import java.util.ArrayList;

/**
 * 社区详情的看大图弹窗：全屏黑底，按网络图片地址翻页查看（可缩放），上方显示“第几张/共几张”，
 * 点图片关闭。
 */
public class CommunityDetailsPicDialog extends DialogFragment {

    /**
     * These argument keys are shared by newInstance and onCreate, and changing one without the
     * other loses the data.
     */
    static String COMMUNITY_PIC_DATA = "community_pic_data";
    static String COMMUNITY_PIC_POSITION = "community_pic_position";

    ArrayList<String> picData;
    int selPicPosition = 0;

    /**
     * 图片地址和起始位置放进 arguments，弹窗重建时仍然可用。
     */
    public static CommunityDetailsPicDialog newInstance(ArrayList<String> data, int position) {
        CommunityDetailsPicDialog frag = new CommunityDetailsPicDialog();
        Bundle args = new Bundle();
        args.putStringArrayList(COMMUNITY_PIC_DATA, data);
        args.putInt(COMMUNITY_PIC_POSITION, position);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Missing arguments make getArguments() null and land in the catch, which only logs;
            // picData then falls back to an empty list below.
            picData = getArguments().getStringArrayList(COMMUNITY_PIC_DATA);
            selPicPosition = getArguments().getInt(COMMUNITY_PIC_POSITION);
        } catch (Exception e) {
            LogUtils.i("CommunityDetailsPicDialog获取数据 " + e.toString());
        }
        // An empty list keeps getCount and the label working. With no URLs the label reads "1/0",
        // but it is hidden because the size is not above 1.
        if (picData == null) {
            picData = new ArrayList<>();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View viewC = getActivity().getLayoutInflater().inflate(R.layout.dialog_community_details_pic, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.tip_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        dialog.setContentView(viewC);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.black);
        //全屏显示
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        HackyByPhotoViewViewPager viewPager = (HackyByPhotoViewViewPager) viewC.findViewById(R.id.dialog_community_details_pic_vp);
        final TextView indexTv = (TextView) viewC.findViewById(R.id.dialog_community_details_pic_index);
        viewPager.setAdapter(new SamplePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so position 2 of 5 URLs shows "3/5".
                indexTv.setText((position + 1) + "/" + picData.size());
            }
        });
        // 起始位置超出范围时从第一张开始
        if (selPicPosition < 0 || selPicPosition >= picData.size()) {
            selPicPosition = 0;
        }
        // When the start index equals the pager's current item (for example 0), no page-selected
        // callback follows, so the label is set directly on the next line.
        viewPager.setCurrentItem(selPicPosition);
        indexTv.setText((selPicPosition + 1) + "/" + picData.size());
        // 只有一张图时不显示页码
        indexTv.setVisibility(picData.size() > 1 ? View.VISIBLE : View.GONE);
        return dialog;
    }

    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return picData.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // Glide fills the view asynchronously. The view is added to the container at once and
            // shows the image when it arrives.
            Glide.with(container.getContext()).load(picData.get(position)).into(photoView);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismissAllowingStateLoss avoids an exception if the tap lands after the host
                    // has saved its state.
                    dismissAllowingStateLoss();
                }
            });
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page's object is the view itself, which is why isViewFromObject compares
            // references.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
