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
     * Loads base + path into imageView, showing ic_profile_default while loading, for a null or
     * empty path (Glide loads nothing then) and after a failed load.
     */
    public static void loadImageWithDefault(Context context, ImageView imageView, String base, String path) {
        try {
            // base is joined as is, so it must carry any separator: base "img/" plus "a.jpg" gives
            // "img/a.jpg".
            String url = (path == null || path.isEmpty()) ? null : base + path;
            // Glide.with throws for a destroyed activity; the catch only logs it.
            Glide.with(context).load(url).placeholder(R.drawable.ic_profile_default).error(R.drawable.ic_profile_default).into(imageView);
        } catch (Exception e) {
            ErrorController.showError(e);
        }
    }
}
