/*
 * Tests the game's screen flow: how ControladorFluxoJogo maps exit codes to screens, counts lives
 * and levels, and starts over, and how Estado looks up the next state. The executar helper runs a
 * screen on its own thread, drawing into an image. It takes snapshots, then sends one key press
 * and release through the shared NivelProxy using a Mascara, and waits for the screen's exit code.
 * The escrito helper redraws the expected score text and compares it pixel by pixel with the
 * bottom strip of a snapshot.
 */
package garvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.BeforeClass;
import org.junit.Test;

import garvoria.niveis.NivelJogo;
import garvoria.niveis.NivelJogoPerdeuVida;
import garvoria.niveis.NivelJogoStandard;

/**
 * The screens and the flow joined as TestFrame joins them; the frame is never shown, so its own
 * screen thread waits and the tests drive the screens themselves.
 */
public class FluxoJogoTest {
	private static TestFrame frame;
	private NivelProxy proxy = new NivelProxy(null);
	private Mascara teclado = new Mascara();

	@BeforeClass
	public static void criarJanela() {
		// Built once for all tests, with jogo.NivelVazio as its only argument.
		frame = new TestFrame(new String[] { "jogo.NivelVazio" });
	}

	/**
	 * Runs a screen on img until it ends, pressing tecla once it has drawn for 500 ms; the
	 * snapshots taken at 500 and 600 ms go into fotos.
	 */
	private int executar(final NivelJogo ecra, BufferedImage[] fotos, int tecla) throws Exception {
		final BufferedImage img = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
		// A one-element array lets the anonymous thread hand its result back, since a captured
		// local must be final.
		final int[] codigo = new int[1];
		Thread t = new Thread() {
			public void run() {
				codigo[0] = ecra.executar(img.getGraphics(), null, proxy);
			}
		};
		t.start();
		for (int i = 0; i < fotos.length; i++) {
			// The first snapshot is taken 500 ms after the start, the rest 100 ms apart, so two
			// snapshots fall at about 500 and 600 ms.
			Thread.sleep(i == 0 ? 500 : 100);
			fotos[i] = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
			fotos[i].getGraphics().drawImage(img, 0, 0, null);
		}
		// The bit is set before keyPressed and cleared before keyReleased, so the proxy sees the
		// key down on the press and up on the release.
		teclado.activa(tecla);
		proxy.keyPressed(teclado, tecla, System.currentTimeMillis());
		teclado.desactiva(tecla);
		proxy.keyReleased(teclado, tecla, System.currentTimeMillis());
		// Waits at most 10 s; if the screen has not ended by then, the returned code is still 0.
		t.join(10000);
		return codigo[0];
	}

	/** The text as the score layer writes it at x, over the map's bottom colour. */
	private static boolean escrito(BufferedImage foto, String texto, int x) {
		BufferedImage esperado = new BufferedImage(640, 20, BufferedImage.TYPE_INT_RGB);
		Graphics g = esperado.getGraphics();
		g.setColor(new Color(40, 110, 100));
		g.fillRect(0, 0, 640, 20);
		g.setFont(new Font("Arial", Font.PLAIN, 14));
		g.setColor(new Color(200, 200, 255));
		g.drawString(texto, x, 14);
		// Only the columns the text spans are checked, over all 20 rows, against rows 460–479 of
		// the snapshot, the bottom 20 px of the 480 px image.
		for (int px = x; px < x + g.getFontMetrics().stringWidth(texto); px++) {
			for (int py = 0; py < 20; py++) {
				if (esperado.getRGB(px, py) != foto.getRGB(px, 460 + py)) {
					return false;
				}
			}
		}
		return true;
	}

	@Test
	public void oJogoMostraOFundoDoMapaComAsMoedasEAsVidas() throws Exception {
		ControladorFluxoJogo controlador = new ControladorFluxoJogo(frame, null, proxy);
		NivelJogo jogo = controlador.obterProximo(ControladorFluxoJogo.INICIAR_JOGO);
		BufferedImage[] fotos = new BufferedImage[2];

		// The level is expected to end with PERDEU_VIDA once DISPARAR is pressed.
		assertEquals(INivel.PERDEU_VIDA, executar(jogo, fotos, Teclado.DISPARAR));
		// The view starts at the bottom of the 1440 px map: its last two rows, of tile 2, end it.
		assertEquals(new Color(40, 110, 100).getRGB(), fotos[0].getRGB(600, 470));
		assertEquals(new Color(20, 70, 70).getRGB(), fotos[0].getRGB(600, 400));
		assertTrue(escrito(fotos[0], "Vidas: 3", 5));
		// jogo.NivelVazio counts its frames as its score, so the text changes from one snapshot
		// to the next.
		assertTrue(escrito(fotos[0], "Moedas: ", 75));
		// The coin text region, x 75 to 199, must change between the two snapshots.
		boolean igual = true;
		for (int x = 75; x < 200; x++) {
			for (int y = 460; y < 480; y++) {
				igual &= fotos[0].getRGB(x, y) == fotos[1].getRGB(x, y);
			}
		}
		assertTrue(!igual);

		// Drops the controller from 3 lives to 2, so running the same screen again shows "Vidas:
		// 2".
		controlador.perderVida(INivel.INICIAR_JOGO);
		executar(jogo, fotos, Teclado.DISPARAR);
		assertTrue(escrito(fotos[0], "Vidas: 2", 5));
	}

