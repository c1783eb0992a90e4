package garvoria;

import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferStrategy;

import garvoria.niveis.NivelJogo;

/**
 * Corre os ecras do jogo, um a seguir ao outro, ate o fluxo terminar; depois termina o programa.
 */
public class TestTimer extends Thread {
	private TestFrame frame;
	private NivelProxy proxy;
	private ControladorFluxoJogo controlador;

	public TestTimer(TestFrame frame, Window wnd, NivelProxy proxy) {
		this.frame = frame;
		this.proxy = proxy;
		controlador = new ControladorFluxoJogo(frame, wnd, proxy);
	}

	public void run() {
		Graphics g;
		BufferStrategy strat = null;
		// Waits until the frame is shown, and so laid out, before taking its graphics.
		try {
			// g is assigned inside the condition, so it is non-null once the loop ends.
			while (!frame.isShowing() || (g = frame.getContentPane().getGraphics()) == null) {
				Thread.sleep(50);
			}
		} catch (InterruptedException e) {
			// An interrupt while waiting ends the thread without running any screen and without
			// calling System.exit.
			return;
		}
		if (TestFrame.FULLSCREEN) {
			// In full screen every screen draws through the buffer strategy. Otherwise strat stays
			// null and g is the content pane's graphics.
			strat = frame.getBufferStrategy();
			g = strat.getDrawGraphics();
		}

		NivelJogo nivel = controlador.getNivelActual();
		while (nivel != null) {
			// The loop ends when the exit code leads to no next state.
			nivel = controlador.obterProximo(nivel.executar(g, strat, proxy));
		}
		// Ends the JVM even if other non-daemon threads are still running.
		System.exit(0);
	}
}
