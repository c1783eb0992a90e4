package garvoria.niveis;

import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferStrategy;

import garvoria.ControladorFluxoJogo;
import garvoria.INivel;
import garvoria.NivelProxy;
import garvoria.TestFrame;

/**
 * O ecra de vida perdida: volta ao jogo, ou ao fim do jogo quando ja nao ha vidas.
 */
public class NivelJogoPerdeuVida extends NivelJogoMensagem {

	public NivelJogoPerdeuVida(TestFrame frame, Window wnd, NivelProxy proxy, ControladorFluxoJogo controlador, String ficheiro) {
		super(frame, wnd, proxy, controlador, ficheiro);
	}

	public int executar(Graphics g, BufferStrategy strat, NivelProxy proxy) {
		super.executar(g, strat, proxy);
		// Takes a life. This gives INICIAR_JOGO while lives remain and PERDEU_JOGO on the last
		// one, so from 3 lives the third loss gives PERDEU_JOGO.
		return getControlador().perderVida(INivel.INICIAR_JOGO);
	}
}
