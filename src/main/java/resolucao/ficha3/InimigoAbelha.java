/*
 * Enemy that moves in a straight line by a fixed velocity each iterar and is registered on the
 * level's map as "inimigoabelha". Contact with ship parts is handed to those parts' colisao
 * methods, so the mutual damage rules live there; player shots lower its resistance and are then
 * removed. When resistance drops to zero or below, it adds its pontuacao to the level and leaves
 * both the map and the level.
 */
package resolucao.ficha3;

import garvoria.Ponto;

public class InimigoAbelha {

	private int capResistencia;
	private Nivel nivel;
	private int poderDestruicao;
	private int pontuacao;
	private Ponto posicao;
	private int velDeslocamentoX;
	private int velDeslocamentoY;

	public InimigoAbelha(Nivel nivel, Ponto posicao, int velDeslocamentoX, int velDeslocamentoY, int capResistencia, int poderDestruicao, int pontuacao, long tempo) {
		this.nivel = nivel;
		this.pontuacao = pontuacao;
		this.posicao = new Ponto(posicao);
		this.velDeslocamentoX = velDeslocamentoX;
		this.velDeslocamentoY = velDeslocamentoY;
		this.capResistencia = capResistencia;
		this.poderDestruicao = poderDestruicao;
		nivel.getMapa().addObject(this, "inimigoabelha", tempo);
		nivel.getMapa().colocarEm(this, posicao, tempo);
		nivel.getMapa().addObjectCollisionListener(this, "colisao");
	}
	
	public void colisao(ComponenteMovel movel, long tempo) {
		// Reverses the call so that ComponenteMovel's overload for InimigoAbelha carries out the
		// damage exchange.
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
		// Returns the live Ponto, not a copy, so changes made by a caller move this enemy.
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
