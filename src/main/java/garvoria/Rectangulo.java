package garvoria;

import java.awt.Rectangle;

/**
 * Um rectangulo de coordenadas inteiras.
 */
public class Rectangulo extends Rectangle {

	public Rectangulo() {
		super();
	}

	public Rectangulo(int x, int y, int width, int height) {
		super(x, y, width, height);
	}

	public Rectangulo(Rectangulo r) {
		// Copies r's bounds, so the two rectangles change independently.
		super(r);
	}

	/**
	 * The box spanned by two opposite corners, in any order.
	 */
	public Rectangulo(Ponto canto1, Ponto canto2) {
		super();
		// Rectangle's double setters use the integer bounds that enclose the corners, so
		// fractional corners widen the box.
		setFrameFromDiagonal(canto1, canto2);
	}

	public void setLocation(Ponto p) {
		// Rounds to the nearest integer; Math.round takes halves up, so 2.5 gives 3 and -2.5 gives
		// -2.
		setLocation((int) Math.round(p.x), (int) Math.round(p.y));
	}
}
