/*
 * Aimed enemy weapon: each disparar fires one TiroMetal from the InimigoCaracol toward the Nave's
 * current position, with no cooldown of its own.
 */
package resolucao.ficha3;

public class ArmaInimigoCaracol {

	private InimigoCaracol inimigo;
	
	public ArmaInimigoCaracol(InimigoCaracol inimigo) {
		this.inimigo = inimigo;
	}
	
	public void disparar(long tempo, Nave nave) {
        double dx = nave.getPosicao().getX() - inimigo.getPosicao().getX();
		double dy = nave.getPosicao().getY() - inimigo.getPosicao().getY();
		double dist = nave.getPosicao().distance(inimigo.getPosicao());
		// direcao normalizada para a nave, com velocidade 2
		dx = (dx / dist) * 2;
        dy = (dy / dist) * 2;
        TiroMetal t = new TiroMetal(inimigo.getNivel(),inimigo.getPosicao(), 100, dx, dy, tempo);
		inimigo.getNivel().addTiro(t);
	}
}
