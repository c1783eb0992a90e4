/*
 * Unit tests for the geometry: Deslocamento's position over time and its one-time end signal,
 * SegmentoRecta's intersection fractions, and SpriteShapeIntersector on rectangle and line pairs,
 * including the error it raises for a shape of any other kind.
 */
package garvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class GeometriaTest {

	private static RectangularSpriteShape rect(double x, double y, double w, double h) {
		return new RectangularSpriteShape(new Ponto(x, y), w, h);
	}

	private static LinearSpriteShape linha(double x1, double y1, double x2, double y2) {
		return new LinearSpriteShape(new Ponto(x1, y1), new Ponto(x2, y2));
	}

	@Test
	public void oDeslocamentoAvancaComOTempoEAvisaOFimUmaVez() {
		// Ends at time 2000; before 1000 it reports the start point and after 2000 the end point,
		// while at 1500, halfway through, it is at (5, 10).
		Deslocamento d = new Deslocamento(new Ponto(0, 0), new Ponto(10, 20), 1000, 1000);
		assertEquals(new Ponto(0, 0), d.getPosicao(500));
		assertEquals(new Ponto(5, 10), d.getPosicao(1500));
		assertEquals(new Ponto(10, 20), d.getPosicao(3000));
		assertEquals(2000, d.tempoFimMovimento());
		assertFalse(d.terminouDeslocamento(1500));
		assertTrue(d.terminouDeslocamento(2000));
		// Of the times checked, only 2000 reports the end, not 1500 or the later 2500.
		assertFalse(d.terminouDeslocamento(2500));
	}

	@Test
	public void aIntersecaoDaAFraccaoDeCadaSegmento() {
		SegmentoRecta este = new SegmentoRecta(new Ponto(0, 0), new Ponto(10, 0));
		// x for the segment passed, y for this one: they meet at (2, 0).
		assertEquals(new Ponto(0.25, 0.2), este.calcularPercInterseccao(new SegmentoRecta(new Ponto(2, -1), 0, 4)));
		Ponto paralelos = este.calcularPercInterseccao(new SegmentoRecta(new Ponto(0, 5), 10, 0));
		// Parallel segments have no finite fraction, so either infinity or NaN is accepted.
		assertTrue(Double.isInfinite(paralelos.x) || Double.isNaN(paralelos.x));
	}

	@Test
	public void asFormasIntersectamPorPares() {
		assertTrue(SpriteShapeIntersector.intersects(rect(0, 0, 10, 10), rect(5, 5, 10, 10)));
		assertFalse(SpriteShapeIntersector.intersects(rect(0, 0, 10, 10), rect(20, 20, 5, 5)));
		assertTrue(SpriteShapeIntersector.intersects(rect(0, 0, 10, 10), linha(-5, 5, 15, 5)));
		assertTrue(SpriteShapeIntersector.intersects(linha(-5, 5, 15, 5), rect(0, 0, 10, 10)));
		// A vertical line at x 20 stays clear of the box spanning 0 to 10.
		assertFalse(SpriteShapeIntersector.intersects(linha(20, 0, 20, 10), rect(0, 0, 10, 10)));
		assertTrue(SpriteShapeIntersector.intersects(linha(0, 0, 10, 10), linha(0, 10, 10, 0)));
		// These two diagonals are parallel, 1 apart vertically, so they never meet.
		assertFalse(SpriteShapeIntersector.intersects(linha(0, 0, 10, 10), linha(0, 1, 10, 11)));

		// Neither a rectangle nor a line, so intersects must throw a RuntimeException whose
		// message begins with the text checked below; fail() catches the case where nothing is
		// thrown.
		SpriteShape outra = new SpriteShape() {
			public Rectangulo getBoundingBox() {
				return new Rectangulo();
			}

			public void translate(double dx, double dy) {
			}
		};
		try {
			SpriteShapeIntersector.intersects(outra, rect(0, 0, 1, 1));
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Não foi definido nenhum método para tratar colisões"));
		}
	}
}
