/*
 * Runs the app under Robolectric and checks startup, the home screen, list navigation, banner
 * rotation, video playback, pause and resume, queueing and the keep-screen-on flag. Each test
 * boots through startApp, which drives SplashActivity and then the MainActivity it launched, so
 * the Constants tables come from the bundled JSON. Static state in Constants,
 * GenericOnTouchListner and HomeFragment outlives a test, so resetShared clears it first. Playback
 * runs on ShadowMediaPlayer: registerVideos gives each video URI its media info, and idleFor
 * advances the main looper's clock so that preparation and timed callbacks fire.
 */
package com.zenlelia.timesmusic.face_gym;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlelia.timesmusic.face_gym.util.CoverFlow;

import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class FaceGymTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the app as the launcher does: SplashActivity, then the activity it starts. */
    static ActivityController<MainActivity> startApp() {
        // setup() takes the splash through create, start and resume. Its recorded next intent is
        // then reused, so MainActivity receives whatever extras SplashActivity set.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Drains messages already posted, such as the HomeFragment transaction commit, so the
        // fragment's views exist before any test looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Before
    public void resetShared() {
        // Clears static state that a previous test's app may have left behind. The video position
        // goes back to 0 so that no test starts mid-video.
        Constants.player_queue.clear();
        GenericOnTouchListner.mediaPlayer = null;
        HomeFragment.mediaPlayer_video = null;
        HomeFragment.iVideoPosition = 0;
    }

    /**
     * Advances the paused main looper's clock by millis and runs every message that falls due
     * within that time.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Putting the shadow in STARTED makes isPlaying() true without any data source.
     */
    private static MediaPlayer playingAudio() {
        MediaPlayer audio = new MediaPlayer();
        shadowOf(audio).setState(ShadowMediaPlayer.State.STARTED);
        return audio;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sends only ACTION_DOWN, so these checks pass only if the touched view acts on the press
     * itself.
     */
    private static void touch(Activity activity, int id) {
        activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /**
     * Gives every VideoData URI a 60000 ms duration and a 100 ms preparation delay. Without this
     * the shadow player does not know the source and cannot prepare it.
     */
    private void registerVideos() {
        for (String[] video : Constants.VideoData) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(video[Constants.SONG_URI])),
                    new ShadowMediaPlayer.MediaInfo(60000, 100));
        }
    }

    @Test
    public void startLoadsTheDataAndOpensTheHomeScreen() {
        MainActivity main = startApp().get();
        String stored = context.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE).getString("Face Gym", null);
        assertTrue(stored.contains("\"video\""));
        assertEquals("Top Videos", Constants.astrListTitle[0][Constants.LIST_TITLE]);
        // The third list row carries the raw item type "song", which the navigation test expects
        // to map to iSongList.
        assertEquals("song", Constants.astrListTitle[2][Constants.LIST_ITEM_TYPE]);
        // Banner rows are id, image path and caption.
        assertArrayEquals(new String[] {"2", "banners/jaw_line.jpg", "Jaw Line"}, Constants.banner_Data[1]);
        assertEquals(context.getCacheDir().getAbsolutePath(), Constants.ApplicationCachePath);
        assertSame(main, MainActivity.cContext);
        assertTrue(main.getFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
    }

    @Test
    public void homeScreenShowsTitlesAndVideosAndHidesTheAdFrameOffline() {
        MainActivity main = startApp().get();
        assertEquals("Face Gym", text(main, R.id.customTitleText));
        assertEquals("Top Videos", text(main, R.id.tv_listTitle));
        ListView list = (ListView) main.findViewById(R.id.pulltorefreshlistview1);
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Jaw Line Sculpt", ((TextView) row.findViewById(R.id.txtPrimary_SongTitle)).getText().toString());
        assertEquals("Strength, 4 min", ((TextView) row.findViewById(R.id.txtSecondary_SongArtist)).getText().toString());
        // While online, the test expects the ad frame to stay visible even though the ad request
        // places nothing.
        assertEquals(View.VISIBLE, main.findViewById(R.id.album_details_adView).getVisibility());

        // With no active network Utilities reports offline, so a fresh start is expected to hide
        // the ad frame.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main = startApp().get();
        assertEquals(View.GONE, main.findViewById(R.id.album_details_adView).getVisibility());
    }

    @Test
    public void arrowsAndTheRightAreaWalkThroughTheListsBothWays() {
        MainActivity main = startApp().get();
        String[] titles = new String[3];
        int[] types = new int[3];
        for (int i = 0; i < 3; i++) {
            titles[i] = text(main, R.id.tv_listTitle);
            types[i] = HomeFragment.iListItemType;
            // The second step presses the wider ll_btn_right area instead of the arrow, so both
            // targets are exercised. After three steps the loop is back at the first list.
            touch(main, i == 1 ? R.id.ll_btn_right : R.id.btnRight);
        }
        assertArrayEquals(new String[] {"Top Videos", "Face Yoga", "Workout Songs"}, titles);
        // The first two lists map to the video type and the third to the song type.
        assertArrayEquals(new int[] {Constants.iVideoSongList, Constants.iVideoSongList, Constants.iSongList}, types);
        assertEquals("Top Videos", text(main, R.id.tv_listTitle));
        // Going left from the first list wraps around to the last.
        touch(main, R.id.btnLeft);
        assertEquals("Workout Songs", text(main, R.id.tv_listTitle));
        touch(main, R.id.btnLeft);
        assertEquals("Face Yoga", text(main, R.id.tv_listTitle));
        assertEquals(Constants.iVideoSongList, HomeFragment.iListItemType);

        // a row without a type is passed over and the arrows still work after it
        Constants.astrListTitle[2][Constants.LIST_ITEM_TYPE] = null;
        touch(main, R.id.btnRight);
        touch(main, R.id.btnRight);
        assertEquals("Top Videos", text(main, R.id.tv_listTitle));
    }

    @Test
    public void bannersAdvanceEveryFiveSecondsWrapAndWaitWhilePaused() {
        ActivityController<MainActivity> main = startApp();
        CoverFlow coverFlow = (CoverFlow) main.get().findViewById(R.id.coverflow);
        // The bundled data has two banners.
        assertEquals(2, coverFlow.getAdapter().getCount());
        // Each banner view is tagged "id,caption".
        assertEquals("1,Morning Glow", coverFlow.getAdapter().getView(0, null, coverFlow).getTag());
        assertEquals(0, coverFlow.getSelectedItemPosition());
        idleFor(5000);
        assertEquals(1, coverFlow.getSelectedItemPosition());
        idleFor(5000);
        // After the last banner the rotation wraps back to index 0.
        assertEquals(0, coverFlow.getSelectedItemPosition());

        main.pause();
        // While paused, no step happens even across three full periods.
        idleFor(15000);
        assertEquals(0, coverFlow.getSelectedItemPosition());
        main.resume();
        // On resume the next step fires at once, and after that the 5 s rhythm continues.
        idleFor(0);
        assertEquals(1, coverFlow.getSelectedItemPosition());
        idleFor(5000);
        assertEquals(0, coverFlow.getSelectedItemPosition());
    }

    @Test
    public void playsATappedVideoIgnoresOtherRowsAndReplacesAPlayingOne() throws InterruptedException {
        MainActivity main = startApp().get();
        registerVideos();
        MediaPlayer audio = playingAudio();
        GenericOnTouchListner.mediaPlayer = audio;
        ListView list = (ListView) main.findViewById(R.id.pulltorefreshlistview1);

        // Makes setting row 1's URI as a data source throw an IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(context, Uri.parse(Constants.VideoData[1][Constants.SONG_URI])),
                new IOException("unreachable"));
        list.performItemClick(list.getChildAt(1), 1, 1);
        // The latest dialog is not showing after the failing row, so a failed source is expected
        // to leave no progress dialog on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        list.performItemClick(list.getChildAt(0), 0, 0);
        // Tapping a row highlights it, pauses the audio, shows the progress dialog and reveals the
        // video container.
        assertEquals(Color.DKGRAY, ((ColorDrawable) list.getChildAt(0).getBackground()).getColor());
        assertFalse(audio.isPlaying());
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_videoview_container).getVisibility());
        // 200 ms exceeds the 100 ms preparation delay, so the player is prepared and started and
        // the dialog is dismissed.
        idleFor(200);
        MediaPlayer first = HomeFragment.mediaPlayer_video;
        assertTrue(first.isPlaying());
        assertFalse(dialog.isShowing());

        // With a web page in place of a video URI, the tap is expected to be ignored: the same
        // player keeps running and the row stays unhighlighted.
        Constants.VideoData[1][Constants.SONG_URI] = "https://example.com/face_gym/tips.html";
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertSame(first, HomeFragment.mediaPlayer_video);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) list.getChildAt(1).getBackground()).getColor());

        list.performItemClick(list.getChildAt(2), 2, 2);
        // Choosing another playable row releases the first player before the new one is prepared.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        idleFor(1500);
        assertTrue(HomeFragment.mediaPlayer_video.isPlaying());
        assertEquals(DataSource.toDataSource(context, Uri.parse(Constants.VideoData[2][Constants.SONG_URI])),
                shadowOf(HomeFragment.mediaPlayer_video).getDataSource());
        // the dismiss timer stops once playback reads 00:00:01
        for (int i = 0; i < 50 && HomeFragment.timer != null; i++) {
            // The dismiss timer runs on real time, so the loop sleeps for up to 5 s and idles the
            // looper after each 100 ms so that work posted to it can run.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(HomeFragment.timer);
    }

    @Test
    public void leavingSavesThePositionAndComingBackAfterALockResumesThere() {
        ActivityController<MainActivity> main = startApp();
        registerVideos();
        ListView list = (ListView) main.get().findViewById(R.id.pulltorefreshlistview1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Three seconds of playback give a nonzero position to save.
        idleFor(3000);
        MediaPlayer before = HomeFragment.mediaPlayer_video;
        int position = before.getCurrentPosition();
        // A locked keyguard makes the pause take the lock-screen path.
        shadowOf((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);

        main.pause();
        // Pausing is expected to save the position, set isLockScreen and reset the player to IDLE.
        assertEquals(position, HomeFragment.iVideoPosition);
        assertTrue(HomeFragment.isLockScreen);
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(before).getState());

        main.resume();
        idleFor(200);
        assertNotSame(before, HomeFragment.mediaPlayer_video);
        assertTrue(HomeFragment.mediaPlayer_video.isPlaying());
        // Resuming is expected to build a new player that continues at or after the saved position
        // and clears the lock flag.
        assertTrue(HomeFragment.mediaPlayer_video.getCurrentPosition() >= position);
        assertFalse(HomeFragment.isLockScreen);

        // another video starts at its beginning
        list.performItemClick(list.getChildAt(1), 1, 1);
        idleFor(200);
        // The new video starts from zero rather than from the position saved for the previous one.
        assertTrue(HomeFragment.mediaPlayer_video.getCurrentPosition() < position);
    }

    @Test
    public void playAllQueuesTheRowsNotYetQueued() {
        MainActivity main = startApp().get();
        HomeFragment home = (HomeFragment) main.getFragmentManager().findFragmentById(R.id.fragment_container);
        // Points the fragment at VideoData directly, so PlayAll queues those rows.
        home.data = Constants.VideoData;
        Constants.player_queue.add(Constants.VideoData[1]);
        home.PlayAll(null);
        // Row 1 was already queued, so only rows 0 and 2 are appended, in table order, giving a
        // queue of 3.
        assertEquals(3, Constants.player_queue.size());
        assertSame(Constants.VideoData[0], Constants.player_queue.get(1));
        assertSame(Constants.VideoData[2], Constants.player_queue.get(2));

        // A fresh start with a non-empty queue is expected to show the sliding player.
        assertEquals(View.VISIBLE, startApp().get().findViewById(R.id.slidingPlayerContainer).getVisibility());
    }

    @Test
    public void setViewTransparentRecoloursEveryRow() {
        MainActivity main = startApp().get();
        ListView list = (ListView) main.findViewById(R.id.pulltorefreshlistview1);
        list.getChildAt(2).setBackgroundColor(Color.RED);
        // Walks the tree from the decor view, so every list row is reached.
        HomeFragment.setViewTransparent((ViewGroup) main.getWindow().getDecorView());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) list.getChildAt(2).getBackground()).getColor());
        // The test expects row backgrounds to become transparent and both texts white.
        assertEquals(Color.WHITE, ((TextView) list.getChildAt(2).findViewById(R.id.txtPrimary_SongTitle)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) list.getChildAt(2).findViewById(R.id.txtSecondary_SongArtist)).getCurrentTextColor());
    }

    @Test
    public void screenStaysOnOnlyWhileTheAudioPlays() {
        GenericOnTouchListner.mediaPlayer = playingAudio();
        int flags = startApp().get().getWindow().getAttributes().flags;
        // The keep-screen-on flag is set at startup only when the shared audio player is playing.
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        GenericOnTouchListner.mediaPlayer.pause();
        flags = startApp().get().getWindow().getAttributes().flags;
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
