// Stands in for the middleware's branch coupon (basic ident), hooked into MiddlewareServer's dispatch:
// GET .../cases/{caseId}/coupon answers the coupon from the case's stand-in "coupon" part (title,
// description, footer, accountingNumber, referenceId), with its image made here: the reference number
// as a plain bar code (PNG); 404 for an unknown case or one without a coupon.
package de.welrotro.android.host;

import com.squareup.moshi.Moshi;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;

final class BasicMiddleware {

    private static final int BAR = 2;
    private static final int HEIGHT = 60;

    private BasicMiddleware() {
    }

    @SuppressWarnings("unchecked")
    static MockResponse couponAnswer(Map<String, Object> aCase) {
        if (aCase == null || !(aCase.get("coupon") instanceof Map)) {
            return new MockResponse().setResponseCode(404).setBody("coupon not found");
        }
        Map<String, Object> coupon = new LinkedHashMap<>((Map<String, Object>) aCase.get("coupon"));
        coupon.put("mimeType", "image/png");
        coupon.put("data", Base64.getEncoder().encodeToString(barCode(String.valueOf(coupon.get("referenceId")))));
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json")
                .setBody(new Moshi.Builder().build().adapter(Object.class).toJson(coupon));
    }

    /** Each bit of the text a black (1) or white (0) bar, between two black guard bars. */
    private static byte[] barCode(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int bars = bytes.length * 8 + 4;
        BufferedImage image = new BufferedImage(bars * BAR, HEIGHT, BufferedImage.TYPE_BYTE_BINARY);
        for (int bar = 0; bar < bars; bar++) {
            int bit = bar - 2;
            boolean black = bar == 0 || bar == bars - 1
                    || bit >= 0 && bit < bytes.length * 8 && (bytes[bit / 8] >> (7 - bit % 8) & 1) == 1;
            for (int x = bar * BAR; x < (bar + 1) * BAR; x++) {
                for (int y = 0; y < HEIGHT; y++) {
                    image.setRGB(x, y, black ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }
}
