/*
 * Tests how TileSet cuts an image, how TileMap draws its visible part after scrolling, and whether
 * sprites collide with its tiles. Tiles are numbered from 1, row by row. Id 0 is a transparent
 * tile, and ids past the last have no tile. Colours A and B are read back from chosen pixels of a
 * drawn image.
 */
package garvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.junit.Test;

public class TileMapTest {
	/**
	 * The two colours in menu.png, compared as packed RGB values.
	 */
	private static final int A = new Color(30, 60, 140).getRGB(), B = new Color(50, 90, 180).getRGB();
	private JPanel comp = new JPanel();

	@Test
	public void oTileSetCortaAImagemEmTilesNumeradosPorLinhas() {
		// menu.png is 64x32: its left half in colour A, its right half in B.
		TileSet tiles = new TileSet("/tiles/menu.png", comp, 32, 16);
		BufferedImage img = new BufferedImage(32, 16, BufferedImage.TYPE_INT_RGB);
		// Tile 0 draws nothing, so the new image's black remains. Tiles 1 and 3 are left halves
		// and 2 and 4 are right halves.
		int[] cores = { Color.black.getRGB(), A, B, A, B };
		for (int id = 0; id < 5; id++) {
			tiles.getTile(id).drawAt(0, 0, img.getGraphics());
			assertEquals("tile " + id, cores[id], img.getRGB(10, 10));
		}
		assertTrue(tiles.getTile(0) instanceof TransparentTile);
		assertEquals(16, tiles.getTile(0).getHeight());
		assertNull(tiles.getTile(5));
	}

	@Test
	public void oMapaDesenhaAParteVisivelEColideComOsTilesQueOSpriteCobre() {
		// TesteColisao.txt: 3x2 tiles of 32 px, tile 1 at column 1 of row 0, tile 2 at column 2 of
		// row 1, the rest transparent.
		TileMap mapa = new TileMap("/maps/TesteColisao.txt", new TileSet("/tiles/menu.png", comp, 32, 32), 0, 0, 64, 64, comp, false);
		assertEquals(96, mapa.getWidth());
		assertEquals(64, mapa.getHeight());
		// Worked: image x 20 is map x 36, in column 1, so tile 1 in A. Image x 10 is map x 26, in
		// column 0, transparent. Image (60,40) is map (76,40), column 2 of row 1, so tile 2 in B.
		mapa.setPosition(16, 0);
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		mapa.drawLayer(0, 0, img.getGraphics());
		assertEquals(A, img.getRGB(20, 5));
		assertEquals(Color.black.getRGB(), img.getRGB(10, 5));
		assertEquals(B, img.getRGB(60, 40));

		TileSet pequenos = new TileSet("/tiles/menu.png", comp, 16, 16);
		// The last sprite ends on the border of tile 1, so it only touches it.
		int[][] posicoes = { { 0, 0 }, { 40, 0 }, { 20, 40 }, { 60, 40 }, { 20, 20 }, { 16, 20 } };
		boolean[] colide = { false, true, false, true, true, false };
		for (int i = 0; i < posicoes.length; i++) {
			Sprite s = new Sprite("s", this, new Ponto(posicoes[i][0], posicoes[i][1]));
			s.adicionarAnimacao("a", new AnimacaoSprite(pequenos, new int[] { 1 }, new int[] { 1 }, new int[] { 1 }, 0, 100, 0));
			s.setAnimacao("a", false, 0);
			assertEquals("sprite em " + posicoes[i][0] + "," + posicoes[i][1], colide[i], mapa.checkColision(s, 10));
		}
		// A sprite with no animation has no tile and collides with nothing.
		assertFalse(mapa.checkColision(new Sprite("sem tile", this, new Ponto(40, 0)), 10));
	}

	@Test
	public void umMapaSemFicheiroNaoEConstruidoEUmIdSemTileNaoColide() {
		try {
			new TileMap("/maps/NaoExiste.txt", new TileSet("/tiles/menu.png", comp, 32, 32), 0, 0, 64, 64, comp, false);
			fail();
		} catch (RuntimeException e) {
			// The message names the path that could not be read.
			assertTrue(e.getMessage(), e.getMessage().contains("/maps/NaoExiste.txt"));
		}
		// Cut in 64x32 tiles, menu.png has only tile 1, so TesteColisao's tile 2 has none.
		TileMap mapa = new TileMap("/maps/TesteColisao.txt", new TileSet("/tiles/menu.png", comp, 64, 32), 0, 0, 64, 64, comp, false);
		// With 64x32 tiles the map's cells are 64 wide, so a 16x16 sprite at 150,40 lies in column
		// 2 of row 1, the cell that holds id 2.
		Sprite s = new Sprite("s", this, new Ponto(150, 40));
		s.adicionarAnimacao("a", new AnimacaoSprite(new TileSet("/tiles/menu.png", comp, 16, 16), new int[] { 1 }, new int[] { 1 }, new int[] { 1 }, 0, 100, 0));
		s.setAnimacao("a", false, 0);
		assertFalse(mapa.checkColision(s, 10));
	}
}
