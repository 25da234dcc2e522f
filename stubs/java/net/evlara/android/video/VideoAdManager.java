// Plain stand-in for the Evlara SDK's VideoAdManager (not the real SDK).
package net.evlara.android.video;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class VideoAdManager {
    public interface VideoAdListener {
    }

    private static final VideoAdManager instance = new VideoAdManager();

    public static VideoAdManager getInstance(Context context) {
        return instance;
    }

    public void showVideo(Activity activity, VideoAdListener listener) {
        Log.i("AdStandIn", "Evlara showVideo");
    }
}
