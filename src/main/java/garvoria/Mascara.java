package garvoria;

/**
 * O teclado que a janela vai actualizando: cada tecla premida liga o seu bit.
 */
public class Mascara extends Teclado {

	public void activa(int tecla) {
		// tecla is a bit mask, so several held keys add up in mascara.
		mascara |= tecla;
	}

	public void desactiva(int tecla) {
		// Clears only the bits of tecla and keeps the other held keys.
		mascara &= ~tecla;
	}
}
