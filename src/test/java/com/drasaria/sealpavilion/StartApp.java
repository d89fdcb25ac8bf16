package com.drasaria.sealpavilion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.drasaria.sealpavilion.mvvm.LaunchActivity;
import com.drasaria.sealpavilion.mvvm.MainActivity;
import com.drasaria.sealpavilion.mvvm.dialog.AgreementAndPrivacyPopup;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The start command (README): starts the stand-in server, launches LaunchActivity through App as a device
 * would, accepts the first-run agreement, reaches MainActivity, opens its four tabs and writes a PNG of each
 * screen into target/. Not part of the default test run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {
    private static final File OUT = new File("target/screens");

    @Test
    public void start() throws IOException {
        TestSupport.server();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        AgreementAndPrivacyPopup agreement = TestSupport.popup(AgreementAndPrivacyPopup.class);
        assertNotNull("the first run shows the agreement", agreement);
        shot(launch, "0-agreement");
        agreement.findViewById(R.id.tv_ok).performClick();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            TestSupport.idleUntil(() -> true);
            next = shadowOf(launch).getNextStartedActivity();
        }
        assertNotNull("agreeing leads on", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        int[] tabs = {R.id.menu_home, R.id.menu_stamp, R.id.menu_appreciation, R.id.menu_mine};
        String[] names = {"1-home", "2-toolbox", "3-appreciation", "4-mine"};
        for (int i = 0; i < tabs.length; i++) {
            nav.setSelectedItemId(tabs[i]);
            // Lets the tab's requests to the server answer and its pictures load.
            for (int n = 0; n < 80; n++) {
                TestSupport.idleUntil(() -> true);
                sleep();
            }
            shot(main, names[i]);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void shot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // A cross-fade (Glide's pictures) starts at its first draw: draw once, let it run, then draw the shot.
        decor.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        bitmap.eraseColor(0);
        decor.draw(new Canvas(bitmap));
        OUT.mkdirs();
        File file = new File(OUT, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
