package garvoria;

import java.awt.Graphics;
import java.util.LinkedList;

/**
 * As camadas de um ecra, desenhadas de baixo para cima. O tamanho da pilha e o da
 * sua maior camada e a vista tem w x h.
 */
public class LayerStack extends GraphicLayerImpl {
	/**
	 * Layers go in bottom first, so later layers are drawn over earlier ones.
	 */
	private LinkedList layers = new LinkedList();

	public LayerStack(int w, int h, boolean useBuffer) {
		super(0, 0, w, h, null, useBuffer);
	}

	public void stackLayer(GraphicLayerImpl layer) {
		layers.addLast(layer);
		// The stack grows to its largest layer. unstackLayer does not shrink it back.
		totalW = Math.max(totalW, layer.getWidth());
		totalH = Math.max(totalH, layer.getHeight());
		// Reapplies the current position so every layer, including the new one, scrolls against
		// the new total.
		setPosition(posx, posy);
	}

	public void unstackLayer() {
		// On an empty stack LinkedList.removeLast throws NoSuchElementException.
		layers.removeLast();
	}

	/**
	 * Each layer scrolls in proportion to how far it can: a layer as large as the stack follows
	 * exactly, one the size of the view stays at 0.
	 */
	public void setPosition(int x, int y) {
		super.setPosition(x, y);
		for (int i = 0; i < layers.size(); i++) {
			GraphicLayerImpl layer = (GraphicLayerImpl) layers.get(i);
			layer.setPosition(proporcao(x, layer.getWidth(), totalW, viewW),
					proporcao(y, layer.getHeight(), totalH, viewH));
		}
	}

	private static int proporcao(int pos, int tamanho, int total, int vista) {
		// With total 1440, view 480, layer 960 and pos 960, the layer goes to 960 * 480 / 960 =
		// 480. The total == vista test avoids a division by zero. Integer division truncates.
		return total == vista ? 0 : pos * (tamanho - vista) / (total - vista);
	}

	protected void drawMapDirectly(int x, int y, Graphics g) {
		// Each layer draws at the same x, y and applies its own scrolled position.
		for (int i = 0; i < layers.size(); i++) {
			((GraphicLayerImpl) layers.get(i)).drawLayer(x, y, g);
		}
	}
}
