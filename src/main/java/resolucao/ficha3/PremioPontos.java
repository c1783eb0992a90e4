package resolucao.ficha3;

import garvoria.Ponto;

/**
 * Implemente a classe PremioPontos que representa um premio de pontos para ser
 * dado ao jogador quando este atinge um prémio com a nave.
 */
public class PremioPontos {
    private Nivel nivel;
    private Ponto posicao;
    private int valor;
    
    /**
     * Construtor de premios de pontos, indicando o nivel onde vai aparecer o
     * premio, a posicao inicial, o valor dos pontos a ganhar ao recolher o
     * premio e o istante de tempo inicial.
     * @param nivel nivel onde aparece o premio
     * @param posicao posicao inicial do premio
     * @param valor valor dos pontos a ganhar
     * @param tempo istante de tempo em que e criado
     */
    public PremioPontos(Nivel nivel, Ponto posicao, int valor, long tempo) {
        this.nivel = nivel;
        // The point is copied so later changes to the caller's object do not move the prize; the
        // map placement below still receives the caller's point.
        this.posicao = new Ponto(posicao);
        this.valor = valor;
        // Registration must come before colocarEm and the collision listener, since both act on an
        // object the map already holds under this name.
        nivel.getMapa().addObject(this, "premiopontos", tempo);
        nivel.getMapa().colocarEm(this, posicao, tempo);
        // The map dispatches collisions to the colisao overload that matches the other object's
        // type, so each overload below must keep this exact name.
        nivel.getMapa().addObjectCollisionListener(this, "colisao");
    }
    
    /**
     * Atribui o premio a nave indicada, ou seja, remove o premio do nivel e
     * incremente a pontuacao do nivel de acordo com o valor dos pontos do
     * premio.
     * @param nave nave que recebe os pontos
     */
    public void atribuirPremio(Nave nave) {
        // Removal happens before scoring, so a second collision in the same instant finds the
        // prize gone; the nave argument plays no part in the points.
        nivel.getMapa().removeObject(this);
        nivel.addPontuacao(valor);
    }
    
    //------------------------------------------------------------------------//
    // --- B.. Metodos relacionados com deteccao de colisoes 
    //------------------------------------------------------------------------//
    
    /**
     * Reage a uma colisao com uma componente movel da nave. Atribui o premio a
     * nave da componente. Necessita do istante de tempo para o momento da
     * deteccao da colisao.
     * @param comp componente com a qual ocorreu colisao
     * @param tempo instante de tempo em que ocorreu a colisao
     */
    public void colisao(ComponenteMovel comp, long tempo) {
        atribuirPremio(comp.getNave());
    }
    
    /**
     * Reage a uma colisao com uma asa da nave. Atribui o premio a nave da asa.
     * Necessita do istante de tempo para o momento da deteccao da colisao.
     * @param comp asa com a qual ocorreu colisao
     * @param tempo instante de tempo em que ocorreu a colisao
     */
    public void colisao(ComponenteAsa comp, long tempo) {
        atribuirPremio(comp.getNave());
    }
    
    /**
     * Reage a uma colisao com uma nave. Atribui o premio a nave indicada.
     * Necessita do istante de tempo para o momento da deteccao da colisao.
     * @param nave com a qual ocorreu colisao
     * @param tempo instante de tempo em que ocorreu a colisao
     */
    public void colisao(Nave nave, long tempo) {
        atribuirPremio(nave);
    }
}
