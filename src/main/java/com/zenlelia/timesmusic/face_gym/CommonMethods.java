package com.zenlelia.timesmusic.face_gym;

import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import adnetwork.AdNetwork;

import org.json.JSONArray;
import org.json.JSONException;

public class CommonMethods {

    // Hands the screen's ad frame to the ad network
    public static void loadAd(View view) {
        AdNetwork.requestAd((ViewGroup) view.findViewById(R.id.album_details_adView));
    }

    // Fills Constants.VideoData from the "video" array
    public void ConvertJsonToStringArray(Context context, String strListName, JSONArray songArray, String strListType) throws JSONException {
        Constants.VideoData = toStringArray(songArray);
    }

    // One row of strings for each array in jsonArray
    static String[][] toStringArray(JSONArray jsonArray) throws JSONException {
        String[][] rows = new String[jsonArray.length()][];
        for (int i = 0; i < rows.length; i++) {
            JSONArray row = jsonArray.getJSONArray(i);
            rows[i] = new String[row.length()];
            for (int j = 0; j < row.length(); j++) {
                rows[i][j] = row.getString(j);
            }
        }
        return rows;
    }

    public static boolean isScreenLock(Context context) {
        return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
    }

    // Highlights the tapped row and clears the others
    public static void setItemSelectedVideo(View view) {
        ViewGroup list = (ViewGroup) view.getParent();
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
        }
        view.setBackgroundColor(Color.DKGRAY);
    }

    // Whether the queue holds a row with the same URI
    public static boolean CheckSongExistsinPlayerQueue(String[] song) {
        for (String[] queued : Constants.player_queue) {
            if (queued[Constants.SONG_URI].equals(song[Constants.SONG_URI])) {
                return true;
            }
        }
        return false;
    }
}
