/*
 * Tests how collision events reach listener methods through Sprite and SpritedTileMap. Handler
 * classes record strings in the static eventos list, which a test clears before the step it
 * checks. The tests cover dispatch by the other object's class and interfaces, the state sprites
 * are left in after a sweep, a handler that keeps moving itself while still colliding, and a
 * handler that removes a sprite partway through dispatch.
 */
package garvoria;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

import org.junit.Test;

/**
 * How collision events reach their handlers.
 */
public class ColisoesTest {
	/**
	 * Static and shared by all handler classes, so it keeps entries from earlier tests until it is
	 * cleared.
	 */
	static List eventos = new ArrayList();

	interface Marca {
	}

	static class Base {
	}

	static class Filho extends Base implements Marca {
	}

	public static class Registo {
		public void colisao(Base b, long tempo) {
			eventos.add("Base " + tempo);
		}

		public void colisao(Marca m, long tempo) {
			eventos.add("Marca " + tempo);
		}

		/**
		 * This overload takes a ResultadoColisao instead of a long; the first test expects it
		 * never to be called.
		 */
		public void colisao(Filho f, ResultadoColisao res) {
			eventos.add("ResultadoColisao");
		}
	}

	/** Takes the other object, or itself, off the map when they meet. */
	public static class Removedor {
		SpritedTileMap mapa;
		Object aRemover;

		public void colisao(Removedor outro, long tempo) {
			eventos.add(this == aRemover ? "remove-se" : "remove o outro");
			mapa.removeObject(aRemover == null ? outro : aRemover);
		}
	}

	@Test
	public void oHandlerEChamadoPorCadaClasseEInterfaceDoOutroComOTempo() {
		eventos.clear();
		Registo registo = new Registo();
		Sprite s = new Sprite("registo", registo);
		s.addSpriteColisionListener(registo, "colisao");
		Sprite outro = new Sprite("filho", new Filho());
		s.fireSpriteColided(outro, 5, new ResultadoColisao(registo, outro, null, null, null, null, 0, 0, 77));
		// The interface match is expected before the superclass match, and the handlers receive
		// 77, the value given to ResultadoColisao, not the 5 passed to fireSpriteColided.
		assertEquals(Arrays.asList("Marca 77", "Base 77"), eventos);
	}

	/** Moves itself between two points on the other each time they meet. */
	public static class Saltador {
		SpritedTileMap mapa;
		int vezes;

		public void colisao(Base outro, long tempo) {
			// Alternates between x 101 and 100, so each call really moves it, yet it stays over
			// the other sprite at (100, 100).
			mapa.colocarEm(this, new Ponto(vezes++ % 2 == 0 ? 101 : 100, 100), tempo);
		}
	}

	private SpritedTileMap mapa() {
		JPanel comp = new JPanel();
		return new SpritedTileMap("/maps/MapaEcra.txt", new TileSet("/tiles/menu.png", comp, 32, 32), 0, 0, 640, 480, comp, false);
	}

	private static void colocar(SpritedTileMap mapa, Object dono, int x, int y) {
		mapa.addObject(dono, "premiopontos", 0);
		mapa.colocarEm(dono, new Ponto(x, y), 0);
	}

	@Test
	public void umVarrimentoDeixaOsSpritesComoOsEncontrou() {
		// A 24 px sprite at 1000 px/s goes from x 70 to 80 in 10 ms and meets two still ones.
		SpritedTileMap mapa = mapa();
		colocar(mapa, new Filho(), 100, 100);
		colocar(mapa, new Filho(), 100, 110);
		Registo registo = new Registo();
		colocar(mapa, registo, 70, 100);
		mapa.addObjectCollisionListener(registo, "colisao");
		mapa.updateSprites(0);
		mapa.getObjectSprite(registo).movimentarPara(new Ponto(1070, 100), 0, 1000);
		eventos.clear();
		mapa.updateSprites(10);
		// The moving Registo meets two Filho sprites, and each meeting reaches both the Marca and
		// the Base overload: 2 × 2 = 4 events.
		assertEquals(4, eventos.size());
		for (Iterator it = mapa.getSprites(); it.hasNext();) {
			SpriteListHelper h = (SpriteListHelper) it.next();
			// After the sweep, each sprite's stored previous box and shape must again match its
			// stored previous position, with the 24 × 24 size.
			assertEquals(new Rectangulo((int) h.posicaoAnterior.x, (int) h.posicaoAnterior.y, 24, 24), h.rectAnterior);
			assertEquals(h.posicaoAnterior, ((RectangularSpriteShape) h.shapeAnterior).getTopLeft());
		}
	}

	@Test(timeout = 10000)
	public void quemSeMoveEContinuaAColidirEVistoDeNovoPoucasVezes() {
		SpritedTileMap mapa = mapa();
		Saltador saltador = new Saltador();
		saltador.mapa = mapa;
		colocar(mapa, new Filho(), 100, 100);
		colocar(mapa, saltador, 100, 100);
		mapa.addObjectCollisionListener(saltador, "colisao");
		mapa.updateSprites(10);
		// The first handling moves it to 101, still overlapping, so it is handled again; exactly
		// two calls are expected, and the timeout stops a run that never settles.
		assertEquals(2, saltador.vezes);
	}

	@Test
	public void quemSaiDoMapaNoPrimeiroEventoNaoRecebeOSegundo() {
		for (int quem = 0; quem < 2; quem++) {
			eventos.clear();
			SpritedTileMap mapa = mapa();
			Removedor a = new Removedor(), b = new Removedor();
			a.mapa = b.mapa = mapa;
			for (Removedor r : new Removedor[] { a, b }) {
				mapa.addObject(r, "premiopontos", 0);
				mapa.colocarEm(r, new Ponto(100, 100), 0);
				mapa.addObjectCollisionListener(r, "colisao");
				// Once the other is removed, then the sprite that handles the event first.
				r.aRemover = quem == 0 ? null : r;
			}
			mapa.updateSprites(10);
			// Only one event is recorded in either case: after the first handler removes a sprite,
			// the second handler is not called.
			assertEquals(Arrays.asList(quem == 0 ? "remove o outro" : "remove-se"), eventos);
			assertEquals(1, mapa.getNumSprites());
		}
	}
}
