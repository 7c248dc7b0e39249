/*
 * Runs a search screen that shows two tag clouds: the user's past searches, read from the hosting
 * SearchActivity, and hot words fetched from a server. main() stores the host activity and
 * requests hot words. onResume() rebuilds the history cloud every time the fragment comes back
 * into view. Tapping a tag hides the keyboard and hands the word to the activity. The delete
 * button clears stored history and swaps the history cloud for a placeholder tip. initHostory and
 * every tag listener call through searchActivity, which main() assigns.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseFragment;
import com.evvivo.wcbjdcoupon.bean.SearchHotWordInfo;
import com.evvivo.wcbjdcoupon.bean.SearchListInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchFragment extends BaseFragment {

    @BindView(R.id.aty_search_history_flowlayout)
    TagFlowLayout atySearchHistoryFlowlayout;
    @BindView(R.id.aty_search_no_result_tip)
    RelativeLayout atySearchNoResultTip;
    @BindView(R.id.aty_search_iv_tip)
    ImageView atySearchIvTip;
    int page = 1;
    public int platformType;
    @BindView(R.id.aty_search_hot_flowlayout)
    TagFlowLayout atySearchHotFlowlayout;
    /**
     * Kept as a field so onDelSqlite can refresh the history adapter after deletion.
     */
    TagAdapter searchTagAdapter;
    /**
     * Holds the history tags in display order; the history click listener maps tag positions back
     * to words through this array.
     */
    String[] searchArr;
    /**
     * Holds the hot words that back the hot-word cloud; its click listener indexes into this array
     * by tag position.
     */
    String[] searchHotWordArr;
    List<String> searchHostory;
    ArrayList<SearchListInfo.DataEntity.DataRowsEntity> list;
    /**
     * Assigned in main() by casting getActivity(), so the host must be a SearchActivity.
     */
    private SearchActivity searchActivity;

    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher m = pattern.matcher(source);
            if (!m.find()) {
                return null;
            }
            ToastUtils.toast("只能输入汉字,英文，数字");
            return "";
        }
    };

    /**
     * Ignores the view and saved state and only asks for the soft keyboard.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected void main() {
        searchActivity = (SearchActivity) getActivity();
        getHotWord();
    }

    @Override
    public void onResume() {
        super.onResume();
        initHostory();
    }

    /**
     * If nothing is stored, it returns before changing any view. Otherwise it deletes through the
     * activity, empties the tag array and refreshes the adapter, then hides the cloud and shows
     * the tip. Failures in the adapter refresh are logged separately, so the visibility swap still
     * runs.
     */
    @OnClick(R.id.aty_search_history_del)
    public void onDelSqlite(View view) {
        try {
            if (searchActivity.queryDataAll().size() == 0) {
                return;
            }
            searchActivity.deleteData();
            if (searchTagAdapter != null) {
                try {
                    if (searchArr != null) {
                        searchArr = null;
                        searchTagAdapter.notifyDataChanged();
                        atySearchHistoryFlowlayout.onChanged();
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }
            atySearchHistoryFlowlayout.setVisibility(View.GONE);
            atySearchNoResultTip.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            LogUtils.e("删除历史记录");
        }
    }

    /**
     * Each call re-queries the full history and shows at most the first 20 entries; for example,
     * 25 stored words give tags for entries 0 to 19. With no history it returns early and leaves
     * the visibility of the cloud and tip unchanged.
     */
    public void initHostory() {
        if (searchHostory != null) {
            searchHostory.clear();
        }
        searchHostory = searchActivity.queryDataAll();

        List<String> tagList = new ArrayList<>();
        if (searchHostory.size() > 20 && searchHostory != null) {
            // subList is a view over searchHostory rather than a copy, and it is used at once to
            // fill searchArr.
            tagList = searchHostory.subList(0, 20);
        } else {
            tagList.addAll(searchHostory);
        }
        LogUtils.e("searchHostory  " + searchHostory.size());
        if (tagList.size() == 0) {
            return;
        }
        // The array is sized exactly, so toArray fills it in place instead of allocating a new
        // one.
        searchArr = new String[tagList.size()];
        searchArr = tagList.toArray(searchArr);
        if (tagList.size() > 0) {
            atySearchHistoryFlowlayout.setVisibility(View.VISIBLE);
            atySearchNoResultTip.setVisibility(View.GONE);
            // A new adapter is built on every call, so the cloud always reflects the latest query.
            searchTagAdapter = new TagAdapter<String>(searchArr) {
                @Override
                public View getView(FlowLayout parent, int position, String t) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flowlayout_tv,
                            atySearchHistoryFlowlayout, false);
                    tv.setText(t);
                    return tv;
                }
            };
            atySearchHistoryFlowlayout.setAdapter(searchTagAdapter);
            atySearchHistoryFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {//点击监听
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    try {
                        // Positions line up with searchArr because the adapter was built from that
                        // same array.
                        String key = searchArr[position];
                        if (!StringUtils.isEmpty(key)) {
                            searchActivity.hideSoftInput();
                            searchActivity.toSearch(key);
                        }
                    } catch (Exception e) {
                        LogUtils.e(e.toString());
                    }
                    return false;
                }
            });
        } else {
            atySearchHistoryFlowlayout.setVisibility(View.GONE);
            atySearchNoResultTip.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_search;
    }

    public void initView() {
        KeyboardUtils.showSoftInput();
    }

    /**
     * If there is no connection it shows a toast and sends nothing. Otherwise it posts
     * platformType through the shared request queue. A response code of 1 fills the hot-word
     * cloud, and any other code goes to CheckReturnState with the server message.
     */
    public void getHotWord() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/other/getHotWordNew.do", RequestMethod.POST);
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("platformType", platformType);
        // The map is passed to addParamsAndSign before it is attached, so whatever that call adds
        // is sent along with platformType.
        BaseSignUtils.addParamsAndSign(maps);
        request.add(maps);
        // The progress dialog opens in onStart and is dismissed in onFinish; onFailed also
        // dismisses it and shows a failure toast.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                // Malformed JSON or missing fields throw inside this block and are only logged, so
                // the hot cloud stays empty.
                try {
                    SearchHotWordInfo info = new Gson().fromJson(response.get(), SearchHotWordInfo.class);
                    if (info.getCode() == 1) {
                        modifHotWord(info);
                    } else {
                        CheckReturnState.check(mContext, info.getCode(), info.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {

                dismissProgressDialog();
            }
        });
    }

    /**
     * Loads the response image into the tip view, then copies each word in response order into
     * searchHotWordArr. For example, three list entries give three tags at positions 0 to 2.
     */
    public void modifHotWord(SearchHotWordInfo info) {
        Glide.with(mContext).load(info.getData().getImage()).into(atySearchIvTip);

        ArrayList<String> hotWord = new ArrayList<>();
        for (int i = 0, j = info.getData().getList().size(); i < j; i++) {
            hotWord.add(info.getData().getList().get(i).getWord());
        }
        searchHotWordArr = new String[hotWord.size()];
        searchHotWordArr = hotWord.toArray(searchHotWordArr);

        TagAdapter hotAdapter = new TagAdapter<String>(searchHotWordArr) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flowlayout_tv_hotsearch,
                        atySearchHotFlowlayout, false);
                tv.setText(t);
                return tv;
            }
        };
        atySearchHotFlowlayout.setAdapter(hotAdapter);
        atySearchHotFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {//点击监听
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                try {
                    String key = searchHotWordArr[position];

                    if (!StringUtils.isEmpty(key)) {
                        searchActivity.hideSoftInput();
                        // Hot-word taps call goSearch, while history taps call toSearch.
                        searchActivity.goSearch(key);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
                return false;
            }
        });

    }

    /**
     * getHotWord reads this value when it builds the request, so it must be set before that call
     * to take effect.
     */
    public void setPlatformType(int type) {
        this.platformType = type;

    }

}
