package garvoria;

import java.awt.geom.Point2D;

/**
 * Um ponto (ou vector) de coordenadas reais.
 */
public class Ponto extends Point2D.Double {

	public Ponto() {
		super();
	}

	public Ponto(double x, double y) {
		super(x, y);
	}

	public Ponto(Ponto p) {
		super(p.x, p.y);
	}

	public double getVectorSize() {
		// For example, (3, 4) has length 5.
		return Math.sqrt(x * x + y * y);
	}

	/**
	 * Divides by the length, so a zero vector becomes NaN.
	 */
	public void normalize() {
		// A vector (3, 4) becomes (0.6, 0.8).
		scalarMultiply(1.0 / getVectorSize());
	}

	public void scalarMultiply(double factor) {
		x *= factor;
		y *= factor;
	}

	/**
	 * Este ponto passa a ser o vector a - b.
	 */
	public void setAsDiff(Ponto a, Ponto b) {
		// Both differences are computed before setLocation, so a or b may be this point.
		setLocation(a.x - b.x, a.y - b.y);
	}

	public void translate(double dx, double dy) {
		x += dx;
		y += dy;
	}

	public void translate(Ponto vector) {
		translate(vector.x, vector.y);
	}
}
