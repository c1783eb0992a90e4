/*
 * Keeps sprites on top of a tile map, moves them through time, finds their collisions with the
 * tiles and with each other, reports these to listeners, and draws them after the tiles. addObject
 * and addSprite only queue a sprite; updateSprites moves the queue into the live list at its start
 * and after each time slice, so the list never grows while it is walked. Each slice advances every
 * sprite, tests the scenery, then sweeps each touching pair back along its move to find where
 * contact began. Removal only marks a sprite inactive; it leaves the list at the end of the next
 * slice.
 */
package garvoria;

import java.awt.Component;
import java.awt.Graphics;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

public class SpritedTileMap
	extends TileMap {

	/**
	 * Longest time slice handled in one go; a jump of 25000 since the last update runs as slices
	 * ending 10000, 20000 and 25000 later.
	 */
	private static final int INTERVALO_DETECCAO_COLISAO = 10000;

	/**
	 * Displacement of each sprite of the pair under test, scaled in place by
	 * calcularPercentagemPorPixel, so after a sweep they hold one step rather than the whole move.
	 */
	private Ponto cacheVector1 = new Ponto();
	private Ponto cacheVector2 = new Ponto();

	/**
	 * The tile sets are static: the first map built loads them with its own component and every
	 * later map shares them.
	 */
	private static boolean criou_tilesets = false;
	private static int dentros = 0;
	private long lastUpdate;
	private LinkedList novosSprites;
	private Hashtable objectos;

	private Ponto pontoaux1 = new Ponto();
	private Ponto pontoaux2 = new Ponto();

	private Random r;
	/**
	 * Live wrappers in insertion order, which sets drawing order and which sprite of a pair counts
	 * as the earlier one.
	 */
	private LinkedList sprites;
	private static SpritedTileMapInternalTileSets tilesets = null;

	public SpritedTileMap(String mapname, TileSet tileset, int posx, int posy, int vw, int vh,
			Component comp, boolean useBuffer) {
		super(mapname, tileset, posx, posy, vw, vh, comp, useBuffer);

		if (!criou_tilesets) {
			criou_tilesets = true;
			tilesets = new SpritedTileMapInternalTileSets(comp);
		}

		sprites = new LinkedList();
		novosSprites = new LinkedList();
		objectos = new Hashtable();
		lastUpdate = -1;
		r = new Random();

	}

	private void addNewSprites() {
		sprites.addAll(novosSprites);
		novosSprites.clear();
	}

	/**
	 * The sprite's animation starts at tempo, but it joins updates and drawing only when the next
	 * updateSprites call takes it from the queue.
	 */
	public synchronized void addObject(Object objecto, String nome, long tempo) {
		Sprite sprite = tilesets.getSprite(nome, tempo, objecto);
		objectos.put(objecto, sprite);
		addSprite(sprite);
	}

	public void addObjectCollisionListener(Object objecto, String nomeMetodo) {
		Sprite sprite = (Sprite) objectos.get(objecto);
		if (sprite == null) {
			throw new RuntimeException("Objecto inexistente!");
		}

		sprite.addSpriteColisionListener(objecto, nomeMetodo);
	}

	public synchronized void addSprite(ISprite sprite) {
		novosSprites.add(new SpriteListHelper(sprite));
	}

	/**
	 * Pushes the point just clear of the overlap, away from the other sprite: tipo 1 with an
	 * overlap 3 high moves it up 4; tipo 16 leaves it in place.
	 */
	private void arrastarPonto(Ponto arraste, int tipo, Rectangulo inter) {
		if (tipo == 1) {
			arraste.translate(0, -inter.height - 1);
		} else if (tipo == 2) {
			arraste.translate(0, inter.height + 1);
		} else if (tipo == 4) {
			arraste.translate(inter.width + 1, 0);
		} else if (tipo == 8) {
			arraste.translate(-inter.width - 1, 0);
		}
	}

	/**
	 * Inactive sprites still awaiting removal are reset and advanced too.
	 */
	private void avancarSprites(long ta) {
		for (Iterator it = sprites.iterator(); it.hasNext();) {
			SpriteListHelper helper = (SpriteListHelper) it.next();
			helper.reset(ta);
			helper.avancarTempo(ta);
		}

	}

	/**
	 * Scales both vectors so the longer is about one pixel long and returns that factor, the
	 * fraction of the move each sweep step covers. Moves of length 50 and 10 give 0.02: the
	 * vectors become length 1 and 0.2. If neither sprite moved the factor is 1 and the sweep takes
	 * one step.
	 */
	private double calcularPercentagemPorPixel() {
		double tam1 = cacheVector1.getVectorSize();
		double tam2 = cacheVector2.getVectorSize();
		double tamMax = Math.max(tam1, tam2);
		double percPorPixel;

		if (tamMax > 0) {
			percPorPixel = 1.0 / tamMax;
		} else {
			percPorPixel = 1.0;
		}

		cacheVector1.scalarMultiply(percPorPixel);
		cacheVector2.scalarMultiply(percPorPixel);

		return percPorPixel;
	}

	/**
	 * Codes are single bits: 1 above, 2 below, 4 right, 8 left, 16 overlapping.
	 */
	private int classificarPosicaoRectangulos(Rectangulo r1, Rectangulo r2) {
		// devolve onde r1 se encontra localizado em relacao a r2
		if (r1.x + r1.width <= r2.x) {
			// Horizontal separation is tested first, so a rectangle both left of and above r2
			// gives 8; touching edges count as apart, e.g. r1 at x 0 width 10 against r2 at x 10
			// gives 8.
			return 8;
		} else if (r1.x >= r2.x + r2.width) {
			return 4;
		} else if (r1.y + r1.height <= r2.y) {
			return 1;
		} else if (r1.y >= r2.y + r2.height) {
			return 2;
		} else {
			return 16;
		}
	}

	public void colocarEm(Object objecto, Ponto ponto, long tempo) {
		ISprite sprite = (ISprite) objectos.get(objecto);
		if (sprite == null) {
			throw new RuntimeException("Objecto inexistente!");
		}

		sprite.colocarEm(ponto, tempo);
	}

	/**
	 * Needs cacheVector1 and cacheVector2 to hold the full moves on entry. Steps both previous
	 * shapes forward until they intersect or the move is covered; on return the points and
	 * rectangles sit one step before the stop, the last contact-free spot when a contact was
	 * found.
	 */
	private void determinarPosicoesColisao(Ponto cacheP1, Ponto cacheP2, Rectangulo cacheR1,
			Rectangulo cacheR2, SpriteListHelper spriteActual, SpriteListHelper spriteSecundario) {
		double percActual = 0;
		double percPorPixel = calcularPercentagemPorPixel();

		cacheP1.setLocation(spriteActual.posicaoAnterior);
		cacheP2.setLocation(spriteSecundario.posicaoAnterior);

		// These shapes are translated in place during the sweep, so after the loop they are moved
		// back by the whole sweep to where they started.
		SpriteShape s1 = spriteActual.shapeAnterior;
		SpriteShape s2 = spriteSecundario.shapeAnterior;

		cacheR1.setBounds(spriteActual.rectAnterior.x, spriteActual.rectAnterior.y,
				spriteActual.rectAnterior.width, spriteActual.rectAnterior.height);
		cacheR2.setBounds(spriteSecundario.rectAnterior.x, spriteSecundario.rectAnterior.y,
				spriteSecundario.rectAnterior.width, spriteSecundario.rectAnterior.height);

		// percActual is capped at 1 only to end the loop; the points still move a whole step each
		// time.
		do {
			percActual += percPorPixel;
			percActual = Math.min(1.0d, percActual);

			cacheP1.translate(cacheVector1);
			cacheP2.translate(cacheVector2);

			cacheR1.setLocation(cacheP1);
			cacheR2.setLocation(cacheP2);

			s1.translate(cacheVector1.x, cacheVector1.y);
			s2.translate(cacheVector2.x, cacheVector2.y);

			if (SpriteShapeIntersector.intersects(s1, s2)) {
				break;
			}
		} while (percActual < 1);

		// reajustar as posicoes
		s1.translate(spriteActual.posicaoAnterior.x - cacheP1.x, spriteActual.posicaoAnterior.y - cacheP1.y);
		s2.translate(spriteSecundario.posicaoAnterior.x - cacheP2.x, spriteSecundario.posicaoAnterior.y - cacheP2.y);

		cacheP1.translate(-cacheVector1.x, -cacheVector1.y);
		cacheP2.translate(-cacheVector2.x, -cacheVector2.y);

		cacheR1.setLocation(cacheP1);
		cacheR2.setLocation(cacheP2);
	}

	/**
	 * Sprites are painted in list order over the tiles, so later ones cover earlier ones.
	 */
	protected synchronized void drawMapDirectly(int x, int y, Graphics graph) {
		super.drawMapDirectly(x, y, graph);

		for (Iterator it = sprites.iterator(); it.hasNext();) {
			SpriteListHelper s = (SpriteListHelper) it.next();
			s.sprite.draw(getX(), getY(), graph);
		}
	}

	public int getNumSprites() {
		return sprites.size();
	}

	public ISprite getObjectSprite(Object objecto) {
		return (ISprite) objectos.get(objecto);
	}

	public Iterator getSprites() {
		return sprites.iterator();
	}

	/**
	 * Removal waits until the walk ends, since changing the list under its iterator would break
	 * it.
	 */
	private void removeInactiveSprites() {
		LinkedList remover = new LinkedList();
		for (Iterator it = sprites.iterator(); it.hasNext();) {
			SpriteListHelper s = (SpriteListHelper) it.next();
			if (!s.activo) {
				remover.add(s);
			}
		}

		sprites.removeAll(remover);
	}

	public synchronized void removeObject(Object objecto) {
		Sprite sprite = (Sprite) objectos.get(objecto);
		if (sprite == null) {
			throw new RuntimeException("Objecto inexistente!");
		}

		removeSprite(sprite);
		objectos.remove(objecto);
	}

	public void removeObjectCollisionListener(Object objecto, String nomeMetodo) {
		Sprite sprite = (Sprite) objectos.get(objecto);
		if (sprite == null) {
			throw new RuntimeException("Objecto inexistente!");
		}

		sprite.removeSpriteColisionListener(objecto, nomeMetodo);
	}

	/**
	 * Only the first wrapper holding this exact sprite is marked, moved off screen and hidden; a
	 * queued or unknown sprite is left alone.
	 */
	public synchronized void removeSprite(ISprite sprite) {
		for (Iterator it = sprites.iterator(); it.hasNext();) {
			SpriteListHelper s = (SpriteListHelper) it.next();
			if (s.sprite == sprite) {
				s.activo = false;
				s.sprite.colocarEm(new Ponto(-100, -100), 0);
				s.sprite.hide();
				break;
			}
		}
	}

	/**
	 * On the first call lastUpdate is set one interval back, so one slice runs at time itself.
	 * Once ta reaches time it is pushed past it to end the loop; a time not after lastUpdate gives
	 * one slice at time.
	 */
	public synchronized void updateSprites(long time) {
		addNewSprites();

		if (lastUpdate < 0) {
			lastUpdate = time - INTERVALO_DETECCAO_COLISAO;
		}

		long ta = Math.min(lastUpdate + INTERVALO_DETECCAO_COLISAO, time);

		do {
			// avancar tempo nos sprites
			avancarSprites(ta);

			// verificar colisoes com o cenario
			verificarColisoesCenario(ta);

			Iterator itPrincipal = sprites.iterator();

			// as variaveis de cache sao utilizadas no metodo determinarPosicoesColisao
			Ponto cacheP1 = new Ponto();
			Ponto cacheP2 = new Ponto();
			Rectangulo cacheR1 = new Rectangulo();
			Rectangulo cacheR2 = new Rectangulo();

			// The inner walk stops at the sprite itself, so each pair is met once per pass.
			while (itPrincipal.hasNext()) {
				SpriteListHelper spriteActual = (SpriteListHelper) itPrincipal.next();
				if (spriteActual.activo) {

					boolean deveRepetir;
					int repeticoes = 0;
					do {
						deveRepetir = false;
						Iterator itSecundario = sprites.iterator();

						while (itSecundario.hasNext()) {
							SpriteListHelper spriteSecundario = (SpriteListHelper) itSecundario.next();
							if (spriteSecundario == spriteActual) {
								break;
							}

							if ((!spriteActual.sprite.hasListeners() && !spriteSecundario.sprite
									.hasListeners())
									|| !spriteSecundario.colideCom(spriteActual)) {
								continue;
							}

							// Each sprite's full move over this slice.
							cacheVector1.setAsDiff(spriteActual.posicaoActual,
									spriteActual.posicaoAnterior);
							cacheVector2.setAsDiff(spriteSecundario.posicaoActual,
									spriteSecundario.posicaoAnterior);

							determinarPosicoesColisao(cacheP1, cacheP2, cacheR1, cacheR2,
									spriteActual, spriteSecundario);

							int posicaoColisao1 = classificarPosicaoRectangulos(cacheR1, cacheR2);
							// The second call gives the other sprite's side, so 8 for one pairs
							// with 4 for the other.
							int posicaoColisao2 = classificarPosicaoRectangulos(cacheR2, cacheR1);

							Rectangulo inter = new Rectangulo();
							Rectangulo.intersect(spriteActual.rectActual, spriteSecundario.rectActual, inter);

							Ponto pontoArraste1 = new Ponto(spriteActual.posicaoActual);
							Ponto pontoArraste2 = new Ponto(spriteSecundario.posicaoActual);
							arrastarPonto(pontoArraste1, posicaoColisao1, inter);
							arrastarPonto(pontoArraste2, posicaoColisao2, inter);

							// Mirrored results, each seen from the sprite it is sent to.
							ResultadoColisao res1 = new ResultadoColisao(spriteActual.sprite
									.getObjectoUtilizador(), spriteSecundario.sprite
									.getObjectoUtilizador(), cacheP1, cacheP2, pontoArraste1, pontoArraste2,
									posicaoColisao1, posicaoColisao2, ta);
							ResultadoColisao res2 = new ResultadoColisao(spriteSecundario.sprite
									.getObjectoUtilizador(), spriteActual.sprite
									.getObjectoUtilizador(), cacheP2, cacheP1, pontoArraste2, pontoArraste1,
									posicaoColisao2, posicaoColisao1, ta);

							spriteActual.sprite.fireSpriteColided(spriteSecundario.sprite, ta,
									res1);
							// A sprite that the first handler took off the map gets no second event.
							if (spriteActual.activo && spriteSecundario.activo) {
								spriteSecundario.sprite.fireSpriteColided(spriteActual.sprite, ta,
										res2);
							}

							// Apenas para verificar se o sprite continua em colisao
							Ponto pantSecundario = new Ponto(spriteSecundario.posicaoAnterior);
							Ponto pantPrincipal = new Ponto(spriteActual.posicaoAnterior);
							Rectangulo rantSecundario = new Rectangulo(spriteSecundario.rectAnterior);
							Rectangulo rantPrincipal = new Rectangulo(spriteActual.rectAnterior);
							SpriteShape santSecundario = spriteSecundario.shapeAnterior;
							SpriteShape santPrincipal = spriteActual.shapeAnterior;
							spriteActual.avancarTempo(ta);
							spriteSecundario.avancarTempo(ta);

							// If a listener moved a sprite that still overlaps another, the
							// current sprite is processed again, at most once per sprite on the
							// map.
							if (!spriteSecundario.posicaoActual.equals(spriteSecundario.posicaoAnterior)) {
								for (Iterator iter = sprites.iterator(); iter.hasNext()
										&& !deveRepetir;) {
									SpriteListHelper item = (SpriteListHelper) iter.next();
									if (item != spriteSecundario && spriteSecundario.colideCom(item)) {
										// volta a processar este sprite, pois ele ainda colide com
										// outros depois de ter sofrido alteracoes na colisao com
										// outro elemento com outras fisicas
										deveRepetir = true;
									}
								}
							}

							if (!spriteActual.posicaoActual.equals(spriteActual.posicaoAnterior)) {
								for (Iterator iter = sprites.iterator(); iter.hasNext()
										&& !deveRepetir;) {
									SpriteListHelper item = (SpriteListHelper) iter.next();
									if (item != spriteActual && spriteActual.colideCom(item)) {
										// volta a processar este sprite, pois ele ainda colide com
										// outros depois de ter sofrido alteracoes na colisao com
										// outro elemento com outras fisicas
										deveRepetir = true;
									}
								}
							}

							spriteSecundario.posicaoAnterior = pantSecundario;
							spriteActual.posicaoAnterior = pantPrincipal;
							spriteSecundario.rectAnterior = rantSecundario;
							spriteActual.rectAnterior = rantPrincipal;
							spriteSecundario.shapeAnterior = santSecundario;
							spriteActual.shapeAnterior = santPrincipal;

						}
					} while (deveRepetir && ++repeticoes < sprites.size());
				}
			}

			// Sprites that listeners removed or added leave or join the list before the next
			// slice.
			removeInactiveSprites();
			addNewSprites();

			if (ta == time) {
				ta += INTERVALO_DETECCAO_COLISAO;
			} else {
				ta = Math.min(ta + INTERVALO_DETECCAO_COLISAO, time);
			}

		} while (ta <= time);

		lastUpdate = time;
	}

	/**
	 * Fires the scenery event for each active sprite whose checkColision at ta reports a hit.
	 */
	private void verificarColisoesCenario(long ta) {
		for (Iterator it1 = sprites.iterator(); it1.hasNext();) {
			SpriteListHelper s = (SpriteListHelper) it1.next();
			if (s.activo) {
				if (checkColision(s.sprite, ta)) {
					s.sprite.fireSpriteColidedScenario(ta);
				}
			}
		}
	}
}
