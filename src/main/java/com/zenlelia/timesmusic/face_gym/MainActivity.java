/*
 * Hosts the home screen. It inflates activity_main, exposes itself, its title text, the player
 * drawer and the pause button through static fields for other classes, and on a fresh start adds a
 * HomeFragment that carries the launching intent's "iPosition" extra.
 */
package com.zenlelia.timesmusic.face_gym;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ImageButton;
import android.widget.TextView;

public class MainActivity extends Activity {

    public static Context cContext;
    public static Menu topMenu;
    public static TextView customTitleText;
    public static JiveSlidingDrawer mainPlayerDrawer;
    public static ImageButton pauseButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        cContext = this;
        customTitleText = (TextView) findViewById(R.id.customTitleText);
        mainPlayerDrawer = (JiveSlidingDrawer) findViewById(R.id.mainPlayerDrawer);
        pauseButton = (ImageButton) findViewById(R.id.pauseButton);
        // Runs only on first creation, because after recreation the fragment manager restores the
        // fragment it already has and a second add would stack another HomeFragment.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            // A missing extra is stored as null.
            arguments.putString("iPosition", getIntent().getStringExtra("iPosition"));
            HomeFragment homeFragment = new HomeFragment();
            homeFragment.setArguments(arguments);
            getFragmentManager().beginTransaction().add(R.id.fragment_container, homeFragment).commit();
        }
    }
}
