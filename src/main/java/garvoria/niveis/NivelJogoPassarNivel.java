package garvoria.niveis;

import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferStrategy;

import garvoria.ControladorFluxoJogo;
import garvoria.INivel;
import garvoria.NivelProxy;
import garvoria.TestFrame;

/**
 * O ecra de nivel passado: segue para o proximo nivel, ou conclui o jogo depois do ultimo.
 */
public class NivelJogoPassarNivel extends NivelJogoMensagem {

	public NivelJogoPassarNivel(TestFrame frame, Window wnd, NivelProxy proxy, ControladorFluxoJogo controlador, String ficheiro) {
		super(frame, wnd, proxy, controlador, ficheiro);
	}

	public int executar(Graphics g, BufferStrategy strat, NivelProxy proxy) {
		// The message runs to its end first. Only then does the flow advance a level.
		super.executar(g, strat, proxy);
		int codigo = getControlador().passarNivel();
		// PASSAR_NIVEL becomes INICIAR_JOGO so the flow starts the next level. Any other code,
		// such as CONCLUIR_JOGO after the last level, passes through as it is.
		return codigo == INivel.PASSAR_NIVEL ? INivel.INICIAR_JOGO : codigo;
	}
}
