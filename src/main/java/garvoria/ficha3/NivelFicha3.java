/*
 * Base for levels whose player is a ship. adicionarTiny receives the long player line of a level
 * file and keeps only the position, walking speed and start time, which it hands to colocarNave
 * with fixed resistance and destruction values. The abstract methods are where each concrete level
 * places its ship, enemies, coins, switches, platforms and doors, each with the time it is added.
 * Objects go on the map that getMapa returns.
 */
package garvoria.ficha3;

import garvoria.ISprite;
import garvoria.Ponto;
import garvoria.Sprite;
import garvoria.SpritedTileMap;
import jogo.NivelVazio;

/**
 * Base dos niveis da ficha 3, em que o jogador e uma nave.
 */
public abstract class NivelFicha3 extends NivelVazio {

	/**
	 * O mapa recebido em setMap, onde o nivel poe os seus objectos.
	 */
	public SpritedTileMap getMapa() {
		// mapa is not declared here, so this is the superclass's field, returned as it is.
		return mapa;
	}

	/**
	 * The player line of a level file places the ship at its position, with velocidadeAndar as its
	 * speed, resistance 1000 and destructive power 100.
	 */
	public ISprite adicionarTiny(String nomeObjecto, Ponto posicaoInicial, Ponto vectorGravidade, double velocidadeAndar, double velocidadeSaltar, double velocidadeAngular, double anguloMinimo, double anguloMaximo, double distanciaCentroMinima, double distanciaCentroMaxima, boolean temHabilidadeAmarela, boolean temHabilidadeVerde, boolean temHabilidadeVermelha, String habilidadeInicial, long tempoInicial) {
		// The int cast truncates, so a walking speed of 2.9 becomes 2; the gravity, jump, angle,
		// centre-distance and ability arguments are all ignored.
		return colocarNave(posicaoInicial, (int) velocidadeAndar, tempoInicial, 1000, 100);
	}

	public abstract Sprite colocarNave(Ponto posInicial, int velocidade, long tempo, int capResistencia, int capDestruicao);

	/**
	 * The four enemy kinds take the same arguments, so a level file line can fill any of them the
	 * same way.
	 */
	public abstract void adicionarInimigoAbelha(String nome, Ponto posInicial, int capResistencia, int capDestruicao, int velocidade, int factor, long tempo, int distSeg);

	public abstract void adicionarInimigoBola(String nome, Ponto posInicial, int capResistencia, int capDestruicao, int velocidade, int factor, long tempo, int distSeg);

	public abstract void adicionarInimigoCaracol(String nome, Ponto posInicial, int capResistencia, int capDestruicao, int velocidade, int factor, long tempo, int distSeg);

	public abstract void adicionarInimigoCarraca(String nome, Ponto posInicial, int capResistencia, int capDestruicao, int velocidade, int factor, long tempo, int distSeg);

	public abstract void adicionarInterruptor(String nome, Ponto posicaoInicial, String nomePlataformaComPorta, String nomeChave, long tempo);

	public abstract void adicionarMoeda(String nome, Ponto posicaoInicial, long tempo);

	public abstract void adicionarPlataformaDaPorta(String nome, Ponto posicaoInicial, double velocidade, String sentidoFecho, double deslocamento, long tempo);

	/**
	 * There are two overloads: this one places a door by position and opening distance, the next
	 * by key name and side with no position.
	 */
	public abstract void adicionarPorta(String nome, Ponto posicaoInicial, double distanciaAbertura, String nomeFimCurso, long tempo);

	public abstract void adicionarPorta(String nome, String nomeChave, String nomeFimCurso, String lado, long tempo);

	public abstract void adicionarPortaHorizontal(String nome, Ponto posicaoInicial, double distanciaAbertura, long tempo);

	public abstract void adicionarPortaVertical(String nome, Ponto posicaoInicial, double distanciaAbertura, long tempo);
}
