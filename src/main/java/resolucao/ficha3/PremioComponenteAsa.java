/*
 * A collectable that gives the ship a wing: it registers on the map at a copy of the given
 * position and, on collision with the ship or one of its components, removes itself and attaches a
 * ComponenteAsa beside the ship.
 */
package resolucao.ficha3;

import garvoria.Ponto;

public class PremioComponenteAsa {

    private Nivel nivel;
    private Ponto posicao;

    public PremioComponenteAsa(Nivel nivel, Ponto posicao, long actualTime) {
        this.nivel = nivel;
        this.posicao = new Ponto(posicao);
        
        nivel.getMapa().addObject(this, "premiocomponenteasa", actualTime);
        nivel.getMapa().colocarEm(this, posicao, actualTime);
        nivel.getMapa().addObjectCollisionListener(this, "colisao");
    }

    public void atribuirPremio(Nave nave, long tempo) {
        //O premio tem de desaparecer
        this.nivel.getMapa().removeObject(this);
        //E tem de adicionar um componente asa à nave
        Ponto p = nave.getPosicao();
        // A ship last at (100, 400) reports (124, 424), so the wing starts at (156, 405).
        p.translate(32, -19);
        nave.addComponenteAsa(new ComponenteAsa(nave, p, 1000,100,tempo));
        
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
