package garvoria.jogo.movimentos;

import garvoria.Ponto;

/** Um movimento de Tiny pendurado na corda.
 * Tipicamente este movimento é composto por um arco de circunferencia de um determinando raio
 * e centro.
 */
public class MovimentoTinyPenduradoNaCorda extends MovimentoVelocidade {

	/**
	 * Positive means the angle grows, and angles are measured counter-clockwise from the centre's
	 * right.
	 */
	public static final int SENTIDO_CONTRA_PONTEIRO_RELOGIO = 1;
	public static final int SENTIDO_PONTEIRO_RELOGIO = -1;
	public static final int AFASTAR_CENTRO = 1;
	public static final int APROXIMAR_CENTRO = -1;
	public static final int SEM_VARIACAO_DISTANCIA = 0;
	public static final int SEM_ROTACAO = SEM_VARIACAO_DISTANCIA;

	// quantidade de graus para radianos
	private static final double DEG_TO_RAD = Math.PI/180;

	/** o centro [x,y] onde o Tiny se encontra segurando na corda */
	private Ponto posicaoCentro;
	/** a ultima posicao do Tiny */
	private Ponto posicaoActual;
	/** a distancia ao centro do Tiny */
	private double distanciaCentroMaxima;
	private double distanciaCentroMinima;
	private double distanciaCentroActual;
	/** os angulos que o Tiny pode formar (em radianos) */
	private double anguloMaximo;
	private double anguloMinimo;
	/** o angulo actual que foi calculado anteriormente */
	private double anguloActual;
	/** o sentido de rotacao no caso de haver */
	private int sentidoRotacao;
	/** o sentido de aproximacao ao centro no caso de haver */
	private int sentidoAproximacao;

	/** Cria o objecto MovimentoTinyPenduradoNaCorda.
	 *  @param posicaoTiny - posicao do Tiny
	 *  @param posicaoCentro - centro da rotacao, onde a corda esta presa (copiado para referencia interna)
	 *  @param anguloTinyMinimo - o angulo mais pequeno (em graus) onde o Tiny pode estar agarrado na corda.
	 *  		O angulo 0 corresponde à direita do centro, crescendo no sentido anti-horario.
	 *  @param anguloTinyMaximo - o angulo maior (em graus) onde o Tiny pode estar agarrado na corda
	 *  @param distanciaCentroMinima - a distancia minima permitida ao centro
	 *  @param distanciaCentroMaxima - a distancia maxima permitida ao centro
	 *  @param velocidade - a velocidade por segundo (pixels para a distancia, graus para a rotacao)
	 *  @param tempoInicio - tempo em ms em que inicia o movimento para esta pessoa
	 */
	public MovimentoTinyPenduradoNaCorda( Ponto posicaoTiny,
									  		Ponto posicaoCentro,
									  		double anguloTinyMinimo,
									  		double anguloTinyMaximo,
									  		double distanciaCentroMinima,
									  		double distanciaCentroMaxima,
									  		double velocidade,
									  		long tempoInicio) {
		super(posicaoTiny, velocidade, tempoInicio);
		this.posicaoCentro = new Ponto(posicaoCentro);
		this.anguloMaximo = anguloTinyMaximo * DEG_TO_RAD;
		this.anguloMinimo = anguloTinyMinimo * DEG_TO_RAD;
		this.distanciaCentroMaxima = distanciaCentroMaxima;
		this.distanciaCentroMinima = distanciaCentroMinima;

		// verifica se a distancia está dentro do intervalo
		this.distanciaCentroActual = posicaoTiny.distance( posicaoCentro );
		// The start position must lie inside the distance range, or the constructor throws.
		if ((distanciaCentroActual < distanciaCentroMinima) || (distanciaCentroActual > distanciaCentroMaxima))
			throw new RuntimeException("Posicao do Tiny viola restri\u00e7\u00f5es de distancia ao centro");

		// verifica se o angulo esta dentro do intervalo
		Ponto aux = new Ponto(posicaoTiny.x-posicaoCentro.x, posicaoCentro.y-posicaoTiny.y);
		aux.normalize();
		// acos gives 0..pi, and the next line extends it to pi..2pi below the centre. Ranges that
		// cross angle 0 cannot be expressed.
		this.anguloActual = Math.acos(aux.x);

		if (aux.y < 0) this.anguloActual = Math.PI*2 - this.anguloActual;

		if ((this.anguloActual < this.anguloMinimo) || this.anguloActual > this.anguloMaximo)
			throw new RuntimeException("Angulo do Tiny viola restri\u00e7\u00f5es de angulos");

		this.posicaoActual = new Ponto( posicaoTiny );
		this.sentidoRotacao = SEM_ROTACAO;
		this.sentidoAproximacao = SEM_VARIACAO_DISTANCIA;
	}

