/*
 * Base activity that starts rewarded videos and offer walls from several ad SDKs. onCreate creates
 * the SessionManager singleton before ActionManager, because ActionManager is built from
 * SessionManager's request queue, and then locks orientation. Pause and resume are passed on to
 * Vungle, AdColony and, when it is set, the Supersonic agent. Each play method either shows an ad
 * that reports ready, opens an ErrorDialog, or starts WebviewActivity with a URL extra.
 */
package prod.lemondev.gralpy.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.nativex.monetization.MonetizationManager;
import com.offertoro.sdk.ui.activity.OfferToroWallActivity;
import com.playerize.superrewards.SuperRewards;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import net.evlara.android.os.OffersManager;
import net.evlara.android.video.VideoAdManager;

import prod.lemondev.gralpy.dialog.ErrorDialog;
import prod.lemondev.gralpy.model.base.ActionManager;
import prod.lemondev.gralpy.model.base.SessionManager;
import prod.lemondev.gralpy.model.entity.InitDataEntity;

public class AdActivity extends AppCompatActivity {
    /**
     * Not assigned in this class. onPause and onResume skip it when null, but playSupersonic calls
     * it without a check, so a subclass must set it before that call.
     */
    protected Supersonic mMediationAgent;
    final VunglePub vunglePub = VunglePub.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager.getInstance(this);
        ActionManager.getInstance(SessionManager.instance.getRequestQueue());
        // NOSENSOR stops the screen rotating with the device on every screen that extends this
        // class.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    }

    @Override
    protected void onPause() {
        super.onPause();
        vunglePub.onPause();
        AdColony.pause();

        if (mMediationAgent != null) {
            mMediationAgent.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        vunglePub.onResume();
        AdColony.resume(this);

        if (mMediationAgent != null) {
            mMediationAgent.onResume(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the listener set in playVungle so it does not outlive the activity.
        vunglePub.clearEventListeners();
    }

    public void playVungle() {
        final AdConfig overrideConfig = new AdConfig();
        overrideConfig.setIncentivized(true);
        // The user id is turned into a string by appending an empty string.
        overrideConfig.setIncentivizedUserId(InitDataEntity.getInstance().getId() + "");

        // The listener is set only when an ad plays. Otherwise an error dialog shows and no
        // listener is set.
        if (vunglePub.isAdPlayable()) {
            vunglePub.playAd(overrideConfig);

            // Each play replaces the listener, and onDestroy drops it. All its callbacks are empty.
            vunglePub.setEventListeners(new EventListener() {
                @Override
                public void onVideoView(final boolean b, final int i, final int i1) {
                }

                @Override
                public void onAdEnd(final boolean b) {
                }

                @Override
                public void onAdUnavailable(final String s) {
                }

                @Override
                public void onAdStart() {
                }

                @Override
                public void onAdPlayableChanged(final boolean isAdPlayable) {
                }
            });
        } else {
            new ErrorDialog(this, "Error", "Cannot play this ad").show();
        }
    }

    public void playAdcolony() {
        AdColonyV4VCAd adColonyVideoAd = new AdColonyV4VCAd("YOUR_ADCOLONY_ZONE_ID");
        if (adColonyVideoAd.isReady()) {
            adColonyVideoAd.show();
        } else {
            new ErrorDialog(this, "Error", "Cannot play this ad").show();
        }
    }

    public void playNativex(boolean isVideo) {
        // The placement name sent to MonetizationManager is "Video" when isVideo is true, and
        // "Offer wall" otherwise.
        String adName = "Offer wall";
        if (isVideo) {
            adName = "Video";
        }

        if (MonetizationManager.isAdReady(adName)) {
            MonetizationManager.showReadyAd(this, adName, null);
        } else {
            new ErrorDialog(this, "Error", "Cannot play this ad").show();
        }
    }

    public void playTrialpay() {
        Intent i = new Intent(this, WebviewActivity.class);
        // The user id goes in the sid query parameter.
        i.putExtra("URL", "https://www.trialpay.com/dispatch/YOUR_TRIALPAY_KEY?sid=" + InitDataEntity.getInstance().getId());
        startActivity(i);
    }

    public void playOffertoro() {
        OfferToroWallActivity.start(this);
    }

    public void playSupersonic(boolean isVideo) {
        // A video is shown only after an availability check, but the offer wall opens with no
        // check.
        if (isVideo) {
            if (mMediationAgent.isRewardedVideoAvailable()) {
                mMediationAgent.showRewardedVideo("Home_Screen");
            } else {
                new ErrorDialog(this, "Error", "Video is not ready yet").show();
            }
        } else {
            mMediationAgent.showOfferwall();
        }
    }

    public void playOgads() {
        Intent i = new Intent(this, WebviewActivity.class);
        i.putExtra("URL", "https://mobilerewards.io/mobile/index.php?id=YOUR_OGADS_ID");
        startActivity(i);
    }

    public void playSuperRewards() {
        // SuperRewards is given the app package name as a string.
        SuperRewards sr = new SuperRewards(getResources(), "prod.lemondev.gralpy");
        sr.showOffers(this, "YOUR_SUPERREWARDS_APP_HASH", InitDataEntity.getInstance().getId() + "");
    }

    /**
     * isVideo selects the VideoAdManager video; otherwise the OffersManager offer wall opens.
     */
    public void playEvlara(boolean isVideo) {
        if (isVideo) {
            VideoAdManager adManager = VideoAdManager.getInstance(this);
            adManager.showVideo(this, null);
        } else {
            OffersManager.getInstance(this).showOffersWall();
        }
    }
}
