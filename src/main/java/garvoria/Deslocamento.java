package garvoria;

/**
 * Define um deslocamento (movimento) de um ponto a outro em função do
 * tempo. Permite sempre devolver a posição correcta do movimento (dada uma
 * posição inicial e final).
 * 
 */
public class Deslocamento {
	private double dx, dy;
	private long tempoInicio, tempoFim, tempoTotal;
	private Ponto origem, destino;
	private boolean emMovimento;

	/**
	 * Cria um novo deslocamento de 'origem' para 'destino' no espaço de
	 * 'tempoTotal' começando no instante 'tempoInicial'
	 */
	public Deslocamento(Ponto origem, Ponto destino, long tempoTotal,
			long tempoInicial) {
		// Copies the points so later changes by the caller do not move the path.
		this.origem = new Ponto(origem);
		this.destino = new Ponto(destino);
		this.tempoInicio = tempoInicial;
		this.tempoTotal = tempoTotal;
		this.tempoFim = tempoInicial + tempoTotal;
		this.dx = destino.getX() - origem.getX();
		this.dy = destino.getY() - origem.getY();
		this.emMovimento = true;
	}

	/**
	 * Obtém a posição correcta do deslocamento no instante 'tempoActual'
	 * 
	 * @return Uma cópia da posição actual devido ao deslocamento
	 */
	public Ponto getPosicao(long tempoActual) {
		double percentagem = 0;
		// Checked before the division, so a zero total time never divides by zero.
		if (tempoActual >= this.tempoFim)
			return new Ponto(this.destino);
		else if (tempoActual <= this.tempoInicio)
			return new Ponto(this.origem);
		// Linear interpolation, e.g. start 1000, total 500, time 1250 gives 0.5 of the way.
		percentagem = (double) (tempoActual - this.tempoInicio)
				/ this.tempoTotal;
		return new Ponto(origem.getX() + dx * percentagem, origem.getY() + dy
				* percentagem);
	}

	/**
	 * Devolve o instante em que fica completo o deslocamento
	 */
	public long tempoFimMovimento() {
		return this.tempoFim;
	}

	/**
	 * Returns true only on the first call at or past the end time, so the end is reported once.
	 */
	public boolean terminouDeslocamento(long tempoActual) {
		if (this.emMovimento && tempoActual >= this.tempoFim) {
			this.emMovimento = false;
			return true;
		}
		return false;
	}
}
