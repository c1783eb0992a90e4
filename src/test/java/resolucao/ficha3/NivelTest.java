/*
 * Plays the ship level by advancing a clock and pressing keys. It checks the ship's swing on its
 * rope, its shots, prizes and components, and fights with enemies. Presses go through tecla, which
 * keeps the key mask and the level in step. Objects are counted through Objectos, which returns
 * only the active sprites of one class. Private int fields of the ship are read by reflection.
 */
package resolucao.ficha3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import javax.swing.JPanel;

import org.junit.Before;
import org.junit.Test;

import garvoria.Mascara;
import garvoria.NivelLoader;
import garvoria.Objectos;
import garvoria.Ponto;
import garvoria.Rectangulo;
import garvoria.SpritedTileMap;
import garvoria.Teclado;

/**
 * The ship level on NivelFury1.txt as NivelLoader loads it, stepped as NivelJogoStandard steps
 * it: the level first, then the map's sprites.
 */
public class NivelTest {
	private Nivel nivel = new Nivel();
	private SpritedTileMap mapa;
	private Mascara teclado = new Mascara();
	/**
	 * Clock in ms, shared by every step and every add call; it only grows.
	 */
	private long t = 1000000;

	@Before
	public void carregar() {
		mapa = new NivelLoader("NivelFury1.txt", new JPanel(), 640, 480, nivel, t).stacked;
		// Runs a first step at the load time, so the loaded objects exist before any test looks at
		// them.
		passo(0);
	}

	private void passo(long dt) {
		t += dt;
		// The view rectangle stays at (0,960), 640x480, for every step. Shots are removed relative
		// to its top edge at y 960.
		nivel.iterar(t, new Rectangulo(0, 960, 640, 480));
		mapa.updateSprites(t);
	}

	private void tecla(int tecla, boolean premida) {
		if (premida) {
			// The mask changes before the level is told, so the handler sees the key's new state.
			teclado.activa(tecla);
			nivel.keyPressed(teclado, tecla, t);
		} else {
			teclado.desactiva(tecla);
			nivel.keyReleased(teclado, tecla, t);
		}
	}

	private List no(Class tipo) {
		return Objectos.de(mapa, tipo);
	}

	private static void assertPonto(double x, double y, Ponto p) {
		assertEquals(p.toString(), x, p.x, 0.001);
		assertEquals(p.toString(), y, p.y, 0.001);
	}

	private static int campo(Object o, String nome) throws Exception {
		// getDeclaredField looks only in the object's own class, so a field declared in a
		// superclass throws NoSuchFieldException.
		Field f = o.getClass().getDeclaredField(nome);
		f.setAccessible(true);
		return f.getInt(o);
	}

