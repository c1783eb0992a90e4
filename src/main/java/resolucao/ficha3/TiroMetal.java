package resolucao.ficha3;

import garvoria.Ponto;

/**
 * Implemente a classe TiroMetal que representa os tiros de metal disparados
 * pelo inimigo. Estes tiros de metal devem ser deslocados de forma automática,
 * segundo uma velocidade definida, e têm uma determinada potência de
 * destruição.
 */
public class TiroMetal {
    private Nivel nivel;
    private int poderDestruicao;
    private Ponto posicao;
    private double velX;
    private double velY;
    private int velocidade;
    
    /**
     * Constroi o tiro de metal consoante o nivel onde foi lançado, a posicao
     * em que foi lançado, o poder destrutivo e o deslocamento do tiro.
     */
    public TiroMetal(Nivel nivel, Ponto posicao, int poderDestruicao, 
                     double dx, double dy, long tempo) {
        // dx and dy are the per-iteration displacement; the velocidade field is never set and
        // stays 0.
        velX = dx;
        velY = dy;
        this.poderDestruicao = poderDestruicao;
        this.nivel = nivel;
        this.posicao = new Ponto(posicao);
        // No colocarEm here; the first deslocar places the shot on the map.
        nivel.getMapa().addObject(this, "tirometal", tempo);
        nivel.getMapa().addObjectCollisionListener(this, "colisao");
    }
    
    
    //------------------------------------------------------------------------/
    // -- B.. Métodos relacionados com a deteção de colisões
    //------------------------------------------------------------------------/
    
    /**
     * Reage a uma colisao com a componente da nave.
     * 
     * @param nave componente atingida
     */
    public void colisao(ComponenteMovel nave, long tempo) {
        // The hit is passed to the ship part, which decides the damage from this shot.
        nave.colisao(this, tempo);
    }
    
    /**
     * Reage a uma colisao com a asa da nave.
     * 
     * @param nave asa atingida
     */
    public void colisao(ComponenteAsa nave, long tempo) {
        nave.colisao(this, tempo);
    }
    
    /**
     * Reage a uma colisao com nave.
     * 
     * @param nave nave atingida
     */
    public void colisao(Nave nave, long tempo) {
        nave.colisao(this, tempo);
    }
    
    /**
     * Desloca o tiro segundo o seu deslocamento.
     * Se nao tiver nivel associado, nao faz nada.
     */
    private void deslocar(long tempo) {
        if(nivel!=null){
            // Each iteration adds (velX, velY); with (2, 3) a shot at (10, 10) goes to (12, 13).
            posicao.translate(velX, velY);
            nivel.getMapa().colocarEm(this, posicao, tempo);
            
        }
    }
    
    /**
     * Obter o poder de destruicao
     *
     * @return poder de destruicao
     */
    public int getPoderDestruicao() {
        return this.poderDestruicao;
        
    }
    
    /**
     * Obter a posicao do tiro
     *
     * @return posicao do tiro
     */
    public Ponto getPosicao() {
        // The stored point is returned directly, so changes by the caller move the shot.
        return this.posicao;
    }
    
    public void iterar(long tempo){
        deslocar(tempo);
    }
    
    /**
     * Remove o tiro do nivel em que esta a ser jogado
     */
    public void removerDoNivel() {
        nivel.getMapa().removeObject(this);
        // Removal from the map alone would leave the level still holding and iterating the shot.
        nivel.removeTiro(this);
    }
    
}
