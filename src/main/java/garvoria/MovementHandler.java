package garvoria;

import java.lang.reflect.Method;

/**
 * O metodo publico do handler, com o tempo (long) como unico argumento, chamado quando o
 * movimento de um sprite acaba.
 */
public class MovementHandler implements SpriteMovementListener {
	public Object handler;
	public Method metodo;

	public MovementHandler(Object handler, String methodName) throws NoSuchMethodException {
		this.handler = handler;
		this.metodo = handler.getClass().getMethod(methodName, new Class[] { long.class });
	}

	public boolean equals(Object o) {
		return o instanceof MovementHandler && ((MovementHandler) o).handler.equals(handler)
				&& ((MovementHandler) o).metodo.equals(metodo);
	}
}
