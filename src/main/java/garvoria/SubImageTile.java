package garvoria;

import java.awt.Graphics;
import java.awt.Image;

/**
 * Um tile que e a regiao de uma imagem com o canto em (x, y).
 */
public class SubImageTile extends Tile {
	private Image img;
	private int x, y;

	public SubImageTile(Image img, int x, int y, int width, int height) {
		super(width, height);
		this.img = img;
		this.x = x;
		this.y = y;
	}

	public void drawAt(int px, int py, int ofsX, int ofsY, Graphics g) {
		int w = getWidth(), h = getHeight();
		// Cuts ofsX and ofsY from both the source and the destination so the scale stays 1:1. For
		// a 32 px tile with ofsX 10, the destination spans px..px+22 and the source spans
		// x+10..x+32.
		g.drawImage(img, px, py, px + w - ofsX, py + h - ofsY, x + ofsX, y + ofsY, x + w, y + h, null);
	}

	/**
	 * A transparent tile collides with nothing; any other collides where the two boxes overlap.
	 */
	public boolean colide(Tile t, int ofsx, int ofsy) {
		// The comparisons are strict, so boxes that only touch at an edge do not collide.
		return !(t instanceof TransparentTile) && ofsx < getWidth() && ofsy < getHeight()
				&& ofsx + t.getWidth() > 0 && ofsy + t.getHeight() > 0;
	}
}
