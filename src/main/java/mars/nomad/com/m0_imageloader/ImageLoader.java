package mars.nomad.com.m0_imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import mars.nomad.com.m0_logger.ErrorController;

/**
 * Loads server images into ImageViews through Glide.
 */
public class ImageLoader {

    /**
     * Loads base + path into imageView. A null or empty path loads nothing, so Glide clears the
     * view instead of showing an earlier image.
     */
    public static void loadImageWithDefault(Context context, ImageView imageView, String base, String path) {
        try {
            String url = (path == null || path.isEmpty()) ? null : base + path;
            Glide.with(context).load(url).into(imageView);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }
}
