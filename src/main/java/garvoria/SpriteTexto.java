/*
 * Draws one string in a fixed font and colour at the sprite's last position, shifted by the view
 * offset; setTexto changes what the next draw writes.
 */
package garvoria;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * Um sprite que escreve um texto na sua posicao.
 */
public class SpriteTexto extends Sprite {
	private String texto;
	private Font fonte;
	private Color cor;

	public SpriteTexto(String nome, Object owner, String texto, String fonte, int estilo, int tamanho, Color cor) {
		super(nome, owner);
		this.texto = texto;
		this.fonte = new Font(fonte, estilo, tamanho);
		this.cor = cor;
	}

	public void draw(int ofsx, int ofsy, Graphics g) {
		Ponto p = getUltimaPosicao();
		g.setFont(fonte);
		g.setColor(cor);
		// The position is rounded to whole pixels before the offset is taken away; drawString
		// treats y as the text baseline, not its top.
		g.drawString(texto, (int) Math.round(p.x) - ofsx, (int) Math.round(p.y) - ofsy);
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}
}
