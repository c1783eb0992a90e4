/*
 * Draws sprites over a graphic layer and advances them in fixed time steps, testing pairs of
 * sprites for collision at each step. addSprite queues sprites, which join the main list at the
 * start of updateSprites and after every step. removeSprite only marks a sprite inactive and moves
 * it away; the next step then drops the inactive entries. The list entries are the nested
 * SpriteListHelper declared at the bottom, which shadows the package-level class of the same name
 * inside this class.
 */
package garvoria;

import java.awt.Component;
import java.awt.Graphics;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

public class SpritedGraphicLayer extends GraphicLayerImpl
{
    /**
     * Length of one update step, in the same units as the time passed to updateSprites.
     */
    private static final int INTERVALO_DETECCAO_COLISAO = 1000;
    
    /**
     * Stays -1 until the first updateSprites call, which then starts from that call's time.
     */
    private long lastUpdate;
    private LinkedList novosSprites;
    private Random r;
    private LinkedList sprites = new LinkedList();
    
    public SpritedGraphicLayer(int posx, int posy, int vw, int vh, Component comp, boolean useBuffer)
    {
            super(posx, posy, vw, vh, comp, useBuffer);
            novosSprites = new LinkedList();
            lastUpdate = -1;
            r = new Random();
    }
    
    private void addNewSprites() {
        sprites.addAll(novosSprites);
        novosSprites.clear();
    }
    
    public synchronized void addSprite(ISprite sprite) {
        // Goes into the queue, not into sprites, so drawing, counting and updates see it only
        // after the next merge in updateSprites.
        novosSprites.add(new SpriteListHelper(sprite));
    }
    
    protected synchronized void drawMapDirectly(int x, int y, Graphics graph) {
        super.drawMapDirectly(x, y, graph);
        Iterator it = sprites.iterator();
        while (it.hasNext())
        {
            SpriteListHelper s = (SpriteListHelper)it.next();
            // Every entry is drawn, including inactive ones not yet removed, with the layer's
            // position as the offset.
            s.sprite.draw(getX(), getY(), graph);
        }
    }
    
    public int getNumSprites() {
        // Counts merged sprites only; sprites still in the queue are not included.
        return sprites.size();
    }
    
    public Iterator getSprites() {
        return sprites.iterator();
    }
    
    private void removeInactiveSprites() {
        LinkedList remover = new LinkedList();
        Iterator it = sprites.iterator();
        while (it.hasNext())
        {
            SpriteListHelper s = (SpriteListHelper)it.next();
            if (!s.activo)
                remover.add(s);
        }
        sprites.removeAll(remover);
    }
    
    public synchronized void removeSprite(ISprite sprite)
    {
        Iterator it = sprites.iterator();
        while (it.hasNext())
        {
            SpriteListHelper s = (SpriteListHelper)it.next();
            if (s.sprite==sprite)
            {
                s.activo = false;
                // Only the first entry holding this exact reference is marked. Its sprite is
                // parked at (-100, -100) and stays in the list until the next update step removes
                // it.
                s.sprite.colocarEm(new Ponto(-100,-100), 0);
                break;
            }
        }
    }
    
    public synchronized void updateSprites(long time)
    {
        addNewSprites();
        if (lastUpdate<0)
            lastUpdate = time;
        
        // Steps start at lastUpdate and advance by the interval, with a final step landing exactly
        // on time. With lastUpdate 0 and time 2500, steps run at 0, 1000, 2000 and 2500; then ta
        // becomes 3500 and the loop ends. On the first call both values equal time, so exactly one
        // step runs.
        long ta = lastUpdate;
        do {
            // Calcular a proxima posição de todos os sprites
            Iterator it = sprites.iterator();
            while (it.hasNext()) {
                    SpriteListHelper s = (SpriteListHelper)it.next();
                    s.sprite.avancarTempo(ta);
            }
            
            // Verificar as colisões entre os sprites
            it = sprites.iterator();
            while (it.hasNext()) {
                SpriteListHelper s = (SpriteListHelper)it.next();
                if (!s.activo)
                        continue;
                
                // Moves it2 past s itself, so each unordered pair is tested once, with s against
                // the entries after it.
                Iterator it2 = sprites.iterator();
                while (it2.hasNext())
                {
                    ISprite s2 = ((SpriteListHelper)it2.next()).sprite;
                    if (s2==s.sprite)
                        break;
                }
                
                while (it2.hasNext())
                {
                    SpriteListHelper s2 = (SpriteListHelper)it2.next();
                    if (s2.activo && s2.sprite.colideCom(s.sprite)) {
                    }
                }
            }
            
            // Remover todos os sprites inactivos da lista
            removeInactiveSprites();
            // Sprites queued during this step join here, so the next step includes them.
            addNewSprites();
            
            if (ta==time)
                ta += INTERVALO_DETECCAO_COLISAO;
            else 
                ta = Math.min(ta+INTERVALO_DETECCAO_COLISAO, time);
        }
        while (ta<=time);
        
        lastUpdate = time;
    }
    
    class SpriteListHelper
    {
        public boolean activo;
        public ISprite sprite;
        
        public SpriteListHelper(ISprite s)
        {
            sprite = s;
            activo = true;
        }
    }
}
