/*
 * Shows a search screen with a keyword box, a flow of earlier search terms and a list of hot news
 * items, and sends the typed or tapped term on to SearchResultActivity. initData connects the flow
 * adapter and the list adapter to the shared mHistories and mDataList, then startFresh fires the
 * refresh listener, which resets curPager and calls loadSearchHistory. That single request fills
 * both lists from one response keyed by the user id and mData's type. clearHistory empties only
 * the history list, and only after the server answers. mData, curPager and mActivity come from
 * BaseActivity and are shared by every callback here, so mData must be non-null whenever a request
 * is built.
 */
package com.bradetro.cmzhiku.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.activity.rec.SimpleItemDecoration;
import com.bradetro.cmzhiku.adapter.SearchAdapter;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;
import com.bradetro.cmzhiku.adapter.fresh.RefreshLoadListener;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.bean.NewsBean;
import com.bradetro.cmzhiku.bean.SearchBean;
import com.bradetro.cmzhiku.bean.SearchHistory;
import com.bradetro.cmzhiku.bean.SearchType;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.bradetro.cmzhiku.views.FlowLayout;
import com.bradetro.cmzhiku.views.TextImageView;
import com.bradetro.cmzhiku.views.adapter.FlowViewAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

public class SearchActivity extends BaseActivity<SearchType> {


    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.go)
    ImageView mGo;
    @BindView(R.id.search)
    EditText mSearch;
    @BindView(R.id.title)
    LinearLayout mTitle;
    @BindView(R.id.rec)
    RecyclerWrapView mRec;
    @BindView(R.id.flow)
    FlowLayout mFlowLayout;
    @BindView(R.id.flow_icon)
    ImageView flowIcon;
    @BindView(R.id.clear)
    TextImageView clear;
    /**
     * Hot items shown in the list. The same instance is handed to SearchAdapter, so it is cleared
     * and appended in place rather than replaced.
     */
    private ArrayList<NewsBean> mDataList;

    private SearchAdapter mAdapter;

    /**
     * Last trimmed keyword read from the search box when the go button is pressed.
     */
    private String searchText;
    /**
     * Renders mHistories into mFlowLayout, and must be told of every edit to that list through
     * notifyChange.
     */
    private FlowViewAdapter<SearchHistory> mFlowViewAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Returns only the search box id, for the base class's soft keyboard handling.
     */
    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.search};
    }

    /**
     * History terms shown as chips. The list is created in initData before the flow adapter that
     * wraps it, and the network callbacks change it in place.
     */
    private ArrayList<SearchHistory> mHistories;

    @Override
    protected void initData() {
        super.initData();
        mHistories = new ArrayList<>();
        // Each chip shows a history title. Tapping one puts that title into mData and opens the
        // result page, the same path as typing the term and pressing go.
        mFlowViewAdapter = new FlowViewAdapter<SearchHistory>(mHistories) {

            @Override
            public void handleItem(View view, int position) {
                ((TextView) view).setText(mHistories.get(position).getTitle());
            }

            @Override
            public void onItemClick(int position) {
                mData.setContent(mHistories.get(position).getTitle());
                startActivityWithData(mData, SearchResultActivity.class);
            }

            @Override
            public int getItemLayout() {
                return R.layout.flow_item;
            }
        };

        mFlowLayout.setAdapter(mFlowViewAdapter);
        mFlowLayout.setChangeIcon(flowIcon);

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();
            }
        });

        //init rec
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity, 0.5f, 0));
        mDataList = new ArrayList<>();
        // Row taps open WebActivity with the tapped NewsBean. The position indexes mDataList
        // directly, so the adapter and this list must stay in step. A long press does nothing.
        mAdapter = new SearchAdapter(mDataList, new BaseRecAdapter.AdapterListener<NewsBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<NewsBean> holder, int position) {
                //点击
                startActivityWithData(mDataList.get(position), WebActivity.class);
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<NewsBean> holder, int position) {

            }
        });
        mRec.setAdapter(mAdapter);
        // Load-more is turned off, so in practice only refresh reaches loadSearchHistory. upload
        // still calls it, and because curPager is then above zero, its results would be appended.
        mRec.setLoadAble(false);
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void upload() {
                //加载
                loadSearchHistory();
            }

            @Override
            public void refresh() {
                //刷新
                curPager = 0;
                // Setting curPager to 0 before the request makes the response handler clear both
                // lists instead of appending to them.
                loadSearchHistory();
            }
        });
        // Starts the first refresh, which loads the history and the hot list when the screen
        // opens.
        mRec.startFresh();
    }

    /**
     * Asks the server to empty this user's search record for the current type. The local chips are
     * cleared only in onResponse, so on failure they stay as they were.
     */
    private void clearHistory() {
        //清空搜索记录
        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("appuserId", UserManager.getUserId());
        // The flag is mData's type written as a decimal string, so type 2 is sent as "2".
        // loadSearchHistory sends the same two parameters.
        requestBody.put("flag", mData.getType() + "");
        HttpUtls.getInstance(mActivity).post("http://search.example/cmzk/frontAPI/emptySearchRecord", requestBody, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                mHistories.clear();
                mFlowViewAdapter.notifyChange();
                MyApplication.show(getString(R.string.clear_history_success));
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
            }
        });
    }

    /**
     * Fetches history and hot items in one request and merges them into the two lists according to
     * curPager. Both refresh and upload end up here.
     */
    private void loadSearchHistory() {
        //加载搜索信息，包括历次搜索信息+热门
        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("appuserId", UserManager.getUserId());
        requestBody.put("flag", mData.getType() + "");
        HttpUtls.getInstance(mActivity).post("http://search.example/cmzk/frontAPI/achieveSearchRecord", requestBody, new HttpUtls.RealCallback() {
            @Override
            public void onResponse(Call call, String response) {
                super.onResponse(call, response);
                Gson gson = new Gson();
                // The anonymous TypeToken keeps the nested generic types, so Gson builds NewsBean
                // objects inside SearchBean inside NetBean.
                NetBean<SearchBean<NewsBean>> netBean = gson.fromJson(response,
                        new TypeToken<NetBean<SearchBean<NewsBean>>>() {
                        }.getType());
                // Worked case: after a refresh curPager is 0, so old history and hot items are
                // dropped. A reply with 5 hot items then calls stopRefresh(0, false) and moves
                // curPager to 1, and a later call at 1 appends instead of clearing.
                if (curPager == 0) {
                    mHistories.clear();
                    mDataList.clear();
                }
                SearchBean<NewsBean> searchBean = netBean.getInfo();
                if (searchBean != null) {
                    //历史搜索记录
                    List<SearchHistory> historyList = searchBean.getHistory();
                    mHistories.addAll(historyList);
                    mFlowViewAdapter.notifyChange();
                    List<NewsBean> hot = searchBean.getHot();
                    mDataList.addAll(hot);
                    mRec.notifyDataChange();
                    // The second argument is true when no hot items came back. In that case
                    // curPager is not advanced.
                    mRec.stopRefresh(curPager, hot.isEmpty());
                    if (!hot.isEmpty()) {
                        curPager++;
                    }
                } else {
                    // With no info in the reply, the lists keep what the clearing above left
                    // (empty after a refresh). The views are still redrawn, and stopRefresh is
                    // told the page is empty.
                    mFlowViewAdapter.notifyChange();
                    mRec.notifyDataChange();
                    mRec.stopRefresh(curPager, true);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // A failed request stops the refresh indicator as if the page were empty and
                // leaves both lists untouched.
                mRec.stopRefresh(curPager, true);
            }
        });
    }

    /**
     * ButterKnife routes taps on both the back view and the go view here.
     */
    @OnClick({R.id.back, R.id.go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                mActivity.onBackPressed();
                break;
            case R.id.go:
                //开始进行搜索

                searchText = mSearch.getText().toString().trim();
                // Input made only of whitespace trims to an empty string and is rejected with a
                // prompt, leaving mData unchanged.
                if (TextUtils.isEmpty(searchText)) {
                    MyApplication.show(getString(R.string.input_key_words));
                    return;
                }
                //跳转到结果页面
                mData.setContent(searchText);
                mSearch.clearFocus();
                startActivityWithData(mData, SearchResultActivity.class);
                break;
            default:
                break;
        }
    }
}
