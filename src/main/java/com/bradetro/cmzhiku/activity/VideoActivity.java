/*
 * Plays a video file, received as the activity's data, in a VideoView with standard media
 * controls, and leaves through the back arrow.
 */
package com.bradetro.cmzhiku.activity;

import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradetro.cmzhiku.R;

import java.io.File;

public class VideoActivity extends BaseActivity<File> {

    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.video)
    VideoView video;

    @Override
    protected void initData() {
        super.initData();
        MediaController mediaController = new MediaController(mActivity);
        video.setMediaController(mediaController);
        // mData is the File supplied through the base class, and its absolute path becomes the
        // playback source.
        video.setVideoPath(mData.getAbsolutePath());
        // Playback starts only once the player reports it is prepared, because the path is loaded
        // asynchronously.
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });

    }

    @OnClick(R.id.left_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }
}
