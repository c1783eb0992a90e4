/*
 * Main-menu level whose iterar returns jogar: 0 until a key sets a code that ends the menu loop;
 * reiniciar clears it for the next visit.
 */
package jogo;

import garvoria.Rectangulo;
import garvoria.Sprite;
import garvoria.SpritedTileMap;
import garvoria.Teclado;

/**
 * Nível do menu principal.
 */
public class MenuPrincipal extends NivelVazio {

    private Sprite texto;
    private SpritedTileMap mapa;
    private int jogar;

    public MenuPrincipal() {
        super();
        jogar = 0;
    }

    /**
     * No score is counted, unlike NivelVazio.iterar.
     */
    public int iterar(long actualTime, Rectangulo areaVisivel) {
        return jogar;
    }

    public void keyPressed(Teclado teclado, int key, long tempoActual) {
        if (key == Teclado.DESISTIR) {
            // Any code other than 0 ends the menu loop.
            jogar = DESISTIR_JOGO;
        } else if (key == Teclado.DISPARAR) {
            // DISPARAR starts the game; any other key leaves jogar unchanged.
            jogar = INICIAR_JOGO;
        }
    }

    public void reiniciar(long tempoInicial) {
        jogar = 0;
    }

    public void setMap(SpritedTileMap spriteMap) {
        mapa = spriteMap;
    }
}
