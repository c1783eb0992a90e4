package garvoria.jogo.movimentos;

import garvoria.Ponto;

/**
 * Base for movements at a constant speed. Subclasses fill in vectorDeslocamento in pixels per ms.
 */
public abstract class MovimentoVelocidade extends Movimento {

	/** vector do deslocamento de acordo com o movimento */
	protected Ponto vectorDeslocamento;
	/** a velocidade em pixels por milissegundo do movimento */
	protected double velocidade;

	/** Cria o objecto MovimentoVelocidade.
	 *  @param posicaoInicial - posicao em que e efectuada o movimento (copiado para referencia interna)
	 *  @param velocidade - a velocidade em pixels por segundo deste movimento
	 *  @param tempoInicio - tempo em ms em que inicia o movimento para esta pessoa
	 */
	public MovimentoVelocidade(Ponto posicaoInicial, double velocidade, long tempoInicio) {
		super( posicaoInicial, tempoInicio );
		// converte a velocidade para ms
		this.velocidade = velocidade/1000;
		// The movement starts with a zero vector, so nothing moves until a subclass sets it.
		this.vectorDeslocamento = new Ponto();
	}
}
