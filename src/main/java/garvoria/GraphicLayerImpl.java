package garvoria;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * Uma camada grafica com uma vista de viewW x viewH que comeca em (posx, posy).
 * Com useBuffer a vista e desenhada numa imagem propria (viewimg) e depois copiada;
 * sem ele e desenhada directamente.
 */
public class GraphicLayerImpl {
	protected int posx, posy;
	protected int viewW, viewH;
	protected int totalW, totalH;
	protected boolean useBuffer;
	protected BufferedImage viewimg;

	public GraphicLayerImpl(int posx, int posy, int vw, int vh, Component comp, boolean useBuffer) {
		this.posx = posx;
		this.posy = posy;
		// The total size starts equal to the view. Subclasses such as LayerStack may grow it
		// later.
		this.viewW = totalW = vw;
		this.viewH = totalH = vh;
		this.useBuffer = useBuffer;
		if (useBuffer) {
			// Only created with useBuffer, so regenerateCurrentView is usable only then.
			viewimg = new BufferedImage(vw, vh, BufferedImage.TYPE_INT_RGB);
		}
	}

	public void drawLayer(int x, int y, Graphics g) {
		if (useBuffer) {
			// The whole view is redrawn into viewimg on every call before it is copied.
			regenerateCurrentView();
			g.drawImage(viewimg, x, y, null);
		} else {
			drawMapDirectly(x, y, g);
		}
	}

	/**
	 * Draws nothing here. Subclasses put the real drawing in this method.
	 */
	protected void drawMapDirectly(int x, int y, Graphics g) {
	}

	protected void regenerateCurrentView() {
		Graphics g = viewimg.getGraphics();
		// Clears to the Graphics background colour, so nothing from the last frame shows through.
		g.clearRect(0, 0, viewW, viewH);
		drawMapDirectly(0, 0, g);
		g.dispose();
	}

	public int getX() {
		return posx;
	}

	public int getY() {
		return posy;
	}

	public void setPosition(int x, int y) {
		posx = x;
		posy = y;
	}

	public int getViewportWidth() {
		return viewW;
	}

	public int getViewportHeight() {
		return viewH;
	}

	public int getWidth() {
		return totalW;
	}

	public int getHeight() {
		return totalH;
	}
}
