/*
 * Tests each movement type by asking for its position at given times in ms and comparing within
 * 0.001. Each movement starts at the time in its last argument and keeps its own state between
 * calls, so the calls in each test must stay in order. Bad arguments must throw a RuntimeException
 * whose message starts with a given text.
 */
package garvoria.jogo.movimentos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import garvoria.Ponto;

public class MovimentosTest {

	private static void assertPonto(double x, double y, Ponto p) {
		assertEquals(p.toString(), x, p.x, 0.001);
		assertEquals(p.toString(), y, p.y, 0.001);
	}

	/**
	 * fail throws an AssertionError, which is not a RuntimeException. A call that does not throw
	 * therefore escapes the catch and fails the test.
	 */
	private static void falha(Runnable r, String mensagem) {
		try {
			r.run();
			fail("should throw: " + mensagem);
		} catch (RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith(mensagem));
		}
	}

	@Test
	public void oInstantaneoFicaOndeEsta() {
		MovimentoInstantaneo m = new MovimentoInstantaneo(new Ponto(3, 4), 0);
		assertPonto(3, 4, m.calcularPosicao(1000));
		// Asking for a position also sets the last update time to the time asked.
		assertEquals(1000, m.getUltimaActualizacao());
	}

	@Test
	public void oUnidireccionalParaNoFimEAvisaUmaVez() {
		MovimentoSegmentoRectaUnidireccional m = new MovimentoSegmentoRectaUnidireccional(new Ponto(0, 0), new Ponto(100, 0), 50, 0);
		final List fins = new ArrayList();
		m.addMovimentoListener(new MovimentoListener() {
			public void movimentoAcabou(MovimentoEvent e) {
				fins.add(e.getTempoFimMovimento() + " " + e.getPosicaoFimMovimento().x);
			}
		});
		// Worked: 100 px at 50 px/s starting at 0 ends at 2000. At 1000 it is half way, and every
		// later time stays at 100.
		assertPonto(50, 0, m.calcularPosicao(1000));
		assertPonto(100, 0, m.calcularPosicao(2500));
		assertPonto(100, 0, m.calcularPosicao(4000));
		assertEquals(1, fins.size());
		// The end is reported once, with its own time of 2000, even though it was first seen at
		// 2500.
		assertEquals("2000 100.0", fins.get(0));

		m = new MovimentoSegmentoRectaUnidireccional(new Ponto(7, 7), new Ponto(7, 7), 50, 0);
		assertPonto(7, 7, m.calcularPosicao(100));
	}

	@Test
	public void oBidireccionalVoltaEmCadaPonta() {
		MovimentoSegmentoRectaBidireccional m = new MovimentoSegmentoRectaBidireccional(new Ponto(0, 0), new Ponto(100, 0), 100, 0);
		// Worked at 100 px/s: out to 100 by 1000, back through 50 at 1500 and 10 at 1900 to 0 at
		// 2000, then out again through 50 at 2500 and 90 at 2900.
		assertPonto(50, 0, m.calcularPosicao(500));
		assertPonto(50, 0, m.calcularPosicao(1500));
		assertPonto(10, 0, m.calcularPosicao(1900));
		assertPonto(50, 0, m.calcularPosicao(2500));
		assertPonto(90, 0, m.calcularPosicao(2900));
	}

	@Test
	public void naCordaRodaEAproximaDentroDosLimites() {
		// Hanging 100 px below the centre: angle 270; allowed 200..340 degrees and 50..150 px.
		final Ponto centro = new Ponto(0, 0);
		falha(new Runnable() {
			public void run() {
				// (0,200) is 200 px from the centre, beyond the 150 maximum.
				new MovimentoTinyPenduradoNaCorda(new Ponto(0, 200), centro, 200, 340, 50, 150, 90, 0);
			}
		}, "Posicao do Tiny viola");
		falha(new Runnable() {
			public void run() {
				// (100,0) lies at 0 degrees, outside 200..340.
				new MovimentoTinyPenduradoNaCorda(new Ponto(100, 0), centro, 200, 340, 50, 150, 90, 0);
			}
		}, "Angulo do Tiny viola");

		final MovimentoTinyPenduradoNaCorda m = new MovimentoTinyPenduradoNaCorda(new Ponto(0, 100), centro, 200, 340, 50, 150, 90, 0);
		assertPonto(0, 100, m.calcularPosicao(0));
		m.setSentidoRotacao(MovimentoTinyPenduradoNaCorda.SENTIDO_CONTRA_PONTEIRO_RELOGIO);
		// Angles turn counterclockwise with y pointing down, hence the minus on sin. At 90 degrees
		// per second, 500 ms turn 270 to 315. 1000 ms would reach 360 but stop at 340.
		assertPonto(100 * Math.cos(Math.toRadians(315)), -100 * Math.sin(Math.toRadians(315)), m.calcularPosicao(500));
		assertPonto(100 * Math.cos(Math.toRadians(340)), -100 * Math.sin(Math.toRadians(340)), m.calcularPosicao(1000));
		m.setSentidoRotacao(MovimentoTinyPenduradoNaCorda.SEM_ROTACAO);
		m.setAproximacaoCentro(MovimentoTinyPenduradoNaCorda.APROXIMAR_CENTRO);
		// From 1000 to 1500 the distance drops from 100 by 45 to 55, the same 90 per second. By
		// 2500 it would pass 50, so it stays at 50.
		assertEquals(55, m.calcularPosicao(1500).distance(centro), 0.001);
		assertEquals(50, m.calcularPosicao(2500).distance(centro), 0.001);
		falha(new Runnable() {
			public void run() {
				m.setSentidoRotacao(2);
			}
		}, "Sentido de rotacao");
		falha(new Runnable() {
			public void run() {
				m.setAproximacaoCentro(-2);
			}
		}, "Sentido de aproximacao");

		falha(new Runnable() {
			public void run() {
				// A distance of 10 is below the minimum of 50, so the new positions are refused.
				m.setPosicoes(new Ponto(0, 0), new Ponto(0, 10), 3000);
			}
		}, "Posicao do Tiny viola");
		// The tiny is 100 px straight below the new centre, at angle 270, within the limits.
		m.setPosicoes(new Ponto(10, 10), new Ponto(10, 110), 3000);
		assertPonto(10, 10, m.getPosicaoCentro());
		assertPonto(10, 110, m.calcularPosicao(3000));
	}

	@Test
	public void livreCaiSaltaEAnda() {
		MovimentoTinyLivre m = new MovimentoTinyLivre(new Ponto(0, 0), new Ponto(0, 1000), 100, 300, 0);
		// The values fit a step that first adds gravity·dt to the speed and then moves by
		// speed·dt. 500 ms give speed 500 and y 250; the next 500 ms give speed 1000 and y 750.
		assertPonto(0, 250, m.calcularPosicao(500));
		assertPonto(0, 750, m.calcularPosicao(1000));
		// A new position also drops the speed of the fall.
		m.setPosicaoActual(new Ponto(0, 0), 1000);
		// Starting again from rest at 1000, 500 ms give 250 once more.
		assertPonto(0, 250, m.calcularPosicao(1500));

		MovimentoTinyLivre salto = new MovimentoTinyLivre(new Ponto(0, 0), new Ponto(0, 0), 100, 300, 0);
		// With no gravity, the jump speed of 300 carries it 300 up in 1 s.
		salto.saltar();
		assertPonto(0, -300, salto.calcularPosicao(1000));
		// Once the jump stops, only the walk speed of 100 to the right acts over the next second,
		// and y stays at -300.
		salto.pararSalto();
		salto.setSentidoDeslocamento(MovimentoVelocidadeComSentido.SENTIDO_DIREITA);
		assertPonto(100, -300, salto.calcularPosicao(2000));
	}

	@Test
	public void suportadoAndaNoSentidoEscolhido() {
		final MovimentoTinySuportado m = new MovimentoTinySuportado(new Ponto(0, 0), 100, 0);
		m.setSentidoDeslocamento(MovimentoVelocidadeComSentido.SENTIDO_ESQUERDA);
		// 100 px/s to the left for 1 s.
		assertPonto(-100, 0, m.calcularPosicao(1000));
		m.setSentidoDeslocamento(MovimentoVelocidadeComSentido.PARADO);
		assertPonto(-100, 0, m.calcularPosicao(2000));
		falha(new Runnable() {
			public void run() {
				m.setSentidoDeslocamento(2);
			}
		}, "Sentido de deslocamento");
		// The refused value leaves the direction as it was.
		assertEquals(MovimentoVelocidadeComSentido.PARADO, m.getSentidoAndar());
	}

	@Test
	public void umMovimentoSegueOutroPorPosicaoRelativa() {
		MovimentoSegmentoRectaUnidireccional plataforma = new MovimentoSegmentoRectaUnidireccional(new Ponto(0, 0), new Ponto(100, 0), 100, 0);
		MovimentoTinySuportado tiny = new MovimentoTinySuportado(new Ponto(0, -10), 10, 0);
		tiny.setPosicaoRelativa(plataforma, 0);
		tiny.setSentidoDeslocamento(MovimentoVelocidadeComSentido.SENTIDO_DIREITA);
		// Worked: by 500 the platform has moved 50 and the tiny 5 on its own, giving 55.
		assertPonto(55, -10, tiny.calcularPosicao(500));
		tiny.setPosicaoRelativa(null, 500);
		// Detached at 500, only its own 10 px/s counts, adding 5 more by 1000.
		assertPonto(60, -10, tiny.calcularPosicao(1000));
	}
}
