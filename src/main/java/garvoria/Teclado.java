/*
 * Keeps pressed keys as bits of mascara; each constant is a distinct bit, so
 * isTeclaPressionada(CIMA | BAIXO) is true when either is down.
 */
package garvoria;

public class Teclado {

	public static final int BAIXO = 0x02;
	public static final int CIMA = 0x01;
	public static final int DESISTIR = 0x20;
	public static final int DIREITA = 0x08;
	public static final int DISPARAR = 0x10;
	public static final int ESQUERDA = 0x04;
	public static final int MUDAR_TIPO_TIRO = 0x40;

	protected int mascara;

	public Teclado() {
		reset();
	}

	public boolean isTeclaPressionada(int tecla) {
		return (mascara & tecla) != 0;
	}

	protected void reset() {
		mascara = 0;
	}
}
