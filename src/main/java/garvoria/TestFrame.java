/*
 * Starts the game window: reads an optional level class name and full-screen flag from the
 * arguments, loads the level, and starts a TestTimer thread with the frame, the full-screen window
 * and the level. Arrow, space, enter and escape keys become Teclado bits in one shared mascara,
 * and the level hears only a change of state, not key repeats. Full screen makes the window
 * undecorated, tries a 640 by 480 mode and draws through a two-buffer strategy.
 */
package garvoria;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class TestFrame extends JFrame {
	/**
	 * Set by the constructor from the second argument, so full screen needs a level name first, as
	 * in "my.Nivel -FullScreen".
	 */
	public static boolean FULLSCREEN = false;
	public static final int WIDTH = 640;
	public static final int HEIGHT = 480;
	public static final boolean MUSIC = false;
	private static final int PASSOU_NIVEL = -1;

	String[] args;
	BorderLayout borderLayout1 = new BorderLayout();

	JPanel contentPane;
	GraphicsDevice gd;

	GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();

	GraphicsDevice[] gs = ge.getScreenDevices();
	Mascara mascara = new Mascara();
	DisplayMode newMode;
	NivelProxy nivel;
	String nomeClasse = null;
	DisplayMode oldMode;
	SpritedTileMap sprites;
	LayerStack stack;
	TileSet tiles;

	{
		// Runs before the constructor body, so jbInit always has the first screen device.
		gd = gs[0];
	}

	public static void main(String[] args) {
		// Otherwise Swing may replace the window's buffer strategy, which full screen draws with,
		// by one of its own.
		System.setProperty("swing.bufferPerWindow", "false");
		new TestFrame(args).setVisible(true);
	}

	//Construct the frame
	public TestFrame(String[] args) {
		// Checks only the second argument; any other value, or fewer than two arguments, leaves
		// the window normal.
		FULLSCREEN = args.length >= 2 && args[1].equalsIgnoreCase("-FullScreen");
		this.args = args;
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void adicionarListenersTeclado() {
		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				long tempo = System.currentTimeMillis();
				switch (e.getKeyCode()) {
					case KeyEvent.VK_UP:
						// Held keys repeat keyPressed; the bit test forwards only the first press.
						if (!mascara.isTeclaPressionada(Teclado.CIMA)) {
							mascara.activa(Teclado.CIMA);
							nivel.keyPressed(mascara, Teclado.CIMA, tempo);
						}
						break;

					case KeyEvent.VK_DOWN:
						if (!mascara.isTeclaPressionada(Teclado.BAIXO)) {
							mascara.activa(Teclado.BAIXO);
							nivel.keyPressed(mascara, Teclado.BAIXO, tempo);
						}
						break;

					case KeyEvent.VK_LEFT:
						if (!mascara.isTeclaPressionada(Teclado.ESQUERDA)) {
							mascara.activa(Teclado.ESQUERDA);
							nivel.keyPressed(mascara, Teclado.ESQUERDA, tempo);
						}
						break;

					case KeyEvent.VK_RIGHT:
						if (!mascara.isTeclaPressionada(Teclado.DIREITA)) {
							mascara.activa(Teclado.DIREITA);
							nivel.keyPressed(mascara, Teclado.DIREITA, tempo);
						}
						break;

					case KeyEvent.VK_SPACE:
						if (!mascara.isTeclaPressionada(Teclado.DISPARAR)) {
							mascara.activa(Teclado.DISPARAR);
							nivel.keyPressed(mascara, Teclado.DISPARAR, tempo);
						}
						break;

					case KeyEvent.VK_ENTER:
						if (!mascara.isTeclaPressionada(Teclado.MUDAR_TIPO_TIRO)) {
							mascara.activa(Teclado.MUDAR_TIPO_TIRO);
							nivel.keyPressed(mascara, Teclado.MUDAR_TIPO_TIRO, tempo);
						}
						break;

					case KeyEvent.VK_ESCAPE:
						if (!mascara.isTeclaPressionada(Teclado.DESISTIR)) {
							mascara.activa(Teclado.DESISTIR);
							nivel.keyPressed(mascara, Teclado.DESISTIR, tempo);
						}
						break;
				}
			}

			public void keyReleased(KeyEvent e) {
				long tempo = System.currentTimeMillis();
				switch (e.getKeyCode()) {
					case KeyEvent.VK_UP:
						// A release is forwarded only if the key's bit was set.
						if (mascara.isTeclaPressionada(Teclado.CIMA)) {
							mascara.desactiva(Teclado.CIMA);
							nivel.keyReleased(mascara, Teclado.CIMA, tempo);
						}
						break;

					case KeyEvent.VK_DOWN:
						if (mascara.isTeclaPressionada(Teclado.BAIXO)) {
							mascara.desactiva(Teclado.BAIXO);
							nivel.keyReleased(mascara, Teclado.BAIXO, tempo);
						}
						break;

					case KeyEvent.VK_LEFT:
						if (mascara.isTeclaPressionada(Teclado.ESQUERDA)) {
							mascara.desactiva(Teclado.ESQUERDA);
							nivel.keyReleased(mascara, Teclado.ESQUERDA, tempo);
						}
						break;

					case KeyEvent.VK_RIGHT:
						if (mascara.isTeclaPressionada(Teclado.DIREITA)) {
							mascara.desactiva(Teclado.DIREITA);
							nivel.keyReleased(mascara, Teclado.DIREITA, tempo);
						}
						break;

					case KeyEvent.VK_SPACE:
						if (mascara.isTeclaPressionada(Teclado.DISPARAR)) {
							mascara.desactiva(Teclado.DISPARAR);
							nivel.keyReleased(mascara, Teclado.DISPARAR, tempo);
						}
						break;

					case KeyEvent.VK_ENTER:
						if (mascara.isTeclaPressionada(Teclado.MUDAR_TIPO_TIRO)) {
							mascara.desactiva(Teclado.MUDAR_TIPO_TIRO);
							nivel.keyReleased(mascara, Teclado.MUDAR_TIPO_TIRO, tempo);
						}
						break;

					case KeyEvent.VK_ESCAPE:
						if (mascara.isTeclaPressionada(Teclado.DESISTIR)) {
							mascara.desactiva(Teclado.DESISTIR);
							nivel.keyReleased(mascara, Teclado.DESISTIR, tempo);
						}
						break;
				}
			}
		});
	}

	//Component initialization
	private void jbInit() throws Exception {
		if (FULLSCREEN) {
			// Must come before the window is made displayable, which setFullScreenWindow does.
			this.setUndecorated(true);
			oldMode = gd.getDisplayMode();
			newMode = new DisplayMode(WIDTH, HEIGHT, 32, 0);

			gd.setFullScreenWindow(this);
			// A display that cannot switch to this mode keeps its own, and the window covers it.
			try {
				gd.setDisplayMode(newMode);
			} catch (IllegalArgumentException | UnsupportedOperationException e) {
				System.err.println("Modo de ecra inalterado: " + e);
			}

			// Needs the window already displayable, hence after setFullScreenWindow.
			createBufferStrategy(2);
		}

		contentPane = (JPanel) getContentPane();
		contentPane.setLayout(this.borderLayout1);
		if (FULLSCREEN) {
			// Uses the requested size even when the mode change failed.
			this.setSize(newMode.getWidth(), newMode.getHeight());
		} else {
			this.setSize(new Dimension(WIDTH, HEIGHT));
		}
		this.setTitle("Fury 2005: Project PIII");
		this.addWindowListener(new TestFrame_this_windowAdapter(this));

		nivel = new NivelProxy(obterNivel());
		adicionarListenersTeclado();

		// gd.getFullScreenWindow() is null in a window, so the thread gets null then.
		Thread trd = new TestTimer(this, gd.getFullScreenWindow(), nivel);
		trd.start();
	}

	public INivel obterNivel() {
		INivel nivel = null;

		// The name is kept after the first call; later calls load the same class again without
		// asking.
		if (nomeClasse == null) {
			if (args.length >= 1) {
				nomeClasse = args[0];
			} else {
				// Asks until a non-blank name is given; cancel ends the program with status 1.
				do {
					nomeClasse = JOptionPane
							.showInputDialog(
									this,
									"Introduza o nome completo da classe que implementa a interface INivel: ",
									"Fury 2005: Project PIII", JOptionPane.QUESTION_MESSAGE);
					if (nomeClasse == null)
						System.exit(1);
					nomeClasse = nomeClasse.trim();
				} while (nomeClasse.length() == 0);
			}
		}

		try {
			Class class_to_load = Class.forName(nomeClasse);
			// The class needs a public no-argument constructor; any failure to load, build or cast
			// ends the program with status 1.
			nivel = (INivel) class_to_load.newInstance();
		} catch (Exception e) {
			System.err.println("ERRO: " + e);
			System.exit(1);
		}

		return nivel;
	}

	//Overridden so we can exit when window is closed
	protected void processWindowEvent(WindowEvent e) {
		// Window listeners see the closing event before the exit below.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			System.exit(0);
		}
	}

	void this_windowClosing(WindowEvent e) {
		// Only full screen saved oldMode, so only then is it restored and full screen left.
		if (FULLSCREEN) {
			gd.setDisplayMode(oldMode);
			gd.setFullScreenWindow(null);
		}
	}
}
