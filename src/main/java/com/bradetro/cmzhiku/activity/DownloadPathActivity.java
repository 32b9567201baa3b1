/*
 * Lets the user pick a download folder by browsing the directory tree under FileUtils.DOWNLOAD.
 * initData sets up the list and adapter, then loadFile fills mDataList with only the subfolders of
 * mData's path, or of FileUtils.DOWNLOAD when mData is null. Tapping a folder opens a new
 * DownloadPathActivity for it with REQUEST_PATH. Pressing choose returns result code 200 with the
 * shown folder's path in the "path" extra, and onActivityResult passes that result up, so each
 * stacked instance finishes in turn. The title-right button opens a popup that creates a subfolder
 * in the current one.
 */
package com.bradetro.cmzhiku.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.activity.rec.SimpleItemDecoration;
import com.bradetro.cmzhiku.adapter.DocAdapter;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;
import com.bradetro.cmzhiku.bean.FileBean;
import com.bradetro.cmzhiku.utils.FileUtils;
import com.bradetro.cmzhiku.utils.OpenFileUtils;
import com.bradetro.cmzhiku.views.BasePopUpWindow;
import com.bradetro.cmzhiku.views.TabLinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 选择下载路径
 */
public class DownloadPathActivity extends BaseActivity<FileBean> implements View.OnClickListener {

    ImageView mTitleLeft;
    TextView mTitleName;
    ImageView mTitleRight;
    ConstraintLayout mTitle;
    RecyclerWrapView mRec;
    TabLinearLayout mDelete;
    TabLinearLayout mMove;
    TabLinearLayout mCopy;
    TabLinearLayout mOther;
    LinearLayout mHandle;
    TextView mCancel;
    TextView mCurrent;
    TextView mAll;
    View mInfo;
    View mChoose;

    private ArrayList<FileBean> mDataList;
    private DocAdapter mAdapter;
    private List<FileBean> selectedDatas;
    private boolean isSelectAll = false;
    private EditText mNewFileEdit;
    private BasePopUpWindow mWindow;

