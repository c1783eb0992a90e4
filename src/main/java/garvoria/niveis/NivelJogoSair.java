package garvoria.niveis;

import java.awt.Window;

import garvoria.ControladorFluxoJogo;
import garvoria.NivelProxy;
import garvoria.TestFrame;

/**
 * O ecra de saida; o seu estado nao tem saidas, por isso o programa termina a seguir.
 */
public class NivelJogoSair extends NivelJogoMensagem {

	public NivelJogoSair(TestFrame frame, Window wnd, NivelProxy proxy, ControladorFluxoJogo controlador, String ficheiro) {
		// Uses the message's executar unchanged.
		super(frame, wnd, proxy, controlador, ficheiro);
	}
}
