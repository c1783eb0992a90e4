package garvoria.jogo.movimentos;

import java.util.Vector;

import garvoria.Ponto;

/**
 * Base of every movement: it keeps the last computed position and time, and can follow another
 * movement by adding that movement's displacement.
 */
public abstract class Movimento {
	
	/**
	 * This is a single shared instance, so its stack trace comes from class loading and not from
	 * the place where it is thrown.
	 */
	protected static final RuntimeException ERRO_TEMPO_PASSADO 
		= new RuntimeException("N\u00e3o se pode voltar atr\u00e1s no tempo do movimento");
	
	/** o tempo de inicio do movimento */
	private long tempoInicio;
	
	/** o tempo da ultima actualizacao deste movimento */
	protected long ultimaActualizacao;
	
	/** a ultima posicao mantida por este movimento */
	protected Ponto ultimaPosicao;
	
	/** a posicao inicial do movimento */
	private Ponto posicaoInicial;

	/** o movimento relativo ao qual este movimento esta associado */
	private Movimento mov;

	/** a ultima posicao obtida do movimento relativo */
	private Ponto ultimoPonto;

	/** Uma lista de todos os listeners que quando o movimento acaba vao sendo notificados.
	 *  Esses sao guardados aqui
	 */
	private transient Vector movimentoListeners;

	/** Este metodo determina a posicao do movimento no tempo global indicado.
	 *  @param tempo - tempo global 
	 *  @return posicao do objecto
	 */
	public abstract Ponto calcularPosicao(long tempo);
	

	/** Cria o movimento a partir da posicao e do tempo iniciais
	 *  @param posicaoInicial - posicao inicial do objecto (copiado para referencia interna)
	 *  @param tempoInicio - o tempo em que se inicia o movimento
	 */
    public Movimento(Ponto posicaoInicial, long tempoInicio) {
		// The constructor takes copies, so the caller's Ponto can change without moving this
		// movement.
		this.posicaoInicial = new Ponto(posicaoInicial);
		this.tempoInicio = tempoInicio;
		this.ultimaActualizacao = tempoInicio;
		this.ultimaPosicao = new Ponto(posicaoInicial);
	}

	/** Permite indicar uma posicao de outro movimento.
	 *  Se nao existir movimento relativo, entao nao e aplicada medida nenhuma.
	 *  @param movimentoRelativo - movimento dum outro objecto.
	 *  @param tempoRelativo - valor do tempo global para esse objecto
	 */
	public void setPosicaoRelativa(Movimento movimentoRelativo, long tempoRelativo) {
		if (movimentoRelativo != null) {
			// The reference position is sampled now, and later updates add only what the other
			// movement has moved since this point.
			this.ultimoPonto = movimentoRelativo.calcularPosicao(tempoRelativo);
			this.mov = movimentoRelativo;
		}
		else this.mov = null;
	}

	/** Devolve a ultima posicao calculada em calcularPosicao()
	 *  As coordenadas sao relativas ao mapa ou sistema de refencia base 
	 * @return coordenadas do movimento
	 */
	public Ponto getUltimaPosicao() {
		// This returns the internal object, not a copy, so callers that change it also change the
		// movement's state.
		return this.ultimaPosicao;
	}

	/** Devolve o ultimo tempo em que foi actualizada a posicao
	 * @return tempo em ms
	 */
	public long getUltimaActualizacao() {
		return this.ultimaActualizacao;
	}

	/** Devolve o tempo do inicio do movimento
	 * @return tempo em ms
	 */
	public long getTempoInicio() {
		return this.tempoInicio;
	}
	
	/** Devolve a posicao do ponto de inicio do movimento
	 * @return a posicao inicial
	 */
	public Ponto getPosicaoInicial() {
		return this.posicaoInicial;
	}

	/** Permite alterar a posicao tratada pelo movimento.
	 * Isto afecta o movimento futuro
	 * @param posicao - a posicao a considerar no ultimo movimento
	 */
	public void setPosicaoActual(Ponto posicao, long ultimaActualizacao) {
		// This sets only position and time; subclasses add any extra state they need to reset.
		this.ultimaPosicao = new Ponto(posicao);
		this.ultimaActualizacao = ultimaActualizacao;
	}
	
	/** Adiciona uma nova interface MovimentoListener.
	  * Esta sera notificada quando o movimento acabar.
	  *
	  * @param e o listener a ser adicionado
	  * @see garvoria.jogo.movimentos.MovimentoListener
	  */
	public synchronized void addMovimentoListener(MovimentoListener e) {
	    // Copy-on-write means fireMovimentoAcabou iterates a list that add and remove never
	    // change. A duplicate listener is not added twice.
	    Vector v = movimentoListeners == null
		? new Vector(2) : (Vector) movimentoListeners.clone();
	    if (!v.contains(e)) {
		v.addElement(e);
		movimentoListeners = v;
	    }
	}
	
   /** Remove a interface MovimentoListener.
	  * O listener removido deixara de ser notificado.
	  *
	  * @param e o listener a ser removido
	  * @see garvoria.jogo.movimentos.MovimentoListener
	  */
	public synchronized void removeMovimentoListener(MovimentoListener e) {
	    if (movimentoListeners != null && movimentoListeners.contains(e)) {
		Vector v = (Vector) movimentoListeners.clone();
		v.removeElement(e);
		movimentoListeners = v;
	    }
	}
	
	/** Notifica todos os MovimentoListeners que este
	  * movimento acabou.
	  *
	  * @see garvoria.jogo.movimentos.MovimentoListener
	  */
	protected void fireMovimentoAcabou(MovimentoEvent me) {
	    if (movimentoListeners != null) {
		// A local snapshot lets listeners remove themselves during notification without affecting
		// this loop.
		Vector listeners = movimentoListeners;
		int count = listeners.size();
		for (int i = 0; i < count; i++) {
		    MovimentoListener listener = (MovimentoListener) listeners.elementAt(i);
		    listener.movimentoAcabou(me);
		}
	    }
	}
	
	/** Actualiza a posição apresentada tendo em conta 
	 * o deslocamento lido do movimento relativo passado
	 * @param p a posição do movimento, alterada no proprio objecto
	 * @param l o tempo a ter em conta para ler a posicao do movimento relativo
	 */

	protected void actualizaComMovimentoRelativo(Ponto p, long l) {
		// Does nothing without a relative movement. With one, p moves by the other movement's
		// displacement since the last sample.
		if (mov != null) {
			Ponto pontoactual = mov.calcularPosicao(l);
			Ponto pontoaux = new Ponto(pontoactual);
			// Only the difference is applied. If the reference moved from (10,0) to (14,2), p is
			// moved by (4,2).
			pontoaux.translate(-this.ultimoPonto.x, -this.ultimoPonto.y);
			p.translate(pontoaux);
			this.ultimoPonto = pontoactual;
		}
	}
}
