package garvoria.niveis;

import java.awt.Graphics;
import java.awt.image.BufferStrategy;

import garvoria.NivelProxy;

/**
 * Um ecra do jogo.
 */
public interface NivelJogo {
	/**
	 * Corre o ecra e devolve o seu codigo de saida.
	 */
	public int executar(Graphics g, BufferStrategy strat, NivelProxy proxy);
}
