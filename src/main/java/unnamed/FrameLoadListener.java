/*
 * Implemented by RadarActivity, which treats a null or empty frame list as nothing to show.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * Receives the radar frames of RadarImageLoaderTask and RadarLoaderTask, and their progress in
 * percent.
 */
public interface FrameLoadListener {
    void onFramesLoaded(ArrayList<Drawable> frames);

    void onProgress(int percent);
}
