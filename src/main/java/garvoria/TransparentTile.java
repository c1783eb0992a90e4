package garvoria;

import java.awt.Graphics;

/**
 * Um tile que nao se ve e com o qual nada colide.
 */
public class TransparentTile extends Tile {

	public TransparentTile(int width, int height) {
		super(width, height);
	}

	public void drawAt(int x, int y, int ofsX, int ofsY, Graphics g) {
	}

	public boolean colide(Tile t, int ofsx, int ofsy) {
		// Never collides. SubImageTile also refuses a TransparentTile as t, so a pair with a
		// transparent tile never collides in either order.
		return false;
	}
}
