/*
 * Loads the sprite list once into two tables keyed by sprite name, one of tile sets and one of
 * animation info, and builds sprites from them. getSprite gives each new sprite a single
 * animation, named after the sprite, already selected and started at the requested time.
 */
package garvoria;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.StringTokenizer;

class SpritedTileMapInternalTileSets {

	private Hashtable animacoes;
	private Hashtable tilesets;

	public SpritedTileMapInternalTileSets(Component componente) {
		tilesets = new Hashtable();
		animacoes = new Hashtable();

		// Each line of /tiles/sprites.txt names a sprite, its image under /tiles/, the tile size, the
		// three frame sequences and their times; '#' lines and blank lines are skipped.
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("/tiles/sprites.txt")));
			String s;
			// Only IOException is caught; a line with too few tokens or a non-number makes the
			// constructor throw, and a repeated name replaces the earlier entry.
			while ((s = br.readLine()) != null) {
				if (s.startsWith("#") || s.trim().length() == 0) {
					continue;
				}
				StringTokenizer token = new StringTokenizer(s);
				String nome = token.nextToken();
				tilesets.put(nome, new TileSet("/tiles/" + token.nextToken(), componente,
						Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())));
				animacoes.put(nome, new SpritedTileMapInternalAnimationInfo(sequencia(token.nextToken()),
						sequencia(token.nextToken()), sequencia(token.nextToken()), Integer.parseInt(token.nextToken()),
						Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())));
			}
			br.close();
		} catch (IOException ex) {
			ex.printStackTrace(System.err);
		}
	}

	/**
	 * Reads a frame sequence written as tile numbers separated by commas, e.g. "1,2,3".
	 */
	private static int[] sequencia(String s) {
		// Empty pieces are skipped, so "1,,2" gives {1, 2}.
		StringTokenizer token = new StringTokenizer(s, ",");
		int[] seq = new int[token.countTokens()];
		for (int i = 0; i < seq.length; i++) {
			seq[i] = Integer.parseInt(token.nextToken());
		}
		return seq;
	}

	/**
	 * Each call builds a new AnimacaoSprite; an unknown name throws.
	 */
	public AnimacaoSprite getAnimacaoSprite(String nome) {
		SpritedTileMapInternalAnimationInfo info = (SpritedTileMapInternalAnimationInfo) animacoes
				.get(nome);
		if (info == null) {
			throw new RuntimeException("Nome desconhecido: " + nome);
		}

		return new AnimacaoSprite(getTileSet(nome), info.seqinicial, info.seqmeio, info.seqfinal,
				info.tempoinicio, info.tempomeio, info.tempofim);
	}

	public Sprite getSprite(String nome, long tempo, Object owner) {
		Sprite s = new Sprite(nome, owner);
		AnimacaoSprite anim = getAnimacaoSprite(nome);
		s.adicionarAnimacao("animacao_" + nome, anim);
		s.setAnimacao("animacao_" + nome, false, tempo);
		anim.iniciarAnimacao(tempo);

		return s;
	}

	/**
	 * Returns null for an unknown name.
	 */
	public TileSet getTileSet(String nome) {
		return (TileSet) tilesets.get(nome);
	}
}
