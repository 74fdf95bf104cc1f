/*
 * Base player activity: onCreate builds the views in code, wires VideoView's prepared, completion
 * and error events to the abstract hooks, and starts loading the cached file. The shown flag lets
 * onShow fire once, and the closed flag lets onClose fire once. A play error also sets closed, so
 * an error never ends in onClose. Subclasses may call addButton only after super.onCreate.
 */
package com.selnevik.liby.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.selnevik.common.utils.LogUtils;
import com.selnevik.liby.video.model.VideoAdBean;

/**
 * Plays a cached ad video (extra "video_cache_url") in the extra "orientation" (1 portrait,
 * 2 landscape), with a bar to open the ad's click address and a Close button. Subclasses report
 * each event to their listener.
 */
public abstract class VideoPlayerActivity extends Activity {
    private VideoView videoView;
    private LinearLayout buttons;
    /**
     * Limits onShow to one call per activity.
     */
    private boolean shown;
    /**
     * Set by close and by the error path; either one blocks any later onClose.
     */
    private boolean closed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 when the extra is missing; anything other than 1 or 2 leaves the orientation as the
        // activity declares it.
        int orientation = getIntent().getIntExtra("orientation", 0);
        if (orientation == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientation == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Horizontal row in the top-end corner that holds Close and any buttons subclasses add.
        buttons = new LinearLayout(this);
        root.addView(buttons, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        addButton("Close", this::close);
        Button bar = new Button(this);
        bar.setText("Learn more");
        bar.setOnClickListener(v -> openClickUrl());
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);

        videoView.setOnPreparedListener(mp -> {
            // Playback starts as soon as the file is ready; nothing else starts it.
            videoView.start();
            if (!shown) {
                shown = true;
                onShow();
            }
        });
        // Forwarded on every completion with no guard here; MltRewardVideoActivity guards its own
        // reward.
        videoView.setOnCompletionListener(mp -> onComplete());
        // Returning true marks the error as handled, so VideoView neither shows its own dialog nor
        // calls the completion listener. Because closed is set before finish, the listener hears
        // onError but never a close.
        videoView.setOnErrorListener((mp, what, extra) -> {
            onPlayError(what, "video can not play: " + what + "/" + extra);
            closed = true;
            finish();
            return true;
        });
        videoView.setVideoPath(getIntent().getStringExtra("video_cache_url"));
    }

    /**
     * A button beside Close.
     */
    protected final void addButton(String text, Runnable action) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        // Index 0 puts each new button before the earlier ones, so Close, which is added first,
        // stays at the end.
        buttons.addView(button, 0);
    }

    private void openClickUrl() {
        // The click is reported before the address is checked, so it counts even when nothing
        // opens.
        onBarClick();
        VideoAdBean.CachedVideoBean bean = (VideoAdBean.CachedVideoBean) getIntent().getSerializableExtra("video_bean");
        if (bean == null || bean.getClickUrl() == null) {
            return;
        }
        try {
            // A failure to open, such as no app handling ACTION_VIEW, is only logged and the
            // player stays open.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getClickUrl())));
        } catch (Exception e) {
            LogUtils.e("mlttag", "can not open " + bean.getClickUrl() + ": " + e);
        }
    }

    /**
     * Ends the video; the listener hears it is closed once.
     */
    protected final void close() {
        if (!closed) {
            closed = true;
            videoView.stopPlayback();
            onClose();
        }
        // finish runs even when closed was already set, so a second tap still leaves the screen.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through close, so it reports onClose once instead of just finishing.
        close();
    }

    protected abstract void onShow();

    protected abstract void onBarClick();

    protected abstract void onComplete();

    protected abstract void onClose();

    protected abstract void onPlayError(int code, String message);
}
