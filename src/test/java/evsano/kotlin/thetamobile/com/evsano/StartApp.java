/*
 * Resolves the launcher activity through the package manager instead of naming a class, builds it
 * with the same launch intent and checks that startup set AppConstants.appContext. It then renders
 * the laid-out decor view into an ARGB_8888 bitmap.
 */
package evsano.kotlin.thetamobile.com.evsano;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import evsano.kotlin.thetamobile.com.evsano.Classes.AppConstants;

/**
 * The host's part: boots the application from the manifest, starts the MAIN/LAUNCHER activity the
 * manifest names and writes a PNG of its window to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app's own activities.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // resolveActivity returns null when nothing matches, which the next assertion reports.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        assertNotNull("no launcher activity in the manifest", launcher);
        launch.setClassName(context, launcher.activityInfo.name);
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        assertNotNull(AppConstants.appContext);

        View window = activity.getWindow().getDecorView();
        // After setup the decor view has been measured and laid out. createBitmap would throw on a
        // zero width or height.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        File png = new File("target/app-start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // compress returns false if writing fails. try-with-resources closes the stream either
            // way.
            assertTrue(picture.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("App started: " + png);
    }
}
