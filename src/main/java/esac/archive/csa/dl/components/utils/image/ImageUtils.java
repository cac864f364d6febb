/*
 * Makes a thumbnail by reading an image file with ImageIO and choosing a pixel type the JPEG
 * writer accepts. It then scales the whole picture into a buffer of the requested width and height
 * and writes that buffer as a JPEG. generateIcon drives the steps and resizeImage does the
 * drawing; read or write failures surface as IOException.
 */
package esac.archive.csa.dl.components.utils.image;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class ImageUtils {
	private static final Logger logger = Logger.getLogger(ImageUtils.class.getName());

	public static void generateIcon(File sourceFile, File iconFile, int iconWidth, int iconHeight) throws IOException {

		logger.log(Level.DEBUG, "Reading source file...");
		BufferedImage originalImage = ImageIO.read(sourceFile);
		// ImageIO.read returns null, not an exception, when no reader understands the file.
		if (originalImage == null) {
			throw new IOException("No image reader for " + sourceFile);
		}
		logger.log(Level.DEBUG, "Source file read. Obtaining image type...");
		// The BufferedImage constructor rejects TYPE_CUSTOM, and the JPEG writer refuses alpha,
		// so such images are redrawn as RGB.
		int type = originalImage.getType() == BufferedImage.TYPE_CUSTOM || originalImage.getColorModel().hasAlpha()? BufferedImage.TYPE_INT_RGB : originalImage.getType();
		logger.log(Level.DEBUG, "Image type is " + type + ". Resizing image into buffer...");

		BufferedImage resizeImageJpg = resizeImage(originalImage, type, iconWidth, iconHeight);
		logger.log(Level.DEBUG, "Image resized. Writing from buffer into file...");
		// ImageIO.write returns false when no writer fits the format and image.
		if (!ImageIO.write(resizeImageJpg, "jpg", iconFile)) {
			throw new IOException("No JPEG writer for image type " + type);
		}
		logger.log(Level.DEBUG, "Image written");
	}
	
	private static BufferedImage resizeImage(BufferedImage originalImage, int type, int imgWidth, int imgHeight) {
		logger.log(Level.DEBUG, "Creating Buffered image...");
		// The target size is exact and aspect ratio is not kept: a 600x400 source drawn to 60x100
		// is scaled by 0.1 across and 0.25 down, so it comes out taller and narrower.
		BufferedImage resizedImage = new BufferedImage(imgWidth, imgHeight, type);
		logger.log(Level.DEBUG, "Creating Graphics...");
		Graphics2D g = resizedImage.createGraphics();
		logger.log(Level.DEBUG, "Drawing image...");
		g.drawImage(originalImage, 0, 0, imgWidth, imgHeight, null);
		logger.log(Level.DEBUG, "Disposing...");
		// Releases the graphics context's resources; the drawn pixels stay in resizedImage.
		g.dispose();
		return resizedImage;
	}
	
	public static void main(String[] args) {
		try {
			System.out.println("Start...");
			
			String sourcefileName = "/home/user/temp/image_test/1342190662-herschel.ia.obs.ObservationContext-13525.jpg";
			File sourceFile = new File(sourcefileName);
			File iconFile = new File("/home/user/temp/image_test/" + sourceFile.getName().replace(".jpg", "_icon.jpg"));
			generateIcon(sourceFile, iconFile, 60, 100);

			System.out.println("Finish...");

		} catch (IOException e) {
			System.out.println(e.getMessage());
		}
	}
}
