/*
 * Tests animations, sprites, their scenario and movement listeners, and the rope sprite. The test
 * class is itself the listener: bateu and parou append to avisos, so each expected list shows
 * which notices arrived and with what time. Sprites are built from menu.png cut into 32x16 tiles.
 */
package garvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

import org.junit.Test;

import garvoria.jogo.movimentos.MovimentoInstantaneo;
import garvoria.jogo.movimentos.MovimentoSegmentoRectaUnidireccional;

public class SpriteTest implements SpriteMovementListener {
	// menu.png cut in 32x16 tiles: 1 and 3 on the left in one colour, 2 and 4 on the right.
	private TileSet tiles = new TileSet("/tiles/menu.png", new JPanel(), 32, 16);
	/**
	 * JUnit creates a new instance for each test, so this list starts empty in every test.
	 */
	private List avisos = new ArrayList();

	public void bateu(long tempo) {
		avisos.add("bateu " + tempo);
	}

	public void parou(long tempo) {
		avisos.add("parou " + tempo);
	}

	/**
	 * Builds a one-tile animation with tile 1 at the start, 2 in its cycle and 1 at the end. It is
	 * set without queueing, so it runs from the given time.
	 */
	private Sprite sprite(double x, double y, long tempo) {
		Sprite s = new Sprite("s", this, new Ponto(x, y));
		s.adicionarAnimacao("a", new AnimacaoSprite(tiles, new int[] { 1 }, new int[] { 2 }, new int[] { 1 }, 0, 100, 100));
		s.setAnimacao("a", false, tempo);
		return s;
	}

	@Test
	public void aAnimacaoPassaDoInicioAoCicloEAoFim() {
		// Start frame is tile 1, the cycle is tiles 2 and 3, and the end frame is tile 4.
		AnimacaoSprite a = new AnimacaoSprite(tiles, new int[] { 1 }, new int[] { 2, 3 }, new int[] { 4 }, 100, 100, 100);
		a.iniciarAnimacao(0);
		assertSame(tiles.getTile(1), a.obterFrame(40));
		List ciclo = new ArrayList();
		for (int i = 0; i < 5; i++) {
			// The first read, at 40 ms, is still in the start. Each later read is 100 ms on, and
			// the cycle alternates 2 and 3 with a period of two, which the assertSame calls check
			// at positions 0, 2 and 4.
			ciclo.add(a.obterFrame(i == 0 ? 40 : 100));
		}
		assertTrue(ciclo.contains(tiles.getTile(2)) && ciclo.contains(tiles.getTile(3)));
		assertFalse(ciclo.contains(tiles.getTile(1)) || ciclo.contains(tiles.getTile(4)));
		assertSame(ciclo.get(0), ciclo.get(2));
		assertSame(ciclo.get(2), ciclo.get(4));

		a.pararAnimacao();
		// After stopping, the end frame shows and the animation is not yet over. 100 ms later it
		// yields tile 0 and reports that it has ended.
		assertSame(tiles.getTile(4), a.obterFrame());
		assertFalse(a.animacaoTerminou());
		assertSame(tiles.getTile(0), a.obterFrame(100));
		assertTrue(a.animacaoTerminou());
	}

	@Test
	public void oSpriteTrocaDeAnimacaoMoveSeEColide() {
		Sprite s = sprite(0, 0, 0);
		AnimacaoSprite primeira = s.getAnimacaoActual();
		AnimacaoSprite segunda = new AnimacaoSprite(tiles, new int[] { 3 }, new int[] { 4 }, new int[] { 3 }, 0, 100, 100);
		s.adicionarAnimacao("b", segunda);
		// The running animation ends first; the queued one then starts.
		s.setAnimacao("b", true, 0);
		assertSame(primeira, s.getAnimacaoActual());
		s.avancarTempo(100);
		assertSame(segunda, s.getAnimacaoActual());
		assertSame(tiles.getTile(3), s.getUltimaTile());

		// Worked: the move runs from time 1000 for 2000 ms to (100,0). At 2000 half the time has
		// passed, giving x 50. At 4000, past the end at 3000, it stays at 100.
		s.movimentarPara(new Ponto(100, 0), 1000, 2000);
		s.avancarTempo(2000);
		assertEquals(new Ponto(50, 0), s.getUltimaPosicao());
		s.avancarTempo(4000);
		assertEquals(new Ponto(100, 0), s.getUltimaPosicao());

		// s now shows tile 3 at 100,0 and reaches x 132. perto at 120,10 overlaps it, while longe
		// at 140 starts past its right edge.
		Sprite perto = sprite(120, 10, 0), longe = sprite(140, 0, 0);
		perto.avancarTempo(10);
		longe.avancarTempo(10);
		assertTrue(s.colideCom(perto));
		assertFalse(s.colideCom(longe));
	}

