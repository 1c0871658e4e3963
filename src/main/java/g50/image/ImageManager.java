package g50.image;

import java.awt.Image;
import java.net.URL;
import java.util.Hashtable;

import javax.imageio.ImageIO;

/**
 * The images of the screens, read once from src/main/resources/g50/image/.
 */
public class ImageManager {
	private static Hashtable images = new Hashtable();

	/** Returns the named image, or null when there is none. */
	public static synchronized Image get(String name) {
		Image image = (Image)images.get(name);
		if (image == null) {
			try {
				URL url = ImageManager.class.getResource(name);
				if (url == null) return null;
				image = ImageIO.read(url);
				images.put(name, image);
			}
			catch (java.io.IOException e) {
				return null;
			}
		}
		return image;
	}

	/** Returns the named images, in the order of the names. */
	public static Image[] get(String[] names) {
		Image[] images = new Image[names.length];
		for (int i = 0; i < names.length; i++) {
			images[i] = get(names[i]);
		}
		return images;
	}

	/** Returns the named images, row by row. */
	public static Image[][] get(String[][] names) {
		Image[][] images = new Image[names.length][];
		for (int i = 0; i < names.length; i++) {
			images[i] = get(names[i]);
		}
		return images;
	}
}
