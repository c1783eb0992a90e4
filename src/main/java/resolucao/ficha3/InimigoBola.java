/*
 * Straight-line enemy registered on the map as "inimigobola": each iterar shifts it by
 * velDeslocamentoX and velDeslocamentoY and re-places it. Contact with the Nave or its components
 * is forwarded to their colisao methods, which apply damage both ways. A Tiro lowers its
 * resistance by the shot's poderDestruicao and is then removed. Reaching zero resistance credits
 * pontuacao to the Nivel and removes the enemy from the map and the level.
 */
package resolucao.ficha3;

import garvoria.Ponto;

public class InimigoBola {

	private int capResistencia;
	private Nivel nivel;
	private int poderDestruicao;
	private int pontuacao;
	private Ponto posicao;
	private int velDeslocamentoX;
	private int velDeslocamentoY;

	public InimigoBola(Nivel nivel, Ponto posicao, int velDeslocamentoX, int velDeslocamentoY, int capResistencia, int poderDestruicao, int pontuacao, long tempo) {
		this.pontuacao = pontuacao;
		this.nivel = nivel;
		this.posicao = new Ponto(posicao);
		this.velDeslocamentoX = velDeslocamentoX;
		this.velDeslocamentoY = velDeslocamentoY;
		this.capResistencia = capResistencia;
		this.poderDestruicao = poderDestruicao;
		nivel.getMapa().addObject(this, "inimigobola", tempo);
		nivel.getMapa().colocarEm(this, posicao, tempo);
		nivel.getMapa().addObjectCollisionListener(this, "colisao");
	}
	
	public void colisao(ComponenteMovel movel, long tempo) {
		movel.colisao(this, tempo);
	}
	
	public void colisao(ComponenteAsa asa, long tempo) {
		asa.colisao(this, tempo);
	}
	
	public void colisao(Nave nave, long tempo) {
		nave.colisao(this, tempo);
	}
	
	public void colisao(Tiro tiro, long tempo) {
		System.out.println("Colisao (inimigobola com tiro)");
		decrementarCapResistencia(tiro.getPoderDestruicao());
		tiro.removerDoNivel();
	}

	public void decrementarCapResistencia(int capacidade) {
		capResistencia -= capacidade;
		// Example: resistance 5 hit by a shot of power 5 reaches 0, so the score is added and the
		// enemy is removed.
		if (capResistencia <= 0) {
			nivel.addPontuacao(pontuacao);
			this.removerDoNivel();
		}
	}

	private void deslocar(long tempo) {
		posicao.translate(velDeslocamentoX, velDeslocamentoY);
		nivel.getMapa().colocarEm(this, posicao, tempo);
	}
	
	public int getCapResistencia() {
		return capResistencia;
	}
	
	public int getPoderDestruicao() {
		return poderDestruicao;
	}

	public Ponto getPosicao() {
		return posicao;
	}

	public void iterar(long tempo) {
		deslocar(tempo);
	}

	public void removerDoNivel() {
		nivel.getMapa().removeObject(this);
		nivel.removeInimigo(this);
	}

}
