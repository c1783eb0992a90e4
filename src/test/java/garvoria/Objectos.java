package garvoria;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The objects of one class that a map holds, for the tests.
 */
public class Objectos {
	/**
	 * Only active entries whose user object is of the type or a subclass of it, in the map's
	 * order.
	 */
	public static List de(SpritedTileMap mapa, Class tipo) {
		List l = new ArrayList();
		for (Iterator it = mapa.getSprites(); it.hasNext();) {
			SpriteListHelper s = (SpriteListHelper) it.next();
			if (s.activo && tipo.isInstance(s.sprite.getObjectoUtilizador())) {
				l.add(s.sprite.getObjectoUtilizador());
			}
		}
		return l;
	}
}
