/*
 * Makes icons from blank 200 by 120 PNG images, with and without alpha, and checks that each icon
 * is a JPEG of the asked 60 by 100 size.
 */
package esac.archive.csa.dl.components.utils.image;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.imageio.stream.ImageInputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tests of making an image icon.
 */
class ImageUtilsTest {

	@Test
	void iconIsAJpegOfTheAskedSize(@TempDir File dir) throws Exception {
		// An image with alpha, too: the JPEG writer cannot take alpha.
		for (int sourceType : new int[] { BufferedImage.TYPE_INT_RGB, BufferedImage.TYPE_INT_ARGB }) {
			File source = new File(dir, "source" + sourceType + ".png");
			ImageIO.write(new BufferedImage(200, 120, sourceType), "png", source);
			File icon = new File(dir, "icon" + sourceType + ".png");

			ImageUtils.generateIcon(source, icon, 60, 100);

			try (ImageInputStream in = ImageIO.createImageInputStream(icon)) {
				// The format is read from the file's content, since the icon keeps a .png name; 60
				// by 100 also shows that the source's shape is not kept.
				assertEquals("jpeg", ImageIO.getImageReaders(in).next().getFormatName().toLowerCase());
			}
			BufferedImage read = ImageIO.read(icon);
			assertEquals(60, read.getWidth());
			assertEquals(100, read.getHeight());
		}
	}

}
