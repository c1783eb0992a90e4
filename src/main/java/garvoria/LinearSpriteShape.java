package garvoria;

/**
 * Sprite shape em forma linear
 * 
 */
public class LinearSpriteShape extends SpriteShape {
	private Ponto p1;
	private Ponto p2;

	public LinearSpriteShape(Ponto p1, Ponto p2) {
		// Copies the ends so moving the shape never changes the caller's points.
		this.p1 = new Ponto(p1);
		this.p2 = new Ponto(p2);
	}

	public Rectangulo getBoundingBox() {
		return new Rectangulo(this.p1, this.p2);
	}

	/**
	 * @return O ponto 1 do sprite
	 */
	public Ponto getPonto1() {
		// Returns a copy, so changes to it do not move the shape.
		return new Ponto(this.p1);
	}

	/**
	 * @return O ponto 2 do sprite
	 */
	public Ponto getPonto2() {
		return new Ponto(this.p2);
	}

	public void translate(double dx, double dy) {
		this.p1.translate(dx, dy);
		this.p2.translate(dx, dy);
	}
}
