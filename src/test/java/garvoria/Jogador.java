package garvoria;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Plays the program in this process as a user would: TestFrame.main with the program's arguments,
 * then a script of screens to wait for, known by their colour, and keys to press. Each screen seen
 * is printed; the program itself ends the process. Run by ProgramaTest in a child process.
 */
public class Jogador {
	static final Map CORES = new HashMap();
	static final Map TECLAS = new HashMap();
	static {
		CORES.put("menu", new Color(30, 60, 140));
		CORES.put("sair", new Color(90, 90, 90));
		CORES.put("perdeuvida", new Color(200, 110, 20));
		CORES.put("perdeujogo", new Color(150, 20, 20));
		CORES.put("passarnivel", new Color(20, 130, 40));
		CORES.put("terminarjogo", new Color(190, 160, 20));
		CORES.put("nivel1", new Color(20, 70, 70));
		CORES.put("nivel2", new Color(70, 30, 100));
		TECLAS.put("espaco", KeyEvent.VK_SPACE);
		TECLAS.put("escape", KeyEvent.VK_ESCAPE);
		TECLAS.put("direita", KeyEvent.VK_RIGHT);
	}

	public static void main(String[] args) throws Exception {
		String[] programa = Arrays.copyOfRange(args, 1, args.length);
		// An empty script still splits into one empty step, so passos[0] below always exists.
		// Empty steps are skipped in the loop.
		String[] passos = args[0].trim().split(" +");
		if (programa.length == 0) {
			// Without arguments the script's first step is the class name the dialog is given, if any.
			responderDialogos(passos[0].length() > 0 ? passos[0] : null);
			passos = Arrays.copyOfRange(passos, 1, passos.length);
		}
		// TestFrame.main returns with the frame shown. The last TestFrame among the open frames is
		// the one played; frame stays null if there is none.
		TestFrame.main(programa);
		TestFrame frame = null;
		for (Frame f : Frame.getFrames()) {
			if (f instanceof TestFrame) {
				frame = (TestFrame) f;
			}
		}
		// Printed only when the program made this frame the full-screen window, so the tests can
		// check the -FullScreen mode.
		if (GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getFullScreenWindow() == frame) {
			System.out.println("ecra inteiro");
		}
		Robot robot = new Robot();
		for (String passo : passos) {
			if (TECLAS.containsKey(passo)) {
				premir(frame, (Integer) TECLAS.get(passo));
			} else if (passo.length() > 0) {
				esperarEcra(robot, frame, passo);
			}
		}
		// The program is expected to exit by itself within 20 s of the last step; if it has not,
		// status 3 tells this apart from a missing screen (2).
		Thread.sleep(20000);
		System.out.println("o programa nao terminou");
		System.exit(3);
	}

	private static void premir(final TestFrame frame, final int tecla) throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				long agora = System.currentTimeMillis();
				frame.dispatchEvent(new KeyEvent(frame, KeyEvent.KEY_PRESSED, agora, 0, tecla, KeyEvent.CHAR_UNDEFINED));
				frame.dispatchEvent(new KeyEvent(frame, KeyEvent.KEY_RELEASED, agora, 0, tecla, KeyEvent.CHAR_UNDEFINED));
			}
		});
	}

	private static void esperarEcra(Robot robot, TestFrame frame, String ecra) throws Exception {
		Color esperada = (Color) CORES.get(ecra);
		// Up to 300 looks 50 ms apart, about 15 s. The pixel at (100, 100) of the content pane is
		// compared, and a summed channel difference under 12 still counts as a match.
		for (int i = 0; i < 300; i++) {
			Point p = frame.getContentPane().getLocationOnScreen();
			Color c = robot.getPixelColor(p.x + 100, p.y + 100);
			if (Math.abs(c.getRed() - esperada.getRed()) + Math.abs(c.getGreen() - esperada.getGreen())
					+ Math.abs(c.getBlue() - esperada.getBlue()) < 12) {
				System.out.println(ecra);
				return;
			}
			Thread.sleep(50);
		}
		System.out.println("nao apareceu: " + ecra);
		System.exit(2);
	}

	/**
	 * Answers the class name dialog with a blank name, then the dialog that asks again with the
	 * class name, or cancels it when there is none.
	 */
	private static void responderDialogos(final String classe) {
		// Started before TestFrame.main so it is already polling when the first dialog shows.
		new Thread() {
			public void run() {
				try {
					// Three spaces, a blank name, which makes the program ask again.
					responder("   ");
					responder(classe);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	private static void responder(final String nome) throws Exception {
		while (true) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					// The dialog's first content component is taken to be its JOptionPane.
					final JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
					System.out.println("dialogo");
					EventQueue.invokeAndWait(new Runnable() {
						public void run() {
							if (nome != null) {
								pane.setInputValue(nome);
							}
							// Cancelling when there is no name lets the program end without a
							// class.
							pane.setValue(nome != null ? JOptionPane.OK_OPTION : JOptionPane.CANCEL_OPTION);
						}
					});
					// Waiting until the dialog hides keeps the next call from answering the same
					// dialog twice.
					while (w.isShowing()) {
						Thread.sleep(20);
					}
					return;
				}
			}
			Thread.sleep(50);
		}
	}
}
