/*
 * Builds a library screen with a collapsing app bar, a search field that opens a separate search
 * screen, a row of at most eight tag tiles, and a paged, sortable list of resources. initData
 * wires the views and listeners, then starts the first list refresh and the tag load. The list's
 * refresh and load-more callbacks both go through loadData, which sends the sort flag and the page
 * and appends the results. The page counter curPager is shared state: refresh and sort changes
 * reset it to 0, and each non-empty response advances it. The tag list is cached in shared
 * preferences on success and read back on failure, and a network listener reloads both lists when
 * the connection switches to Wi-Fi or mobile data.
 */
package com.bradetro.cmzhiku.fragment;

import android.graphics.drawable.Drawable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.LibActivity;
import com.bradetro.cmzhiku.activity.SearchMediaActivity;
import com.bradetro.cmzhiku.activity.TextDetailActivity;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.activity.rec.SimpleItemDecoration;
import com.bradetro.cmzhiku.adapter.LibraryAdapter;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;
import com.bradetro.cmzhiku.adapter.fresh.RefreshLoadListener;
import com.bradetro.cmzhiku.bean.LibType;
import com.bradetro.cmzhiku.bean.MediaBean;
import com.bradetro.cmzhiku.bean.NetBean;
import com.bradetro.cmzhiku.bean.SearchType;
import com.bradetro.cmzhiku.manager.UserManager;
import com.bradetro.cmzhiku.receiver.NetReceiver;
import com.bradetro.cmzhiku.receiver.NetworkStateHelper;
import com.bradetro.cmzhiku.utils.HttpUtls;
import com.bradetro.cmzhiku.utils.SPUtils;
import com.bradetro.cmzhiku.views.ColumnView;
import com.bradetro.cmzhiku.views.RadioView;
import com.bradetro.cmzhiku.views.adapter.ColumnViewAdapter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class LibraryFragment extends BaseFragment {

    RadioView mRadio;
    ColumnView colView;

    RecyclerWrapView mRec;
    private LibraryAdapter mAdapter;
    private List<MediaBean> mData;

    EditText mSearch;
    AppBarLayout mBar;

    /**
     * Sort flag sent as "flag" to the list endpoint. Radio position 0 maps to 1 and any other
     * position maps to 2, and 1 is also the starting value.
     */
    private int searchFlag = 1;//查询类型
    private List<LibType> typesData;
    private ColumnViewAdapter<LibType> colAdapter;
    Unbinder unbinder;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_library;
    }

    @Override
    protected void initData() {
        mBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fraction of the bar that is collapsed: 0 when fully expanded and 1 when fully
                // collapsed. For example, an offset of -50 with a scroll range of 100 gives 0.5,
                // so the alpha is 150 + 45 = 195. Across the whole range the alpha runs from 150
                // to 240.
                float scale = (float) Math.abs(verticalOffset)/(float)mBar.getTotalScrollRange();
                Drawable background = getResources().getDrawable(R.drawable.search_bg);
                background.setAlpha((int) (150+scale*90));
                mSearch.setBackground(background);
            }
        });

        mSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Gaining focus opens the search screen with type 2. Clearing focus afterwards
                // lets the next tap change focus again, so the search screen opens each time.
                if (hasFocus){
                    SearchType searchType = new SearchType("文库搜索",2);
                    mActivity.startActivityWithData(searchType,SearchMediaActivity.class);
                    view.clearFocus();
                }
            }
        });

        mRadio.setRadioChangeInterface(new RadioView.RadioChangeInterface() {
            @Override
            public void onChange(int group, int flag) {
                //跟新查询类型，开始查询数据
                if (flag == 0) searchFlag = 1;
                else searchFlag = 2;
                //排序改变
                curPager = 0;//重置
                // The radio stays disabled until loadData's callback re-enables it, so no second
                // sort change can start while a list request is in flight.
                mRadio.setEnabled(false);
                mRec.startFresh();
            }
        });

        //初始化类型
        typesData = new ArrayList<>();
        // The adapter holds the typesData reference. loadTypesData refills this same list and
        // calls notifyChange, so the list must be changed in place and never replaced.
        colAdapter = new ColumnViewAdapter<LibType>(typesData) {
            @Override
            public int getItemLayout() {
                return R.layout.lib_type_layout;
            }

            @Override
            public void onItemClick(int position) {
                // Tapping a tile opens LibActivity with that tile's LibType.
                mActivity.startActivityWithData(typesData.get(position), LibActivity.class);
            }

            @Override
            public void handleItem(View view, int position) {
                LibType type = typesData.get(position);
                ImageView iv = (ImageView) view.findViewById(R.id.type_bg);
                Glide.with(mActivity).asBitmap().load(type.getTagIcon()).into(iv);
            }
        };
        colView.setAdapter(colAdapter);

        mData = new ArrayList<>();
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity));
        mAdapter = new LibraryAdapter(mData, new BaseRecAdapter.AdapterListener<MediaBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int pos) {
                //点击打开详情
                mActivity.startActivityWithData(mData.get(pos), TextDetailActivity.class);
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<MediaBean> holder, int pos) {
            }
        });
        mRec.setAdapter(mAdapter);
        // upload requests the page at the current curPager. refresh first resets it to 0, so
        // loadData clears the old items before adding the response.
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void upload() {
                loadData();
            }

            @Override
            public void refresh() {
                curPager = 0;
                loadData();
            }
        });
        // The list load and the tag load run independently and fill separate lists, so the order
        // of their responses does not matter.
        mRec.startFresh();
        loadTypesData();

        //注册网络监听器
        NetworkStateHelper.INSTANCE.register(mNetListener = new NetReceiver.IOnNetworkStateChangedListener() {
            @Override
            public void onDisconnected() {
            }

            // Switching to Wi-Fi reloads the tags and restarts the list from a refresh.
            @Override
            public void onChangeToWifi() {
                loadTypesData();
                mRec.startFresh();
            }

            @Override
            public void onChangeToMobile() {
                // Switching to mobile data shows a notice string, then reloads the same way as
                // Wi-Fi.
                MyApplication.show(getString(R.string.net_mobile_unavailable));
                loadTypesData();
                mRec.startFresh();
            }
        });
    }

    /**
     * Sends the sort flag, the page from getLoadpager and the user id. It is used by both refresh
     * and load-more, and the result depends on curPager at the time the response arrives.
     */
    private void loadData(){
        HashMap<String,String> map = new HashMap<>();
        map.put("flag",searchFlag+"");
        map.put("page",getLoadpager());
        map.put("appuserId", UserManager.getUserId());
        HttpUtls.getInstance(mFragment).post("http://library.example/frontAPI/achieveWenkuResourceListByOrder", map, new HttpUtls.RealCallback(){
            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                // Sorting is re-enabled before parsing, so a later step in this callback cannot
                // leave the radio locked.
                mRadio.setEnabled(true);//请求完成才能切换排序
                NetBean<List<MediaBean>> bean = new Gson().fromJson(json,new TypeToken<NetBean<List<MediaBean>>>(){}.getType());
                // Page 0 means a refresh or a sort change, so the earlier items are dropped before
                // the new page is appended.
                if (curPager==0) mData.clear();
                List<MediaBean> tmp = bean.getInfo();
                if (tmp!=null) {
                    mData.addAll(tmp);
                    mRec.notifyDataChange();
                    // An empty page is passed as the no-more-data flag and does not advance
                    // curPager. For example, after pages 0 and 1 have loaded, curPager is 2; an
                    // empty reply keeps it at 2, so the next load-more asks for page 2 again.
                    mRec.stopRefresh(curPager,tmp.isEmpty());
                    if (!tmp.isEmpty()) curPager++;
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                // On failure, the views are touched only while mRec is non-null. The radio is
                // re-enabled and loading is stopped with the no-more-data flag.
                if (mRec!=null) {
                    mRadio.setEnabled(true);
                    mRec.stopRefresh(curPager,true);
                }
            }
        });
    }

    /**
     * Fetches the tag list with no parameters.
     */
    private void loadTypesData(){
        HashMap<String,String> map = new HashMap<>();
        HttpUtls.getInstance(mFragment). post("http://library.example/frontAPI/achieveTagList", map, new HttpUtls.RealCallback() {

            @Override
            public void onResponse(Call call, String json) {
                super.onResponse(call, json);
                // The raw JSON is stored under the endpoint URL as the key, so onFailure can
                // rebuild the tiles from the last successful response.
                SPUtils.getCacheSp().edit().putString("http://library.example/frontAPI/achieveTagList",json).apply();//热启动
                NetBean<List<LibType>> bean = new Gson().fromJson(json,new TypeToken<NetBean<List<LibType>>>(){}.getType());
                List<LibType> tmp = bean.getInfo();
                if (tmp!=null) {
                    typesData.clear();
                    // Only the first eight tags are kept: a reply with 12 tags shows 8, and a
                    // reply with 5 shows all 5. Clearing first makes each reload replace the old
                    // tiles instead of adding to them.
                    typesData.addAll(tmp.subList(0,Math.min(8,tmp.size())));
                    colAdapter.notifyChange();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                super.onFailure(call, e);
                String json = SPUtils.getCacheSp().getString("http://library.example/frontAPI/achieveTagList","");
                // An empty string means nothing is cached yet. In that case the tiles are left as
                // they are.
                if (!TextUtils.isEmpty(json)){
                    NetBean<List<LibType>> bean = new Gson().fromJson(json,new TypeToken<NetBean<List<LibType>>>(){}.getType());
                    List<LibType> tmp = bean.getInfo();
                    if (tmp!=null) {
                        typesData.clear();
                        typesData.addAll(tmp.subList(0,Math.min(8,tmp.size())));
                        colAdapter.notifyChange();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests to the list endpoint through HttpUtls when the fragment is
        // destroyed.
        HttpUtls.getInstance(mFragment).cancel("http://library.example/frontAPI/achieveWenkuResourceListByOrder");
    }
}
