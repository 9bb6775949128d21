/*
 * Resolves the package's launch intent to an activity class and lets Robolectric create and show
 * that activity. It then waits until the recycler grid has children and the last child's thumbnail
 * has a null tag, and reports on that grid. The drawing of the whole decor view becomes the saved
 * image, so it includes more than the grid.
 */
package com.mivorio.dev687157.app747123;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The host's part only: starts the manifest's launcher activity as Robolectric hosts it, prints
 * what the screen shows and writes it to target/index-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // getLaunchIntentForPackage gives null when the manifest declares no launcher activity,
        // and the next line would then throw.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, so the views exist and have
        // sizes for the printout.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View decor = activity.getWindow().getDecorView();
        ViewGroup grid = activity.findViewById(R.id.recycler);
        // Waits gives up without an error after 500 rounds, so a slow load still prints, showing
        // the grid as it stands at that point.
        Waits.idleUntil(() -> grid.getChildCount() > 0 && thumbnail(grid, grid.getChildCount() - 1).getTag() == null);

        System.out.println("Application: " + activity.getApplication().getClass().getSimpleName());
        System.out.println("Screen: " + activity.getClass().getSimpleName() + ", title \"" + activity.getTitle() + "\"");
        System.out.println("Thumbnails: " + grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView thumbnail = thumbnail(grid, i);
            // Only a BitmapDrawable counts as a picture; any other drawable, or none, prints as
            // empty.
            System.out.println("  " + i + ": " + (thumbnail.getDrawable() instanceof BitmapDrawable ? "shows its picture" : "empty")
                    + ", " + thumbnail.getWidth() + "x" + thumbnail.getHeight() + " px");
        }
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        // The relative path resolves against the working directory, and the target folder must
        // already exist or the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/index-screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/index-screen.png");
    }

    private static ImageView thumbnail(ViewGroup grid, int index) {
        // Each grid child must hold a view with id thumbnail; otherwise this returns null and the
        // callers throw.
        return grid.getChildAt(index).findViewById(R.id.thumbnail);
    }
}
