/*
 * Robolectric tests that build a fresh MainActivity for each test and drive it through tile
 * clicks, drawer menu actions and back presses, idling the main looper after each so that posted
 * work runs. The results are read from the intents the shadow activity recorded, from ShadowDialog
 * and ShadowToast, and from the "UnityAdsExample" log tag that the ad listeners write to.
 * MainActivity and AdsUnity keep static state across activities, so launch() clears the timer flag
 * and the log first. Tests that need the tiles unlocked call finishCountdown before doing anything
 * else.
 */
package com.elvezo.tronfaucetking;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.unity3d.services.banners.BannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The Play Store app URI, which is started when something resolves it. LISTING is the web
     * fallback, and it is also the link that the share text must end with.
     */
    private static final String MARKET = "market://details?id=com.elvezo.tronfaucetking";
    private static final String LISTING = "https://play.google.com/store/apps/details?id=com.elvezo.tronfaucetking";
    private MainActivity activity;

    @Before
    public void launch() {
        // The flag is static and outlives the activity. Clearing it gives each test its own
        // countdown, while a second activity built within one test opens without it.
        MainActivity.isTimerShown = false;
        // Log checks match on the contents of the whole tag, so output from earlier tests must not
        // be left in the buffer.
        ShadowLog.clear();
        // setup() takes the activity through create, start, resume and visible, so the countdown
        // and the banner load have already begun by the time a test runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The countdown test finds the wait text still visible after 8 seconds and gone after 9, so 9
     * seconds is the shortest whole-second wait that unlocks the tiles.
     */
    private void finishCountdown() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(9));
    }

    /**
     * Idling after the click lets anything the handler posted to the main looper, such as an ad
     * callback or a dialog, finish before the asserts.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * performIdentifierAction runs the NavigationView's item listener directly, without opening
     * the drawer first.
     */
    private void selectDrawerItem(int id) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Robolectric removes the intent it returns, so each call checks exactly one start; it gives
     * null when nothing more was started.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The chooser carries the real share intent in EXTRA_INTENT. Its text must start with the
     * app's pitch and end with the web listing.
     */
    private void assertShareChooser() {
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Free Dogecoin & All Crypto Faucet \n Download Now..") && text.endsWith(LISTING));
    }

    private void onlyHttpsTakesLinks() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(LISTING)), new ResolveInfo());
    }

    @Test
    public void startOpensMainScreenFromLauncherWithCountdown() {
        Intent launcher = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        assertNotNull(activity.getSupportActionBar());
        assertTrue(activity.findViewById(R.id.drawer_layout) instanceof DrawerLayout);
        assertTrue(activity.findViewById(R.id.tron_four).isClickable());
        TextView wait = activity.findViewById(R.id.txtWait);
        assertEquals(View.VISIBLE, wait.getVisibility());
        // The pattern accepts 8 or 9 because the first second may already have ticked during
        // setup.
        assertTrue(wait.getText().toString().matches("Please Wait [89] Second"));
    }

    @Test
    public void countdownLocksTilesAndDrawerUntilItEnds() {
        // At 8 seconds the countdown is still running, so the tile, the share tile and the drawer
        // share that follow must all do nothing.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(8));
        click(R.id.dogecoin_one);
        click(R.id.shareus);
        selectDrawerItem(R.id.nav_share);
        // A single null proves that none of the three taps started an activity.
        assertNull(nextStarted());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtWait).getVisibility());

        // One more second makes 9 in all, which ends the countdown.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.findViewById(R.id.txtWait).getVisibility());
        click(R.id.shareus);
        assertShareChooser();

        // The static timer flag is not cleared between the two builds, so this second activity
        // opens with the wait text already gone.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, later.findViewById(R.id.txtWait).getVisibility());
    }

    @Test
    public void rateUsTileOpensMarketElseListing() {
        finishCountdown();
        // With activity checks off, Robolectric records any started intent, so the market URI is
        // accepted as it is.
        click(R.id.rateus);
        assertEquals(Uri.parse(MARKET), nextStarted().getData());

        // From here the market intent no longer resolves, so the same tile is expected to open the
        // web listing.
        onlyHttpsTakesLinks();
        click(R.id.rateus);
        assertEquals(Uri.parse(LISTING), nextStarted().getData());
    }

    @Test
    public void shareTileAndDrawerShareOpenTheChooser() {
        finishCountdown();
        click(R.id.shareus);
        assertShareChooser();
        selectDrawerItem(R.id.nav_share);
        assertShareChooser();
    }

    @Test
    public void eachCoinTileOpensItsScreenWhenNoAdIsLoaded() throws Exception {
        finishCountdown();
        // With no ad loaded, a tile is expected to open its screen directly. The leftover Finish
        // flag must still not finish MainActivity.
        AdsUnity.isloadAd = false;
        AdsUnity.Finish = true; // left by an earlier show that asked to finish its screen
        int[] tiles = {R.id.dogecoin_one, R.id.dogecoin_two, R.id.dogecoin_three, R.id.dogecoin_four,
                R.id.litecoin_one, R.id.litecoin_two, R.id.litecoin_three, R.id.litecoin_four,
                R.id.tron_one, R.id.tron_two, R.id.tron_three, R.id.tron_four};
        String[] coins = {"Dogecoin", "Litecoin", "Tron"};
        for (int i = 0; i < tiles.length; i++) {
            click(tiles[i]);
            Intent started = nextStarted();
            String name = started.getComponent().getClassName();
            // Each tile's resource name equals its activity class name, for example R.id.tron_two
            // opens com.elvezo.tronfaucetking.tron_two.
            assertEquals("com.elvezo.tronfaucetking." + activity.getResources().getResourceEntryName(tiles[i]), name);
            // Builds the started screen from its own intent to read the title that CoinActivity
            // sets.
            CoinActivity screen = Robolectric.buildActivity(Class.forName(name).asSubclass(CoinActivity.class), started).setup().get();
            // The tiles come four to a coin, so i / 4 picks the coin and i % 4 + 1 the number. For
            // example, i = 6 is litecoin_three, which expects "Litecoin Faucet 3".
            assertEquals(coins[i / 4] + " Faucet " + (i % 4 + 1), ((TextView) screen.findViewById(R.id.coin_name)).getText().toString());
        }
        assertFalse(activity.isFinishing());
        // No interstitial was started by any of the twelve clicks.
        assertFalse(ShadowLog.getLogsForTag("UnityAdsExample").toString().contains("onUnityAdsShowStart"));
    }

    @Test
    public void loadedInterstitialIsShownThenTheScreenStartsAndTheNextLoads() {
        finishCountdown();
        // Finishing the countdown is expected to leave an interstitial loaded.
        assertTrue(AdsUnity.isloadAd);
        ShadowLog.clear();
        click(R.id.litecoin_two);
        String logs = ShadowLog.getLogsForTag("UnityAdsExample").toString();
        // The stub show calls start and then complete synchronously, so both lines are already in
        // the log when click() returns.
        assertTrue(logs, logs.contains("onUnityAdsShowStart: video") && logs.contains("onUnityAdsShowComplete: video"));
        assertEquals(litecoin_two.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(activity.isFinishing());

        // The next interstitial was loaded by the completed show; showing it again succeeds.
        ShadowLog.clear();
        click(R.id.tron_one);
        assertTrue(ShadowLog.getLogsForTag("UnityAdsExample").toString().contains("onUnityAdsShowComplete: video"));
        assertEquals(tron_one.class.getName(), nextStarted().getComponent().getClassName());

        // A failed show still reloads and opens the screen.
        AdsUnity.interstitialPlacement = "never_loaded";
        click(R.id.dogecoin_three);
        assertTrue(ShadowLog.getLogsForTag("UnityAdsExample").toString().contains("failed to show ad for never_loaded"));
        assertEquals(dogecoin_three.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void bannerSitsInItsLayoutAndReportsLoadAndClick() {
        LinearLayout layout = activity.findViewById(R.id.bannerad_layout);
        // No idling happens here, so the banner's posted load report must already have run while
        // setup() was driving the lifecycle.
        assertTrue(layout.getChildAt(0) instanceof BannerView);
        layout.getChildAt(0).performClick();
        String logs = ShadowLog.getLogsForTag("UnityAdsExample").toString();
        assertTrue(logs, logs.contains("onBannerLoaded: banner") && logs.contains("onBannerClick: banner"));
    }

    @Test
    public void drawerRateDialogFollowsTheStars() {
        finishCountdown();
        selectDrawerItem(R.id.nav_rate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RatingBar stars = dialog.findViewById(R.id.rating_bar);
        dialog.findViewById(R.id.btn_submit).performClick();
        // Submitting with zero stars gives the error toast.
        assertEquals(activity.getString(R.string.rateerrmsg), ShadowToast.getTextOfLatestToast());
        // Three stars keeps the dialog open without a second toast or any start; only higher
        // ratings are expected to lead on.
        stars.setRating(3);
        dialog.findViewById(R.id.btn_submit).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(nextStarted());

        onlyHttpsTakesLinks();
        // Four stars closes the dialog. Because the market intent now fails, the web listing is
        // expected instead.
        stars.setRating(4);
        dialog.findViewById(R.id.btn_submit).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Uri.parse(LISTING), nextStarted().getData());

        selectDrawerItem(R.id.nav_rate);
        Dialog second = ShadowDialog.getLatestDialog();
        // tv_no closes the dialog without rating.
        second.findViewById(R.id.tv_no).performClick();
        assertFalse(second.isShowing());
    }

    @Test
    public void drawerFeedbackDialogMailsTheText() {
        finishCountdown();
        selectDrawerItem(R.id.feed_back);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty feedback text gives a toast and leaves the dialog open for another try.
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.empty_feedback), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.edt_feedback)).setText("Great app & more?");
        dialog.findViewById(R.id.btn_submit).performClick();
        assertFalse(dialog.isShowing());
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The body is percent-encoded: "Great app & more?" becomes Great%20app%20%26%20more%3F,
        // with each space as %20, & as %26 and ? as %3F. The cc field stays empty.
        assertEquals("mailto:feedback@example.com?cc=&subject=All%20Crypto%20Faucet&body=Great%20app%20%26%20more%3F",
                mail.getDataString());

        // Without a mail app no mail is started; Cancel closes the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        selectDrawerItem(R.id.feed_back);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_feedback)).setText("x");
        dialog.findViewById(R.id.btn_submit).performClick();
        assertNull(nextStarted());
        selectDrawerItem(R.id.feed_back);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backClosesDrawerThenAsksBeforeExit() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer at once, without an animation.
        drawer.openDrawer(GravityCompat.START, false);
        // The first back press should only close the drawer.
        activity.onBackPressed();
        // No frames are drawn here: let the close animation run its time, then draw one frame.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // No exit dialog may appear while the back press was used to close the drawer.
        assertNull(ShadowDialog.getLatestDialog());

        // With the drawer closed, back asks before exiting. The negative button keeps the activity
        // running.
        activity.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        // Confirming with the positive button finishes the activity.
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
