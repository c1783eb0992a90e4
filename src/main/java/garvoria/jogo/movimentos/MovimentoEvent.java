package garvoria.jogo.movimentos;

import java.util.EventObject;

import garvoria.Ponto;

/** Um evento de Movimento.
 * Estes eventos são gerados quando um Movimento acaba. Desta forma, os objectos que desejem ser informados
 * do fim de um movimento devem implementar a inteface MovimentoListener.
 */

public class MovimentoEvent extends EventObject {

    /**
     * Time, in ms, when the movement ended.
     */
    private long tempoFimMovimento;

    /**
     * The Ponto is stored as given, with no copy.
     */
    private Ponto posicaoFimMovimento;

    /**
     * Construtor do MovimentoEvent
     * @param source - o objecto que originou o evento
     * @param tempoFim - o tempo em que o movimento acabou
	 * @param posicaoFim - a posicao do fim do movimento 
     */
    public MovimentoEvent(Object source, long tempoFim, Ponto posicaoFim) {
        // EventObject rejects a null source.
        super( source);
        this.tempoFimMovimento = tempoFim;
        this.posicaoFimMovimento = posicaoFim; 
    }
    
    /** Devolve o tempo do fim do movimento
    * @return o tempo
    */
    public long getTempoFimMovimento() {
        return tempoFimMovimento;
    }
    
    /** Devolve a posicao no fim do movimento
    * @return a posicao do fim do movimento
    */
    public Ponto getPosicaoFimMovimento() {
        return posicaoFimMovimento;
    }
}
