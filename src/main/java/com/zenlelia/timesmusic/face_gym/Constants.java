/*
 * Shared, process-wide state kept in public static fields: column indexes into the string rows
 * parsed from the Face Gym JSON, list-type codes, the parsed tables and a set of flags.
 * SplashActivity fills astrListTitle, banner_Data and ApplicationCachePath, and CommonMethods
 * fills VideoData. These fields outlive any one activity, so the tests clear player_queue before
 * each case.
 */
package com.zenlelia.timesmusic.face_gym;

import java.util.ArrayList;

public class Constants {

    // Columns of astrListTitle rows
    public static final int LIST_TITLE = 0;
    public static final int LIST_ITEM_TYPE = 1;

    // List types
    public static final int iSongList = 1;
    public static final int iAlbumList = 2;
    public static final int iArtistsList = 3;
    public static final int iVideoSongList = 4;

    // Screen states
    public static final int ON_MAIN_SCREEEN = 1;
    public static final int ON_ARTIST_MAIN_SCREEEN = 1;

    // Columns of VideoData rows: title, second line, URI
    public static final int SONG_URI = 2;

    /**
     * Holds rows shaped like VideoData rows. CheckSongExistsinPlayerQueue counts two rows as the
     * same when their SONG_URI columns are equal.
     */
    public static ArrayList<String[]> player_queue = new ArrayList<String[]>();
    public static String[][] astrListTitle;
    public static String[][] banner_Data;
    public static String[][] VideoData;
    public static String strCurrentVideoSong;
    public static String ApplicationCachePath;

    public static boolean bSongButton = false;
    public static boolean bVideoButton = false;
    public static boolean bSongs_Loaded = false;
    public static boolean bAppPause = false;
    public static boolean bInFavourite = false;
    public static int iArtistState = 0;
    public static int iAlbumState = 0;
}
