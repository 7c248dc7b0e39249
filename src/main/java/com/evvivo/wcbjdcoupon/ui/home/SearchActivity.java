/*
 * Search screen: a text box with server suggestions, and a tab strip over a pager of
 * SearchFragment pages whose current page decides where a query goes. Every query path (the IME
 * search key, the search button, a picked suggestion) runs through goSearch. goSearch rewrites
 * some characters, rejects empty text, stores new queries in the local search table, and then
 * calls toSearch. toSearch opens SearchTheThirdActivity1 with the text and the current fragment's
 * platform type. The helpers below read, add to and clear that table, or strip characters from
 * text.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.sqlite.RecordSQLiteOpenHelper;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Extends SearchBaseActivity, which supplies bindSearchView and calls back goSearch when a
 * drop-down suggestion is picked.
 */
public class SearchActivity extends SearchBaseActivity {

    /**
     * Intent extra keys; their values equal those in SearchBaseActivity, so intents built by
     * either start method are read the same way in onCreate.
     */
    public static final String SEARCH_SYSTEM_ID = "search_system_id";
    public static final String SEARCH_PLATFORM = "search_platform";
    public static final String SEARCH_KEYWORK = "search_keywork";


    @BindView(R.id.aty_search_et)
    AutoCompleteTextView atySearchEt;
    @BindView(R.id.aty_search_iv_del)
    RelativeLayout atySearchIvDel;
    @BindView(R.id.business_tab_layout)
    SlidingTabLayout business_tab_layout;
    @BindView(R.id.vp_search_view)
    ViewPager vp_search_view;

