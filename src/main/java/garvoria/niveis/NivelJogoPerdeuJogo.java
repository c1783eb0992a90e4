package garvoria.niveis;

import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferStrategy;

import garvoria.ControladorFluxoJogo;
import garvoria.NivelProxy;
import garvoria.TestFrame;

/**
 * O ecra de fim de jogo: recomeca o jogo e volta ao menu.
 */
public class NivelJogoPerdeuJogo extends NivelJogoMensagem {

	public NivelJogoPerdeuJogo(TestFrame frame, Window wnd, NivelProxy proxy, ControladorFluxoJogo controlador, String ficheiro) {
		super(frame, wnd, proxy, controlador, ficheiro);
	}

	public int executar(Graphics g, BufferStrategy strat, NivelProxy proxy) {
		// The message's own exit code is discarded.
		super.executar(g, strat, proxy);
		// Resets the lives and the level count before going back to the menu.
		getControlador().reiniciar();
		return ControladorFluxoJogo.VOLTA_MENU;
	}
}
