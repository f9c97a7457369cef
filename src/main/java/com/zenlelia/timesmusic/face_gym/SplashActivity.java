/*
 * Reads the whole raw face_gym JSON resource, keeps a copy in shared preferences under "Face Gym",
 * parses its "lists" and "banners" arrays into Constants tables, records the cache directory,
 * wakes threads waiting on syncToken, then starts MainActivity and finishes. All of this runs on
 * the main thread before MainActivity exists.
 */
package com.zenlelia.timesmusic.face_gym;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher: loads the Face Gym data, then starts MainActivity.
 */
public class SplashActivity extends Activity {

    // Notified once the data is loaded
    public static final Object syncToken = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "\\A" delimiter matches only at the start of input, so next() returns the whole
        // stream as one token.
        String strData = new Scanner(getResources().openRawResource(R.raw.face_gym), "UTF-8").useDelimiter("\\A").next();
        getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE).edit().putString("Face Gym", strData).commit();
        try {
            JSONObject faceGym = new JSONObject(strData);
            Constants.astrListTitle = CommonMethods.toStringArray(faceGym.getJSONArray("lists"));
            Constants.banner_Data = CommonMethods.toStringArray(faceGym.getJSONArray("banners"));
        } catch (JSONException e) {
            // Malformed data stops startup here, so the Constants tables are never left unset.
            throw new IllegalStateException("Face Gym data", e);
        }
        Constants.ApplicationCachePath = getCacheDir().getAbsolutePath();
        synchronized (syncToken) {
            syncToken.notifyAll();
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
