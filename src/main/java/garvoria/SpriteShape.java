/*
 * Abstract sprite outline that reports a bounding box and can be shifted.
 */
package garvoria;

public abstract class SpriteShape {

    public abstract Rectangulo getBoundingBox();
    
    public abstract void translate(double dx, double dy);

}
