package garvoria;

import java.awt.Component;
import java.util.Hashtable;

/**
 * Lookup of animations and tile sets by name; an unknown animation name raises an exception, while
 * an unknown tile set gives null.
 */
class SpritedTileMapInternalTileSets {

	private Hashtable animacoes;
	private Hashtable tilesets;

	public SpritedTileMapInternalTileSets(Component componente) {
		tilesets = new Hashtable();
		animacoes = new Hashtable();
	}

	public AnimacaoSprite getAnimacaoSprite(String nome) {
		SpritedTileMapInternalAnimationInfo info = (SpritedTileMapInternalAnimationInfo) animacoes
				.get(nome);
		if (info == null) {
			throw new RuntimeException("Nome desconhecido: " + nome);
		}

		return new AnimacaoSprite(getTileSet(nome), info.seqinicial, info.seqmeio, info.seqfinal,
				info.tempoinicio, info.tempomeio, info.tempofim);
	}

	/**
	 * Each call builds a new sprite with its own animation, started at tempo, so sprites never
	 * share animation state.
	 */
	public Sprite getSprite(String nome, long tempo, Object owner) {
		Sprite s = new Sprite(nome, owner);
		AnimacaoSprite anim = getAnimacaoSprite(nome);
		s.adicionarAnimacao("animacao_" + nome, anim);
		s.setAnimacao("animacao_" + nome, false, tempo);
		anim.iniciarAnimacao(tempo);

		return s;
	}

	public TileSet getTileSet(String nome) {
		return (TileSet) tilesets.get(nome);
	}
}
