/*
 * Loads level files through NivelLoader into a level that records each call it receives, then
 * checks those calls, their order and the sizes of the layers built. The last constructor argument
 * is a time that is passed on to each object; it appears at the end of the Tiny record.
 */
package garvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPanel;

import org.junit.Test;

import jogo.NivelVazio;

public class NivelLoaderTest {

	/** A level that writes down what the loader hands it. */
	static class Registo extends NivelVazio {
		/**
		 * Entries are kept in the order the loader makes its calls, and the expected lists below
		 * compare them position by position.
		 */
		List chamadas = new ArrayList();

		/**
		 * Only some arguments go into the record. Returning null leaves the loader with no player
		 * sprite, which the first test's last assertion checks.
		 */
		public ISprite adicionarTiny(String nome, Ponto posicao, Ponto gravidade, double velocidadeAndar, double velocidadeSaltar, double velocidadeAngular, double anguloMinimo, double anguloMaximo, double distanciaMinima, double distanciaMaxima, boolean amarela, boolean verde, boolean vermelha, String inicial, long tempo) {
			chamadas.add("Tiny " + nome + " " + posicao.x + "," + posicao.y + " " + gravidade.y + " " + velocidadeAndar + " "
					+ anguloMinimo + "-" + anguloMaximo + " " + distanciaMinima + "-" + distanciaMaxima + " " + amarela + " " + verde
					+ " " + vermelha + " " + inicial + " " + tempo);
			return null;
		}

		public void adicionarMoeda(String nome, Ponto posicao, String porta, long tempo) {
			chamadas.add("Moeda " + nome + " " + posicao.x + "," + posicao.y + " " + porta);
		}

		public void adicionarChave(String nome, Ponto posicao, LinkedList fechaduras, long tempo) {
			chamadas.add("Chave " + nome + " " + fechaduras);
		}
	}

	@Test
	public void umNivelLidoPassaOJogadorEOsObjectosAoNivel() {
		Registo nivel = new Registo();
		// NivelFury1.txt has comment lines, a blank line, two abilities, a coin with and one
		// without its door, and a key with two locks.
		NivelLoader loader = new NivelLoader("NivelFury1.txt", new JPanel(), 640, 480, nivel, 77);
		// A coin without a door records the literal null, because its null door string is
		// concatenated.
		assertEquals(Arrays.asList(
				"Tiny tiny 296.0,1300.0 500.0 100.0 210.0-330.0 50.0-300.0 true true false amarelo 77",
				"Moeda moeda1 100.0,1200.0 null",
				"Moeda moeda2 200.0,1200.0 porta1",
				"Chave chave1 [fechadura1, fechadura2]"), nivel.chamadas);
		assertEquals(1440, loader.layers.getHeight());
		assertEquals(640, loader.stacked.getWidth());
		assertNull(loader.tiny);
	}

	@Test
	public void semLinhaTinyNaoHaJogadorNemObjectos() {
		Registo nivel = new Registo();
		// With no Tiny line, the file's other lines produce no calls at all, and the layers keep
		// the screen height of 480.
		NivelLoader loader = new NivelLoader("MenuPrincipal.txt", new JPanel(), 640, 480, nivel, 77);
		assertEquals(new ArrayList(), nivel.chamadas);
		assertEquals(480, loader.layers.getHeight());
	}
}
