// Stands in for previewseekbar-exoplayer's com.github.rubensousa.previewseekbar.exoplayer.PreviewTimeBar (library not served by Maven).
package com.github.rubensousa.previewseekbar.exoplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.github.rubensousa.previewseekbar.PreviewLoader;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;

/**
 * ExoPlayer's time bar that, while the user scrubs, asks the preview loader for the preview at
 * the scrubbed position (with the media duration).
 */
public class PreviewTimeBar extends DefaultTimeBar {
    private PreviewLoader previewLoader;
    private long duration;

    public PreviewTimeBar(Context context) {
        this(context, null);
    }

    public PreviewTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(TimeBar timeBar, long position) {
                loadPreview(position);
            }

            @Override
            public void onScrubMove(TimeBar timeBar, long position) {
                loadPreview(position);
            }

            @Override
            public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
            }
        });
    }

    public void setPreviewLoader(PreviewLoader loader) {
        previewLoader = loader;
    }

    @Override
    public void setDuration(long duration) {
        super.setDuration(duration);
        this.duration = duration;
    }

    private void loadPreview(long position) {
        if (previewLoader != null) {
            previewLoader.loadPreview(position, duration);
        }
    }
}
