/*
 * Each call fires one TiroMetal from the InimigoCarraca in the fixed direction (2, 0) into its
 * Nivel; the caller controls the timing.
 */
package resolucao.ficha3;

public class ArmaInimigoCarraca {

	private InimigoCarraca inimigo;
	
	public ArmaInimigoCarraca(InimigoCarraca inimigo) {
		this.inimigo = inimigo;
	}
	
	public void disparar(long tempo) {
		TiroMetal t = new TiroMetal(inimigo.getNivel(),inimigo.getPosicao(), 100, 2, 0, tempo);
		inimigo.getNivel().addTiro(t);
	}
}
