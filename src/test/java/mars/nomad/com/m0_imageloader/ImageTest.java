/*
 * Checks two things. Glide, as the app builds it, has caches twice the sizes MemorySizeCalculator
 * works out. ImageLoader.loadImageWithDefault shows the default drawable for an empty path and
 * otherwise loads base plus path. A local HttpServer answers every request with the same small PNG
 * and records each requested path. awaitImageAndStop pumps the main looper until a path has been
 * seen and the view has a real image, then stops the server, and the test asserts on the recorded
 * paths and the view.
 */
package mars.nomad.com.m0_imageloader;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import mars.nomad.com.m14_etc.ActivityVersionInfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Glide as the app sets it up (NomadGlideModule named in the manifest) and ImageLoader loading
 * from an image server played by the test.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageTest {

    /** The image server on this machine: answers every path with a PNG and keeps the paths. */
    public static class Server {
        /**
         * CopyOnWriteArrayList, because HttpServer's handler adds paths on its own dispatcher
         * thread while the test thread reads them.
         */
        public final List<String> paths = new CopyOnWriteArrayList<>();
        private final HttpServer http;

        public Server() throws Exception {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // An 8x8 blank image is encoded to PNG once, and every request gets these same bytes.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
            // Port 0 lets the system pick a free port; base() reads back the one bound.
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", exchange -> {
                paths.add(exchange.getRequestURI().toString());
                // The declared length is the PNG's byte count, so the client reads exactly that
                // body.
                exchange.sendResponseHeaders(200, png.size());
                exchange.getResponseBody().write(png.toByteArray());
                exchange.close();
            });
            http.start();
        }

        public String base() {
            return "http://127.0.0.1:" + http.getAddress().getPort();
        }

        /** Runs the main looper until Glide has shown the image (at most 10 s), then stops. */
        public void awaitImageAndStop(ImageView view) throws InterruptedException {
            // At most 200 rounds of 50 ms, 10 s in all; the loop ends early once a request is
            // recorded and the view no longer shows the default. Idling the main looper runs the
            // callbacks Glide posts to set the drawable.
            for (int i = 0; i < 200 && (paths.isEmpty() || isDefault(view)); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The server stops whether or not the image arrived, and the caller's assertions
            // report a miss.
            http.stop(0);
        }
    }

    /** Whether the view shows nothing or the default image. */
    public static boolean isDefault(ImageView view) {
        // An empty view counts as default, as does a drawable created from the ic_profile_default
        // resource.
        return view.getDrawable() == null || shadowOf(view.getDrawable()).getCreatedFromResId() == R.drawable.ic_profile_default;
    }

    @Test
    public void glideAppliesTheManifestModule() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Glide glide = Glide.get(context);
        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        // The memory cache is read from Glide's private memoryCache field by reflection.
        Field memoryCache = Glide.class.getDeclaredField("memoryCache");
        memoryCache.setAccessible(true);
        // Both limits must be twice the calculator's default; a 10 MB default, for example, must
        // give 20 MB.
        assertEquals(2 * calculator.getMemoryCacheSize(), ((MemoryCache) memoryCache.get(glide)).getMaxSize());
        assertEquals(2 * calculator.getBitmapPoolSize(), glide.getBitmapPool().getMaxSize());
    }

    @Test
    public void loadImageWithDefaultLoadsBasePlusPathIntoTheView() throws Exception {
        Server server = new Server();
        // The loader is handed a live activity of the app as its context.
        Activity activity = Robolectric.buildActivity(ActivityVersionInfo.class).setup().get();
        ImageView view = new ImageView(activity);
        // Fixed 40x40 layout params give Glide a target size without a layout pass.
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 40));

        // An empty path shows the default drawable and sends no request, which the single recorded
        // path below confirms.
        ImageLoader.loadImageWithDefault(activity, view, server.base() + "/", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_profile_default, shadowOf(view.getDrawable()).getCreatedFromResId());
        ImageLoader.loadImageWithDefault(activity, view, server.base() + "/", "img/p1.png");
        server.awaitImageAndStop(view);
        // Base "/" plus "img/p1.png" is fetched exactly once, as "/img/p1.png".
        assertEquals(Arrays.asList("/img/p1.png"), server.paths);
        assertFalse(isDefault(view));
    }
}