	/** Este método calcula a posição onde se encontra um objecto num determinado tempo global.
	 *  @param tempo - tempo em ms do tempo global do jogo
	 *  @return coordenadas onde o objecto se encontra
	 */
	public Ponto calcularPosicao(long tempo) {
		// Rotation and distance change continuously with dt, starting from no change in either.
		long dt = tempo-this.ultimaActualizacao;

		if (dt < 0) throw ERRO_TEMPO_PASSADO;

		// calcula a distancia necessaria percorrer
		this.distanciaCentroActual += this.velocidade * dt * this.sentidoAproximacao;
		// Distance stays clamped to the range, so moving further in or out stops at the limit.
		this.distanciaCentroActual = Math.max(this.distanciaCentroActual, this.distanciaCentroMinima);
		this.distanciaCentroActual = Math.min(this.distanciaCentroActual, this.distanciaCentroMaxima);

		// calc os angulos a rodar
		this.anguloActual += this.velocidade * DEG_TO_RAD * dt * this.sentidoRotacao;
		// The angle stops at its limits and does not bounce back.
		this.anguloActual = Math.max(this.anguloActual, this.anguloMinimo);
		this.anguloActual = Math.min(this.anguloActual, this.anguloMaximo);


		// calcula a posicao a partir do angulo e da distancia ao centro
		Ponto p = new Ponto( posicaoCentro.x + (Math.cos(this.anguloActual)*this.distanciaCentroActual),
								posicaoCentro.y - (Math.sin(this.anguloActual)*this.distanciaCentroActual));

		// actualiza a posição com o movimento relativo
		this.actualizaComMovimentoRelativo( this.posicaoCentro, tempo );
		this.actualizaComMovimentoRelativo( p, tempo );
		
		this.ultimaActualizacao = tempo;
		this.ultimaPosicao = this.posicaoActual = new Ponto(p);

		return p;
	}

	public Ponto getPosicaoCentro() {
		// A copy is returned so callers cannot move the centre.
		return new Ponto(this.posicaoCentro);
	}

	/** Permite afectar o sentido da aproximacao do centro do Tiny.
	 *  Isto e, indica se a distancia para ao centro aumenta ou diminui.
	 * @param sentidoAproximacao - uma das constantes AFASTAR_CENTRO, APROXIMAR_CENTRO ou SEM_VARIACAO_DISTANCIA
	 */
	public void setAproximacaoCentro(int sentidoAproximacao) {
		// Only -1, 0 and 1 are accepted.
		if (( sentidoAproximacao < APROXIMAR_CENTRO) || (sentidoAproximacao > AFASTAR_CENTRO))
			throw new RuntimeException("Sentido de aproximacao ao centro inv\u00e1lido");

		this.sentidoAproximacao = sentidoAproximacao;
	}
	/** Move o centro para um novo ponto */
	public void setPontoCentro(Ponto novoPonto) {
		this.posicaoCentro = new Ponto( novoPonto );
	}
	
	/** Permite alterar a posicao do Tiny. Isto afecta o movimento futuro
	 * @param novoPontoCentro - a nova posicao do centro a considerar no ultimo movimento
	 * @param posicaoTiny - a novo posicao actual do Tiny
	 */
	public void setPosicoes(Ponto novoPontoCentro, Ponto posicaoTiny, long ultimaActualizacao) {
		// verifica se a distancia está dentro do intervalo
		double distanciaCentroAct = posicaoTiny.distance( novoPontoCentro );
		// The checks match the constructor's but use the new centre, and the state is changed only
		// if both pass.
		if ((distanciaCentroAct < this.distanciaCentroMinima) || (distanciaCentroAct > this.distanciaCentroMaxima))
			throw new RuntimeException("Posicao do Tiny viola restri\u00e7\u00f5es de distancia ao centro");

		// verifica se o angulo esta dentro do intervalo
		Ponto aux = new Ponto(posicaoTiny.x-novoPontoCentro.x, novoPontoCentro.y-posicaoTiny.y);
		aux.normalize();
		double anguloTinyActual = Math.acos(aux.x);

		if (aux.y < 0) anguloTinyActual = Math.PI*2 - anguloTinyActual;

		if ((anguloTinyActual < anguloMinimo) || anguloTinyActual > anguloMaximo)
			throw new RuntimeException("Angulo do Tiny viola restri\u00e7\u00f5es de angulos");

		this.anguloActual = anguloTinyActual;
		this.distanciaCentroActual = distanciaCentroAct;
		this.posicaoActual = this.ultimaPosicao = new Ponto( posicaoTiny );
		// The time is set to the given value, so the calcularPosicao below has dt 0 and only
		// rebuilds the position from the angle and distance.
		this.ultimaActualizacao = ultimaActualizacao;

		this.setPontoCentro( novoPontoCentro );
		this.calcularPosicao(ultimaActualizacao);
	}

	/** Permite afectar o sentido da rotacao deste movimento.
	 * @param sentidoRotacao - uma das constantes SENTIDO_PONTEIRO_RELOGIO, SENTIDO_CONTRA_PONTEIRO_RELOGIO ou SEM_ROTACAO
	 */
	public void setSentidoRotacao(int sentidoRotacao) {
		// Only -1, 0 and 1 are accepted.
		if (sentidoRotacao < SENTIDO_PONTEIRO_RELOGIO || sentidoRotacao > SENTIDO_CONTRA_PONTEIRO_RELOGIO)
			throw new RuntimeException("Sentido de rotacao inv\u00e1lido");

		this.sentidoRotacao = sentidoRotacao;
	}
}
