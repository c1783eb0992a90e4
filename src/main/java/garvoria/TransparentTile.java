package garvoria;

import java.awt.Graphics;

/**
 * Um tile que nao se ve e com o qual nada colide.
 */
public class TransparentTile extends Tile {
	private int width;
	private int height;

	public TransparentTile(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void drawAt(int x, int y, int ofsX, int ofsY, Graphics g) {
	}

	public boolean colide(Tile t, int ofsx, int ofsy) {
		return false;
	}
}
