/*
 * Axis-aligned rectangular shape stored as two corner points, built from a corner plus size or
 * from two corners; moving it shifts both corners.
 */
package garvoria;

public class RectangularSpriteShape extends SpriteShape {
    public RectangularSpriteShape(Ponto canto1, double width, double height) {
        p1 = new Ponto(canto1);
        p2 = new Ponto(canto1);
        // The second corner is the first one translated by width and height.
        p2.translate(width,height);
    }

    public RectangularSpriteShape(Ponto canto1, Ponto canto2) {
        p1 = new Ponto(canto1);
        p2 = new Ponto(canto2);
    }

    public Ponto getBottomRight() {
        return new Ponto(p2);
    }

    public Rectangulo getBoundingBox() {
        return new Rectangulo(p1,p2);
    }

    public Ponto getTopLeft() {
        return new Ponto(p1);
    }

    /**
     * Both corners move by the same offset, so the size never changes.
     */
    public void translate(double dx, double dy) {
        p1.translate(dx,dy);
        p2.translate(dx,dy);
    }

    private Ponto p1;
    private Ponto p2;

}
