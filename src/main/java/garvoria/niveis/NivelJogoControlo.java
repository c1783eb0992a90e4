package garvoria.niveis;

import java.awt.Window;

import garvoria.ControladorFluxoJogo;
import garvoria.INivel;
import garvoria.NivelProxy;
import garvoria.TestFrame;

/**
 * Um ecra que conhece a janela, o nivel (o proxy) que conduz e o controlador do fluxo.
 */
public abstract class NivelJogoControlo implements NivelJogo {
	protected TestFrame frame;
	protected INivel nivel;
	private ControladorFluxoJogo controlador;

	public NivelJogoControlo(TestFrame frame, Window wnd, NivelProxy proxy, ControladorFluxoJogo controlador) {
		this.frame = frame;
		// The proxy is held as the INivel the screen drives.
		this.nivel = proxy;
		this.controlador = controlador;
	}

	public ControladorFluxoJogo getControlador() {
		return controlador;
	}
}
