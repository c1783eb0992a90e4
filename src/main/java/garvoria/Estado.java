package garvoria;

import garvoria.niveis.NivelJogo;

/**
 * Um estado do fluxo do jogo: o ecra que corre e o estado que se segue a cada codigo de saida.
 */
public class Estado {
	private NivelJogo nivel;
	/**
	 * The two arrays are paired by index. A state left with the empty defaults has no next state
	 * for any code.
	 */
	private Estado[] estados = {};
	private int[] codigos = {};

	public Estado(NivelJogo nivel) {
		this.nivel = nivel;
	}

	public NivelJogo getNivel() {
		return nivel;
	}

	public void setNivel(NivelJogo nivel) {
		this.nivel = nivel;
	}

	/**
	 * estados and codigos must be the same length, and estados[i] follows code codigos[i].
	 */
	public void setProximos(Estado[] estados, int[] codigos) {
		this.estados = estados;
		this.codigos = codigos;
	}

	/**
	 * The state paired with codigo, or null for a code this state does not have.
	 */
	public Estado getNextEstado(int codigo) {
		// If a code appears twice, the first pair wins.
		for (int i = 0; i < codigos.length; i++) {
			if (codigos[i] == codigo) {
				return estados[i];
			}
		}
		return null;
	}
}
