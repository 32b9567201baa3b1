/*
 * Media manager screen with a title bar and three entries for text, image and video work. A click
 * on an entry opens UploadActivity with the matching FileBean.Type passed through
 * startActivityWithData.
 */
package com.bradetro.cmzhiku.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.bean.FileBean;

/**
 * 自媒体管理：文字/图片/视频作品上传
 */
public class MeidaManagerActivity extends BaseActivity {

    ImageView mTitleLeft;
    TextView mTitleName;
    ConstraintLayout mTitle;
    TextView mText;
    TextView mImage;
    TextView mVideo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_media_manager;
    }

    @Override
    protected void initData() {
        super.initData();
        initTop(getString(R.string.title_media_manager));
    }

    /**
     * Called by the view binding's click listeners; ids other than the three media entries do
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.media_text:
                startActivityWithData(FileBean.Type.TEXT, UploadActivity.class);
                break;
            case R.id.media_image:
                startActivityWithData(FileBean.Type.IMAGE, UploadActivity.class);
                break;
            case R.id.media_video:
                startActivityWithData(FileBean.Type.VIDEO, UploadActivity.class);
                break;
        }
    }
}
