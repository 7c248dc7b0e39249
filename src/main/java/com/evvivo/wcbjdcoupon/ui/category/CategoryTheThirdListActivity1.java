/*
 * Hosts a category goods-list screen under a title bar. The two static start overloads pack plain
 * strings into a bundle under the keys declared below and launch the activity. onCreate inflates
 * the layout, binds the title views through ButterKnife and shows the passed type name as the
 * title. Tapping the back container finishes the screen.
 */
package com.evvivo.wcbjdcoupon.ui.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;

public class CategoryTheThirdListActivity1 extends BaseActivity {

    public static final String CATEGORY_THE_THIRD_API_TYPE = "category_the_third_api_type";

    /**
     * The seven-argument start stores the category id under this key, while the four-argument
     * start stores it under CATEGORY_THE_THIRD_TYPE, so code reading the id has to look at both
     * keys.
     */
    public static final String CATEGORY_THE_THIRD_GOODS_ID = "category_the_third_goods_id";
    public static final String CATEGORY_THE_THIRD_ORDER_TYPE = "category_the_third_ordertype";

    public static final String CATEGORY_THE_THIRD_TYPE = "category_the_third_type";

    public static final String CATEGORY_THE_THIRD_TYPE_NAME= "category_the_third_type_name";
    public static final String CATEGORY_THE_THIRD_ISSHOW_JD= "category_the_third_isshow_jd";
    public static final String CATEGORY_THE_THIRD_ECOMMEND_VAL= "category_the_third_recommend_val";
    /**
     * 平台
     */
    public static final String PLATFORM = "platform";
    /**
     * 类目Id
     */
    public static final String SYSTYPE_ID = "systype_id";


    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;

    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;

    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_the_third_list1);
        // Binding has to follow setContentView, because the generated binding looks up the views
        // in the window's decor view and throws if a required one is missing.
        ButterKnife.bind(this);
        // If the activity is started without extras, getExtras returns null and the exception is
        // caught, so the title keeps its layout text. A missing or null name yields the empty
        // string.
        try {
            String title =getIntent().getExtras().getString(CATEGORY_THE_THIRD_TYPE_NAME,"");
            commonTitleTvCenter.setText(title);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick({R.id.common_title_ll_back})
    public void onBack(View v){
        finish();
    }

    /**
     * Fills every key except CATEGORY_THE_THIRD_TYPE. categoryType goes under the goods-id key,
     * and fm goes under the recommend-value key.
     */
    public static void start(Context context, String categoryApiType, String categoryType,String categoryTypeName,String isShowJd,String fm,String platform, String systypeId) {

        Bundle bundle = new Bundle();
        bundle.putString(CATEGORY_THE_THIRD_API_TYPE, categoryApiType);
        bundle.putString(CATEGORY_THE_THIRD_GOODS_ID, categoryType);

        bundle.putString(SYSTYPE_ID, systypeId);
        bundle.putString(CATEGORY_THE_THIRD_TYPE_NAME,categoryTypeName);
        bundle.putString(CATEGORY_THE_THIRD_ISSHOW_JD,isShowJd);
        bundle.putString(CATEGORY_THE_THIRD_ECOMMEND_VAL,fm);
        bundle.putString(PLATFORM, platform);
        Intent intent = new Intent(context, CategoryTheThirdListActivity1.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * Shorter form that sets only the API type, the category type, the name and the platform. The
     * systype id, the show flag and the recommend value stay absent from the bundle.
     */
    public static void start(Context context, String categoryApiType, String categoryType,String categoryTypeName,String platform) {

        Bundle bundle = new Bundle();
        bundle.putString(CATEGORY_THE_THIRD_API_TYPE, categoryApiType);
        bundle.putString(CATEGORY_THE_THIRD_TYPE, categoryType);

        bundle.putString(CATEGORY_THE_THIRD_TYPE_NAME,categoryTypeName);
        bundle.putString(PLATFORM, platform);
        Intent intent = new Intent(context, CategoryTheThirdListActivity1.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
