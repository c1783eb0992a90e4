/*
 * Works like the wing prize but attaches a ComponenteMovel at the ship's reported position with no
 * extra offset; a hit by the ship or either component gives the same award.
 */
package resolucao.ficha3;

import garvoria.Ponto;

public class PremioComponenteMovel {

    private Nivel nivel;
    private Ponto posicao;

    public PremioComponenteMovel(Nivel nivel, Ponto posicao, long actualTime) {
        this.nivel = nivel;
        this.posicao = new Ponto(posicao);
        
        nivel.getMapa().addObject(this, "premiocomponentemovel", actualTime);
        nivel.getMapa().colocarEm(this, posicao, actualTime);
        nivel.getMapa().addObjectCollisionListener(this, "colisao");
    }

    public void atribuirPremio(Nave nave, long tempo) {
        //O premio tem de desaparecer
        this.nivel.getMapa().removeObject(this);
        //E tem de adicionar um compomente movel à nave
        
        Ponto p = nave.getPosicao();
        // If the mobile slot is taken, addComponenteMovel returns false and the prize, already
        // removed from the map, gives nothing.
        nave.addComponenteMovel(new ComponenteMovel(nave, p, 80,1000,100,tempo));
        
    }

    public void colisao(ComponenteMovel comp, long tempo) {
        this.atribuirPremio(comp.getNave(),tempo);
    }

    public void colisao(ComponenteAsa comp, long tempo) {
        this.atribuirPremio(comp.getNave(),tempo);
    }

    public void colisao(Nave nave, long tempo) {
        this.atribuirPremio(nave,tempo);
    }
    
}
