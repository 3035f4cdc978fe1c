/*
 * Configures Glide when it builds its singleton: applyOptions sizes the memory cache and bitmap
 * pool from device-derived defaults, selects RGB565 decoding and an internal disk cache, then
 * shows a message through ErrorController.
 */
package mars.nomad.com.m0_imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;

import mars.nomad.com.m0_logger.ErrorController;

public class NomadGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        // The calculator derives default cache and pool sizes from the device's screen and
        // available memory.
        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();

        // Multiplying by 1.0 and casting back leaves each int unchanged; the doubling happens at
        // the setters, so a 20 MB default yields a 40 MB cache.
        int customMemoryCacheSize = (int) (1.0 * defaultMemoryCacheSize);
        int customBitmapPoolSize = (int) (1.0 * defaultBitmapPoolSize);

        // Memory cache at twice the default size
        builder.setMemoryCache(new LruResourceCache(customMemoryCacheSize*2));

        // Bitmap pool at twice the default size
        builder.setBitmapPool(new LruBitmapPool(customBitmapPoolSize*2));

        // Prefer 16-bit (RGB565) decoding to reduce memory use
        builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);

        // Internal disk cache (max 200MB)
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 200 * 1024 * 1024));
        ErrorController.showMessage("Nomad Glide Module");
    }

    /**
     * Registers nothing, so Glide keeps its default loaders and decoders.
     */
    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