	@Test
	public void osAvisosDeCenarioLevamOTempoAteSeremRetirados() {
		Sprite s = sprite(0, 0, 0);
		s.addScenarioColisionListener(this, "bateu");
		// No method named naoExiste exists on this class; firing records nothing for it and does
		// not throw.
		s.addScenarioColisionListener(this, "naoExiste");
		s.fireSpriteColidedScenario(42);
		s.removeScenarioColisionListener(this, "bateu");
		// With bateu removed, the time 43 reaches no listener.
		s.fireSpriteColidedScenario(43);
		assertEquals(Arrays.asList("bateu 42"), avisos);
	}

	@Test
	public void oFimDoMovimentoEAvisadoUmaVezComOTempoAteOListenerSerRetirado() throws Exception {
		JPanel comp = new JPanel();
		SpritedTileMap mapa = new SpritedTileMap("/maps/MapaEcra.txt", new TileSet("/tiles/menu.png", comp, 32, 32), 0, 0, 640, 480, comp, false);
		mapa.addObject(this, "premiopontos", 0);
		mapa.colocarEm(this, new Ponto(0, 0), 0);
		Sprite s = (Sprite) mapa.getObjectSprite(this);
		s.addSpriteMovementListener(this, "parou");
		s.movimentarPara(new Ponto(200, 0), 0, 2000);
		// The first move ends at 2000. The update at 3000 reports that end time, not 3000, and the
		// update at 4000 reports nothing more.
		mapa.updateSprites(3000);
		mapa.updateSprites(4000);
		assertEquals(new Ponto(200, 0), s.getUltimaPosicao());
		// 10 px at speed 10 starting at 4000 ends at 5000, which the update at 6000 reports once.
		s.setMovimento(new MovimentoSegmentoRectaUnidireccional(new Ponto(200, 0), new Ponto(210, 0), 10, 4000));
		mapa.updateSprites(6000);
		mapa.updateSprites(7000);
		s.removeSpriteMovementListener(this);
		// The listener has been removed, so this move's end at 8000 adds nothing.
		s.movimentarPara(new Ponto(0, 0), 7000, 1000);
		mapa.updateSprites(9000);

		// The rope hears the end of a movement it is handed, and of one it starts.
		SpriteCorda corda = new SpriteCorda("corda", this, new MovimentoInstantaneo(new Ponto(0, 0), 0),
				new MovimentoInstantaneo(new Ponto(0, 40), 0));
		corda.addSpriteMovementListener(this, "parou");
		// 10 px at speed 10 starting at 100 ends at 1100, and the advance to 2000 reports it. The
		// move started at 3000 ends at 4000 and is reported at 5000.
		corda.setMovimento(new MovimentoSegmentoRectaUnidireccional(new Ponto(0, 0), new Ponto(10, 0), 10, 100));
		corda.avancarTempo(2000);
		corda.avancarTempo(3000);
		corda.movimentarPara(new Ponto(0, 0), 3000, 1000);
		corda.avancarTempo(5000);
		corda.removeSpriteMovementListener(this);
		corda.movimentarPara(new Ponto(10, 0), 5000, 1000);
		corda.avancarTempo(7000);
		assertEquals(Arrays.asList("parou 2000", "parou 5000", "parou 1100", "parou 4000"), avisos);
	}

	@Test
	public void aCordaVaiDaPontaAoDono() {
		SpriteCorda corda = new SpriteCorda("corda", this, new MovimentoInstantaneo(new Ponto(10, 10), 0),
				new MovimentoInstantaneo(new Ponto(50, 40), 0));
		BufferedImage img = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		// Drawing at 5,5 places the rope's box corner (10,10) there. The line from 10,10 to 50,40
		// therefore runs from 5,5 to 45,35, and the other corner at 45,5 stays black.
		corda.draw(5, 5, img.getGraphics());
		assertEquals(Color.green.getRGB(), img.getRGB(5, 5));
		assertEquals(Color.green.getRGB(), img.getRGB(45, 35));
		assertEquals(0, img.getRGB(45, 5) & 0xffffff);
		// Width and height are the sides of the box between the two ends: 50-10 and 40-10.
		assertEquals(40, corda.getWidth());
		assertEquals(30, corda.getHeight());
		LinearSpriteShape forma = (LinearSpriteShape) corda.getShape();
		assertEquals(new Ponto(10, 10), forma.getPonto1());
		assertEquals(new Ponto(50, 40), forma.getPonto2());
	}
}
