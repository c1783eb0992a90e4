/*
 * Moving enemy registered as "inimigocarraca_dir" that fires a TiroMetal in a fixed direction
 * through ArmaInimigoCarraca at random intervals. Each iterar first moves it, then fires if tempo
 * has reached tempoDisparar and schedules the next shot. Collisions with the Nave and its
 * components are forwarded to them for the damage exchange. Player shots lower its resistance, and
 * zero resistance credits pontuacao to the Nivel and removes the enemy.
 */
package resolucao.ficha3;

import java.util.Random;

import garvoria.Ponto;

public class InimigoCarraca {

	private Random aleatorios;
	private ArmaInimigoCarraca arma;
	private int capResistencia;
	private Nivel nivel;
	private int poderDestruicao;
	private int pontuacao;
	private Ponto posicao;
	private long tempoDisparar;
	private int velDeslocamentoX;
	private int velDeslocamentoY;

	public InimigoCarraca(Nivel nivel, Ponto posicao, int velDeslocamentoX, int velDeslocamentoY, int capResistencia, int poderDestruicao, int pontuacao, long tempo) {
		this.nivel = nivel;
		this.pontuacao = pontuacao;
		this.posicao = new Ponto(posicao);
		this.velDeslocamentoX = velDeslocamentoX;
		this.velDeslocamentoY = velDeslocamentoY;
		this.capResistencia = capResistencia;
		this.poderDestruicao = poderDestruicao;
		nivel.getMapa().addObject(this, "inimigocarraca_dir", tempo);
		nivel.getMapa().colocarEm(this, posicao, tempo);
		nivel.getMapa().addObjectCollisionListener(this, "colisao");

		this.aleatorios = new Random();
		// The gap is 700 to 1299, as nextInt(600) yields 0 to 599; for example, tempo 2000 with a
		// draw of 100 gives 2800.
		this.tempoDisparar = tempo + 700 + aleatorios.nextInt(600);
		this.arma = new ArmaInimigoCarraca(this);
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
		System.out.println("Colisao (inimigocarraca com tiro)");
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

	private void disparar(long tempo) {
		arma.disparar(tempo);
	}
	
	public int getCapResistencia() {
		return capResistencia;
	}
	
	public Nivel getNivel() {
		return nivel;
	}

	public int getPoderDestruicao() {
		return poderDestruicao;
	}

	public Ponto getPosicao() {
		return posicao;
	}

	public void iterar(long tempo) {
		deslocar(tempo);

		// At most one shot per iterar, even when several intervals have passed since the last
		// call.
		if (tempo >= tempoDisparar) {
			disparar(tempo);
			tempoDisparar = tempo + 700 + aleatorios.nextInt(600);
		}

	}

	public void removerDoNivel() {
		nivel.getMapa().removeObject(this);
		nivel.removeInimigo(this);
	}

}
