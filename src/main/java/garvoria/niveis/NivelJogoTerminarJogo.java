package garvoria.niveis;

import java.awt.Window;

import garvoria.ControladorFluxoJogo;
import garvoria.NivelProxy;
import garvoria.TestFrame;

/**
 * O ecra de jogo concluido: acaba como o de fim de jogo, recomecando o jogo e voltando ao menu.
 */
public class NivelJogoTerminarJogo extends NivelJogoPerdeuJogo {

	public NivelJogoTerminarJogo(TestFrame frame, Window wnd, NivelProxy proxy, ControladorFluxoJogo controlador, String ficheiro) {
		// Identical to the lost-game screen apart from the message file it is given.
		super(frame, wnd, proxy, controlador, ficheiro);
	}
}
