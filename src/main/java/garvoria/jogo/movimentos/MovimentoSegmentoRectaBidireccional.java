package garvoria.jogo.movimentos;

import garvoria.Ponto;

/** Movimento que efectua andanças entre dois pontos infinitamente.
 *  Ou seja, quando ha efectua uma andanca, ele imedientamente efectua a andanca contraria
 */
public class MovimentoSegmentoRectaBidireccional extends MovimentoSegmentoRecta {
	/** tempo em que o movimento comecou a se deslocar nesta direccao */
	protected long tempoComecouDireccao;

	/** Cria o objecto MovimentoSegmentoRectaBidireccional.
	 *  Questionamos de quanto tempo necessitaremos para chegar ao nosso destino para que possamos calcular a nossa posicao em cada momento.
	 *  @param posicaoInicial - posicao em que e efectuada o movimento (copiado para referencia interna)
	 *  @param posicaoRetorno - posicao final do movimento onde se efectuara o retorno (copiado para referencia interna)
	 *  @param velocidadeAndar - é a quantidade em pixels que o objecto desloca-se por segundo
	 *  @param tempoInicio - tempo em ms em que inicia o movimento para esta pessoa
	 */
	public MovimentoSegmentoRectaBidireccional(Ponto posicaoInicial,
						Ponto posicaoRetorno, double velocidadeAndar,
						long tempoInicio) {
		// The first leg runs from the start point to the return point.
		super(posicaoInicial, posicaoRetorno, velocidadeAndar, tempoInicio);
		this.tempoComecouDireccao = tempoInicio;
	}

	/** Este méetodo calcula a posição onde se encontra um objecto num determinado tempo global.
	 *  Ao atingir o fim do segmento, inverte o sentido do movimento.
	 *  @param tempo - tempo em ms do tempo global do jogo
	 *  @return coordenadas onde o objecto se encontra
	 */
	public Ponto calcularPosicao(long tempo) {
		// When the end of a leg is passed, the leg is completed exactly and turned round before
		// moving on to tempo. Only one reversal is done per call, so a jump of more than one more
		// leg gets capped by the superclass.
		if (tempo > this.tempoFimMovimento) {
			super.calcularPosicao(this.tempoFimMovimento);
			this.inverterSentido();
		}

		return super.calcularPosicao(tempo);
	}

	/** Inverte o sentido do movimento.
	 *  Isto é, desloca se na direcao oposta da do vector de deslocamento
	 */
	public void inverterSentido() {
		this.vectorDeslocamento.scalarMultiply(-1);
		// The next leg lasts as long as the one just finished. For example, a leg started at 0 and
		// ended at 2000 gives a next end of 4000.
		this.tempoFimMovimento = this.ultimaActualizacao + (this.ultimaActualizacao-this.tempoComecouDireccao);
		this.tempoComecouDireccao = this.ultimaActualizacao;
	}
}