	@Test
	public void aNaveBalancaNaCordaEDispara() {
		Nave nave = nivel.getNave();
		// Worked: the ship starts 300 px below the anchor at (320,1024).
		assertPonto(320, 1324, nave.getPosicao());
		Ponto ancora = new Ponto(320, 1024);

		tecla(Teclado.ESQUERDA, true);
		passo(500);
		tecla(Teclado.ESQUERDA, false);
		Ponto p = nave.getPosicao();
		// Swinging left moves the ship up and to the left while the rope length stays 300.
		assertTrue(p.toString(), p.x < 300 && p.y < 1320);
		assertEquals(300, p.distance(ancora), 0.001);

		tecla(Teclado.CIMA, true);
		passo(1000);
		tecla(Teclado.CIMA, false);
		// Holding up for 1 s shortens the rope by 50, to 250. Holding down for 0.4 s lengthens it
		// by 20, to 270: the same 50 px per second.
		assertEquals(250, nave.getPosicao().distance(ancora), 0.001);
		tecla(Teclado.BAIXO, true);
		passo(400);
		tecla(Teclado.BAIXO, false);
		assertEquals(270, nave.getPosicao().distance(ancora), 0.001);

		tecla(Teclado.DIREITA, true);
		passo(500);
		tecla(Teclado.DIREITA, false);
		assertTrue(nave.getPosicao().x > p.x);

		// Space held: one shot per 250 ms, leaving from the ship and going up.
		tecla(Teclado.DISPARAR, true);
		passo(10);
		// After 210 ms held, one shot exists; by 310 ms there is a second.
		passo(200);
		assertEquals(1, no(Tiro.class).size());
		passo(100);
		tecla(Teclado.DISPARAR, false);
		List tiros = no(Tiro.class);
		assertEquals(2, tiros.size());
		Tiro ultimo = (Tiro) tiros.get(1);
		assertEquals(nave.getPosicao().x, ultimo.getPosicao().x, 0.001);
		double y = ultimo.getPosicao().y;
		passo(10);
		// A normal shot moves 3 px up per 10 ms step.
		assertEquals(y - 3, ultimo.getPosicao().y, 0.001);

		// Enter changes the shot type when it is released.
		tecla(Teclado.MUDAR_TIPO_TIRO, true);
		passo(10);
		tecla(Teclado.MUDAR_TIPO_TIRO, false);
		passo(10);
		tecla(Teclado.DISPARAR, true);
		passo(300);
		tecla(Teclado.DISPARAR, false);
		Tiro rapido = (Tiro) no(Tiro.class).get(2);
		y = rapido.getPosicao().y;
		passo(10);
		// After the change, a shot moves 5 px per step.
		assertEquals(y - 5, rapido.getPosicao().y, 0.001);

		// Shots leave once they are 300 px above the view's top (y 960).
		for (int i = 0; i < 300; i++) {
			passo(10);
		}
		// 300 steps cover 3000 ms, enough for every shot to pass y 660 and be removed, leaving one
		// sprite in the map.
		assertEquals(0, no(Tiro.class).size());
		assertEquals(1, mapa.getNumSprites());
	}

	@Test
	public void osPremiosDaoPontosVelocidadeEComponentesQueDisparamComANave() throws Exception {
		Nave nave = nivel.getNave();
		nivel.adicionarPremioPontos("pontos", new Ponto(300, 1310), 50, t);
		nivel.adicionarPremioVelocidade("velocidade", new Ponto(310, 1320), 3, t);
		// Both prizes are taken in this single step.
		passo(10);
		assertEquals(50, nivel.getPontuacao());
		assertEquals(300, campo(nave, "velocidade"));
		assertEquals(0, no(PremioPontos.class).size() + no(PremioVelocidade.class).size());

		// A speed prize moved onto the ship is given by the ship's own handler too.
		nivel.adicionarPremioVelocidade("velocidade", new Ponto(600, 1000), 3, t);
		passo(10);
		PremioVelocidade longe = (PremioVelocidade) no(PremioVelocidade.class).get(0);
		mapa.removeObjectCollisionListener(longe, "colisao");
		longe.moverPara(new Ponto(310, 1320), t);
		assertPonto(310, 1320, longe.getPosicao());
		passo(10);
		// The second prize triples the field again, from 300 to 900.
		assertEquals(900, campo(nave, "velocidade"));
		assertEquals(0, no(PremioVelocidade.class).size());

		nivel.adicionarPremioComponenteAsa("asa", new Ponto(300, 1310), 0, t);
		passo(10);
		// Each component prize turns into its component after one step, and the prize itself is
		// gone.
		assertEquals(1, no(ComponenteAsa.class).size());
		nivel.adicionarPremioComponenteMovel("movel", new Ponto(300, 1310), 0, t);
		passo(10);
		assertEquals(1, no(ComponenteMovel.class).size());
		assertEquals(0, no(PremioComponenteAsa.class).size() + no(PremioComponenteMovel.class).size());

		// A prize that touches only the wing still reaches the ship's level.
		Ponto asa = ((ComponenteAsa) no(ComponenteAsa.class).get(0)).getPosicao();
		nivel.adicionarPremioPontos("pontos", new Ponto(asa.x + 5, asa.y), 20, t);
		passo(10);
		// 50 plus 20 gives 70.
		assertEquals(70, nivel.getPontuacao());

		tecla(Teclado.DISPARAR, true);
		passo(10);
		tecla(Teclado.DISPARAR, false);
		// A single 10 ms press makes three shots, so both components fire along with the ship.
		assertEquals(3, no(Tiro.class).size());
	}

