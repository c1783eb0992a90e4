/*
 * Draws and tracks a line-shaped sprite between two movements, and calls registered listeners by
 * reflection. avancarTempo samples the movimentoCorda end into ultimaPos, while draw, getShape,
 * getWidth and getHeight read the last positions of both movements directly. Every add or remove
 * replaces a listener list with a changed copy, so a fire method that has already read a list goes
 * on walking an unchanged snapshot. Collision callbacks are found by walking the user object's
 * class, its superclasses and its interfaces, and calling each matching handler overload.
 */
package garvoria;

import java.awt.Color;
import java.awt.Graphics;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.JOptionPane;

import garvoria.jogo.movimentos.Movimento;
import garvoria.jogo.movimentos.MovimentoInstantaneo;
import garvoria.jogo.movimentos.MovimentoSegmentoRectaUnidireccional;

public class SpriteCorda extends Sprite
{
    /**
     * Only hide sets this, and no method of this class sets it back; while it is true, draw paints
     * nothing.
     */
    private boolean hidden = false;
    /**
     * Movement of the first end. colocarEm, movimentarPara and setMovimento replace it, and
     * avancarTempo samples it.
     */
    private Movimento movimentoCorda;
    private Movimento movimentoDono;
    private String nome;
    /**
     * Shared by all instances; colideCom prints it and increments it on every call.
     */
    private static int num = 0;
    private Object owner;
    /**
     * Each list stays null until the first add, and add and remove swap in a modified clone
     * instead of editing in place.
     */
    private transient Vector scenarioColisionListeners;
    private transient Vector spriteColisionListeners;
    private transient Vector spriteMovementListeners;
    /**
     * Set at construction, on each avancarTempo and in movimentarPara; getUltimaPosicao reports
     * this value, not the movement's live position.
     */
    private Ponto ultimaPos;

    public SpriteCorda(String nome, Object owner, Movimento movimentoCorda, Movimento movimentoDono)
    {
        super(nome, owner, movimentoCorda);
        this.nome = nome;
        this.owner = owner;
        this.movimentoCorda = movimentoCorda;
        this.movimentoDono = movimentoDono;
        // Seeds ultimaPos so that getUltimaPosicao has a value before the first avancarTempo.
        ultimaPos = movimentoCorda.getUltimaPosicao();
    }

    public synchronized void addScenarioColisionListener(Object objectoColisao, String nomeMetodoTrataColisao)
    {
            // The handler goes into a copy, and the field is reassigned only when the handler's
            // equals finds no match already in the list.
            Vector v = scenarioColisionListeners == null ?
                   new Vector(2) : (Vector)scenarioColisionListeners.clone();
            try {
                // If building the handler throws NoSuchMethodException or SecurityException, the
                // exception is swallowed and the list stays unchanged, so a bad method name fails
                // silently.
                ScenarioColisionHandler handler = new ScenarioColisionHandler(objectoColisao, nomeMetodoTrataColisao);
                if (!v.contains(handler)) {
                    v.addElement(handler);
                    scenarioColisionListeners = v;
                } 
            } catch (NoSuchMethodException ex) {
            } catch (SecurityException ex) {
            }
    }

    public synchronized void addSpriteColisionListener(Object objectoColisao, String nomeMetodoTrataColisao) {
            Vector v = spriteColisionListeners == null ?
                   new Vector(2) : (Vector)spriteColisionListeners.clone();
            // Building ColisionHandler throws no checked exception here; the method is looked up
            // by name only at dispatch time, in invocarMetodoColisao.
            ColisionHandler handler = new ColisionHandler(objectoColisao, nomeMetodoTrataColisao);
            if (!v.contains(handler)) {
                v.addElement(handler);
                spriteColisionListeners = v;
            } 
    }

    public synchronized void addSpriteMovementListener(Object objectoMovimento, String nomeMetodoTrataMovimento) {
            Vector v = spriteMovementListeners == null ?
                   new Vector(2) : (Vector)spriteMovementListeners.clone();
            try {
                // A failed lookup is swallowed here too, as for scenario listeners, and leaves the
                // list unchanged.
                MovementHandler handler = new MovementHandler(objectoMovimento, nomeMetodoTrataMovimento);
                if (!v.contains(handler)) {
                    v.addElement(handler);
                    spriteMovementListeners = v;
                } 
            } catch (NoSuchMethodException ex) {
            } catch (SecurityException ex) {
            }
    }
    
    public void avancarTempo(long tempo) {
        // Only the first end is sampled; the owner's movement is not advanced here.
        ultimaPos = movimentoCorda.calcularPosicao(tempo);
    }