    /**
     * Request code for opening a nested instance on a child folder; onActivityResult forwards
     * results only when they carry this code.
     */
    public static final int REQUEST_PATH = 800;

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.mine_document));
        selectedDatas = new ArrayList<>();
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity));
        mDataList = new ArrayList<>();
        mAdapter = new DocAdapter(mDataList, new BaseRecAdapter.AdapterListener<FileBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<FileBean> holder, int position) {
                // In edit mode a tap toggles selection; otherwise view type 0, a folder, descends
                // one level and any other type is opened as a file.
                FileBean bean = mDataList.get(position);
                if (mAdapter.isEditEnable()) {
                    bean.setSelected(!bean.isSelected());
                    mAdapter.notifyDataSetChanged();
                } else {
                    // view type 0 is a folder: descend into it
                    if (holder.getItemViewType() == 0) {
                        Intent intent = new Intent(mActivity, DownloadPathActivity.class);
                        intent.putExtra("data", bean);
                        startActivityForResult(intent, REQUEST_PATH);
                    } else {
                        OpenFileUtils.openFile(mActivity, new File(bean.getPath()));
                    }
                }
            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<FileBean> holder, int position) {

            }
        });
        // Recounts selections on every full data-set change, so the toggle, select-all and cancel
        // paths all refresh the label through notifyDataSetChanged. For example, 3 of 5 items
        // selected shows 当前已选中3个.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                int selectedNum = 0;
                for (int i = 0; i < mDataList.size(); i++) {
                    if (mDataList.get(i).isSelected()) {
                        selectedNum++;
                    }
                }

                mCurrent.setText(String.format("当前已选中%d个", selectedNum));
            }
        });
        mRec.setAdapter(mAdapter);
        // mData may be null here when no folder was passed, and loadFile then sets it to the
        // download root.
        loadFile(mData);
        // The choose button is shown so the user can confirm the folder currently listed.
        mChoose.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the listing for bean's path; a null bean resets mData to the download root, so create
     * and choose later have a path to use.
     */
    private void loadFile(FileBean bean) {
        File dir;
        if (bean != null) {
            dir = new File(bean.getPath());
        } else {
            mData = new FileBean();
            mData.setName(getString(R.string.mine_document));
            mData.setPath(FileUtils.DOWNLOAD);
            dir = new File(FileUtils.DOWNLOAD);
        }
        // listFiles returns null for a missing or unreadable directory, and the list then stays
        // empty.
        File[] files = dir.listFiles();
        // Only the first page clears the list, so later pages append to it.
        if (curPager == 0) {
            mDataList.clear();
        }
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                FileBean data = new FileBean();
                data.setName(file.getName());
                data.setPath(file.getAbsolutePath());
                // Plain files are skipped, so only folders are added and every added entry gets
                // type 0.
                if (file.isDirectory()) {
                    data.setType(file.isDirectory() ? 0 : 1);
                    mDataList.add(data);
                }
            }
        }
        mRec.notifyDataChange();
        mRec.stopRefresh(curPager, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_document;
    }

    /**
     * Click handler for the title-right, bottom-bar, cancel, all and choose views; the view id
     * picks the branch.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_right:
                create();
                break;
            case R.id.all:
                // isSelectAll flips after each press, so presses alternate between selecting all
                // and clearing all, and the button text names the next action.
                if (isSelectAll == false) {
                    for (int i = 0; i < mDataList.size(); i++) {
                        mDataList.get(i).setSelected(true);
                    }
                    mAll.setText(getString(R.string.select_none));
                } else {
                    for (int i = 0; i < mDataList.size(); i++) {
                        mDataList.get(i).setSelected(false);
                    }
                    mAll.setText(getString(R.string.select_all));
                }
                mAdapter.notifyDataSetChanged();
                isSelectAll = !isSelectAll;
                break;
            // Leaves edit mode and clears all selections before hiding the info and handle bars.
            case R.id.cancel:
                mAdapter.setEditEnable(false);
                for (int i = 0; i < mDataList.size(); i++) {
                    mDataList.get(i).setSelected(false);
                }
                mAdapter.notifyDataSetChanged();
                mInfo.setVisibility(View.GONE);
                mHandle.setVisibility(View.GONE);
                break;
            case R.id.choose:
                // Reuses the launching intent as the result; code 200 is what a parent instance
                // checks in onActivityResult before passing it on.
                Intent intent = getIntent();
                intent.putExtra("path", mData.getPath());
                setResult(200, intent);
                finish();
                break;
        }
    }

    /**
     * The popup's cancel and sure buttons route to onClick rather than onViewClicked, because this
     * activity is set as their listener.
     */
    private void create() {
        mWindow = new BasePopUpWindow(mActivity, false);
        View content = LayoutInflater.from(mActivity).inflate(R.layout.pop_input, null);
        content.findViewById(R.id.cancel).setOnClickListener(this);
        content.findViewById(R.id.sure).setOnClickListener(this);
        ((TextView) content.findViewById(R.id.pop_title)).setText(getString(R.string.create_file));
        mNewFileEdit = content.findViewById(R.id.info);
        mWindow.setContentView(content);
        mWindow.showAtLocation((ViewGroup) mRec.getParent(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                mWindow.dismiss();
                break;
            case R.id.sure:
                // Whitespace-only names trim to empty and are rejected while the popup stays open.
                String name = mNewFileEdit.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    MyApplication.show(getString(R.string.check_content));
                    return;
                }
                mWindow.dismiss();
                // The new folder goes under the folder currently shown, whose path mData holds.
                File newDir = new File(mData.getPath(), name);
                if (newDir.exists()) {
                    MyApplication.show(getString(R.string.file_exist));
                } else {
                    // An entry is appended only when mkdirs succeeds; a failed mkdirs changes
                    // nothing and shows no message.
                    if (newDir.mkdirs()) {
                        FileBean bean = new FileBean();
                        bean.setName(name);
                        bean.setPath(newDir.getAbsolutePath());
                        mDataList.add(bean);
                        mRec.notifyDataChange();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that finished with 200 hands its intent, with "path", up unchanged, so the
        // chosen path reaches the first caller.
        if (requestCode == REQUEST_PATH) {
            if (resultCode == 200) {
                setResult(200, data);
                finish();
            }
        }
    }
}
