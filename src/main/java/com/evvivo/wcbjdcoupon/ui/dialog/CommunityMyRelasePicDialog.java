/*
 * Shows a list of image file paths as a swipeable, zoomable pager inside a white dialog that
 * cannot be cancelled, starting at a given page. newInstance stores the list and the start
 * position in the arguments, and onCreate reads them back and builds the adapter. onCreateDialog
 * inflates the pager and binds a line indicator sized to the list. Each page is a PhotoView whose
 * bitmap is decoded from its path, downsampled to the display size, when the pager creates the
 * page. The pager removes the view again when the page is destroyed.
 */
package com.evvivo.wcbjdcoupon.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.LogUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.widget.HackyByPhotoViewViewPager;

import java.util.ArrayList;

public class CommunityMyRelasePicDialog extends DialogFragment {

    /**
     * These are the keys under which newInstance stores the path list and start page, and under
     * which onCreate reads them back.
     */
    static String MY_RELASE_PIC_DATA = "my_relase_pic_data";
    static String MY_RELASE_POSITION = "my_relase_pic_position";

    ArrayList<String> picData;

    Context mContext;
    SamplePagerAdapter samplePagerAdapter;


    public static CommunityMyRelasePicDialog newInstance(ArrayList<String> data, int position) {
        CommunityMyRelasePicDialog frag = new CommunityMyRelasePicDialog();
        Bundle args = new Bundle();
        args.putStringArrayList(MY_RELASE_PIC_DATA, data);
        args.putInt(MY_RELASE_POSITION, position);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Holds the start page from the arguments until the adapter overwrites it with each page it
     * builds.
     */
    int selPicPosition = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            picData = getArguments().getStringArrayList(MY_RELASE_PIC_DATA);
            selPicPosition = getArguments().getInt(MY_RELASE_POSITION);
            // With an empty list the adapter is never created. The pager is then given a null
            // adapter and shows no pages.
            if (picData.size() == 0) {
                return;
            }
            samplePagerAdapter = new SamplePagerAdapter();
        } catch (Exception e) {
            LogUtils.i("CommunityMyRelasePicDialog获取数据 " + e.toString());
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflating with a null parent means layout params on the layout's root are ignored. The
        // window layout below decides the dialog's size instead.
        View viewC = getActivity().getLayoutInflater().inflate(R.layout.dialog_community_pic_view_paper, null);
        Dialog dialog = new Dialog(getActivity(), R.style.tip_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        dialog.setContentView(viewC);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        //宽度铺满屏幕，高度自适应
        window.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口重力
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);


        HackyByPhotoViewViewPager viewPager = (HackyByPhotoViewViewPager) viewC.findViewById(R.id.view_pager);
        ViewPagerIndicator indicatorLine = (ViewPagerIndicator) viewC.findViewById(R.id.indicator_line);
        viewPager.setAdapter(samplePagerAdapter);
        // A single image needs no indicator, so the indicator is hidden. It is still bound to the
        // pager below.
        if(picData.size()==1){
            indicatorLine.setVisibility(View.GONE);
        }
        indicatorLine.setViewPager(viewPager, picData.size());
        if (selPicPosition <= picData.size()) {
            viewPager.setCurrentItem(selPicPosition);
        }
        return dialog;
    }

    /**
     * Reads only the image bounds first. It then doubles the sample size as long as halving once
     * more would keep either side at or above the requested size, and decodes with that factor.
     * Example: a 4000x3000 file against 1080x1920 gives 4000/2=2000>=1080, so sample becomes 2.
     * Next, 4000/4=1000 and 3000/4=750 are both below their targets, so it stops at 2 and decodes
     * about 2000x1500. reqWidth and reqHeight must be above zero, or the loop condition never
     * turns false.
     */
    private static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth || options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return picData.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // The pager builds neighbouring pages ahead of time. This field therefore ends up
            // holding the last page built, which is not necessarily the one on screen.
            selPicPosition = position;
            PhotoView photoView = new PhotoView(container.getContext());
            // Each file is decoded with sampling scaled to the screen size. An unreadable path makes
            // decodeFile return null, and the page stays blank.
            photoView.setImageBitmap(decodeSampledFile(picData.get(position),
                    container.getResources().getDisplayMetrics().widthPixels,
                    container.getResources().getDisplayMetrics().heightPixels));
            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view lets go of the PhotoView and its decoded bitmap once the pager
            // moves the page out of its kept range.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key is the PhotoView that instantiateItem returns, so a page matches
            // only its own view.
            return view == object;
        }


    }
}
