/*
 * Decides whether two sprite shapes overlap by using reflection to pick the static intersects
 * overload whose parameter types equal both shapes' runtime classes. The specific overloads build
 * java.awt.geom lines from a linear shape's two points or use a rectangular shape's bounding box,
 * and the mixed line-and-rectangle case accepts either argument order.
 */
package garvoria;

import java.awt.geom.Line2D;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SpriteShapeIntersector {

    /**
     * Serves only to reach the class object for the reflective lookup; the private constructor
     * keeps it the only instance.
     */
    private static final SpriteShapeIntersector instance = new SpriteShapeIntersector();
    private SpriteShapeIntersector() {
    }
    
    public static boolean intersects(SpriteShape shape1, SpriteShape shape2) {
        Method m;
        try {
            // getMethod matches parameter types exactly, so a subclass of LinearSpriteShape or
            // RectangularSpriteShape finds no overload and ends in the RuntimeException below.
            m = instance.getClass().getMethod("intersects", shape1.getClass(),shape2.getClass());
            try {
                // The target overloads are static, so null is passed as the receiver.
                Boolean b = (Boolean) m.invoke(null, shape1, shape2);
                return b.booleanValue();
            } catch (InvocationTargetException ex1) {
                throw new RuntimeException("Erro na invocação do método de colisão (InvocationTargetException)");
            } catch (IllegalArgumentException ex1) {
                throw new RuntimeException("Erro na invocação do método de colisão (IllegalArgumentException)");
            } catch (IllegalAccessException ex1) {
                throw new RuntimeException("Erro na invocação do método de colisão (IllegalAccessException)");
            }
        } catch (SecurityException ex) {
            throw new RuntimeException("Não foi definido nenhum método para tratar colisões entre "+
                    shape1.getClass().getName()+" e "+shape2.getClass().getName());            
        } catch (NoSuchMethodException ex) {
            throw new RuntimeException("Não foi definido nenhum método para tratar colisões entre "+
                    shape1.getClass().getName()+" e "+shape2.getClass().getName());                  
        }
    }
    
    public static boolean intersects(LinearSpriteShape shape1, LinearSpriteShape shape2) {
        Ponto p1 = shape1.getPonto1();
        Ponto p2 = shape1.getPonto2();
        Line2D line1 = new Line2D.Double(p1.x, p1.y, p2.x, p2.y);
        p1 = shape2.getPonto1();
        p2 = shape2.getPonto2();
        Line2D line2 = new Line2D.Double(p1.x, p1.y, p2.x, p2.y);
        // Segment-against-segment test; swapping the two shapes gives the same answer.
        return line2.intersectsLine(line1);
    }
    
    public static boolean intersects(LinearSpriteShape shape1, RectangularSpriteShape shape2) {
        // Swaps the arguments so that both orders share one implementation.
        return intersects(shape2, shape1);
    }

    public static boolean intersects(RectangularSpriteShape shape1, LinearSpriteShape shape2) {
        Rectangulo r1 = shape1.getBoundingBox();
        Ponto p1 = shape2.getPonto1();
        Ponto p2 = shape2.getPonto2();
        Line2D l2 = new Line2D.Double(p1.x, p1.y, p2.x, p2.y);
        // Tests the segment against the rectangle given as x, y, width and height from the
        // bounding box.
        return l2.intersects(r1.x,r1.y,r1.width,r1.height);
    }    
    
    public static boolean intersects(RectangularSpriteShape shape1, RectangularSpriteShape shape2) {
        Rectangulo r1 = shape1.getBoundingBox();
        Rectangulo r2 = shape2.getBoundingBox();
        return r1.intersects(r2);
    }
}
