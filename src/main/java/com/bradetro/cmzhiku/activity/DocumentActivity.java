/*
 * Lists the contents of one folder in a refreshable list and lets the user open entries, create
 * subfolders, and delete, copy or move selected entries. mData holds the folder being shown. When
 * mData is null on the first load, loadFile points it at FileUtils.DOWNLOAD. A long press turns on
 * edit mode, where taps toggle each bean's selected flag and an adapter observer recounts the
 * selection. Copy and move get a target folder from DownloadPathActivity and finish in
 * onActivityResult on a worker thread, then reload the listing.
 */
package com.bradetro.cmzhiku.activity;

import android.app.ProgressDialog;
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
import com.bradetro.cmzhiku.adapter.fresh.RefreshLoadListener;
import com.bradetro.cmzhiku.bean.FileBean;
import com.bradetro.cmzhiku.utils.FileUtils;
import com.bradetro.cmzhiku.utils.OpenFileUtils;
import com.bradetro.cmzhiku.views.BasePopUpWindow;
import com.bradetro.cmzhiku.views.TabLinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class DocumentActivity extends BaseActivity<FileBean> implements View.OnClickListener {


    @BindView(R.id.title_left)
    ImageView mTitleLeft;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.title_right)
    ImageView mTitleRight;
    @BindView(R.id.title)
    ConstraintLayout mTitle;
    @BindView(R.id.rec)
    RecyclerWrapView mRec;
    @BindView(R.id.delete)
    TabLinearLayout mDelete;
    @BindView(R.id.move)
    TabLinearLayout mMove;
    @BindView(R.id.copy)
    TabLinearLayout mCopy;
    @BindView(R.id.other)
    TabLinearLayout mOther;
    @BindView(R.id.handle)
    LinearLayout mHandle;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.current)
    TextView mCurrent;
    @BindView(R.id.all)
    TextView mAll;
    @BindView(R.id.info)
    View mInfo;

    private DocAdapter mAdapter;

    /**
     * Backing list shared with mAdapter; each entry carries its own selected flag, and the
     * selection, delete and copy passes all walk this list.
     */
    private ArrayList<FileBean> mDataList;
    private List<FileBean> selectedDatas;
    /**
     * Records which way the "all" button acts next: false selects everything, true clears. Cancel
     * resets it to false.
     */
    private boolean isSelectAll = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_document;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.mine_document));
        selectedDatas = new ArrayList<>();
        mRec.setLayoutManager(new LinearLayoutManager(mActivity));
        mRec.addItemDecoration(new SimpleItemDecoration(mActivity));
        mDataList = new ArrayList<>();
        // In edit mode a tap only flips the entry's selected flag. Otherwise view type 0 passes
        // the bean to startActivityWithData to open DocumentActivity again, and any other type
        // hands the file to OpenFileUtils.
        mAdapter = new DocAdapter(mDataList, new BaseRecAdapter.AdapterListener<FileBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<FileBean> holder, int position) {
                FileBean bean = mDataList.get(position);
                if (mAdapter.isEditEnable()) {
                    bean.setSelected(!bean.isSelected());
                    mRec.notifyDataChange();
                } else {
                    if (holder.getItemViewType() == 0) {
                        startActivityWithData(bean, DocumentActivity.class);
                    } else {
                        OpenFileUtils.openFile(mActivity, new File(bean.getPath()));
                    }
                }


            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<FileBean> holder, int position) {
                // Only the first long press switches edit mode on and shows the info and action
                // bars; later long presses change nothing until cancel.
                if (!mAdapter.isEditEnable()) {
                    mAdapter.setEditEnable(true);
                    mInfo.setVisibility(View.VISIBLE);
                    mHandle.setVisibility(View.VISIBLE);
                    mRec.notifyDataChange();
                }
            }
        });
        mRec.setAdapter(mAdapter);
        // Recounts the selected entries on every full change the wrapping adapter reports, so the
        // label tracks each toggle, select-all, delete and cancel. For example, 3 of 10 flagged
        // puts 3 in the text.
        mAdapter.getRefreshWrapAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                int count = 0;
                for (int i = 0; i < mDataList.size(); i++) {
                    if (mDataList.get(i).isSelected()) {
                        count++;
                    }
                }
                mCurrent.setText(String.format("当前已选中%d个", count));
            }
        });
        // Paged loading is off because a folder is read in one pass. refresh resets curPager to 0
        // so that loadFile replaces the list instead of appending to it.
        mRec.setLoadAble(false);
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void upload() {
                loadFile(mData);
            }

            @Override
            public void refresh() {
                curPager = 0;
                loadFile(mData);
            }
        });
        mRec.startFresh();

    }

    /**
     * Reads the folder of fileBean, or FileUtils.DOWNLOAD when it is null. In that case it also
     * stores that root in mData, so later refreshes and folder creation use it. It then rebuilds
     * mDataList with one bean per child.
     */
    private void loadFile(FileBean fileBean) {
        File dic = null;
        if (fileBean != null) {
            dic = new File(fileBean.getPath());
        } else {
            mData = new FileBean();
            mData.setName(getString(R.string.mine_document));
            mData.setPath(FileUtils.DOWNLOAD);
            dic = new File(FileUtils.DOWNLOAD);
        }
        // Creating a missing folder keeps listFiles from returning null for an absent path.
        // listFiles can still return null for an unreadable folder, which the null check below
        // covers.
        if (!dic.exists()) {
            dic.mkdirs();
        }
        File[] files = dic.listFiles();
        // Only page 0 clears the list, so a refresh shows just the current listing rather than
        // duplicates.
        if (curPager == 0) {
            mDataList.clear();
        }

        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                FileBean bean = new FileBean();
                bean.setName(file.getName());
                bean.setPath(file.getAbsolutePath());
                // Type 0 marks folders and 1 marks files. Entries keep listFiles order, which File
                // does not guarantee to be sorted.
                bean.setType(file.isDirectory() ? 0 : 1);
                bean.setMineType(OpenFileUtils.getFileType(file));
                mDataList.add(bean);
            }
        }
        mRec.notifyDataChange();
        mRec.stopRefresh(curPager, true);


    }

    @OnClick({R.id.all, R.id.cancel, R.id.delete, R.id.move, R.id.copy, R.id.other, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all:
                // Selects or clears every entry, flips isSelectAll, and swaps the button label to
                // the opposite action.
                if (!isSelectAll) {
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
                mRec.notifyDataChange();
                isSelectAll = !isSelectAll;
                break;
            case R.id.cancel:
                // Leaves edit mode completely: clears every selection, resets the select-all state
                // and label, and hides both bars.
                mAdapter.setEditEnable(false);
                for (int i = 0; i < mDataList.size(); i++) {
                    mDataList.get(i).setSelected(false);
                }
                mRec.notifyDataChange();
                isSelectAll = false;
                mAll.setText(getString(R.string.select_all));
                mInfo.setVisibility(View.GONE);
                mHandle.setVisibility(View.GONE);
                break;
            case R.id.delete:
                // Walks backwards so that removing an entry does not shift the indices still to be
                // visited. Each selected path is removed from disk and from the list.
                for (int i = mDataList.size()-1; i >=0; i--) {
                    FileBean bean = mDataList.get(i);
                    if (bean.isSelected()) {
                        FileUtils.deleteFolderFile(bean.getPath(),true);
                        mDataList.remove(bean);
                    }
                }
                mRec.notifyDataChange();
                break;
            case R.id.title_right:
                create();
                break;
            case R.id.copy:
                // Copy and move share the path picker. delectOld set here tells onActivityResult
                // whether to delete each source after its copy succeeds.
                delectOld = false;
                startActivityForResult(new Intent(mActivity,DownloadPathActivity.class),DownloadPathActivity.REQUEST_PATH);
                break;
            case R.id.move:
                delectOld = true;
                startActivityForResult(new Intent(mActivity,DownloadPathActivity.class),DownloadPathActivity.REQUEST_PATH);

                break;

            default:
                break;
        }
    }

    private BasePopUpWindow mWindow;
    private EditText mNewFileEdit;

    /**
     * Shows a centered input pop-up whose cancel and sure buttons are routed to onClick. mWindow
     * and mNewFileEdit are kept so onClick can dismiss the pop-up and read the typed name.
     */
    private void create() {
        mWindow = new BasePopUpWindow(mActivity, false);
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.pop_input, null);
        inflate.findViewById(R.id.cancel).setOnClickListener(this);
        inflate.findViewById(R.id.sure).setOnClickListener(this);
        ((TextView) inflate.findViewById(R.id.pop_title)).setText(getString(R.string.create_file));
        mNewFileEdit = inflate.findViewById(R.id.info);
        mWindow.setContentView(inflate);
        mWindow.showAtLocation((ViewGroup) mRec.getParent(), Gravity.CENTER, 0, 0);

    }

    public boolean delectOld;
    public ProgressDialog dialog;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                mWindow.dismiss();
                break;
            case R.id.sure:
                // A blank or whitespace-only name shows a message and leaves the pop-up open.
                // Otherwise the pop-up closes before the folder is made inside mData's path.
                String newName = mNewFileEdit.getText().toString().trim();
                if (TextUtils.isEmpty(newName)) {
                    MyApplication.show(getString(R.string.check_content));
                } else {
                    mWindow.dismiss();
                    File file = new File(mData.getPath(), newName);
                    if (file.exists()) {
                        MyApplication.show(getString(R.string.file_exist));
                    } else {

                        // The bean is added only if mkdirs succeeds. It is appended at the end of
                        // the list rather than placed by a fresh listing.
                        if (file.mkdirs()) {
                            FileBean bean = new FileBean();
                            bean.setName(newName);
                            bean.setPath(file.getAbsolutePath());
                            mDataList.add(bean);
                            mRec.notifyDataChange();
                        }

                    }

                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Proceeds only for a REQUEST_PATH result with code 200 and a non-empty "path" extra.
        if (requestCode == DownloadPathActivity.REQUEST_PATH && resultCode == 200) {
            final String path = data.getStringExtra("path");
            if (TextUtils.isEmpty(path)){
                return;
            }
            boolean error = false;
            for (int i = mDataList.size()-1; i >=0; i--) {
                FileBean bean = mDataList.get(i);
                if (bean.isSelected()) {
                    String originPath = bean.getPath();
                    String parentPath = new File(originPath).getParent();
                    // Rejects the whole batch if any selected entry is the target itself, contains
                    // the target, or already sits directly inside it. For example, /a/b cannot go
                    // to /a/b, to /a/b/c or to /a. Adding the separator keeps /a/bc from counting
                    // as inside /a/b.
                    if (path.equals(originPath)||path.startsWith(originPath + File.separator)||path.equals(parentPath)){
                        error = true;
                        break;
                    }
                }
            }

            if (!error) {
                dialog = new ProgressDialog(mActivity);
                dialog.setTitle("提示:");
                dialog.setMessage("文件处理中....");
                dialog.show();
                // The file work runs off the UI thread behind a progress dialog. For each selected
                // entry, the source is deleted only when delectOld is set and copyPath2Path
                // reports success. Afterwards the UI thread closes the dialog and starts a refresh
                // that relists the folder.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = mDataList.size()-1; i >=0; i--) {
                            FileBean bean = mDataList.get(i);
                            if (bean.isSelected()) {
                                String originPath = bean.getPath();
                                if (FileUtils.copyPath2Path(originPath,path) && delectOld){
                                    FileUtils.deleteFolderFile(originPath,true);
                                }
                            }
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                mRec.startFresh();
                            }
                        });
                    }
                }).start();


            } else {
                MyApplication.show(getString(R.string.target_path_error));
            }

        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode, Back acts as the cancel button and leaves edit mode instead of closing the
        // screen.
        if (mAdapter.isEditEnable()) {
            mCancel.performClick();
        } else {
            super.onBackPressed();
        }
    }
}
