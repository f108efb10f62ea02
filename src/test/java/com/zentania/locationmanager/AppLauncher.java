/*
 * Starts the app from its launcher intent under Robolectric and follows each screen it starts
 * until none is left. It then prints the last screen's class and saves its window as a PNG.
 */
package com.zentania.locationmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as the launcher does (mvn test -Dtest=AppLauncher), prints the screen showing and writes target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTestBase {
    @Test
    public void launch() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity showing = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        Intent next;
        do {
            // Idling two seconds of looper time runs delayed posts, such as a timed move to the
            // next screen. The loop stops after an idle in which the showing screen starts
            // nothing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            next = shadowOf(showing).getNextStartedActivity();
            if (next != null) {
                // The started intent names its target class, which is built with that same intent
                // so it gets the same extras.
                showing = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        } while (next != null);
        System.out.println("Showing: " + showing.getClass().getName());
        View decor = showing.getWindow().getDecorView();
        // Setup has already laid out the decor view, so its size sets the bitmap's size. Native
        // graphics mode makes draw render real pixels.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        new File("target").mkdirs();
        FileOutputStream out = new FileOutputStream("target/screen.png");
        screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
