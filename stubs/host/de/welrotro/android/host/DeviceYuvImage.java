// Stands in for the device's JPEG encoder of YuvImage (native on a device, absent from Robolectric's
// graphics here): a Robolectric shadow that encodes the NV21 image with the JDK's JPEG writer at the
// quality asked. Tests and the start example that take video screenshots add it with @Config(shadows).
package de.welrotro.android.host;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

@Implements(YuvImage.class)
public class DeviceYuvImage {

    @RealObject private YuvImage real;

    /**
     * Android throws IllegalArgumentException for a rectangle outside the image or a quality
     * outside 0 to 100, but this stub checks neither before encoding.
     */
    @Implementation
    protected boolean compressToJpeg(Rect rectangle, int quality, OutputStream stream) {
        // Only NV21 is encoded in this stub, and any other format gives false, whereas Android's
        // YuvImage also encodes YUY2.
        if (real.getYuvFormat() != ImageFormat.NV21) {
            return false;
        }
        byte[] yuv = real.getYuvData();
        int width = real.getWidth();
        int height = real.getHeight();
        BufferedImage image = new BufferedImage(rectangle.width(), rectangle.height(), BufferedImage.TYPE_INT_RGB);
        for (int y = rectangle.top; y < rectangle.bottom; y++) {
            for (int x = rectangle.left; x < rectangle.right; x++) {
                int luma = (yuv[y * width + x] & 0xFF) - 16;
                int chroma = width * height + (y / 2) * width + (x & ~1);
                int v = (yuv[chroma] & 0xFF) - 128;
                int u = (yuv[chroma + 1] & 0xFF) - 128;
                int r = clamp(1.164 * luma + 1.596 * v);
                int g = clamp(1.164 * luma - 0.813 * v - 0.391 * u);
                int b = clamp(1.164 * luma + 2.018 * u);
                image.setRGB(x - rectangle.left, y - rectangle.top, r << 16 | g << 8 | b);
            }
        }
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(stream)) {
            ImageWriteParam param = writer.getDefaultWriteParam();
            param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            param.setCompressionQuality(quality / 100f);
            writer.setOutput(out);
            writer.write(null, new IIOImage(image, null, null), param);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            writer.dispose();
        }
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, value));
    }
}
