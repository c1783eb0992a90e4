package garvoria.jogo.movimentos;

import garvoria.Ponto;

/** Um movimento instantaneo. Este movimento mantem a posicao actual.
 * Nao existe deslocamento.
 */
public class MovimentoInstantaneo extends Movimento {

	/** Cria o objecto MovimentoInstantaneo.
	 *  @param posicaoInicial - posicao em que e efectuada o movimento (copiado para referencia interna)
	 *  @param tempoInicio - tempo em ms em que inicia o movimento para esta pessoa
	 */
	public MovimentoInstantaneo(Ponto posicaoInicial, long tempoInicio) {
		// Keeps a fixed position and ignores any relative movement.
		super( posicaoInicial, tempoInicio);
	}

	/** Este método calcula a posição onde se encontra um objecto num determinado tempo global.
	 *  @param tempo - tempo em ms do tempo global do jogo
	 *  @return coordenadas onde o objecto se encontra
	 */
	public Ponto calcularPosicao(long tempo) {
		// Only the time advances, and the position returned is a copy.
		this.ultimaActualizacao = tempo;
		return new Ponto(this.ultimaPosicao);
	}
}
