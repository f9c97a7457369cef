/*
 * Boots the app through FaceGymTest.startApp, prints the title, the current list name and the
 * first two columns of each row, then draws the decor view into target/home.png. It is meant to be
 * run by hand to inspect the home screen.
 */
package com.zenlelia.timesmusic.face_gym;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app from its launcher activity and shows the home screen: mvn -q test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        MainActivity main = FaceGymTest.startApp().get();
        System.out.println(MainActivity.customTitleText.getText());
        System.out.println("List: " + ((TextView) main.findViewById(R.id.tv_listTitle)).getText());
        ListAdapter rows = ((ListView) main.findViewById(R.id.pulltorefreshlistview1)).getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // getItem returns the whole row array, so the cast holds.
            String[] row = (String[]) rows.getItem(i);
            System.out.println("  " + row[0] + " - " + row[1]);
        }
        View screen = main.getWindow().getDecorView();
        // The bitmap takes the laid-out size of the decor view; NATIVE graphics mode makes draw()
        // produce real pixels rather than an empty image.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and FileOutputStream does not create the
        // target folder, which a Maven build from the project root provides.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/home.png");
    }
}
