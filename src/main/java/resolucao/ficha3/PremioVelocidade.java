package resolucao.ficha3;

import garvoria.Ponto;
import garvoria.jogo.movimentos.MovimentoTinyLivre;

/**
 * Implemente a classe PremioVelocidade que representa um premio de velocidade
 * para ser dado ao jogador quando este atinge um prémio com a nave.
 */
public class PremioVelocidade implements Cloneable {
    private int factor;
    private MovimentoTinyLivre mov;
    private Nivel nivel;
    private Ponto posicao;
    
    /**
     * Construtor de premios de velocidade, indicando o nivel onde vai aparecer
     * o premio, a posicao inicial, o factor de alteracao de velocidade e o
     * istante de tempo inicial.
     * @param nivel nivel onde aparece o premio
     * @param posicao posicao inicial do premio
     * @param factor factor de alteracao da velocidade
     * @param tempo istante de tempo em que e criado
     */
    public PremioVelocidade(Nivel nivel, Ponto posicao, int factor, long tempo) {
        this.nivel = nivel;
        // Copy of the given point; the map placement below uses the caller's original.
        this.posicao = new Ponto(posicao);
        this.factor = factor;
        // Same order as the points prize: register, place, then listen for collisions under the
        // method name colisao.
        nivel.getMapa().addObject(this, "premiovelocidade", tempo);
        nivel.getMapa().colocarEm(this, posicao, tempo);
        nivel.getMapa().addObjectCollisionListener(this, "colisao");
        // The prize stays still until moverPara, which moves it through this movement.
        this.mov = new MovimentoTinyLivre(posicao, new Ponto(0, 0), 0, 0, tempo);
        nivel.getMapa().getObjectSprite(this).setMovimento(this.mov);
    }
    
    /**
     * Atribui o premio a nave indicada, ou seja, remove o premio do nivel e
     * altera a velocidade da nave de acordo com o factor do premio.
     * @param nave nave que recebe a alteracao de velocidade
     */
    public void atribuirPremio(Nave nave) {
        nivel.getMapa().removeObject(this);
        // The factor goes to the ship as given; this class sets no range or sign for it.
        nave.alterarVelocidade(factor);
    }
    
    //------------------------------------------------------------------------//
    // --- B.. Metodos relacionados com deteccao de colisoes 
    //------------------------------------------------------------------------//
    
    /**
     * Reage a uma colisao com uma componente movel de uma nave. Atribui o
     * premio a nave da componente. Necessita do istante de tempo para o
     * momento da deteccao da colisao.
     * @param comp componente movel com a qual ocorreu colisao
     * @param tempo instante de tempo em que ocorreu a colisao
     */
    public void colisao(ComponenteMovel comp, long tempo) {
        atribuirPremio(comp.getNave());
    }
    
    /**
     * Reage a uma colisao com uma asa de uma nave. Atribui o premio a nave da
     * asa. Necessita do istante de tempo para o momento da deteccao da colisao.
     * @param comp componente asa com a qual ocorreu colisao
     * @param tempo instante de tempo em que ocorreu a colisao
     */
    public void colisao(ComponenteAsa comp, long tempo) {
        atribuirPremio(comp.getNave());
    }
    
    /**
     * Reage a uma colisao com uma nave. Atribui o premio a nave indicada.
     * Necessita do istante de tempo para o momento da deteccao da colisao.
     * @param nave nave com a qual ocorreu colisao
     * @param tempo instante de tempo em que ocorreu a colisao
     */
    public void colisao(Nave nave, long tempo) {
        atribuirPremio(nave);
    }

    /**
     * Obtem uma copia da posicao do premio de velocidade.
     * @return a posicao do premio
     */
    public Ponto getPosicao() {
        // A new point is returned so callers cannot move the stored position.
        return new Ponto(posicao);
    }
    
    /**
     * Move o premio de velocidade para a posicao indicada.
     * @param p nova posicao
     * @param tempo instante de tempo do movimento
     */
    public void moverPara(Ponto p, long tempo) {
        this.posicao = new Ponto(p);
        mov.setPosicaoActual(p, tempo);
    }
}
