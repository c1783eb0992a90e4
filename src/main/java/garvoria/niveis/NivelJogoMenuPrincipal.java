/*
 * Runs the main-menu screen: the constructor registers a MenuPrincipal with the proxy and loads
 * MenuPrincipal.txt. Then executar loops, one frame per pass, until the inherited nivel returns a
 * nonzero code, which it then returns. Each frame updates sprites, positions and draws the map,
 * and shows the buffer when a strategy exists.
 */
package garvoria.niveis;

import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferStrategy;

import garvoria.ControladorFluxoJogo;
import garvoria.INivel;
import garvoria.LayerStack;
import garvoria.NivelLoader;
import garvoria.NivelProxy;
import garvoria.Rectangulo;
import garvoria.SpritedTileMap;
import garvoria.TestFrame;

import jogo.MenuPrincipal;

/**
 * Esta classe anima o nível de jogo associado ao menu principal.
 */
public class NivelJogoMenuPrincipal extends NivelJogoControlo {
    private NivelLoader loader = null;
    private LayerStack map;
    private INivel myNivel;
    private SpritedTileMap sprites;

    public NivelJogoMenuPrincipal(TestFrame frame, Window wnd, NivelProxy proxy, ControladorFluxoJogo controlador) {

        super(frame, wnd, proxy, controlador);
        long tempoInicial = System.currentTimeMillis();

        myNivel = new MenuPrincipal();
        proxy.setNivel(myNivel);

        loader = new NivelLoader("MenuPrincipal.txt", frame, TestFrame.WIDTH, TestFrame.HEIGHT, proxy, tempoInicial);
        map = loader.layers;
        sprites = loader.stacked;
    }

    public int executar(Graphics g, BufferStrategy strat, NivelProxy proxy) {
        long ta, lastTime, tempoIniciouSim;
        ta = lastTime = System.currentTimeMillis();
        int incy = 0;
        int saiu = 0;
        tempoIniciouSim = lastTime;
        double x = 0, y = 0;

        // Registers the menu level again and restarts it at this start time before the first
        // frame.
        proxy.setNivel(this.myNivel);
        proxy.reiniciar(tempoIniciouSim);


        // O ciclo termina quando o nível devolve um código de saída diferente de 0
        while (saiu == 0) {
            try {
                ta = System.currentTimeMillis();
                Rectangulo areaVisivel = new Rectangulo(map.getX(), map.getY(), map.getX() + map.getViewportWidth(), map.getY() + map.getViewportHeight());

                saiu = this.nivel.iterar(ta, areaVisivel);
                Thread.currentThread().yield();

                // Adds incy pixels per elapsed second; for example, incy 40 over 50 ms adds 2.
                // With incy at 0 the view stays at the top left.
                y += incy * ((ta - lastTime) / 1000.0);

                //update the sprites 
                sprites.updateSprites(ta);
                map.setPosition((int) Math.round(x), (int) Math.round(y));

                lastTime = ta;
                map.drawLayer(0, 0, g);

                if (strat != null) {
                    strat.show();
                }
            } catch (Exception er) {
                // A failing frame is printed and the loop continues; saiu keeps its last value, so
                // an exception thrown by iterar just runs the loop again.
                System.err.println("Ocorreu uma excepção:");
                er.printStackTrace();
            }
        }

        return saiu;
    }
}
