/*
 * Renders the fully started AboutActivity into a PNG file. It uses native graphics, so drawing and
 * compression produce real pixels.
 */
package com.telvirel.newringtones.funny;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start: Robolectric launches AboutActivity, the launcher activity, as the launcher
 * would, and its window is drawn to target/about.png. Run with `mvn test -Dtest=Launch`; plain
 * `mvn test` skips it, as its name is not a test's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The decor view has the size of the window measured during setup. Bitmap.createBitmap
        // throws IllegalArgumentException if either side is zero.
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The relative path is resolved against the working directory. FileOutputStream throws
        // FileNotFoundException if "target" does not exist there.
        File file = new File("target/about.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("About screen drawn to " + file.getAbsolutePath());
    }
}
