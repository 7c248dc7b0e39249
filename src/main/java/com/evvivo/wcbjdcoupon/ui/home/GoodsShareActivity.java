/*
 * Opens the goods share screen: it sets the title, makes the back area finish the activity, and
 * puts a GoodsShareFragment into R.id.container.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;

/**
 * 商品分享页
 */
public class GoodsShareActivity extends BaseActivity {
    /**
     * These are Intent extra keys. This activity does not read any of them itself.
     */
    public static final String GOODS_SHARE_INFO = "goods_share_info";
    public static final String GOODS_SHARE_INFO_TYPE = "goods_share_info_type";
    public static final String GOODS_SHARE_INFO_LINK = "goods_share_info_link";
    public static final String GOODS_SHARE_HOTGOODS_CONTENT = "goods_share_hotgoods_content";
    public static final String GOODS_SHARE_BITMAP_PART = "goods_share_bitmap_part";
    public static final String GOODS_GRESSID_ID = "goods_gressid";
    public static final String GOODS_BID = "goods_bid";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_share_new);
        TextView textView = findViewById(R.id.common_title_tv_center);
        findViewById(R.id.common_title_ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsShareActivity.this.finish();
            }
        });
        textView.setText("分享");

        GoodsShareFragment addFragment = new GoodsShareFragment();
        // replace takes out any fragment already in the container, so each run of onCreate leaves
        // exactly one new share fragment there.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,addFragment).commit();

    }
}
