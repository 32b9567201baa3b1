/*
 * Full-screen viewer that uses Glide to load the File held in mData into a zoomable PhotoView,
 * with a back button that closes the screen.
 */
package com.bradetro.cmzhiku.activity;

import android.view.View;

import com.bradetro.cmzhiku.R;
import com.bumptech.glide.Glide;

import java.io.File;

import butterknife.BindView;
import butterknife.OnClick;
import uk.co.senab.photoview.PhotoView;

public class ImageActivity extends BaseActivity<File> {
    @BindView(R.id.photo_view)
    PhotoView photoView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void initData() {
        super.initData();
        // Glide reads the image straight from the file on disk into the view that
        // ImageActivity_ViewBinding assigned.
        Glide.with(mActivity)
                .load(mData)
                .into(photoView);
    }

    @OnClick(R.id.left_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                onBackPressed();
                break;
        }
    }
}
