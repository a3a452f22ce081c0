/*
 * Robolectric tests that play the game's side of the ads. Each test starts from
 * StartApp.newProcess, launches AppActivity, sends ad events through LLWBridge.gameEvent and
 * checks the scripts the game receives, the views in the activity and the toasts. StartApp's
 * adButton finds the shown ad's button, and clicking it closes the ad; idle and watch advance the
 * main looper so queued loads and timers run.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.StartApp.adButton;
import static org.cocos2dx.javascript.StartApp.idle;
import static org.cocos2dx.javascript.StartApp.launch;
import static org.cocos2dx.javascript.StartApp.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivonex.gamebridge.LLWBridge;
import com.brivonex.tobid.IDDefine;
import com.windmill.sdk.banner.WMBannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import tobid.R;

/** The tobid module's ads, shown as the game's scripts ask for them. */
@RunWith(RobolectricTestRunner.class)
public class AdEventsTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        StartApp.newProcess();
    }

    static void watch(long seconds) {
        // Advances the main looper's clock by the given seconds, running every task due in that
        // time; the rewarded video test uses it to play the video to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void aRewardedVideoWatchedToTheEndRewardsTheGame() {
        AppActivity game = launch(false).get();
        LLWBridge.gameEvent(2, "redbag");
        watch(5);
        adButton(game).performClick();
        // ret 1 is the reward, sent together with the ad's id and ecpm values.
        assertEquals("onGameEvent(1,{\"ret\":1,\"AdID\":\"8662671372454078\",\"ecpm\":\"1500.50\"})", scripts().get(0));
        assertNull("the ad closed", adButton(game));

        // the next show plays the ad that the close preloaded; closed at once, it gives no reward
        idle();
        LLWBridge.gameEvent(2, "redbag");
        adButton(game).performClick();
        // Closed without watch, the same ad reports ret -1, and a toast asks the player to watch
        // the whole video.
        assertEquals("onGameEvent(1,{\"ret\":-1,\"AdID\":\"8662671372454078\",\"ecpm\":\"1500.50\"})", scripts().get(1));
        assertEquals("观看完整视频才能获取奖励", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anInterstitialShowsWhenLoadedAndAShowBeforeThatOnlyLoads() {
        AppActivity game = launch(false).get();
        LLWBridge.gameEvent(3, "");
        // The button is there without any idle, so an interstitial was already loaded by the
        // launch.
        assertNotNull(adButton(game));
        adButton(game).performClick();
        assertNull(adButton(game));

        LLWBridge.gameEvent(3, "");
        // A close does not preload: this show only starts a load, and idle lets it finish before
        // the third show.
        assertNull("nothing was loaded after the close", adButton(game));
        idle();
        LLWBridge.gameEvent(3, "");
        assertNotNull("the show loaded the next one", adButton(game));
    }

    @Test
    public void anEmptyPlacementIdNeverLoads() {
        // Set before launch, so the module never gets a usable placement id, and even after idle
        // the second show finds nothing.
        IDDefine.setInterID("");
        AppActivity game = launch(false).get();
        LLWBridge.gameEvent(3, "");
        idle();
        LLWBridge.gameEvent(3, "");
        assertNull(adButton(game));
    }

    @Test
    public void aFullScreenAdPreloadsTheNextOnClose() {
        AppActivity game = launch(false).get();
        LLWBridge.gameEvent(4, "");
        adButton(game).performClick();
        assertNull(adButton(game));
        // Unlike the interstitial, the full-screen close preloads the next ad, and idle completes
        // it.
        assertEquals("the game hears the close", "onGameEvent(2,1)", scripts().get(0));
        idle();
        LLWBridge.gameEvent(4, "");
        assertNotNull(adButton(game));
    }

    @Test
    public void theBannerShowsInItsContainerAndHides() {
        AppActivity game = launch(false).get();
        LLWBridge.gameEvent(5, "");
        // Searched from the content root, because the banner sits inside one of the containers
        // AppActivity added.
        WMBannerView banner = find(game.findViewById(android.R.id.content), WMBannerView.class);
        ViewGroup container = (ViewGroup) banner.getParent();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("the banner container is the main activity's", game.findViewById(android.R.id.content), container.getParent());
        LLWBridge.gameEvent(6, "");
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void theNativeAdIsRenderedIntoItsContainerAndHideLoadsAgain() {
        AppActivity game = launch(false).get();
        LLWBridge.gameEvent(15, "");
        TextView title = game.findViewById(R.id.text_title);
        // These texts come from NativeAdDemoRender filling native_ad_item_normal with the ad's
        // title, description and call-to-action.
        assertEquals("广告 native #1", title.getText().toString());
        assertEquals("广告位 native 的第 1 条原生广告", ((TextView) game.findViewById(R.id.text_desc)).getText().toString());
        assertEquals("查看 #1", ((TextView) game.findViewById(R.id.btn_cta)).getText().toString());
        // Three levels above the title is the container the ad was placed in, whose visibility
        // event 16 toggles.
        View container = (View) title.getParent().getParent().getParent();
        assertEquals(View.VISIBLE, container.getVisibility());

        LLWBridge.gameEvent(16, "");
        assertEquals(View.GONE, container.getVisibility());
        // Hiding removes the ad's views as well as hiding the container; a later show after idle
        // loads and renders a new one.
        assertNull("the shown ad was released", game.findViewById(R.id.text_title));
        idle();
        LLWBridge.gameEvent(15, "");
        assertEquals(View.VISIBLE, container.getVisibility());
        assertNotNull("a new ad was loaded", game.findViewById(R.id.text_title));
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first in child order: the view itself when it matches, else the first match below
        // it, else null.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
