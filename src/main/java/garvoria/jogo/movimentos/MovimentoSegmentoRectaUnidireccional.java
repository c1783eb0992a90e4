package garvoria.jogo.movimentos;

import garvoria.Ponto;

/** Movimento que efectua andanças entre dois pontos.
 *  Ou seja, quando chega ao pontoFinal, estanciona infinitamente nesse ponto.
 */
public class MovimentoSegmentoRectaUnidireccional extends MovimentoSegmentoRecta {
	/** indica se o movimento ja chegou ao fim do movimento */
	private boolean parado;

	/** Cria o objecto MovimentoSegmentoRectaUnidireccional.
	 *  Questionamos de quanto tempo necessitaremos para chegar ao nosso destino para que possamos calcular a nossa posicao em cada momento.
	 *  @param posicaoInicial - posicao em que e efectuada o movimento (copiado para referencia interna)
	 *  @param posicaoFinal - posicao final do movimento (copiado para referencia interna)
	 *  @param velocidadeAndar - é a quantidade em pixels que o objecto desloca-se por segundo
	 *  @param tempoInicio - tempo em ms em que inicia o movimento para esta pessoa
	 */
	public MovimentoSegmentoRectaUnidireccional(Ponto posicaoInicial,
						Ponto posicaoFinal, double velocidadeAndar,
						long tempoInicio) {
		// The movement starts moving, and parado becomes true once it reaches the end or parar()
		// is called.
		super(posicaoInicial, posicaoFinal, velocidadeAndar, tempoInicio);
		this.parado = false;
	}

	/** Este méetodo calcula a posição onde se encontra um objecto num determinado tempo global.
	 *  Ao atingir o fim do segmento, notifica os listeners e fica parado.
	 *  @param tempo - tempo em ms do tempo global do jogo
	 *  @return coordenadas onde o objecto se encontra
	 */
	public Ponto calcularPosicao(long tempo) {
		// Once stopped, only the relative movement is applied. The internal object is returned,
		// not a copy.
		if (this.parado) {
			// significa que ja estamos no fim do movimento
			this.actualizaComMovimentoRelativo( this.ultimaPosicao, tempo );
			return this.ultimaPosicao;
		}

		// The check uses >=, so arriving exactly at the end also notifies.
		if (tempo >= this.tempoFimMovimento) {
			// The last step is computed at the end time, not at the later tempo, so the end point
			// is exact.
			Ponto ultimo = super.calcularPosicao(tempoFimMovimento);
			// notifica quem esta interessado no fim do movimento
			this.fireMovimentoAcabou( new MovimentoEvent(this, tempoFimMovimento, ultimo) );
			// esta parado agora
			this.parado = true;
			// Listeners fire only once, because parado blocks this branch afterwards.
			return ultimo;
		}
		else return super.calcularPosicao(tempo);
	}

	/** Para o movimento rectilineo e muda a sua posicao actual para o ponto indicado.
	 *@param novoPontoActual - a nova posicao deste movimento
	 */
	public void parar(Ponto novoPontoActual) {
		// The movement stops at the new point without notifying listeners.
		this.ultimaPosicao = new Ponto( novoPontoActual );
		this.parar();
	}
	
	/** Para o movimento rectilineo na actual posicao.
	 */
	public void parar() {
		this.parado = true;
	}
}
