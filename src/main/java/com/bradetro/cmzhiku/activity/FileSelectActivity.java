/*
 * Lets the user pick one or several local images, videos or documents and returns the choice to
 * the calling screen as the activity result. Callers launch it through startSingle or startMuti,
 * which put the wanted type and a selection limit in the intent. initData reads the limit, picks a
 * grid or list layout, registers a refresh callback that resets paging and runs loadData, and then
 * starts a refresh. loadData dispatches on the type to a MediaStore query or to a cached or fresh
 * document scan, and each loader fills the shared fileBeans list on the UI thread. Taps either
 * return one bean at once or toggle selection flags, which checkCurSelect copies into selectFiles
 * for the confirm control to return.
 */
package com.bradetro.cmzhiku.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bradetro.cmzhiku.MyApplication;
import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.activity.rec.BaseRecAdapter;
import com.bradetro.cmzhiku.activity.rec.GridItemDecoration;
import com.bradetro.cmzhiku.activity.rec.SimpleItemDecoration;
import com.bradetro.cmzhiku.adapter.FileAdapter;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;
import com.bradetro.cmzhiku.adapter.fresh.RefreshLoadListener;
import com.bradetro.cmzhiku.bean.FileBean;
import com.bradetro.cmzhiku.bean.FileBean.Type;
import com.bradetro.cmzhiku.utils.FileUtils;
import com.bradetro.cmzhiku.utils.OpenFileUtils;
import com.bradetro.cmzhiku.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class FileSelectActivity extends BaseActivity<FileBean.Type> {
    /**
     * Confirm control, visible only in multi-select mode, where its click returns selectFiles with
     * result code 200.
     */
    ImageView handle;
    RecyclerWrapView mRec;

    public FileAdapter adapter;
    /**
     * Backing list shared with the adapter; tap positions index straight into it, so loaders
     * change it only on the UI thread.
     */
    public ArrayList<FileBean> fileBeans;
    /**
     * Selection limit from the intent; 1 means single mode, where a tap returns that bean
     * immediately.
     */
    public int max;
    /**
     * Upper bound checked by startMuti: a limit of 9 is accepted, while 10 shows a toast and
     * launches nothing.
     */
    private final static int MAX = 9;
    /**
     * The two request codes let onActivityResult in the caller tell a single pick from a multi
     * pick.
     */
    public static final int REQEST_FILE_SINGLE = 8000;
    public static final int REQEST_FILE_MUTI = 8001;
    private boolean mutiAble = false;
    /**
     * Snapshot of the currently selected beans, rebuilt from each bean's selected flag by
     * checkCurSelect; this is the list the confirm control returns.
     */
    private ArrayList<FileBean> selectFiles;

    /**
     * Fixes the limit at 1, so the first tapped item is returned and the confirm control stays
     * hidden.
     */
    public static void startSingle(Activity activity, Type type) {
        Intent intent = new Intent(activity, FileSelectActivity.class);
        intent.putExtra("data", type);
        intent.putExtra("max", 1);
        activity.startActivityForResult(intent, REQEST_FILE_SINGLE);
    }

    public static void startMuti(Activity activity, Type type, int max) {
        Intent intent = new Intent(activity, FileSelectActivity.class);
        intent.putExtra("data", type);

        // The intent is already built here, but nothing is launched when the limit is refused.
        if (max > MAX) {
            MyApplication.show("超过最大限制");
            return;
        }
        intent.putExtra("max", max);
        activity.startActivityForResult(intent, REQEST_FILE_MUTI);
    }

    @Override
    protected void initData() {
        super.initData();
        // With no "max" extra this falls back to 1, which puts the screen in single mode.
        max = getIntent().getIntExtra("max", 1);
        initTop(getString(R.string.file_upload));
        mutiAble = max != 1;
        handle.setVisibility(mutiAble ? View.VISIBLE : View.GONE);
        handle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("data", selectFiles);
                // The result code is 200 rather than RESULT_OK, so callers have to compare against
                // 200.
                setResult(200, intent);
                finish();
            }
        });
        // Must exist before any tap, because both the confirm control and checkCurSelect use it.
        selectFiles = new ArrayList<>();
        // Images and videos show as a three-column thumbnail grid; documents use a one-column
        // list.
        if (mData == Type.IMAGE || mData == Type.VIDEO) {
            mRec.setLayoutManager(new GridLayoutManager(mActivity, 3));
            mRec.addItemDecoration(new GridItemDecoration(mActivity, 1));
        } else {
            mRec.setLayoutManager(new LinearLayoutManager(mActivity));
            mRec.addItemDecoration(new SimpleItemDecoration(mActivity));
        }
        fileBeans = new ArrayList<>();
        adapter = new FileAdapter(fileBeans, new BaseRecAdapter.AdapterListener<FileBean>() {
            @Override
            public void onItemClick(BaseRecAdapter.BaseHolder<FileBean> baseHolder, int position) {
                FileBean bean = fileBeans.get(position);
                // In single mode the extra "data" holds one FileBean; in multi mode the confirm
                // control puts an ArrayList of FileBean under the same key.
                if (max == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("data", bean);
                    setResult(200, intent);
                    finish();
                } else {
                    // A selected bean can always be deselected, because the first test
                    // short-circuits; an unselected one is selected only while fewer than max are
                    // chosen. With max 3 and two selected, checkCurSelect returns true and the tap
                    // selects a third; with three selected, a new tap shows the over_size toast.
                    if (bean.isSelected() || checkCurSelect()) {
                        bean.setSelected(!bean.isSelected());
                        // Recomputed after the toggle so selectFiles matches the new flags before
                        // the confirm control can read it.
                        checkCurSelect();
                        mRec.notifyDataChange();
                    } else {
                        MyApplication.show(getString(R.string.over_size));
                    }
                }

            }

            @Override
            public void onItemLongClick(BaseRecAdapter.BaseHolder<FileBean> baseHolder, int position) {

            }
        });
        mRec.setAdapter(adapter);
        // Paging is switched off, so the upload callback below stays empty and every load replaces
        // the full list.
        mRec.setLoadAble(false);
        mRec.setLoadListener(new RefreshLoadListener() {
            @Override
            public void upload() {
            }

            @Override
            public void refresh() {
                // Each pull-to-refresh starts again at page 0 and reloads the whole list for the
                // current type.
                curPager = 0;
                loadData();
            }
        });
        mRec.startFresh();
    }

    private void loadData() {
        if (mData == Type.IMAGE) {
            loadImage();
        } else if (mData == Type.VIDEO) {
            loadVideo();
        } else if (mData == Type.TEXT) {
            loadDoc();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_select;
    }

    /**
     * Rebuilds selectFiles from the selected flags and reports whether room is left for another
     * pick, that is, whether the count is below max.
     */
    private boolean checkCurSelect() {
        selectFiles.clear();
        for (int i = 0; i < fileBeans.size(); i++) {
            FileBean bean = fileBeans.get(i);
            if (bean.isSelected()) {
                selectFiles.add(bean);
            }
        }
        return selectFiles.size() < max;
    }

    /**
     * Queries the image store on a worker thread and then swaps the new list into fileBeans on the
     * UI thread.
     */
    private void loadImage() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<FileBean> beans = new ArrayList<>();
                HashMap<String, List<FileBean>> allFolders = new HashMap<>();
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String[] proj = new String[]{MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.DISPLAY_NAME};
                // Only JPEG and PNG rows are returned, newest modification first, and that order
                // is kept in the list.
                Cursor cursor = getContentResolver().query(mImageUri, proj,
                        MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        long size = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                        String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));

                        FileBean bean = new FileBean(Type.IMAGE, path, size, name);
                        beans.add(bean);

                        String dirPath = new File(path).getParentFile().getAbsolutePath();
                        if (allFolders.containsKey(dirPath)) {
                            allFolders.get(dirPath).add(new FileBean(Type.IMAGE, path, size, name));
                        } else {
                            List<FileBean> itemList = new ArrayList<>();
                            itemList.add(new FileBean(Type.IMAGE, path, size, name));
                            allFolders.put(dirPath, itemList);
                        }
                    }
                    cursor.close();
                }
                // The adapter reads fileBeans, so it is changed and the view notified only on the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fileBeans.clear();
                        fileBeans.addAll(beans);
                        mRec.notifyDataChange();
                        mRec.stopRefresh(curPager, true);
                    }
                });
            }
        }).start();
    }

    /**
     * Queries MP4 videos on a worker thread, looks up a thumbnail path for each one, then groups
     * the beans by parent folder before posting them to the UI thread.
     */
    private void loadVideo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, List<FileBean>> allFolders = new HashMap<>();
                Uri mVideoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                String[] proj = new String[]{MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATE_MODIFIED};
                Cursor cursor = getContentResolver().query(mVideoUri, proj, MediaStore.Video.Media.MIME_TYPE + "=?",
                        new String[]{"video/mp4"}, MediaStore.Video.Media.DATE_MODIFIED + " desc");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                        int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                        long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                        // A negative stored size is replaced by the file's length on disk.
                        if (size < 0) {
                            size = new File(path).length();
                        }
                        String name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                        cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));
                        // The returned bitmap is discarded; the call is made so that the micro
                        // thumbnail gets created if it does not exist yet, letting the query below
                        // find its path.
                        MediaStore.Video.Thumbnails.getThumbnail(getContentResolver(), id, MediaStore.Video.Thumbnails.MICRO_KIND, null);
                        String vthumbPath = "";

                        // 查询数据库获取微缩图保存地址
                        String[] projection = new String[]{MediaStore.Video.Thumbnails._ID, MediaStore.Video.Thumbnails.DATA};
                        // If several thumbnail rows match the video id, the last one read wins; if
                        // none match, the path stays empty.
                        Cursor cursor2 = getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection, MediaStore.Video.Thumbnails.VIDEO_ID + "=?", new String[]{id + ""}, null);
                        while (cursor2.moveToNext()) {
                            vthumbPath = cursor2.getString(cursor2.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                        }
                        cursor2.close();

                        String dirPath = new File(path).getParentFile().getAbsolutePath();
                        if (allFolders.containsKey(dirPath)) {
                            List<FileBean> list = allFolders.get(dirPath);
                            list.add(new FileBean(Type.VIDEO, path, vthumbPath, duration, size, name));
                        } else {
                            List<FileBean> itemList = new ArrayList<>();
                            itemList.add(new FileBean(Type.VIDEO, path, vthumbPath, duration, size, name));
                            allFolders.put(dirPath, itemList);
                        }
                    }
                    cursor.close();
                }
                // The folders are flattened in HashMap iteration order, so beans stay newest first
                // within a folder but the folders themselves come in no fixed order.
                final List<FileBean> beans = new ArrayList<>();
                Set<String> keys = allFolders.keySet();
                for (String key : keys) {
                    List<FileBean> list = allFolders.get(key);
                    beans.addAll(list);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fileBeans.clear();
                        fileBeans.addAll(beans);
                        mRec.notifyDataChange();
                        mRec.stopRefresh(curPager, true);
                    }
                });
            }
        }).start();
    }

    /**
     * Shows documents from the cached scan when the list is empty and a cache exists, so the first
     * open is fast. Otherwise, as on a refresh of a list already shown, it rescans external
     * storage in the background and rewrites the cache.
     */
    private void loadDoc() {
        SharedPreferences sp = SPUtils.getCacheSp();//获取SharedPreferences对象
        String json = sp.getString("cache_file_list", "");
        // The cache is used only when the list is empty; a refresh with items already shown falls
        // to the rescan branch.
        if (fileBeans.isEmpty() && (!TextUtils.isEmpty(json))) {
            Gson gson = new Gson();
            List<FileBean> list = gson.fromJson(json, new TypeToken<List<FileBean>>() {
            }.getType());
            // Walks backwards so that removing an entry does not shift the ones still to be
            // checked; paths that are gone or are no longer plain files are dropped.
            for (int i = list.size() - 1; i >= 0; i--) {
                FileBean bean = list.get(i);
                String path = bean.getPath();
                File file = new File(path);
                if ((!file.exists()) || (!file.isFile())) {
                    list.remove(bean);
                }
            }
            fileBeans.addAll(list);
            mRec.notifyDataChange();
            mRec.stopRefresh(curPager, fileBeans.isEmpty());
        } else {
            // The list is cleared and redrawn before the scan starts, so it stays empty until the
            // worker thread posts its results.
            fileBeans.clear();
            mRec.notifyDataChange();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    final List<FileBean> found = new ArrayList<>();
                    loadAllFile(rootPath, found);
                    SharedPreferences sp = SPUtils.getCacheSp();//获取SharedPreferences对象
                    // The full scan result is stored as JSON under "cache_file_list", which the
                    // cache branch above reads on the next open.
                    sp.edit().putString("cache_file_list", new Gson().toJson(found)).apply();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fileBeans.addAll(found);
                            mRec.notifyDataChange();
                            mRec.stopRefresh(curPager, fileBeans.isEmpty());
                        }
                    });
                }
            }).start();

        }
    }

    /**
     * Walks the directory tree depth-first and adds a TEXT bean for every file whose type string
     * is one of the four document types below. It does nothing when the path is empty or is not a
     * directory.
     */
    private void loadAllFile(String rootPath, List<FileBean> found) {
        File rootFile = new File(rootPath);
        if (!TextUtils.isEmpty(rootPath) && rootFile.isDirectory()) {
            File[] files = rootFile.listFiles();
            // unreadable directories yield null
            if (files == null) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if (file.isDirectory()) {
                    loadAllFile(file.getAbsolutePath(), found);
                } else {
                    String fileType = OpenFileUtils.getFileType(file);
                    boolean isFind = false;
                    // Only these Word, Excel, PowerPoint and PDF MIME strings count as a match;
                    // any other type string is skipped.
                    switch (fileType) {
                        case "application/msword":
                        case "application/vnd.ms-excel":
                        case "application/vnd.ms-powerpoint":
                        case "application/pdf":
                            isFind = true;
                            break;
                    }
                    if (isFind) {
                        FileBean bean = new FileBean(Type.TEXT, file.getAbsolutePath(), file.length(), file.getName());
                        found.add(bean);
                    }
                }
            }
        }
    }

    /**
     * Scans every row of the external files table and keeps the paths whose numeric type from
     * FileUtils equals fileType, skipping files that no longer exist. On any exception the stack
     * trace is printed and the beans collected so far are returned.
     */
    public List<FileBean> getFilesByType(int fileType) {
        List<FileBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            Uri fileUri = MediaStore.Files.getContentUri("external");
            String[] projection = new String[]{
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.SIZE,
            };

            // No selection or sort order is given, so every external file row is read and the
            // filtering is done in Java.
            cursor = this.getContentResolver().query(fileUri, projection, null, null, null);
            int pathId = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            int sizeId = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
            while (cursor.moveToNext()) {
                String path = cursor.getString(pathId);
                int type = FileUtils.getFileType(path);
                if (type == fileType) {
                    File file = new File(path);
                    if (!file.exists()) {
                        continue;
                    }
                    long length = cursor.getLong(sizeId);
                    FileBean bean = new FileBean(Type.TEXT, path, length, file.getName());
                    list.add(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
