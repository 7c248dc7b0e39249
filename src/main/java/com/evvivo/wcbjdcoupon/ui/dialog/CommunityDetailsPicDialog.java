package com.evvivo.wcbjdcoupon.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.LogUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;
import com.evvivo.wcbjdcoupon.widget.HackyByPhotoViewViewPager;

import java.util.ArrayList;

/**
 * 社区图文详情：全屏查看大图，可左右翻页、缩放，单击关闭
 */
public class CommunityDetailsPicDialog extends DialogFragment {

    static String DETAILS_PIC_DATA = "details_pic_data";
    static String DETAILS_PIC_POSITION = "details_pic_position";

    ArrayList<String> picData = new ArrayList<>();
    int selPicPosition = 0;

    public static CommunityDetailsPicDialog newInstance(ArrayList<String> data, int position) {
        CommunityDetailsPicDialog frag = new CommunityDetailsPicDialog();
        Bundle args = new Bundle();
        args.putStringArrayList(DETAILS_PIC_DATA, data);
        args.putInt(DETAILS_PIC_POSITION, position);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ArrayList<String> data = getArguments().getStringArrayList(DETAILS_PIC_DATA);
            if (data != null) {
                picData = data;
            }
            selPicPosition = getArguments().getInt(DETAILS_PIC_POSITION);
        } catch (Exception e) {
            LogUtils.i("CommunityDetailsPicDialog获取数据 " + e.toString());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View viewC = getActivity().getLayoutInflater().inflate(R.layout.dialog_community_details_pic, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.tip_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        dialog.setContentView(viewC);

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.black);
        //全屏显示
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        HackyByPhotoViewViewPager viewPager = (HackyByPhotoViewViewPager) viewC.findViewById(R.id.view_pager);
        ViewPagerIndicator indicatorLine = (ViewPagerIndicator) viewC.findViewById(R.id.indicator_line);
        viewPager.setAdapter(new SamplePagerAdapter());
        //只有一张图时不显示指示器
        if (picData.size() <= 1) {
            indicatorLine.setVisibility(View.GONE);
        }
        indicatorLine.setViewPager(viewPager, picData.size());
        if (selPicPosition < picData.size()) {
            viewPager.setCurrentItem(selPicPosition);
        }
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
            GlideUtil.getInstance().loadImageByCommunity(container.getContext(), photoView, picData.get(position), 0, 0);
            //单击图片关闭
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
