/*
 * Checks that a LayerStack moves each stacked layer in proportion to how far that layer itself can
 * scroll, and that drawing shows the top layer over the ones below. The stack takes the size of
 * its largest layers, and removing the top layer uncovers the one beneath it.
 */
package garvoria;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.junit.Test;

public class LayerStackTest {

	@Test
	public void cadaCamadaRolaNaProporcaoDoQuePodeRolarEAsDeCimaTapamAsDeBaixo() {
		JPanel comp = new JPanel();
		TileMap nivel = new TileMap("/maps/MapaNivel.txt", new TileSet("/tiles/nivel1.png", comp, 32, 32), 0, 0, 640, 480, comp, false);
		TileMap ecra = new TileMap("/maps/MapaEcra.txt", new TileSet("/tiles/menu.png", comp, 32, 32), 0, 0, 640, 480, comp, false);
		GraphicLayerImpl meio = new GraphicLayerImpl(0, 0, 640, 480, comp, false);
		meio.totalW = 800;
		meio.totalH = 960;
		LayerStack pilha = new LayerStack(640, 480, true);
		pilha.stackLayer(nivel);
		pilha.stackLayer(meio);
		assertEquals(800, pilha.getWidth());
		assertEquals(1440, pilha.getHeight());

		// Worked: the stack can scroll 800-640=160 across and 1440-480=960 down. nivel cannot
		// scroll across, so it keeps x 0 and takes all 960. meio can scroll 160 and 960-480=480,
		// so it gets 160,480.
		pilha.setPosition(160, 960);
		assertEquals(0, nivel.getX());
		assertEquals(960, nivel.getY());
		assertEquals(160, meio.getX());
		assertEquals(480, meio.getY());

		BufferedImage img = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
		pilha.stackLayer(ecra);
		// Half of the stack's 160 and a quarter of its 960 give meio 80 and 120; ecra has nothing
		// to scroll and stays at 0,0.
		pilha.setPosition(80, 240);
		assertEquals(0, ecra.getX());
		assertEquals(0, ecra.getY());
		assertEquals(240, nivel.getY());
		assertEquals(80, meio.getX());
		assertEquals(120, meio.getY());
		pilha.drawLayer(0, 0, img.getGraphics());
		assertEquals(new Color(30, 60, 140).getRGB(), img.getRGB(100, 100));

		pilha.unstackLayer();
		pilha.drawLayer(0, 0, img.getGraphics());
		// Map row 10 (y 320..351) is in a band of tile 1.
		assertEquals(new Color(20, 70, 70).getRGB(), img.getRGB(100, 100));
	}
}
