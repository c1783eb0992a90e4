/*
 * Moving enemy that also shoots at the player. Each iterar moves it by its velocity; once tempo
 * reaches tempoDisparar, it fires an aimed TiroMetal through ArmaInimigoCaracol at the level's
 * Nave and picks a new random firing time. Collisions, damage and scoring work as for the other
 * enemies: ship parts handle contact damage, player shots reduce resistance, and zero resistance
 * adds pontuacao and removes the enemy.
 */
package resolucao.ficha3;

import java.util.Random;

import garvoria.Ponto;

public class InimigoCaracol {

  private Random aleatorios;
  private ArmaInimigoCaracol arma;
  private int capResistencia;
  private Nivel nivel;
  private int poderDestruicao;
  private int pontuacao;
  private Ponto posicao;
  private long tempoDisparar;
  private int velDeslocamentoX;
  private int velDeslocamentoY;

  public InimigoCaracol(Nivel nivel, Ponto posicao, int velDeslocamentoX, int velDeslocamentoY, int capResistencia,
      int poderDestruicao, int pontuacao, long tempo) {
    this.nivel = nivel;
    this.pontuacao = pontuacao;
    this.posicao = new Ponto(posicao);
    this.velDeslocamentoX = velDeslocamentoX;
    this.velDeslocamentoY = velDeslocamentoY;
    this.capResistencia = capResistencia;
    this.poderDestruicao = poderDestruicao;
    nivel.getMapa().addObject(this, "inimigocaracol", tempo);
    nivel.getMapa().colocarEm(this, posicao, tempo);
    nivel.getMapa().addObjectCollisionListener(this, "colisao");

    this.aleatorios = new Random();
    // The first shot falls between tempo+1000 and tempo+2999, since nextInt(2000) yields 0 to
    // 1999. Created at 5000 with a draw of 500, it fires at the first iterar whose tempo is at
    // least 6500.
    this.tempoDisparar = tempo + 1000 + aleatorios.nextInt(2000);
    this.arma = new ArmaInimigoCaracol(this);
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
    System.out.println("Colisao (inimigocaracol com tiro)");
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
    arma.disparar(tempo, nivel.getNave());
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

    if (tempo >= tempoDisparar) {
      disparar(tempo);
      // The next time counts from this call's tempo, not from the planned time, so a late iterar
      // delays all later shots.
      tempoDisparar = tempo + 1000 + aleatorios.nextInt(2000);
    }

  }

  public void removerDoNivel() {
		nivel.getMapa().removeObject(this);
		nivel.removeInimigo(this);
	}

}
