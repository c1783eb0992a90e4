package resolucao.ficha3;

import garvoria.Ponto;

/**
 * Implemente a classe Tiro que representa os tiros disparados pelo jogador.
 * Estes tiros devem ser deslocados na vertical, de forma automática, com uma
 * velocidade definida e sem comando directo do jogador. Por sua vez, estes
 * tiros terão uma determinada potência de destruição.
 */
public class Tiro {
    private Nivel nivel;
    private int poderDestruicao;
    private Ponto posicao;
    private int velocidade;
    
    /**
     * Construtor consoante a velocidade, a potencia de destruicao do tiro e
     * coordenadas fornecidas pelo nivel onde este é lançado.
     * 
     * @param nivel nivel onde e lançado o tiro
     * @param posicao posicao onde e criado o tiro
     * @param velocidade velocidade do tiro
     * @param poderDestruicao potencia de destruicao para distruir alvos
     * @param tempo instante de tempo em que e lançado
     */
    private Tiro(Nivel nivel, Ponto posicao, int velocidade,
                 int poderDestruicao, long tempo) {
        // Runs the public constructor first, so speed and power are set before the prize-like
        // registration on the map.
        this(velocidade, poderDestruicao);
        this.nivel = nivel;
        this.posicao = new Ponto(posicao);
        // Unlike the prizes, no colocarEm is done here; the shot is first placed on the map by the
        // first deslocar.
        nivel.getMapa().addObject(this, "tirosimples", tempo);
        nivel.getMapa().addObjectCollisionListener(this, "colisao");
    }
    
    /**
     * Construtor consoante a velocidade e potencia de destruicao do tiro.
     * 
     * @param velocidade velocidade do tiro
     * @param poderDestruicao potencia de destruicao para distruir alvos
     */
    public Tiro(int velocidade, int poderDestruicao) {
        // A shot built only with this constructor has no level and serves as a template: deslocar
        // does nothing and removerDoNivel would fail on the null level.
        this.velocidade = velocidade;
        this.poderDestruicao = poderDestruicao;
    }
    
    /**
     * Reage a uma colisao com um inimigo.
     * Tenta reduzir a carappaça do inimigo, consoante o poder de destruicao
     * do tiro.
     * 
     * @param inimigo inimigo atingido
     */
    public void colisao(InimigoCarraca inimigo, long tempo) {
        // Each overload passes the hit on to the enemy, which applies this shot's destructive
        // power.
        inimigo.colisao(this, tempo);
    }
    
    /**
     * Reage a uma colisao com um inimigo.
     * Tenta reduzir a carappaça do inimigo, consoante o poder de destruicao
     * do tiro.
     * 
     * @param inimigo inimigo atingido
     */
    public void colisao(InimigoCaracol inimigo, long tempo) {
        inimigo.colisao(this, tempo);
    }
    
    /**
     * Reage a uma colisao com um inimigo.
     * Tenta reduzir a carappaça do inimigo, consoante o poder de destruicao
     * do tiro.
     * 
     * @param inimigo inimigo atingido
     */
    public void colisao(InimigoAbelha inimigo, long tempo) {
        inimigo.colisao(this, tempo);
    }
    
    
    /**
     * Reage a uma colisao com uma bola.
     * Tenta reduzir a carappaça da bola, consoante o poder de destruicao
     * do tiro.
     * 
     * @param bola bola atingida
     */
    public void colisao(InimigoBola bola, long tempo) {
        bola.colisao(this, tempo);
    }
    
    /**
     * Desloca o tiro para a sua orientacao.
     * Se nao tiver nivel associado, nao faz nada.
     */
    private void deslocar(long tempo) {
        if(nivel!=null){
            // Movimento para norte
            posicao.translate(0.0, -velocidade);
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
        // The stored point itself is returned, so a caller that changes it moves the shot.
        return this.posicao;
    }
    
    public void iterar(long tempo){
        deslocar(tempo);
    }

    /**
     * Lanca um novo tiro, com a velocidade e o poder de destruicao deste, no
     * nivel e posicao indicados.
     *
     * @return o tiro lancado
     */
    public Tiro lancar(Nivel nivel, Ponto posicao, long tempo) {
        // The template's speed and power are copied into a new shot bound to the given level and
        // position.
        return new Tiro(nivel, posicao, velocidade, poderDestruicao, tempo);
        
    }
    
    /**
     * Remove o tiro do nivel em que esta a ser jogado
     */
    public void removerDoNivel() {
        nivel.getMapa().removeObject(this);
        // The shot must leave both the map and the level's own list, or the level would keep
        // iterating it.
        nivel.removeTiro(this);
    }
    
}
