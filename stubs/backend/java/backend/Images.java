/*
 * Stand-in for the app's server: the pictures its data names (goods, banners, avatars) are
 * placeholders, one solid colour each, chosen from the picture's path.
 */
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Images {
    private static final Color[] COLORS = {
            new Color(0xE8453C), new Color(0xFF8A00), new Color(0x3C8CE8), new Color(0x2BA84A),
            new Color(0x8E44AD), new Color(0x16A3A3), new Color(0xD35490), new Color(0x7F8C8D)};

    static byte[] placeholder(String path) throws IOException {
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(COLORS[Math.floorMod(path.hashCode(), COLORS.length)]);
        g.fillRect(0, 0, 240, 240);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
