/*
 * Shows image URLs in a grid of up to three columns, and subclasses supply image loading, click
 * handling and a single-image hook. setUrlList copies URLs in, and the grid is rebuilt by refresh,
 * which notifyDataSetChanged posts to the view's message queue. The first onLayout records the
 * width and starts the first rebuild, so URLs set before then wait until the width is known. Each
 * rebuild removes all children, picks rows and columns from the URL count and sets this view's
 * height. It then places each RatioImageView by hand at pixel offsets worked out from the cell
 * size and spacing.
 */
package com.evvivo.wcbjdcoupon.widget.NineGrid;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvivo.wcbjdcoupon.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public abstract class NineGridLayout extends ViewGroup {

    /**
     * Spacing in pixels between cells, used when the attribute does not override it.
     */
    private static final float DEFUALT_SPACING = 3f;
    private static final int MAX_COUNT = 9;

    private float mSpacing = DEFUALT_SPACING;
    private int mColumns;
    private int mRows;
    /**
     * When false, at most nine cells are shown, and the ninth carries a "+N" overlay for the rest;
     * setters take effect on the next refresh.
     */
    private boolean mIsShowAll = false;
    private int mTotalWidth;
    private int mSingleWidth;
    /**
     * True until the first onLayout; while true, setUrlList stores URLs without rebuilding because
     * the width is still unknown.
     */
    private boolean mIsFirst = true;
    protected Context mContext;

    /**
     * The live list read by refresh and handed to onClickImage; setUrlList replaces its contents,
     * not the reference.
     */
    public List<String> mUrlList = new ArrayList<>();

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NineGridLayout);
        // Reads the first attribute of the NineGridLayout styleable as a pixel dimension; recycle
        // must follow so the TypedArray is released.
        mSpacing = typedArray.getDimension(0, DEFUALT_SPACING);
        typedArray.recycle();
        init(context);
    }

    public NineGridLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // mUrlList is still empty here, so a new grid always starts GONE until setUrlList gives it
        // URLs.
        if (getListSize(mUrlList) == 0) {
            setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mTotalWidth = r - l;
        // Cell side: three equal cells and two gaps fill the width; e.g. width 300 and spacing 3
        // give (300 - 6) / 3 = 98.
        mSingleWidth = (int) ((mTotalWidth - (mSpacing * 2)) / 3);
        // Later layout passes only update the stored widths; cells move only when
        // notifyDataSetChanged runs again.
        if (mIsFirst) {
            notifyDataSetChanged();
            mIsFirst = false;
        }
    }

    public void setSpacing(float spacing) {
        this.mSpacing = spacing;
    }

    public void setIsShowAll(boolean isShowAll) {
        this.mIsShowAll = isShowAll;
    }

    boolean isSellOut = false;

    /**
     * 设置宫格layout显示的图片url
     *
     * @param urlList url列表
     * @param sellOut 是否已售罄
     */
    public void setUrlList(List<String> urlList, boolean sellOut) {
        isSellOut = sellOut;
        // A null or empty list hides the grid and leaves the previous URLs and children in place.
        if (getListSize(urlList) == 0) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        mUrlList.clear();
        mUrlList.addAll(urlList);
        // Before the first layout, the rebuild is left to onLayout.
        if (!mIsFirst) {
            notifyDataSetChanged();
        }
    }

    /**
     * 刷新宫格图片的显示
     */
    public void notifyDataSetChanged() {
        // The TimerTask serves only as a Runnable; posting defers refresh to the UI thread's
        // queue, after the current call returns.
        post(new TimerTask() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    private void refresh() {
        // Children are recreated on every refresh, so click listeners always capture the current
        // positions and URLs.
        removeAllViews();

        int listSize = getListSize(mUrlList);
        if (listSize > 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
        //根据图片个数确定行列数量
        generateChildrenLayout(listSize);
        //宽高设置一样
        layoutParams();
        //循环添加ImageView
        for (int i = 0; i < listSize; i++) {
            final String url = mUrlList.get(i);
            if (!mIsShowAll) {
                // Indexes 0 to 7 are always plain cells; index 8 is the last one reached when not
                // showing all, either with an overlay or plain.
                if (i < 8) {
                    layoutImageView(createImageView(i, url), i, url, false);
                } else {
                    if (listSize > MAX_COUNT) {//如果图片数量大于9且不显示所有，则在第9张图片上加一个+N
                        // e.g. with 12 URLs, the ninth cell gets "+3" and the loop stops, so the
                        // remaining three are never added.
                        layoutImageView(createImageView(i, url), i, url, true);
                        return;
                    } else {
                        layoutImageView(createImageView(i, url), i, url, false);
                    }
                }
            } else {
                // With mIsShowAll set, every URL gets a cell; generateChildrenLayout has already
                // sized enough rows.
                layoutImageView(createImageView(i, url), i, url, false);
            }
        }
    }

    /**
     * 设置布局Params
     * 宽高一样高
     */
    private void layoutParams() {
        LayoutParams params = getLayoutParams();
        // Height is the rows of cells plus the gaps between them; e.g. two rows of 98 with spacing
        // 3 give 199.
        params.height = (int) (mSingleWidth * mRows + mSpacing * (mRows - 1));
        setLayoutParams(params);
    }

    /**
     * 创建ImageView
     *
     * @param position view对应的序号
     * @param url      图片地址
     * @return imageView
     */
    private RatioImageView createImageView(final int position, final String url) {
        RatioImageView imageView = new RatioImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the shared mUrlList, so the handler sees the list as it is at click time.
                onClickImage(position, url, mUrlList);
            }
        });
        return imageView;
    }

    /**
     * 排列ImageView
     *
     * @param imageView 显示图片的imageview
     * @param i         对应imagview的url，在集合中的索引
     * @param url       图片的url
     * @param isShowNum 是否显示+号
     */
    private void layoutImageView(RatioImageView imageView, int i, final String url, boolean isShowNum) {
        // Recomputed the same way as mSingleWidth in onLayout.
        int singleWidth = (int) ((mTotalWidth - mSpacing * 2) / 3);
        int[] position = findPosition(i);
        // Row and column become pixel offsets; e.g. index 4 in three columns is row 1, column 1,
        // so with cell 98 and spacing 3, left and top are both 101.
        int left = (int) ((singleWidth + mSpacing) * position[1]);
        int top = (int) ((singleWidth + mSpacing) * position[0]);

        int right = left + singleWidth;
        int bottom = top + singleWidth;
        imageView.layout(left, top, right, bottom);

        // The image is added before the overlay so the "+N" text draws on top of it.
        addView(imageView);
        if (isShowNum) {
            // Count of URLs beyond the nine cells shown.
            int mNum = getListSize(mUrlList) - MAX_COUNT;
            if (mNum > 0) {
                TextView mTextView = new TextView(mContext);
                mTextView.setText("+" + String.valueOf(mNum));
                mTextView.setTextColor(Color.WHITE);
                int font = 30;
                // Top padding of half the cell minus one line height of 30sp, converted to pixels,
                // pushes the text toward the cell's middle.
                mTextView.setPadding(0, singleWidth / 2 - getFontHeight(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP, font, getResources().getDisplayMetrics())), 0, 0);
                mTextView.setTextSize(font);
                mTextView.setGravity(Gravity.CENTER);
                mTextView.setBackgroundColor(Color.BLACK);
                // Alpha 120 of 255 leaves the black background partly see-through over the image.
                mTextView.getBackground().setAlpha(120);
                mTextView.layout(left, top, right, bottom);
                addView(mTextView);
            }
        }
        // Subclasses load the image; the sell-out flag from the last setUrlList is passed along.
        displayImage(imageView, url, isSellOut);
    }

    /**
     * 查找给定index下在九宫格中的位置
     *
     * @param index view的序号
     * @return 返回行列
     */
    private int[] findPosition(int index) {
        int[] position = new int[2];
        // Row-major search where the cell index equals row * mColumns + column; an index outside
        // the grid leaves {0, 0}.
        for (int i = 0; i < mRows; i++) {
            for (int j = 0; j < mColumns; j++) {
                if ((i * mColumns + j) == index) {
                    //保存行和列
                    position[0] = i;
                    position[1] = j;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * 根据图片数量，确定行列数量
     *
     * @param length 图片数量
     */
    private void generateChildrenLayout(int length) {
        // One to three URLs use a single row as wide as the count; four to six use two rows of
        // three.
        if (length <= 3) {
            mRows = 1;
            mColumns = length;
        } else if (length <= 6) {
            mRows = 2;
            mColumns = 3;
            if (length == 4) {
                mColumns = 3;
            }
        } else {
            mColumns = 3;
            if (mIsShowAll) {
                // Ceiling division; e.g. 10 URLs give 3 rows plus one for the remainder, 4 in all.
                // Without show-all, the grid is capped at three rows.
                mRows = length / 3;
                if (length % 3 > 0) {
                    mRows++;
                }
            } else {
                mRows = 3;
            }
        }
    }

    /**
     * 确定一张图时imageview的宽高显示
     *
     * @param im  imageview
     * @param w   width
     * @param h   height
     */
    protected void setOneImageLayoutParams(RatioImageView im, int w, int h) {
        // Sizes the only cell to w by h at the origin and makes the whole grid h tall, for
        // subclasses showing one image at its own size.
        im.setLayoutParams(new LayoutParams(w, h));
        im.layout(0, 0, w, h);
        LayoutParams params = getLayoutParams();
        params.height = h;
        setLayoutParams(params);
    }

    private int getListSize(List<String> list) {
        // Treats null like empty, so callers need no null check.
        return (list == null || list.size() == 0) ? 0 : list.size();
    }


    private int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Line height from the font's ascent to its descent, rounded up to whole pixels.
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    protected abstract boolean displayOneImage(RatioImageView imageView, String url, int maxW);

    protected abstract void displayImage(RatioImageView imageView, String url, boolean isSellOut);

    /**
     * Called with the tapped cell's index and URL together with the whole list.
     */
    protected abstract void onClickImage(int position, String url, List<String> urlList);
}
