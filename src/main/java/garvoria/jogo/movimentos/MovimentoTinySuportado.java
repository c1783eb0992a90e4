package garvoria.jogo.movimentos;

import garvoria.Ponto;

/** Um movimento suportado de Tiny. Este define uma gralidade de deslocamentos em modo chao, isto e, encontra-se de pe sobre alguma superficie. Estes movimentos caracteristicamente possuem uma velocidade que define o seu movimento. Caso esta seja zero, entao o Tiny encontra-se parado.
 */
public class MovimentoTinySuportado extends MovimentoVelocidadeComSentido {
	
	/**
	 * This field is never read or written here.
	 */
	private long ultimoTempo;
	
	/** Cria o objecto MovimentoTinySuportado.
	 *  @param posicaoInicial - posicao em que e efectuada o movimento (copiado para referencia interna)
	 *  @param velocidadeAndar - é a quantidade em pixels que o Tiny desloca-se por segundo
	 *  @param tempoInicio - tempo em ms em que inicia o movimento para esta pessoa
	 */
	public MovimentoTinySuportado(Ponto posicaoInicial, double velocidadeAndar, long tempoInicio) {
		super( posicaoInicial, velocidadeAndar, tempoInicio );
	}

	/** Este méetodo calcula a posição onde se encontra um objecto num determinado tempo global, caso este o encontrasse nessa posição.
	 *  @param tempo - tempo em ms do tempo global do jogo
	 *  @return coordenadas onde o objecto se encontra
	 */
	public Ponto calcularPosicao(long tempo) {
		// A negative dt moves the position backwards along the vector and is not rejected.
		long dt = tempo-this.ultimaActualizacao;

		Ponto p = new Ponto(this.ultimaPosicao);
		Ponto deslocamento = new Ponto(this.vectorDeslocamento);
		deslocamento.scalarMultiply( dt );
		p.translate( deslocamento );

		// The platform movement, if any, carries the position along with it.
		this.actualizaComMovimentoRelativo( p, tempo );
		this.ultimaPosicao = new Ponto(p);
		this.ultimaActualizacao = tempo;
		
		return p;
	}

	/** Permite alterar a posicao do Tiny. Isto afecta o movimento futuro
	 * @param posicaoTiny - a posicao a considerar no ultimo movimento
	 */
	public void setPosicaoActual(Ponto posicaoTiny, long ultimaActualizacao) {
		// This replaces Movimento's version with the same effect.
		this.ultimaPosicao = new Ponto( posicaoTiny );
		this.ultimaActualizacao = ultimaActualizacao;
	}
}
