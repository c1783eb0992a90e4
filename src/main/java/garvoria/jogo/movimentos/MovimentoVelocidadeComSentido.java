package garvoria.jogo.movimentos;

import garvoria.Ponto;

/**
 * Descrição: Movimento que suporta 2 sentidos de deslocamento. Pode ajustar a <p>
 * sua velocidade e o sentido em que se desloca. Estes dados controlam a velocidade <p>
 * do movimento na componente X(horizontal).
 */
public abstract  class MovimentoVelocidadeComSentido extends MovimentoVelocidade {

    /** Constante que indica que o sprite está parado */
    public static final int PARADO = 0;
    /** Constante que indica que o sprite está a andar para a direita */
    public static final int SENTIDO_DIREITA = 1; 
    /** Constante que indica que o sprite está a andar para a esquerda */
    public static final int SENTIDO_ESQUERDA = -1;
   
    /**
     * Sentido de deslocamento
     */
    protected int sentidoAndar = PARADO;
    
    /** Cria uma instância de <code>MovimentoVelocidadeComSentido</code>.
     * 
     * @param posicaoInicial a posição inicial do movimento.
     * @param velocidade a velocidade do movimento.
     * @param tempoMovimento o tempo do movimento.
     */
    public MovimentoVelocidadeComSentido(Ponto posicaoInicial, double velocidade, long tempoMovimento) {
        // The direction starts as PARADO, so the horizontal displacement is not set here and only
        // changes on the first setSentidoDeslocamento call.
        super(posicaoInicial, velocidade, tempoMovimento);
    }    
         
    /** Devolve o sentido de deslocamento do movimento. */
    public int getSentidoAndar() {        
        return this.sentidoAndar;            
    }
    
    /*  (non-Javadoc)
     * @see garvoria.jogo.movimentos.MovimentoVelocidade#getSentidoDeslocamento()
     */
    public int getSentidoDeslocamento() {
        // Same value as getSentidoAndar; both read the one field set by setSentidoDeslocamento.
        return  this.sentidoAndar;
    }

    /** Define a posição actual do movimento no tempo de simulação indicado. */     
    public abstract void setPosicaoActual(Ponto posicaoActual, long tempoActualSimulacao);
    
    /* (non-Javadoc)
     * @see garvoria.jogo.movimentos.MovimentoVelocidade#setSentidoDeslocamento(int)
     */
    public void setSentidoDeslocamento(int newSentido) {
        // Only -1, 0 and 1 pass this range check; any other value throws before the state changes,
        // so sentidoAndar always holds one of the three constants.
        if (newSentido < MovimentoVelocidadeComSentido.SENTIDO_ESQUERDA || newSentido > MovimentoVelocidadeComSentido.SENTIDO_DIREITA)
            throw new RuntimeException("Sentido de deslocamento inválido.");
        this.sentidoAndar = newSentido;  
        // The horizontal component is speed times direction, e.g. speed 3.0 to the left gives -3.0
        // and PARADO gives 0, so a stopped movement keeps its speed for the next direction change.
        vectorDeslocamento.x = velocidade*sentidoAndar;
    }      
}
