/*
 * Shows the Face Gym screen: a list of videos built from JSON kept in shared preferences, a banner
 * carousel that advances by itself, and a player that shows a tapped mp4 row in an embedded
 * SurfaceView with a MediaController. onCreateView binds the views, switches to video mode and
 * fills the list. onStart reads the list position from the arguments, sets the title and list
 * type, and restarts the 5-second banner runnable. A row tap shows the video container and a
 * loading dialog, then PlayVideo prepares a new MediaPlayer asynchronously; onPrepared starts it
 * on the surface. The player, dialog, timer, handler and saved position are static, so the static
 * DismissProgDialog and the surface callbacks share them with the lifecycle methods.
 */
package com.zenlelia.timesmusic.face_gym;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlelia.timesmusic.face_gym.util.CoverFlow;
import com.zenlelia.timesmusic.face_gym.util.SongListAdapter;
import com.zenlelia.timesmusic.face_gym.util.Utilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the player, list, touch, surface and media-control interfaces so the fragment itself
 * receives each of those callbacks and acts as the MediaController's player.
 */
public class HomeFragment extends Fragment implements MediaPlayer.OnPreparedListener, AdapterView.OnItemClickListener, View.OnClickListener, View.OnTouchListener, SurfaceHolder.Callback, MediaController.MediaPlayerControl {

    View view;
    public static SongListAdapter listAdapter;
    public static SongListAdapter audioAdapter;
    public static ListView lv_SongList;
    /**
     * Main-thread queue shared by the slideshow runnable, the dismiss timer's samples and
     * onPrepared's deferred controller show.
     */
    private static Handler handler = new Handler();
    public static String strVideoId;
    public MainActivity customOptionImage;
    public static SurfaceView myView;
    Context cContext;
    /**
     * Static so the static DismissProgDialog timer can close the dialog that onItemClick opens.
     */
    static ProgressDialog progressDialog;
    public static int noti_item_id;

    public static JiveSlidingDrawer mainPlayerDrawer = null;

    private int PicPosition;
    public String strVideoPath;
    /**
     * Static so DismissProgDialog, the surface callbacks and the MediaPlayerControl methods all
     * reach the same player.
     */
    public static MediaPlayer mediaPlayer_video;

    public static CoverFlow coverFlow;
    /**
     * Holds the single position-polling timer; CancelTimer clears it before a new one is made.
     */
    public static Timer timer;
    static SurfaceHolder surfaceHolder;
    public static boolean bFirstTimeLoad = true;
    public static String[][] download_data = null;
    ImageButton btnLeft, btnRight;
    LinearLayout ll_main_holder_Coverflow, ll_homeCoverflowWrapper, ll_btn_right;
    RelativeLayout album_details_layout;
    ImageView albumImage;
    TextView album_primary_bold_text, album_secondary_lite_text;
    public ImageButton album_btnPlayAll;
    public String[] albumDetails1;
    public static int cover_position = 0;
    public static int iPosition = 0;
    public static int iListItemType = 0;
    public static String strArtistBitMapPath = null;
    public static String strArtistImagePath = null;
    public static int select_list;
    String[] list_title_data;
    Animation animation;
    View fll;
    View layoutSeperator;
    String strListTitle = "Top Videos";
    public boolean bClickOnBanner = false;
    public String[][] data = null;
    public boolean bExitAdShown = false;
    String strTitle = "";
    /**
     * Slideshow switch: 1 stops the runnable from rescheduling and makes myslideshow do nothing, 0
     * lets it run. onPause sets 1; onStart and onResume set 0.
     */
    public static int handlerWait = 0;
    /**
     * Lock object for the handlerWait check in the runnable; onStart notifies on it.
     */
    public static Object slideShow = new Object();


