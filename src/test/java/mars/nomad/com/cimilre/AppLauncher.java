/*
 * A Robolectric test that builds the first activity and then, for each step, saves a screenshot,
 * answers its last permission request as granted and idles the main looper. It then reads the next
 * started intent and builds the activity that intent names, passing the intent along. The walk
 * ends when ActivityMain is reached, when nothing new starts, or after four steps. A last
 * six-second idle and screenshot come before the assertion.
 */
package mars.nomad.com.cimilre;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import mars.nomad.com.m8_main.ActivityMain;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric, its host here, as a person would: ActivityVoidMain, then each
 * activity that the shown one starts, granting the permissions it asks for, until ActivityMain
 * shows. Prints each screen reached and saves a PNG of it in target/screens/.
 * Run it with: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launchReachesActivityMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(ActivityVoidMain.class).setup().get();
        // The cap of four steps keeps the loop finite if screens keep starting one another.
        for (int step = 0; step < 4 && !(activity instanceof ActivityMain); step++) {
            screen(activity);
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null) {
                shadowOf(app).grantPermissions(request.requestedPermissions);
                // A new int array is all zeros, which equals PERMISSION_GRANTED for every entry.
                // The shadow grant makes later permission checks pass, and the callback lets the
                // activity go on from its request.
                int[] granted = new int[request.requestedPermissions.length];
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
            // Idling for three seconds lets delayed main-thread posts run before the next started
            // intent is read.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            Intent next = shadowOf(app).getNextStartedActivity();
            // If nothing was started, the loop stops and the assertion below reports which screen
            // it stopped on.
            if (next == null) {
                break;
            }
            // The class comes from the intent's component, and passing the intent gives the new
            // activity its extras.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        screen(activity);
        assertTrue("ActivityMain not reached", activity instanceof ActivityMain);
    }

    private static void screen(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("Screen reached: " + name);
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // A width of 0 means the window was never laid out, so there is nothing to draw and no
        // file is written.
        if (root.getWidth() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Each file is named after the activity's simple class name, so a later run overwrites it.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
