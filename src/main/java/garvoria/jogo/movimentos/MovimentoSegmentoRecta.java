package garvoria.jogo.movimentos;

import garvoria.Ponto;

/**
 * Straight-line movement from a start to an end point at constant speed, with the per-ms
 * displacement worked out once.
 */
public abstract class MovimentoSegmentoRecta extends MovimentoVelocidade {

	/** A posicao final do movimento */
	private Ponto posicaoFinal;
	/** O tempo em que acaba o movimento */
	protected long tempoFimMovimento;
	/** O tempo em ms que demora o movimento a efecutar */
	protected long tempoMovimento;

    /** Cria o objecto MovimentoSegmentoRecta.
     *  Questionamos de quanto tempo necessitaremos para chegar ao nosso destino para que possamos calcular a nossa posicao em cada momento.
     *  @param posicaoInicial - posicao em que e efectuada o movimento (copiado para referencia interna)
     *  @param posicaoFinal - posicao final do movimento (copiado para referencia interna)
     *  @param velocidadeAndar - é a quantidade em pixels que o objecto desloca-se por segundo
     *  @param tempoInicio - tempo em ms em que inicia o movimento para esta pessoa
     */
    public MovimentoSegmentoRecta(Ponto posicaoInicial, Ponto posicaoFinal, double velocidadeAndar, long tempoInicio) {
    		super(posicaoInicial, velocidadeAndar, tempoInicio);
    		this.posicaoFinal = new Ponto(posicaoFinal);
		double distancia = posicaoInicial.distance(posicaoFinal);
		// This is the travel time in ms. For example, 100 px at 50 px/s gives 2000 ms. It is at
		// least 1 ms, so equal or very near start and end points still give a displacement.
		this.tempoMovimento = Math.max(1, Math.round(distancia/velocidadeAndar * 1000));
		// The result is the displacement per ms.
		this.vectorDeslocamento = new Ponto((posicaoFinal.x-posicaoInicial.x)/tempoMovimento,(posicaoFinal.y-posicaoInicial.y)/tempoMovimento);
		this.tempoFimMovimento = tempoInicio+tempoMovimento;
	}

	/** Este método calcula a posição onde se encontra um objecto num determinado tempo global.
	 *  O tempo é limitado ao tempo de fim do movimento.
	 *  @param tempo - tempo em ms do tempo global do jogo
	 *  @return coordenadas onde o objecto se encontra
	 */
	public Ponto calcularPosicao(long tempo) {
		// Time is capped at the end, so the position never goes past the end point.
		if (tempo > this.tempoFimMovimento) tempo = this.tempoFimMovimento;
		// calcula o deslocamento em x e y de acordo com o tempo
		Ponto deslocamento = new Ponto(this.vectorDeslocamento);
		// The movement advances from the last update, so times earlier than that move it backwards
		// along the vector.
		deslocamento.scalarMultiply(tempo-this.getUltimaActualizacao());

		// desloca a ultima posicao
		this.ultimaPosicao.translate(deslocamento);
		// actualiza a posical actual caso haja um mapeamento relativo
		this.actualizaComMovimentoRelativo(this.ultimaPosicao, tempo);

		this.ultimaActualizacao = tempo;
		// A copy is returned, so callers cannot change ultimaPosicao.
		return new Ponto(this.ultimaPosicao);
	}

    /** Devolve o tempo necessário para executar o movimento
    * @return o tempo em ms
    */
	public long getTempoMovimento() {
		return this.tempoMovimento;
	}
	/** A posicao final do movimento */
	public Ponto getPosicaoFinal() {
		return this.posicaoFinal;
	}

}
