package stubhost;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.lang.reflect.Field;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for GPUImage's GL rendering (jp.co.cyberagent.android.gpuimage.GPUImage, the
 * served AAR, draws its filters with OpenGL ES 2.0 shaders, which the JVM host lacks). The app's
 * calls (new GPUImage(context), setImage, setFilter, getBitmapWithFilterApplied) return a bitmap
 * drawn on the host's canvas: the filters that are colour matrices (grayscale, brightness,
 * saturation, also inside a GPUImageFilterGroup) are applied with the shaders' formulas; the
 * others (toon, kuwahara, emboss, sketch, crosshatch, halftone, monochrome...) can't be drawn
 * here and leave the picture as given.
 */
@Implements(className = "jp.co.cyberagent.android.gpuimage.GPUImage", isInAndroidSdk = false)
public class ShadowGPUImage {

    private Bitmap image;
    private GPUImageFilter filter;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    @Implementation
    protected void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied() {
        return getBitmapWithFilterApplied(image);
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        ColorMatrix matrix = new ColorMatrix();
        apply(filter, matrix);
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    /** Appends the filter's colour matrix (the group's in order) to the one given. */
    private static void apply(GPUImageFilter filter, ColorMatrix matrix) {
        if (filter instanceof GPUImageFilterGroup) {
            for (GPUImageFilter inner : ((GPUImageFilterGroup) filter).getFilters()) {
                apply(inner, matrix);
            }
        } else if (filter instanceof GPUImageGrayscaleFilter) {
            matrix.postConcat(saturation(0));
        } else if (filter instanceof GPUImageSaturationFilter) {
            matrix.postConcat(saturation(value(filter, "mSaturation")));
        } else if (filter instanceof GPUImageBrightnessFilter) {
            // The shader adds the brightness to each colour channel (0..1 scale).
            float add = value(filter, "mBrightness") * 255;
            matrix.postConcat(new ColorMatrix(new float[]{
                    1, 0, 0, 0, add,
                    0, 1, 0, 0, add,
                    0, 0, 1, 0, add,
                    0, 0, 0, 1, 0}));
        }
    }

    /** The saturation shader: mix(luminance, colour, s), luminance weights 0.2125/0.7154/0.0721. */
    private static ColorMatrix saturation(float s) {
        float r = 0.2125f * (1 - s);
        float g = 0.7154f * (1 - s);
        float b = 0.0721f * (1 - s);
        return new ColorMatrix(new float[]{
                r + s, g, b, 0, 0,
                r, g + s, b, 0, 0,
                r, g, b + s, 0, 0,
                0, 0, 0, 1, 0});
    }

    private static float value(GPUImageFilter filter, String name) {
        try {
            Field field = filter.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.getFloat(filter);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
