package garvoria;

import java.awt.Graphics;

import garvoria.jogo.movimentos.Movimento;

public interface ISprite {
	// Movimento
	public void movimentarPara(Ponto destino, long tempoInicio, long tempoMovimento);

	// Eventos
	public void fireMovementEnded(long tempo);

	/**
	 * rColisao carries the details of the collision with 'sprite'.
	 */
	public void fireSpriteColided(ISprite sprite, long tempo,
			ResultadoColisao rColisao);

	public void fireSpriteColidedScenario(long tempo);

	/**
	 * Test only; the fire methods send the event on to listeners.
	 */
	public boolean colideCom(ISprite sprite);

	public boolean hasListeners();

	// Desenho
	public void draw(int ox, int oy, Graphics g);

	// Colocar o objecto numa determinada posição
	public void colocarEm(Ponto p, long tempo);
	
	// actualizar tempo
	public void avancarTempo(long tempo);
	
	// obter dimensões
	public int getWidth();
	public int getHeight();
	
	// Obter informação acerca do sprite
	public Ponto getUltimaPosicao();
	/**
	 * The tile used in the last draw, while getCurrentTile works it out for the given time.
	 */
	public Tile getUltimaTile();
	public Tile getCurrentTile(long tempo);
	public Object getObjectoUtilizador();
	
	// Esconder (bloquear rendering) do sprite
	public void hide();

	// Manipular caracteristicas do movimento
	public Movimento getMovimento();
	/**
	 * Replaces the movement that drives the sprite position.
	 */
	public void setMovimento(Movimento mov);

	public SpriteShape getShape();
}
