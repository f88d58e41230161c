// Stand-in for the property's server: the pictures it names are placeholders made here, one solid
// shape (circle, square, diamond or triangle) on a pale ground, shape and colour chosen from the
// picture's name, so that each picture is told apart from the others. The PNG is written by hand.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class Images {

    private Images() {
    }

    /** A width × height PNG for the picture of this name. */
    public static byte[] placeholder(String name, int width, int height) throws IOException {
        int hash = name.hashCode();
        hash ^= hash >>> 16;
        hash *= 0x45d9f3b;
        hash ^= hash >>> 16;
        float hue = Math.floorMod(hash, 360) / 360f;
        int shape = Math.floorMod(hash >>> 9, 4);
        int[] colour = rgb(hue, 0.7f, 0.8f);
        int[] ground = rgb(hue, 0.1f, 0.97f);

        // Rows of RGB pixels, each after its filter byte (0, none).
        byte[] raw = new byte[height * (1 + 3 * width)];
        float size = Math.min(width, height) * 0.35f;
        float centreX = width / 2f, centreY = height / 2f;
        int at = 0;
        for (int y = 0; y < height; y++) {
            raw[at++] = 0;
            for (int x = 0; x < width; x++) {
                float dx = Math.abs(x + 0.5f - centreX) / size, dy = (y + 0.5f - centreY) / size;
                boolean inside;
                switch (shape) {
                    case 0: inside = dx * dx + dy * dy <= 1; break;             // circle
                    case 1: inside = dx <= 1 && Math.abs(dy) <= 1; break;       // square
                    case 2: inside = dx + Math.abs(dy) <= 1; break;             // diamond
                    default: inside = dy <= 1 && dy >= -1 && dx <= (dy + 1) / 2; // triangle
                }
                int[] pixel = inside ? colour : ground;
                raw[at++] = (byte) pixel[0];
                raw[at++] = (byte) pixel[1];
                raw[at++] = (byte) pixel[2];
            }
        }

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream headerData = new DataOutputStream(header);
        headerData.writeInt(width);
        headerData.writeInt(height);
        headerData.write(new byte[] { 8, 2, 0, 0, 0 }); // 8 bits, RGB, deflate, no filter method, no interlace
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", deflate(raw));
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished())
            out.write(buffer, 0, deflater.deflate(buffer));
        deflater.end();
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    /** Hue, saturation and brightness (0–1) to red, green and blue (0–255). */
    private static int[] rgb(float hue, float saturation, float brightness) {
        float h = hue * 6;
        int sector = (int) h % 6;
        float f = h - (int) h;
        float p = brightness * (1 - saturation), q = brightness * (1 - saturation * f), t = brightness * (1 - saturation * (1 - f));
        float[][] table = { { brightness, t, p }, { q, brightness, p }, { p, brightness, t }, { p, q, brightness }, { t, p, brightness }, { brightness, p, q } };
        float[] c = table[sector];
        return new int[] { Math.round(c[0] * 255), Math.round(c[1] * 255), Math.round(c[2] * 255) };
    }
}