    /**
     * Playback position in milliseconds, used by onPrepared as the seek target.
     */
    public static int iVideoPosition = 0;
    static FrameLayout ll_view_container;
    private TextView tv_listTitle;
    private MediaController mediaControls;
    /**
     * Records whether the screen was locked when onPause ran; onResume uses it to choose between
     * replaying and showing the dialog.
     */
    public static boolean isLockScreen = false;
    public static boolean isBannerdataNull = true;
    /**
     * Set true by surfaceDestroyed and false by surfaceCreated; onResume checks it to rebuild
     * playback by hand.
     */
    public static boolean bInDestroy = false;
    ArrayList<String[][]> arrBannerSongs;
    // Advances the banner slideshow every 5 seconds until paused
    private Runnable runnable = new Runnable() {
        public void run() {
            // The next tick is scheduled under the lock before the current advance runs.
            // myslideshow checks handlerWait again, so a pause set in between still skips the
            // move.
            synchronized (slideShow) {
				if (handlerWait != 1) {
					handler.postDelayed(this, 5000);
				}
			}
            myslideshow();
        }



    };
    ProgressBar progressBar;
    String[][] strBannerSongs = null;
    public boolean bClickArtist = false;
    public boolean bClickAlbum = false;
    String strBanner_id;
    String strBanner_title;
    String strData;
    boolean clickBeingProcessed = false;
    public boolean bFirstAdClosed = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.main, container, false);
        cContext = this.getActivity().getApplicationContext();
        fll = view.findViewById(R.id.album_details_adView);

        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        coverFlow = (CoverFlow) view.findViewById(R.id.coverflow);
        lv_SongList = (ListView) view.findViewById(R.id.pulltorefreshlistview1);


        btnLeft = (ImageButton) view.findViewById(R.id.btnLeft);
        btnRight = (ImageButton) view.findViewById(R.id.btnRight);
        ll_main_holder_Coverflow = (LinearLayout) view.findViewById(R.id.main_holder_Coverflow);
        ll_homeCoverflowWrapper = (LinearLayout) view.findViewById(R.id.homeCoverflowWrapper);
        ll_btn_right = (LinearLayout) view.findViewById(R.id.ll_btn_right);
        album_details_layout = (RelativeLayout) view.findViewById(R.id.album_details_layout);
        albumImage = (ImageView) view.findViewById(R.id.albumImage);
        album_primary_bold_text = (TextView) view.findViewById(R.id.primary_bold_text);
        album_secondary_lite_text = (TextView) view.findViewById(R.id.secondary_lite_text);
        album_btnPlayAll = (ImageButton) view.findViewById(R.id.btnPlayAll);
        tv_listTitle = (TextView) view.findViewById(R.id.tv_listTitle);
        layoutSeperator = view.findViewById(R.id.layoutseperatorview);

        ll_view_container = (FrameLayout) view.findViewById(R.id.ll_videoview_container);
        myView = (SurfaceView) view.findViewById(R.id.video_view);
        layoutSeperator.setVisibility(View.VISIBLE);
        // The video area stays hidden until a row with an mp4 link is tapped.
        ll_view_container.setVisibility(View.GONE);
        surfaceHolder = myView.getHolder();
        // Registers the fragment for surface events, so surfaceCreated, surfaceChanged and
        // surfaceDestroyed arrive here as the SurfaceView appears and goes away.
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        surfaceHolder = myView.getHolder();
        layoutSeperator.setVisibility(View.VISIBLE);
        if (HomeFragment.iListItemType == Constants.iSongList) {
            lv_SongList.setScrollingCacheEnabled(false);
        }
        lv_SongList.setOnItemClickListener(this);
        btnLeft.setOnTouchListener(this);
        btnRight.setOnTouchListener(this);
        ll_btn_right.setOnTouchListener(this);
        coverFlow.setAnimationCacheEnabled(false);

        // The sliding player bar is shown when the shared queue already holds entries.
        if (Constants.player_queue.size() > 0) {
            getActivity().findViewById(R.id.slidingPlayerContainer).setVisibility(View.VISIBLE);
        }
        CommonMethods.loadAd(view);
        // Keeps the screen awake while the separate audio player is playing, and lets it sleep
        // otherwise.
        if (GenericOnTouchListner.mediaPlayer != null && GenericOnTouchListner.mediaPlayer.isPlaying()) {


            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        Constants.bSongButton = false;
        // The video flag must be set before SetListViewAdapter, because that method loads the
        // stored JSON only when the flag is true.
        Constants.bVideoButton = true;
        SetListViewAdapter(iPosition);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The list position comes as a string argument. When it is null, row 0 is used, and
        // Integer.parseInt throws on a non-numeric value.
        String str_iPosition = this.getArguments().getString("iPosition");
        if (str_iPosition != null) {
            iPosition = Integer.parseInt(str_iPosition);
        } else {
            str_iPosition = "0";
            iPosition = 0;
        }
        synchronized (SplashActivity.syncToken) {
            try {
                // Blocks for up to 200 ms, or less if another thread notifies syncToken. An
                // interrupt is only logged.
                SplashActivity.syncToken.wait(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Row str_iPosition of astrListTitle holds both the title and the item type, so the same
        // row index is used for both.
        strListTitle = Constants.astrListTitle[Integer.parseInt(str_iPosition)][Constants.LIST_TITLE];
        tv_listTitle.setText(strListTitle);

        String strListType = Constants.astrListTitle[Integer.parseInt(str_iPosition)][Constants.LIST_ITEM_TYPE];
        System.out.println("strListType  " + strListType);

        // A null type leaves iListItemType as it was, clears the loaded-songs flag and returns
        // nonzero artist and album states to their main-screen values.
        if (strListType != null) {
            setListType(strListType);
        } else {
            Constants.bSongs_Loaded = false;

            if (Constants.iArtistState != 0) {
                Constants.iArtistState = Constants.ON_ARTIST_MAIN_SCREEEN;
            }
            if (Constants.iAlbumState != 0) {
                Constants.iAlbumState = Constants.ON_MAIN_SCREEEN;
            }
        }
        // handlerWait is reset so the runnable reschedules itself. A pending run is dropped so that
        // one chain runs, and the first advance happens at once instead of after 5 seconds.
        handlerWait = 0;
        handler.removeCallbacks(runnable);
        handler.post(runnable);
        synchronized (slideShow) {
            slideShow.notify();
        }
    }

    /**
     * Maps a type word, matched case-insensitively, to one of the list-type constants. Other words
     * leave iListItemType unchanged.
     */
    private void setListType(String strListType) {
        if (strListType.equalsIgnoreCase("song")) {
            iListItemType = Constants.iSongList;
            if (MainActivity.topMenu != null) {
                // Only a song list shows top-menu items 5 and 9; this method never hides them.
                MainActivity.topMenu.getItem(5).setVisible(true);
                MainActivity.topMenu.getItem(9).setVisible(true);
            }
        } else if (strListType.equalsIgnoreCase("album")) {
            iListItemType = Constants.iAlbumList;
        } else if (strListType.equalsIgnoreCase("artist")) {
            iListItemType = Constants.iArtistsList;
        } else if (strListType.equalsIgnoreCase("video")) {
            iListItemType = Constants.iVideoSongList;
        }

    }

    /**
     * Rebuilds the list from the stored "video" JSON under the "Face Gym" preference. The title
     * comes from row position of astrListTitle. position is passed through to the adapter.
     */
    public void SetListViewAdapter(int position) {

        data = null;

        // Detaching the adapter clears the old rows while the new data is loaded.
        lv_SongList.setAdapter(null);
        progressBar.setVisibility(View.GONE);
        lv_SongList.setVisibility(View.VISIBLE);
        lv_SongList.setPadding(0, 0, 0, 0);

        // The ad view is hidden when there is no network.
        if (!Utilities.isNetworkAvailable(cContext)) {
            fll.setVisibility(View.GONE);
        }
        if (Constants.bVideoButton) {
            SharedPreferences settings = cContext.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE);
            String searchedValue = settings.getString("Face Gym", null);
            try {
                JSONArray songArray = new JSONObject(searchedValue).getJSONArray("video");
                CommonMethods cm = new CommonMethods();
                cm.ConvertJsonToStringArray(cContext, null, songArray, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


        Constants.bAppPause = false;
        Constants.bInFavourite = false;

        if (MainActivity.customTitleText != null) {
            MainActivity.customTitleText.setText("Face Gym");
        }

        if (Constants.astrListTitle != null) {
            // Reads from row position, so position must be a valid index into astrListTitle.
            strTitle = Constants.astrListTitle[position][Constants.LIST_TITLE];
        }

        // The list stays hidden unless VideoData has at least one row and a title was found.
        lv_SongList.setVisibility(View.GONE);
        if (Constants.VideoData != null && Constants.VideoData.length > 0
                && strTitle != null) {
            audioAdapter = new SongListAdapter(cContext,
                    Constants.VideoData, strTitle, position);
            lv_SongList.setAdapter(audioAdapter);
            lv_SongList.setVisibility(View.VISIBLE);

        }
        MainActivity.mainPlayerDrawer.setVisibility(View.GONE);
        int absPadding = (int) getResources().getDimension(R.dimen.padding_bottom_adview);
        // The ad view margins are set to zero and the list gets a 1-pixel bottom margin.
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) fll.getLayoutParams();
        marginParams.setMargins(0, 0, 0, 0);   // No margins needed   
        ViewGroup.MarginLayoutParams marginParams_s1 = (ViewGroup.MarginLayoutParams) lv_SongList.getLayoutParams();
        marginParams_s1.setMargins(0, 0, 0, 1);
    }


    @Override
    public void onPause() {
        // Set before anything else so the slideshow runnable stops rescheduling once the screen is
        // paused.
        handlerWait = 1;
        super.onPause();
        // The position and lock state are saved only while a video is open.
        if (mediaPlayer_video != null && ll_view_container.getVisibility() == View.VISIBLE) {
            iVideoPosition = mediaPlayer_video.getCurrentPosition();
            isLockScreen = CommonMethods.isScreenLock(MainActivity.cContext);
            // isPlaying() here is this fragment's method, which reads mediaPlayer_video. reset()
            // returns the player to idle, so it needs a new data source before it can play again.
            if (isPlaying()) {
                mediaPlayer_video.pause();
                mediaPlayer_video.reset();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static player is released with the screen; PlayVideo makes a new one.
        if (mediaPlayer_video != null) {
            mediaPlayer_video.release();
            mediaPlayer_video = null;
        }
    }

    private void myslideshow() {
        if (handlerWait != 1) {
            // This handler is made on the calling thread. sendEmptyMessage only queues the
            // message, so the adapter is attached on a later loop pass. On the first tick the
            // selection step below therefore runs before any adapter exists.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    coverFlow.setAdapter(new ImageAdapter(cContext));
                    isBannerdataNull = false;
                }
            };

            // The banners are attached once; later ticks only move the selection.
            if (coverFlow.getAdapter() == null) {
                handler.sendEmptyMessage(0);
            }

            // Moves one banner ahead and wraps to the start. With 3 banners and item 2 selected,
            // PicPosition becomes 3, which is not below 3, so it resets to 0. When banner_Data is
            // null, no wrap check is made.
            PicPosition = coverFlow.getSelectedItemPosition() + 1;
            if (Constants.banner_Data != null && PicPosition >= Constants.banner_Data.length) {
                PicPosition = 0;
                coverFlow.setSelection(PicPosition, true);

            } else {
                coverFlow.setSelection(PicPosition, true);
            }


        }
    }

    @Override
    public void onResume() {
        super.onResume();

        handlerWait = 0;
        // Video recovery runs only when the video area was left open.
        if (ll_view_container.getVisibility() == View.VISIBLE) {
            // MainActivity.pauseButton is passed to pauseButtonClick before the video is restored.
            GenericOnTouchListner.pauseButtonClick(MainActivity.pauseButton);
            if (isLockScreen) {
                // After a screen lock the video is loaded again from strVideoId. Otherwise only
                // the existing dialog is shown.
                PlayVideo(strVideoId);
                isLockScreen = false;

            } else {
                progressDialog.show();
            }
            Toast.makeText(getActivity(), "Please wait", Toast.LENGTH_SHORT).show();
            // When the surface was destroyed while paused, surfaceCreated is called directly so
            // the video is rebuilt.
            if (bInDestroy) {
                surfaceCreated(surfaceHolder);


            }
        }
        // onStart runs again here, after the framework's own onStart. This resets the list title
        // and type and restarts the slideshow chain on every resume.
        onStart();
    }


    /**
     * Replaces any current player with a new one for VideoId. The result arrives later through
     * onPrepared, not on return.
     */
    public void PlayVideo(String VideoId) {
        try {

            mediaControls = new MediaController(MainActivity.cContext);
            // Together these two checks stop and release any existing player, playing or not. In
            // the playing case the dismiss timer is also started; it samples whichever player is
            // in the static field when it runs.
            if (mediaPlayer_video != null && isPlaying()) {
                mediaPlayer_video.stop();
                mediaPlayer_video.release();
                mediaPlayer_video = null;
                DismissProgDialog();
            }

            if (mediaPlayer_video != null && isPlaying() == false) {
                mediaPlayer_video.stop();
                mediaPlayer_video.release();
                mediaPlayer_video = null;
            }

            mediaPlayer_video = new MediaPlayer();

            // VideoId is parsed as a URI. A failure is logged and closes the loading dialog, and
            // can leave mediaPlayer_video as an unprepared player.
            mediaPlayer_video.setDataSource(getActivity(), Uri.parse(VideoId));
            // prepareAsync returns at once. Preparation finishes in the background and then calls
            // onPrepared on this fragment.
            mediaPlayer_video.prepareAsync();
            mediaPlayer_video.setOnPreparedListener(this);
            mediaPlayer_video.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (Exception ex) {
            ex.printStackTrace();
            progressDialog.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> list, View view, int position, long id) {
        // open video file logic starts here
        if (Constants.bVideoButton) {
            // Only rows whose SONG_URI contains ".mp4" open the player; other rows are ignored.
            if (Constants.VideoData[position][Constants.SONG_URI].contains(".mp4")) {
                CommonMethods.setItemSelectedVideo(view);
                GenericOnTouchListner.pauseButtonClick(MainActivity.pauseButton);

                // This dialog is dismissed in onPrepared, by the DismissProgDialog timer, or when
                // PlayVideo fails.
                progressDialog = ProgressDialog.show(MainActivity.cContext, "", "Loading...", true);
                // Kept in the static field so onResume and surfaceCreated can replay the same
                // video.
                strVideoId = Constants.VideoData[position][Constants.SONG_URI];
                Constants.strCurrentVideoSong = strVideoId;

                ll_view_container.setVisibility(View.VISIBLE);
                iVideoPosition = 0;
                PlayVideo(strVideoId);

                // A touch anywhere in the video area shows the controller. Returning false passes
                // the event on.
                ll_view_container.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        mediaControls.show();
                        return false;
                    }
                });

                MainActivity.mainPlayerDrawer.setVisibility(View.GONE);
            }
        }
        // open video file logic end here
    }

    public static void name() {

    }


    // Polls the playback position and hides the loading dialog once playback has started
    static void DismissProgDialog() {
        // Any earlier timer is stopped first, so a single timer polls the player.
        CancelTimer();
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Each sample runs on the shared handler rather than on the Timer's own thread.
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            iVideoPosition = mediaPlayer_video.getCurrentPosition();
                            String strDuration = HomeFragment.getTimeString(iVideoPosition);
                            System.out.println("Video getCurrentPosition is = " + strDuration);
                            // The dialog closes once the position reads 00:00:01 or later. For
                            // example, 1500 ms formats as "00:00:01". An earlier reading leaves the
                            // timer running for the next one-second sample.
                            if (iVideoPosition >= 1000)
                            {
                                progressDialog.dismiss();
                                CancelTimer();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            CancelTimer();

                        }
                    }
                });
            }
        };
        // The first sample comes after 100 ms, and each later one comes 1000 ms after the one
        // before.
        timer.schedule(timerTask, 100, 1000);
    }

    /**
     * Formats milliseconds as zero-padded hours, minutes and seconds. For 3,725,000 ms: hours 1,
     * remainder 125,000 gives minutes 2, then 5,000 gives seconds 5, so the result is "01:02:05".
     */
    private static String getTimeString(int millis) {
        StringBuffer buf = new StringBuffer();
        int hours = (millis / (1000 * 60 * 60));
        int minutes = ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
        buf.append(String.format("%02d", hours)).append(":").append(String.format("%02d", minutes)).append(":").append(String.format("%02d", seconds));
        return buf.toString();
    }

    private static void CancelTimer() {
        // A cancelled java.util.Timer cannot schedule again, so the field is cleared and the next
        // call builds a new Timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onClick(View view) {
        String strListType = "";
        // Ignores a click that arrives while one is being handled. The flag is cleared when the
        // method ends.
        if (clickBeingProcessed == false) {
            clickBeingProcessed = true;
            switch (view.getId()) {
                case R.id.btnLeft:
                    // Left steps back one row and wraps from the first row to the last. With 4
                    // rows, position 0 goes to 3.
                    if (iPosition != 0) {
                        strTitle = Constants.astrListTitle[(iPosition - 1)][Constants.LIST_TITLE];
                        strListType = Constants.astrListTitle[(iPosition - 1)][Constants.LIST_ITEM_TYPE];
                        iPosition -= 1;
                    } else {
                        strTitle = Constants.astrListTitle[Constants.astrListTitle.length - 1][Constants.LIST_TITLE];
                        strListType = Constants.astrListTitle[Constants.astrListTitle.length - 1][Constants.LIST_ITEM_TYPE];
                        iPosition = Constants.astrListTitle.length - 1;
                    }
                    break;

                // The right-hand layout and the right button share one case, so both step forward.
                case R.id.ll_btn_right:

                case R.id.btnRight:
                    // Right steps forward one row and wraps from the last row back to 0.
                    if (iPosition != Constants.astrListTitle.length - 1) {
                        strTitle = Constants.astrListTitle[iPosition + 1][Constants.LIST_TITLE];
                        strListType = Constants.astrListTitle[iPosition + 1][Constants.LIST_ITEM_TYPE];
                        iPosition += 1;
                    } else {
                        strTitle = Constants.astrListTitle[0][Constants.LIST_TITLE];
                        strListType = Constants.astrListTitle[0][Constants.LIST_ITEM_TYPE];
                        iPosition = 0;
                    }
                    break;
                default:
                    break;
            }
            // The list is rebuilt only when the chosen row has both a type and a title.
            if (strListType != null && strTitle != null) {
                setListType(strListType);
                SetListViewAdapter(iPosition);
                tv_listTitle.setText(strTitle);
            }
            clickBeingProcessed = false;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Clicks fire on ACTION_DOWN for the two arrow buttons and ll_btn_right. Returning false
        // leaves the event for other handlers.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (view.getId()) {
                case R.id.btnLeft:
                case R.id.btnRight:
                case R.id.ll_btn_right:
                    onClick(view);
                    break;

                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Feeds the carousel one ImageView for each row of Constants.banner_Data. Each view carries
     * the banner id and title in its tag.
     */
    public class ImageAdapter extends BaseAdapter {
        int mGalleryItemBackground;

        public ImageAdapter(Context c) {
            // Replaces the fragment's context field with the one passed in, so later list and view
            // building uses c.
            HomeFragment.this.cContext = c;

        }

        /**
         * Also keeps isBannerdataNull in step with banner_Data each time the carousel asks for the
         * count.
         */
        public int getCount() {

            if (Constants.banner_Data == null) {
                isBannerdataNull = true;
                return 0;
            } else {
                isBannerdataNull = false;
                return Constants.banner_Data.length;
            }

        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the recycled view when one is given, so a recycled view must be an ImageView for
         * the cast below to work.
         */
        public View getView(int position, View coverFlowImageView, ViewGroup parent) {
            if (coverFlowImageView == null) {
                coverFlowImageView = new ImageView(cContext);
            }
            // Banner rows store the id in column 0, the image path in column 1 and the title in
            // column 2.
            String strBanner_Path = Constants.banner_Data[position][1];
            String strBanner_Id = Constants.banner_Data[position][0];
            String strBanner_Title = Constants.banner_Data[position][2];

            String strImagePath = null;
            // The framed background is set only when the path is present and is not a single
            // space.
            if (strBanner_Path != null && !strBanner_Path.equalsIgnoreCase(" ")) {
                strImagePath = Constants.ApplicationCachePath + "/bannerImages/" + strBanner_Path.substring(strBanner_Path.lastIndexOf("/"));

                // setBackground exists from Jelly Bean on; older versions use
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    coverFlowImageView.setBackground(cContext.getResources().getDrawable(R.drawable.image_bg));
                else
                    coverFlowImageView.setBackgroundDrawable(cContext.getResources().getDrawable(R.drawable.image_bg));
            }

            // The tag joins the id and title with a comma, for example id 7 and title "Morning"
            // give "7,Morning".
            coverFlowImageView.setTag(strBanner_Id+","+strBanner_Title);
            ViewGroup.LayoutParams lp = new Gallery.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            coverFlowImageView.setLayoutParams(lp);

            ((ImageView) coverFlowImageView).setScaleType(ImageView.ScaleType.FIT_XY);
            return coverFlowImageView;
        }
    }

    /**
     * Adds each row of data to the player queue unless CommonMethods reports it already there,
     * keeping the order of data.
     */
    public void PlayAll(View v) {
        for (int i = 0; i < data.length; i++) {
            if (!CommonMethods.CheckSongExistsinPlayerQueue(data[i])) {
                Constants.player_queue.add(data[i]);
            }
        }
    }

    /**
     * Walks the tree depth-first, making list-row backgrounds transparent and song texts white.
     */
    public static void setViewTransparent(ViewGroup vg) {
        for (int i = 0; i < vg.getChildCount(); i++) {
            if (vg.getChildAt(i) instanceof ViewGroup) {
                setViewTransparent((ViewGroup) vg.getChildAt(i));
            }
            if (vg.getChildAt(i) instanceof LinearLayout)

            {
                // findViewById on a LinearLayout searches that layout and its descendants for
                // mainLayout.
                if (vg.getChildAt(i).findViewById(R.id.mainLayout) != null) {
                    vg.getChildAt(i).findViewById(R.id.mainLayout).setBackgroundColor(Color.TRANSPARENT);
                }
            }
            if (vg.getChildAt(i) instanceof TextView)

            {
                // On a plain TextView, findViewById matches only the view itself, so the text
                // turns white only when the TextView has one of these ids.
                if (vg.getChildAt(i).findViewById(R.id.txtPrimary_SongTitle) != null) {
                    ((TextView) vg.getChildAt(i).findViewById(R.id.txtPrimary_SongTitle)).setTextColor(Color.WHITE);
                }
                if (vg.getChildAt(i).findViewById(R.id.txtSecondary_SongArtist) != null) {
                    ((TextView) vg.getChildAt(i).findViewById(R.id.txtSecondary_SongArtist)).setTextColor(Color.WHITE);
                }
            }
        }
    }

    @Override
    public void onPrepared(final MediaPlayer mediaPlayer) {
        // The fragment is the controller's player, so the controller's buttons call the
        // MediaPlayerControl methods below.
        mediaControls.setMediaPlayer(this);
        mediaControls.setAnchorView(view.findViewById(R.id.video_view));
        progressDialog.dismiss();
        mediaControls.setEnabled(true);
        mediaControls.show();
        // Seeks to iVideoPosition, which is saved in onPause, updated by the dismiss timer and
        // cleared when a row is tapped.
        if (isResumed()) {
            mediaPlayer_video.seekTo(iVideoPosition);
        }
        mediaPlayer_video.start();
        // The surface is attached to the player after start, using the SurfaceView's current
        // holder.
        mediaPlayer_video.setDisplay(myView.getHolder());
        progressDialog.dismiss();
        // Showing the controller again from the handler queue makes it appear after the current
        // callback returns.
        handler.post(new Runnable() {
            public void run() {
                mediaControls.setEnabled(true);
                mediaControls.show();
            }
        });
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
        surfaceHolder = surfaceholder;
        if (mediaPlayer_video != null) mediaPlayer_video.setDisplay(surfaceHolder);
        mediaControls.show();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Clears the destroyed flag under the fragment's monitor and wakes any thread waiting
            // on it.
            synchronized (this) {
                bInDestroy = false;
                this.notifyAll();
            }
            // Replaces the player for strVideoId and then also calls the blocking prepare(). An
            // IOException from it is only logged, and the three runtime exceptions caught below
            // are logged too.
            PlayVideo(strVideoId);
            mediaPlayer_video.setDisplay(surfaceHolder);
            mediaControls.setMediaPlayer(this);
            mediaControls.setAnchorView(view.findViewById(R.id.video_view));
            mediaControls.setEnabled(true);
            mediaControls.show();
            try {
                mediaPlayer_video.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Marks the surface as gone so onResume knows to call surfaceCreated again.
        synchronized (this) {
            bInDestroy = true;
            this.notifyAll();
        }


    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        // Returns no audio session id.
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        // Reports no buffered data, so the controller's progress bar shows no buffer level.
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        // These methods forward to the static player, so they need mediaPlayer_video to be
        // non-null when the controller calls them.
        return mediaPlayer_video.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return mediaPlayer_video.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer_video.isPlaying();
    }

    @Override
    public void pause() {
        mediaPlayer_video.pause();
    }

    @Override
    public void seekTo(int pos) {
        mediaPlayer_video.seekTo(pos);
    }

    @Override
    public void start() {
        mediaPlayer_video.start();
    }
}
