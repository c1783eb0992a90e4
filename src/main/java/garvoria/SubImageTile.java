package garvoria;

import java.awt.Graphics;
import java.awt.Image;

/**
 * Um tile que e a regiao de uma imagem com o canto em (x, y).
 */
public class SubImageTile extends Tile {
	private Image img;
	private int x, y, width, height;

	public SubImageTile(Image img, int x, int y, int width, int height) {
		this.img = img;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void drawAt(int px, int py, int ofsX, int ofsY, Graphics g) {
		g.drawImage(img, px, py, px + width - ofsX, py + height - ofsY,
				x + ofsX, y + ofsY, x + width, y + height, null);
	}

	/**
	 * A transparent tile collides with nothing; any other collides where the two boxes overlap.
	 */
	public boolean colide(Tile t, int ofsx, int ofsy) {
		return !(t instanceof TransparentTile) && ofsx < width && ofsy < height
				&& ofsx + t.getWidth() > 0 && ofsy + t.getHeight() > 0;
	}
}