    public boolean colideCom(ISprite s) {
        // Always reports no collision; each call only prints and bumps the shared counter.
        System.out.println("Chamada do método "+(num++));
        return false;
    }

    public void colocarEm(Ponto p, long tempo) {
        // ultimaPos keeps its old value until the next avancarTempo, and unlike movimentarPara and
        // setMovimento, this registers no listener on the new movement.
        movimentoCorda = new MovimentoInstantaneo(p, tempo);
    }

    public void draw(int ofsx, int ofsy, Graphics g) {
        if (hidden) return;
        g.setColor(Color.green);
        Ponto p1 = movimentoCorda.getUltimaPosicao();
        Ponto p2 = movimentoDono.getUltimaPosicao();
        // Offsets are subtracted before rounding, so with ofsx 100 an end at x 250.6 is drawn at
        // 151.
        g.drawLine((int)Math.round(p1.x-ofsx),
                   (int)Math.round(p1.y-ofsy),
                   (int)Math.round(p2.x-ofsx),
                   (int)Math.round(p2.y-ofsy));
    }
    
    public void fireMovementEnded(long tempo) {
        // Reads the field once, so an add or remove that swaps in a new Vector doesn't change the
        // list being walked.
        Vector listeners = spriteMovementListeners;
        if (listeners == null )
            return;

        int count = listeners.size();
        Long lng = new Long(tempo);
        for (int i = 0; i < count; i++) {
            MovementHandler ch = (MovementHandler) listeners.get(i);
            try {
                // The time is boxed as a Long, and invocation, argument and access errors from one
                // handler are swallowed so the loop moves on to the next.
                ch.metodo.invoke(ch.handler, lng);
           } catch (InvocationTargetException ex) {
            } catch (IllegalArgumentException ex) {
            } catch (IllegalAccessException ex) {
            } catch (SecurityException ex) {
            }
        }        
    }
    
    public void fireSpriteColided(ISprite s2, long tempo, ResultadoColisao res) {
        if (spriteColisionListeners == null )
            return;
        
        Vector listeners = spriteColisionListeners;
        int count = listeners.size();
        Long lng = new Long(tempo);
        for (int i = 0; i < count; i++) {
            ColisionHandler ch = (ColisionHandler) listeners.get(i);
            boolean invocou = false;
            // For each handler, the user object's runtime class is walked up to Object. At each
            // level, the interfaces it declares (and their superinterfaces, recursively) are tried
            // first, then the class itself. For B extends A implements I, the order is I, B, A's
            // interfaces, A, Object, so a handler with overloads for several of these types is
            // called once per match.
            Class cl = s2.getObjectoUtilizador().getClass();
            do {
                Class[] interfaces = cl.getInterfaces();
                this.invocarColisaoInterfaces(s2, res, ch, interfaces);
                invocou = invocarMetodoColisao(ch.handler, ch.methodName, cl, s2.getObjectoUtilizador(), res);
                cl = cl.getSuperclass();
            } while (cl != null);

        }
        
    }

    public int getHeight() {
        Ponto p1 = movimentoCorda.getUltimaPosicao();
        Ponto p2 = movimentoDono.getUltimaPosicao();
        // Signed vertical distance from the first end to the second, truncated toward zero: ends
        // at y 10 and 4.7 give (int) -5.3 = -5.
        return (int) (p2.y - p1.y);        
    }

    public Movimento getMovimento() {
        return movimentoCorda;
    }
    
    public SpriteShape getShape() {
        Ponto p1 = movimentoCorda.getUltimaPosicao();
        Ponto p2 = movimentoDono.getUltimaPosicao();
        // Built fresh from both movements' last positions; this is the shape that collision tests
        // compare.
        return new LinearSpriteShape(p1, p2);
    }

    public Ponto getUltimaPosicao() {
        // Returns a new Ponto, so changing the result doesn't move ultimaPos.
        return new Ponto(ultimaPos);
    }

    public int getWidth() {
        Ponto p1 = movimentoCorda.getUltimaPosicao();
        Ponto p2 = movimentoDono.getUltimaPosicao();
        // Same rule as getHeight, on x: the result is negative when the second end lies left of
        // the first.
        return (int) (p2.x - p1.x);
    }

    public boolean hasListeners() {
        // Only sprite collision listeners count; scenario and movement listeners don't affect the
        // result.
        return spriteColisionListeners != null && ! spriteColisionListeners.isEmpty();
    }

    public void hide() {
        hidden = true;
    }

