/*
 * Base activity for search screens: it owns a screen's RxJava subscriptions and turns an
 * AutoCompleteTextView into a live suggestion box. bindSearchView debounces text changes and asks
 * the server for suggestions for the current text. The answer is written into a list shared with
 * AutoAdapter, and the drop-down is then refreshed. Picking an entry hands it to the subclass's
 * goSearch. onDestroy clears the stored subscriptions.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.http.rxretrofit.ProgressObserver;
import com.evvivo.wcbjdcoupon.http.rxretrofit.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class SearchBaseActivity extends BaseActivity {


    /**
     * Same key values as SearchActivity's own constants.
     */
    public static final String SEARCH_KEYWORK = "search_keywork";
    public static final String SEARCH_SYSTEM_ID = "search_system_id";

    public static final String SEARCH_PLATFORM = "search_platform";
    private BaseQuickAdapter associationAdapter;
    private final CompositeDisposable disposables = new CompositeDisposable();


    /**
     * Starts SearchActivity whichever subclass or context calls it.
     */
    public static void start(Context context, String searchPlatform, String searchKeyword, String searchSystem) {
        context.startActivity(new Intent(context, SearchActivity.class)
                .putExtra(SearchBaseActivity.SEARCH_PLATFORM, searchPlatform)
                .putExtra(SearchBaseActivity.SEARCH_KEYWORK, searchKeyword)
                .putExtra(SearchBaseActivity.SEARCH_SYSTEM_ID, searchSystem));
    }

    /**
     * Receives a picked suggestion; each subclass decides how a query is run.
     */
    protected abstract void goSearch(String searchName);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops further text events from firing requests for a
        // finished activity.
        disposables.clear();
        super.onDestroy();
    }


    public void bindSearchView(AutoCompleteTextView searchEt) {
        // mlist is shared by reference with the adapter, so writing it and calling
        // notifyDataSetChanged is how the drop-down is refreshed.
        List<String> mlist = new ArrayList<>();
        SearchBaseActivity.AutoAdapter adapter = new SearchBaseActivity.AutoAdapter(this,
                R.layout.association_list_item, mlist);
        searchEt.setAdapter(adapter);
        // Threshold 1 lets the drop-down open after one typed character.
        searchEt.setThreshold(1);
        // debounce waits for 200 ms without changes, so typing "abc" quickly sends one request,
        // for "abc", rather than three.
        disposables.add(RxTextView.textChangeEvents(searchEt)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TextViewTextChangeEvent>() {
                    @Override
                    public void accept(TextViewTextChangeEvent textViewTextChangeEvent) {
                        // Reads the box at delivery time instead of the event's own text; the
                        // request also carries the user token.
                        String keywork = searchEt.getText().toString();
                        Map<String, String> params = new HashMap<>();
                        params.put("token", WcbApplication.getInstance().getUserToken());
                        params.put("text", keywork);
                        RetrofitHelper.setParamsCompleteGetAPI(params).getSearchSuggestion(params).map(new RetrofitHelper.HttpResultFuct<>())
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ProgressObserver<List<String>>(SearchBaseActivity.this) {
                                    @Override
                                    protected void next(List<String> response) {
                                        // Locked on mlist because the adapter's filter copies the
                                        // same list on a worker thread.
                                        synchronized (mlist) {
                                            mlist.clear();
                                            mlist.addAll(response);
                                        }
                                        adapter.notifyDataSetChanged();
                                    }

                                    // Empty override, so these suggestion requests run without the
                                    // observer's own dialog handling.
                                    @Override
                                    public void showDialog() {

                                    }

                                });
                    }
                }));
        searchEt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mlist directly, the same list the adapter draws from; empty
                // entries are ignored.
                String keywork = mlist.get(position);
                if (!TextUtils.isEmpty(keywork)) {
                    goSearch(keywork);
                }
            }
        });
    }

    /**
     * Drop-down adapter whose rows come straight from mList, the list passed in by bindSearchView.
     */
    public class AutoAdapter extends BaseAdapter implements Filterable {

        Context mContext;
        int mResource;
        List<String> mList;
        List<String> data;


        public AutoAdapter(@NonNull Context context, int resource, List<String> list) {
            mContext = context;
            mList = list;
            mResource = resource;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Inflates a new row on every call, without reusing convertView, and fills its
            // tv_content with the entry.
            View dropLayout = LayoutInflater.from(mContext).inflate(mResource, null);
            TextView textView = dropLayout.findViewById(R.id.tv_content);
            textView.setText(mList.get(position));
            return dropLayout;
        }

        @Override
        public Filter getFilter() {

            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    final FilterResults results = new FilterResults();
                    List<String> newlist = new ArrayList<>();
                    if (constraint != null) {
                        synchronized (mList) {
                            for (String word : mList) {
                                newlist.add(word);
                            }
                        }
                    }
                    results.count = newlist.size();
                    results.values = newlist;
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Runs on the main thread; keeps the copy in data and refreshes the view.
                    data = (List) results.values;
                    notifyDataSetChanged();
                }
            };

        }

    }
}