    private SQLiteDatabase db;
    /**
     * Created at field initialisation with the activity as context; reads open their database
     * through it, while db only keeps the last writable handle, which is closed right after each
     * write.
     */
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);
    /**
     * searchPlatform is given "0" in onCreate when missing, so later equals calls have a non-null
     * receiver; keywork and system_id may stay null.
     */
    private String searchPlatform, system_id, keywork;
    private BaseQuickAdapter associationAdapter;
    private FragmentPagerAdapter adapter;


    /**
     * Puts the three arguments as string extras; any may be null, and onCreate copes with a null
     * platform and keyword.
     */
    public static void start(Context context, String searchPlatform, String searchKeywork, String searchSystemId) {
        context.startActivity(new Intent(context, SearchActivity.class)
                .putExtra(SearchActivity.SEARCH_PLATFORM, searchPlatform)
                .putExtra(SearchActivity.SEARCH_KEYWORK, searchKeywork)
                .putExtra(SearchActivity.SEARCH_SYSTEM_ID, searchSystemId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        searchPlatform = getIntent().getStringExtra(SEARCH_PLATFORM);
        keywork = getIntent().getStringExtra(SEARCH_KEYWORK);
        system_id = getIntent().getStringExtra(SEARCH_SYSTEM_ID);

        // Empty or missing platform becomes "0" so initView can call equals on it.
        if (TextUtils.isEmpty(searchPlatform))
            searchPlatform = "0";

        initView();
    }

    private void initView() {

        /*标签标题*/
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add("淘宝");
        titleList.add("京东");
        //如果开启拼多多,则添加拼多多标题
        if (WcbApplication.getInstance().isShowPdd) {
            titleList.add("拼多多");
        }


        // Three fragments are built whatever the flag says, in the same order as the titles; a
        // fragment's position in this list is its tab index.
        final ArrayList<SearchFragment> searchFragmentList = new ArrayList<>();


        //淘宝
        SearchFragment taobaoF = new SearchFragment();
        // The platform type set here is what toSearch later sends as the "platformtype" extra.
        taobaoF.setPlatformType(2);
        searchFragmentList.add(taobaoF);


        //京东
        SearchFragment jdF = new SearchFragment();
        jdF.setPlatformType(1);
        searchFragmentList.add(jdF);


        //拼多多
        SearchFragment pddF = new SearchFragment();
        pddF.setPlatformType(3);
        searchFragmentList.add(pddF);


        /*ViewPager的适配器*/
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titleList.get(position);
            }

            @NonNull
            @Override
            public SearchFragment getItem(int position) {
                return searchFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return titleList.size();
            }
        };
        vp_search_view.setAdapter(adapter);


        /*tablayout与ViewPager绑定*/
        business_tab_layout.setViewPager(vp_search_view);

        //设置当前选中
        if (searchPlatform.equals(GoodsUtils.Platform.JINGDONG.index + "")) {

            business_tab_layout.setCurrentTab(1);//京东

        } else if (searchPlatform.equals(GoodsUtils.Platform.PINDUODUO.index + "")) {

            business_tab_layout.setCurrentTab(2);//拼多多
        }




        // The drop-down spans the full screen width and is shifted down by 60dp converted to
        // pixels.
        atySearchEt.setDropDownWidth(ScreenUtils.getScreenWidth());
        //设置下拉框向下偏移的距离，单位是像素
        atySearchEt.setDropDownVerticalOffset(SizeUtils.dp2px(60));


        //搜索联想
        bindSearchView(atySearchEt);
        /*
         * 搜索框&搜索回车
         */
        atySearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a search; returning false leaves the action
                // unconsumed so the editor's default handling still runs.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        goSearch(atySearchEt.getText().toString());
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // Because bindSearchView ran first, placing the preset keyword also sets off a suggestion
        // request after the debounce; no search is run until the user acts.
        if (!TextUtils.isEmpty(keywork))
            atySearchEt.setText(keywork);

        //相关搜索、搜索词提示关联
        associationAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.association_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_content, item.toString());
            }
        };

        //相关搜索、搜索词条目点击事件
        associationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Picking an entry copies it into the box, moves the cursor to its end and searches
            // it; any exception is printed and dropped.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    String text = (String) adapter.getItem(position);
                    atySearchEt.setText(text);
                    atySearchEt.setSelection(text.length());
                    goSearch(atySearchEt.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Posted to the view's message queue so focus is requested after onCreate has returned
        // rather than during setup.
        atySearchEt.post(new Runnable() {
            @Override
            public void run() {
                atySearchEt.setFocusable(true);
                atySearchEt.setFocusableInTouchMode(true);
                atySearchEt.requestFocus();

            }
        });


    }


    public void showSoftInput() {
    }

    public void hideSoftInput() {
    }


    @OnClick(R.id.aty_search_ll_back)
    public void onBack(View view) {
        finish();
    }

    @OnClick(R.id.aty_search_ll_search)
    public void onSearch(View view) {
        goSearch(atySearchEt.getText().toString());

    }

    /**
     * 清除搜索
     *
     * @param view
     */
    @OnClick(R.id.aty_search_iv_del)
    public void onSearchDel(View view) {
        // Clears the box, hides the delete button and hides the current page's no-result tip;
        // adapter.getItem returns an entry of the SearchFragment list, so the cast holds.
        atySearchEt.setText("");
        atySearchIvDel.setVisibility(View.GONE);

        SearchFragment showF = (SearchFragment) adapter.getItem(vp_search_view.getCurrentItem());
        showF.atySearchNoResultTip.setVisibility(View.GONE);

    }


    @Override
    public void goSearch(String searchName) {

        // Hides the current page's no-result tip first; a failure here is printed and the search
        // goes on.
        try {
            SearchFragment currF = (SearchFragment) adapter.getItem(vp_search_view.getCurrentItem());
            currF.atySearchNoResultTip.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // ASCII '&' and '?' become their full-width forms before anything else, e.g. "a&b?" is
        // stored and searched as "a＆b？".
        if (searchName.contains("&")) {
            searchName = searchName.replace("&", "＆");
        }
        if (searchName.contains("?")) {
            searchName = searchName.replace("?", "？");
        }


        // Empty text shows a toast and returns before anything is stored or opened.
        if (StringUtils.isEmpty(searchName)) {
            ToastUtils.toast(getResources().getString(R.string.toast_search_tip));
            return;
        }


        //是否有重复数据,如果没有,则添加搜索记录
        if (!hasData(searchName)) {
            insertData(searchName.replace("'", "''"));
        }
        // Runs for repeated queries too; only the history insert is skipped for them.
        toSearch(searchName);

    }

    /**
     * 在当前选中的平台中搜索
     */
    public void toSearch(String searchName) {

        try {
            // Reports the query as an analytics event before navigating.
            HashMap<String, String> hr = new HashMap<>();
            hr.put("home_search_content", searchName);
            MobclickAgent.onEvent(this, "home_search", hr);

            // The current pager page decides which platform type is passed on.
            SearchFragment showF = (SearchFragment) adapter.getItem(vp_search_view.getCurrentItem());

            Bundle mBundle = new Bundle();
            mBundle.putString("search_the_third_content", searchName);
            mBundle.putInt("platformtype", showF.platformType);
            Intent intent = new Intent(this, SearchTheThirdActivity1.class);
            intent.putExtras(mBundle);
            startActivity(intent);
            //清空输入框内容
            atySearchEt.setText("");
            atySearchIvDel.setVisibility(View.GONE);


        } catch (Exception e) {
            // Any failure is only logged and the input is left as it was.
            LogUtils.e("跳转  " + e.toString());
        }

    }


    /**
     * 查询所有的数据
     */
    public ArrayList<String> queryDataAll() {
        ArrayList<String> dataList = new ArrayList<>();
        // Rows come newest first because they are ordered by id descending; only the name column
        // is read.
        Cursor cursor = helper.getReadableDatabase().rawQuery("select id as _id,name from search order  by id desc ", null);
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("name"));
            dataList.add(name);
        }
        cursor.close();
        return dataList;
    }

    /**
     * 插入单条数据
     */
    public void insertData(String name) {
        // Opens, writes and closes the database on each call; name goes inside a quoted literal,
        // so its single quotes must already be doubled, as goSearch does.
        db = helper.getWritableDatabase();
        db.execSQL("insert into search(name) values('" + name + "')");
        db.close();
    }

    /**
     * 删除数据
     */
    public void deleteData() {
        // Removes every stored query; the table itself stays.
        db = helper.getWritableDatabase();
        db.execSQL("delete from search");
        db.close();
    }


    /**
     * 查询是否有数据
     */
    private boolean hasData(String name) {
        // Bound argument, so no escaping is needed here; the result is true as soon as one
        // matching row exists.
        Cursor cursor = helper.getReadableDatabase()
                .rawQuery("select id as _id,name from search where name =?", new String[]{name});
//判断是否有下一个
        boolean found = cursor.moveToNext();
        cursor.close();
        return found;
    }


    /**
     * 特殊符号过滤
     */
    public String filter(String str) {
        // Removes every character in the class and trims the ends, e.g. "  a#b! " becomes "  ab "
        // and then "ab"; the pattern is compiled on each call.
        Pattern p = Pattern
                .compile("[`~!@#$%^&{}.<>￥…‘”“’]");
        Matcher m = p.matcher(str);
        str = m.replaceAll("").trim();
        return str;
    }


    //注意转换顺序
    public static String sqliteEscape(String keyWord) {
        // '/' must be doubled first: each later step inserts a '/', and doing this step last would
        // double those too, e.g. "a_b" gives "a/_b" in this order but "a//_b" if '/' came last.
        keyWord = keyWord.replace("/", "//");
        keyWord = keyWord.replace("'", "''");
        keyWord = keyWord.replace("[", "/[");
        keyWord = keyWord.replace("]", "/]");
        keyWord = keyWord.replace("%", "/%");
        keyWord = keyWord.replace("&", "/&");
        keyWord = keyWord.replace("_", "/_");
        keyWord = keyWord.replace("(", "/(");
        keyWord = keyWord.replace(")", "/)");
        return keyWord;
    }


    /**
     * 过滤特殊字符
     *
     * @param str
     * @return
     * @throws PatternSyntaxException
     */
    public String stringFilter(String str) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[/\\:*?<>|,，\"\n\t]";
        // Removes '/', ':', '*', '?', '<', '>', '|', ASCII and full-width commas, double quotes,
        // newlines and tabs, e.g. "a/b:c" becomes "abc"; "\\:" in the literal is an escaped colon,
        // so backslashes are kept.
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // On each finger-down anywhere in the window, the keyboard is hidden if some view
            // holds focus and has a window token.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                //Hide the keyboard
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    KeyboardUtils.hideSoftInput(atySearchEt);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The event is always passed on unchanged, so taps still reach their views after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(ev);
    }


}
