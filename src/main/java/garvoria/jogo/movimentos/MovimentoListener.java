package garvoria.jogo.movimentos;

/**
 * Quem e avisado quando um movimento acaba.
 */
public interface MovimentoListener {
	/**
	 * Called when the movement has ended.
	 */
	public void movimentoAcabou(MovimentoEvent e);
}