	@Test
	public void osInimigosDescemEDisparam() {
		Nave nave = nivel.getNave();
		// After 10 ms the snail has moved 2 down and the bee 1, matching the fifth argument of
		// each add call.
		nivel.adicionarInimigoCaracol("caracol", new Ponto(0, 1000), 1000, 10, 2, 0, t, 0);
		nivel.adicionarInimigoCarraca("carraca", new Ponto(600, 1000), 1000, 10, 0, 0, t, 0);
		nivel.adicionarInimigoAbelha("abelha", new Ponto(600, 700), 1000, 10, 1, 0, t, 0);
		passo(10);
		InimigoCaracol caracol = (InimigoCaracol) no(InimigoCaracol.class).get(0);
		assertPonto(0, 1002, caracol.getPosicao());
		assertPonto(600, 701, ((InimigoAbelha) no(InimigoAbelha.class).get(0)).getPosicao());

		// The tick fires to the right, the snail at the ship.
		passo(2990);
		List metal = no(TiroMetal.class);
		assertEquals(2, metal.size());
		Ponto[] antes = { new Ponto(((TiroMetal) metal.get(0)).getPosicao()), new Ponto(((TiroMetal) metal.get(1)).getPosicao()) };
		passo(10);
		for (int i = 0; i < 2; i++) {
			Ponto depois = ((TiroMetal) metal.get(i)).getPosicao();
			Ponto passoTiro = new Ponto();
			passoTiro.setAsDiff(depois, antes[i]);
			// Shots that start beyond x 300 move 2 px right per step. The others move 2 px along
			// the unit vector toward the ship.
			if (antes[i].x > 300) {
				assertPonto(2, 0, passoTiro);
			} else {
				Ponto paraNave = new Ponto();
				paraNave.setAsDiff(nave.getPosicao(), antes[i]);
				paraNave.normalize();
				paraNave.scalarMultiply(2);
				assertPonto(paraNave.x, paraNave.y, passoTiro);
			}
		}

	}

	@Test
	public void osInimigosTrocamDanosComOsTirosANaveEOsComponentes() throws Exception {
		Nave nave = nivel.getNave();
		nivel.adicionarInimigoBola("bola", new Ponto(304, 1100), 1000, 10, 0, 40, t, 0);
		passo(10);
		// Each shot that hits the ball costs it 350 and is gone, or it would hit again at the next
		// step; the third leaves it at -50.
		InimigoBola bola = (InimigoBola) no(InimigoBola.class).get(0);
		tecla(Teclado.DISPARAR, true);
		// Fire is held for 1500 ms while the ball sits at x 304, above the ship.
		for (int i = 0; i < 150; i++) {
			passo(10);
		}
		tecla(Teclado.DISPARAR, false);
		// 1000 - 1050 = -50, and the ball's 40 points go to the score.
		assertEquals(1000 - 3 * 350, bola.getCapResistencia());
		assertEquals(40, nivel.getPontuacao());
		assertEquals(0, no(InimigoBola.class).size());

		// A metal shot costs the ship 100; an enemy costs a wing its power, and at 0 it leaves.
		int resistencia = campo(nave, "capResistencia");
		// A metal shot placed on the ship hits it at the next step.
		nivel.addTiro(new TiroMetal(nivel, nave.getPosicao(), 100, 0, 0, t));
		passo(10);
		assertEquals(resistencia - 100, campo(nave, "capResistencia"));
		assertEquals(0, no(TiroMetal.class).size());
		nivel.adicionarPremioComponenteAsa("asa", new Ponto(300, 1310), 0, t);
		passo(10);
		Ponto asa = ((ComponenteAsa) no(ComponenteAsa.class).get(0)).getPosicao();
		// With the enemy on the wing, the wing is removed in one step, and the ball keeps 900 of
		// its 1000.
		nivel.adicionarInimigoBola("bola", new Ponto(asa.x + 10, asa.y), 1000, 1000, 0, 0, t, 0);
		passo(10);
		assertEquals(0, no(ComponenteAsa.class).size());
		assertEquals(900, ((InimigoBola) no(InimigoBola.class).get(0)).getCapResistencia());
	}
}
