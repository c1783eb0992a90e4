package garvoria;

import java.util.StringTokenizer;

import garvoria.jogo.movimentos.Movimento;
import garvoria.jogo.movimentos.MovimentoInstantaneo;

/**
 * Classe utilizada para movimentar o sprite,
 * através de Strings
 */
class MovimentoHelper {
	public String nome;
	public String tipo;
	public Movimento movimento;

	public MovimentoHelper(String linha, Sprite nave) {
		StringTokenizer token = new StringTokenizer(linha);
		double x, y;
		// Expects "name type [x y]"; missing tokens throw from StringTokenizer.
		nome = token.nextToken();
		tipo = token.nextToken();

		System.out.flush();
		System.err.flush();

		// Caso especial! Movimentos que necessitam de uma referencia
		// a objectos não utilizam as coordenadas
		if (tipo.equals("MovimentoParado") || tipo.equals("MovimentoSegueAlvo")) {
			// These types take their target elsewhere, so the coordinates are not read and the
			// origin is used.
			movimento = new MovimentoInstantaneo(new Ponto(0, 0), 0);
		} else {
			// Malformed numbers throw NumberFormatException.
			x = Double.parseDouble(token.nextToken());
			y = Double.parseDouble(token.nextToken());
			movimento = new MovimentoInstantaneo(new Ponto(x, y), 0);
		}
	}

}