	@Test
	public void umaMensagemTerminaNumaTeclaComOCodigoDoSeuEstado() throws Exception {
		ControladorFluxoJogo controlador = new ControladorFluxoJogo(frame, null, proxy);
		controlador.obterProximo(ControladorFluxoJogo.INICIAR_JOGO);
		NivelJogo perdeu = controlador.obterProximo(INivel.PERDEU_VIDA);
		assertTrue(perdeu instanceof NivelJogoPerdeuVida);
		long inicio = System.currentTimeMillis();
		assertEquals(INivel.INICIAR_JOGO, executar(perdeu, new BufferedImage[1], Teclado.DIREITA));
		// The screen must end on the key press, well within 5 s.
		assertTrue(System.currentTimeMillis() - inicio < 5000);
		// The controller starts with 3 lives, and the lost-life screen took one.
		assertEquals(2, controlador.getNumVidas());
	}

	@Test
	public void osEstadosSeguemOsCodigosEUmCodigoDesconhecidoTerminaOFluxo() {
		ControladorFluxoJogo controlador = new ControladorFluxoJogo(frame, null, proxy);
		NivelJogo menu = controlador.getNivelActual();
		NivelJogo jogo = controlador.obterProximo(ControladorFluxoJogo.INICIAR_JOGO);
		assertTrue(jogo instanceof NivelJogoStandard);
		// SAIR_JOGO from the game leads back to the same menu instance; the menu then has no state
		// for PERDEU_VIDA, so the result is null.
		assertSame(menu, controlador.obterProximo(ControladorFluxoJogo.SAIR_JOGO));
		assertNull(controlador.obterProximo(INivel.PERDEU_VIDA));

		Estado a = new Estado(null), b = new Estado(null);
		// a leads to itself on code 1 and to b on code 2; b has no codes, so any lookup on it
		// returns null.
		a.setProximos(new Estado[] { a, b }, new int[] { 1, 2 });
		assertSame(b, a.getNextEstado(2));
		assertSame(a, a.getNextEstado(1));
		assertNull(a.getNextEstado(3));
		assertNull(b.getNextEstado(1));
	}

	@Test
	public void asVidasEOsNiveisContamAteAoFimEReiniciarVoltaAoPrincipio() {
		ControladorFluxoJogo controlador = new ControladorFluxoJogo(frame, null, proxy);
		assertEquals(3, controlador.getNumVidas());
		assertEquals(INivel.INICIAR_JOGO, controlador.perderVida(INivel.INICIAR_JOGO));
		assertEquals(INivel.INICIAR_JOGO, controlador.perderVida(INivel.INICIAR_JOGO));
		// The third loss returns PERDEU_JOGO instead of INICIAR_JOGO.
		assertEquals(ControladorFluxoJogo.PERDEU_JOGO, controlador.perderVida(INivel.INICIAR_JOGO));

		NivelJogo nivel1 = controlador.obterProximo(ControladorFluxoJogo.INICIAR_JOGO);
		// With a level still to come, passarNivel returns PASSAR_NIVEL, and INICIAR_JOGO then
		// yields a different screen for level two.
		assertEquals(INivel.PASSAR_NIVEL, controlador.passarNivel());
		controlador.obterProximo(INivel.PASSAR_NIVEL);
		NivelJogo nivel2 = controlador.obterProximo(INivel.INICIAR_JOGO);
		assertNotSame(nivel1, nivel2);
		// After the last level the game state keeps it.
		assertEquals(INivel.CONCLUIR_JOGO, controlador.passarNivel());
		controlador.obterProximo(INivel.PASSAR_NIVEL);
		assertSame(nivel2, controlador.obterProximo(INivel.INICIAR_JOGO));

		// reiniciar restores 3 lives and the first level, so the two-level count repeats from the
		// beginning.
		controlador.reiniciar();
		assertEquals(3, controlador.getNumVidas());
		assertEquals(INivel.PASSAR_NIVEL, controlador.passarNivel());
		assertEquals(INivel.CONCLUIR_JOGO, controlador.passarNivel());
	}
}