    private void invocarColisaoInterfaces(ISprite s2, ResultadoColisao res, ColisionHandler ch, Class[] interfaces) {
        // An interface reachable along two paths is tried once per path.
        for (int j = 0; j < interfaces.length; j++) {
            this.invocarMetodoColisao(ch.handler, ch.methodName, interfaces[j], s2.getObjectoUtilizador(), res);
            invocarColisaoInterfaces(s2, res, ch, interfaces[j].getInterfaces());
        }

    }

    /**
     * Looks for a public method on the handler's class taking exactly (tipoObjecto, long), so an
     * overload for a subtype, or one taking Long, is not matched. Returns true only when the call
     * went through.
     */
    private boolean invocarMetodoColisao(Object objInvocar, String nomeMetodo, Class 
            tipoObjecto, Object objColisao, ResultadoColisao res) {
        Method meth;
        try {
            meth = objInvocar.getClass().getMethod(nomeMetodo, new Class[] { tipoObjecto, long.class });
            try {
                // The handler receives res.tempoColisao, not the tempo given to fireSpriteColided.
                meth.invoke(objInvocar, new Object[] {objColisao, new Long(res.tempoColisao)});
                return true;
            } catch (InvocationTargetException ex) {
                // An exception thrown inside the handler is printed and shown in a dialog, and
                // then System.exit(0) ends the process.
                ex.printStackTrace();
                JOptionPane.showMessageDialog(null, ex+"\n"+ex.getCause());
                System.exit(0);
                return false;
            } catch (IllegalAccessException ex) {
                ex.printStackTrace();
                // An access failure shows a dialog naming the method and the handler class, and
                // returns false without exiting.
                JOptionPane.showMessageDialog(null,"O método " + nomeMetodo + "(" + objInvocar.getClass().getName() + ") deveria ser publico!");
                return false;
            }
        } catch (NoSuchMethodException exc) {
        }
        // Reached when no method has that signature, which is the usual outcome for most types in
        // the walked hierarchy.
        return false;
    
    }

    public void movimentarPara(Ponto p, long tempoInicio, long tempoMov) {
        ultimaPos = movimentoCorda.getUltimaPosicao();
        // Speed is distance over duration, with tempoMov divided by 1000: 50 units with tempoMov
        // 500 gives 50 / 0.5 = 100. A tempoMov of 0 gives infinite speed, or NaN when already at
        // p.
        double velocidade = ultimaPos.distance(p) / (tempoMov/1000.0);
        // The straight-line movement starts at tempoInicio from the sampled position, and this
        // sprite is registered as a listener on it.
        movimentoCorda = new MovimentoSegmentoRectaUnidireccional(ultimaPos, p, velocidade, tempoInicio);
        movimentoCorda.addMovimentoListener(this);
    }
    
    public synchronized void removeScenarioColisionListener(Object objectoColisao, String nomeMetodoTrataColisao) {
            try {
                ScenarioColisionHandler handler = new ScenarioColisionHandler(objectoColisao, nomeMetodoTrataColisao);
                if (scenarioColisionListeners != null && scenarioColisionListeners.contains(handler)) {
                    Vector v = (Vector) scenarioColisionListeners.clone();
                    v.removeElement(handler);
                    scenarioColisionListeners = v;
                }
            } catch (Exception e) {
            }            
    }
    
   public synchronized void removeSpriteColisionListener(Object objectoColisao, String nomeMetodoTrataColisao) {
        ColisionHandler handler = new ColisionHandler(objectoColisao, nomeMetodoTrataColisao);
        if (spriteColisionListeners != null && spriteColisionListeners.contains(handler)) {
            Vector v = (Vector) spriteColisionListeners.clone();
            v.removeElement(handler);
            spriteColisionListeners = v;
        }
    }
    
    public synchronized void removeSpriteMovementListener(SpriteMovementListener l) {
        // Compares against the stored handler objects, so each one equal to l or calling l is
        // removed.
        if (spriteMovementListeners != null) {
            Vector v = (Vector) spriteMovementListeners.clone();
            // Walks backwards so that remove(i) never shifts an element still waiting to be
            // checked.
            for (int i = v.size() - 1; i >= 0; i--) {
                if (v.get(i).equals(l) || ((MovementHandler) v.get(i)).handler == l) v.remove(i);
            }
            spriteMovementListeners = v;
        }
    }
    
    public void setMovimento(Movimento movimento) {
        this.movimentoCorda = movimento;
        // Also registers this sprite as a listener; ultimaPos changes only on the next
        // avancarTempo.
        movimento.addMovimentoListener(this);
    }
    
    public void setMovimentoDono(Movimento movimentoDono) {
        // Only the owner end changes; draw, getShape and the size methods read it on their next
        // call.
        this.movimentoDono = movimentoDono;
    }
    
}
