package garvoria;

import java.awt.Graphics;

/**
 * Um tile de um <code>TileSet</code>, desenhado por um <code>TileMap</code> ou por um sprite.
 */
public abstract class Tile {
	private int width;
	private int height;

	protected Tile(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void drawAt(int x, int y, Graphics g) {
		// Draws the whole tile, with nothing cut off.
		drawAt(x, y, 0, 0, g);
	}

	/**
	 * Draws the tile at (x, y) with its first ofsX columns and ofsY rows cut off.
	 */
	public abstract void drawAt(int x, int y, int ofsX, int ofsY, Graphics g);

	/**
	 * Does tile t, placed ofsx, ofsy from this tile's top-left corner, overlap this tile?
	 */
	public abstract boolean colide(Tile t, int ofsx, int ofsy);
}
