package com.mimelix.coloring.princess;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.game.draw.utils.LocalShared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;

/**
 * Starts the app the way Android does, with Robolectric as the host:
 * {@code mvn -q test -Dtest=Launch -Dtaps=switch_game,video,switch_game,card_game}
 * taps the views so named in turn (in the dialog on top, if it has one), prints what each tap
 * started, and writes a picture of the home screen to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    /** Builds the activity that the manifest names as the launcher, from its launch intent. */
    @SuppressWarnings("unchecked")
    static ActivityController<MainActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) ReflectionHelpers.loadClass(Launch.class.getClassLoader(), intent.getComponent().getClassName());
        return (ActivityController<MainActivity>) Robolectric.buildActivity(launcher, intent).setup();
    }

    /** Taps the view with this id name: in the dialog on top if it holds one, else on the home screen. */
    static Intent tap(MainActivity main, String name) {
        int id = main.getResources().getIdentifier(name, "id", main.getPackageName());
        Dialog top = ShadowDialog.getLatestDialog();
        View view = top != null && top.isShowing() && top.findViewById(id) != null ? top.findViewById(id) : main.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void start() throws Exception {
        MainActivity main = launch().get();
        for (String name : System.getProperty("taps", "").split(",")) {
            if (name.isEmpty()) {
                continue;
            }
            Intent started = tap(main, name);
            Dialog top = ShadowDialog.getLatestDialog();
            System.out.println("tap " + name + ": started " + (started == null ? "nothing" : started.getComponent().getClassName())
                    + "; dialog on top: " + (top != null && top.isShowing() ? top.getClass().getSimpleName() : "none")
                    + "; free uses: " + LocalShared.getFreeNum());
        }
        View window = main.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
