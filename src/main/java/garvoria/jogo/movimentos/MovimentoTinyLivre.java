package garvoria.jogo.movimentos;

import garvoria.Ponto;

/** Um movimento livre de Tiny. Este movimento define uma gralidade de movimentos. A característica destes movimentos é que não possuem um ponto final e num intervalo de tempo esperamos que o objecto se
 encontre numa posição estimada. Tipicamente este movimento é afectado pela gravidade e aceleração.
 */
public class MovimentoTinyLivre extends MovimentoVelocidadeComSentido {

	/** a gravidade - a aceleracao aplicada aos saltos */
	private Ponto acelaracaoGravidade;
	/** a vetor aceleracao ou gravidade causada pela gravidade */
	private Ponto vectorGravidade;
	/** a velocidade em pixels/seg do salto */
	private double velocidadeSalto;
	
    /** Cria o objecto MovimentoTinyLivre.
     *  @param posicaoInicial - posicao em que e efectuada o movimento (copiado para referencia interna).
     *  @param gravidade - representa o vector gravidade ou aceleracao a aplicar aos saltos do Tiny
     *  @param velocidadeAndar - é a quantidade em pixels que o Tiny desloca-se por segundo
     *  @param velocidaSalto - representa a quantidade de pixels/seg na direccao de y negativo quando Tiny salta
     *  @param tempoInicio - tempo em ms em que inicia o movimento para esta pessoa
     */
    public MovimentoTinyLivre(Ponto posicaoInicial, Ponto gravidade, double velocidadeAndar, double velocidaSalto, long tempoInicio) {
    	// vectorDeslocamento comes from the superclass and holds the horizontal walking part.
    	super( posicaoInicial, velocidadeAndar, tempoInicio );
    	// converte para ms^-2
    	this.vectorGravidade = new Ponto(gravidade.x/1000,gravidade.y/1000);
    	this.velocidadeSalto = velocidaSalto;
    	this.acelaracaoGravidade = new Ponto( 0,0 );
    }

	/** Este méetodo calcula a posição onde se encontra um objecto num determinado tempo global, caso este o encontrasse nessa posição.
	 *  @param tempo - tempo em ms do tempo global do jogo
	 *  @return coordenadas onde o objecto se encontra
	 */
	public Ponto calcularPosicao(long tempo) {
    	// A negative dt is not rejected.
    	long dt = tempo-this.ultimaActualizacao;

    	// so calcula se realmente houver alteracao de tempo
    	if (dt == 0) return new Ponto(this.ultimaPosicao);

    	// aplica a aceleracao da gravidade tendo em conta o tempo
    	this.acelaracaoGravidade.translate(this.vectorGravidade.x*dt, this.vectorGravidade.y*dt);
    	
    	Ponto p = new Ponto(this.ultimaPosicao);
    	// The speed in px/s is turned into px for this step. For example, 200 px/s over 50 ms
    	// moves 10 px.
    	p.translate( this.acelaracaoGravidade.x*dt*0.001, this.acelaracaoGravidade.y*dt*0.001);

    	// aplica o deslocamento horizontal em relacao ao tempo
    	p.translate( this.vectorDeslocamento.x*dt, this.vectorDeslocamento.y*dt);
    	
    	// calcula em relacao ao movimento relativo
		this.actualizaComMovimentoRelativo( p, tempo );

		this.ultimaPosicao = new Ponto(p);
    	this.ultimaActualizacao = tempo;

    	return p;
	}

    /** Indica ao tiny para parar de subir
     */
    public void pararSalto() {
    	// Cutting only upward speed ends a jump early and leaves falling speed unchanged.
    	if (this.acelaracaoGravidade.y < 0) this.acelaracaoGravidade.y = 0;
    }
    /** Faz o Tiny saltar, aplicando a velocidade de salto no sentido negativo de y.
     */
    public void saltar() {
    	// Speed builds up: calling this again before gravity cancels it adds more upward speed.
    	this.acelaracaoGravidade.y -= this.velocidadeSalto;
    }

    /** Permite alterar a posicao do Tiny. Isto afecta o movimento futuro
     * @param posicaoTiny - a posicao a considerar no ultimo movimento
     */
    public void setPosicaoActual(Ponto posicaoTiny, long ultimaActualizacao) {
    	this.ultimaPosicao = new Ponto(posicaoTiny);
    	this.ultimaActualizacao = ultimaActualizacao;
		// A new position also clears the vertical speed, so a reset does not carry an old fall or
		// jump.
		this.acelaracaoGravidade = new Ponto(0,0);
    }
}
