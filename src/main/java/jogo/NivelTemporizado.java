package jogo;

import garvoria.Ponto;
import garvoria.Rectangulo;
import garvoria.Sprite;

/**
 * Nível do jogo que termina depois de determinada altura.
 */
public class NivelTemporizado extends NivelVazio {

    private long tempoInicial, tempoMax;

    /**
     * Cria uma instância de <code>NivelTemporizado</code>.
     * @param tMax o tempo máximo do nível.
     */
    public NivelTemporizado(long tMax) {
        tempoMax = tMax;
    }

    /**
     * Placing the ship starts the timer and clears the exit code, the same as reiniciar.
     */
    public Sprite colocarNave(Ponto posicao, int velocidade, long tempo, int capResistencia, int capDestruicao) {
        tempoInicial = tempo;
        saida = 0;

        return null;
    }

    public int iterar(long actualTime, Rectangulo areaVisivel) {
        // Ends only when strictly more than tempoMax ms have passed, e.g. 5000 ends at 5001 ms,
        // not 5000. After that the code stays 1 until reiniciar or colocarNave.
        if (actualTime - tempoInicial > tempoMax) {
            saida = 1;
        }
        return saida;
    }

    public void reiniciar(long tempoInicial) {
        this.tempoInicial = tempoInicial;
        saida = 0;
    }
}
