package garvoria;

import java.lang.reflect.Method;

/**
 * O metodo publico do handler, com o tempo (long) como unico argumento, que trata as colisoes
 * de um sprite com o cenario.
 */
public class ScenarioColisionHandler {
	public Object handler;
	public Method metodo;

	public ScenarioColisionHandler(Object handler, String methodName) throws NoSuchMethodException {
		this.handler = handler;
		// getMethod finds only public methods, inherited ones included, and the only parameter
		// must be a primitive long. A null handler throws NullPointerException.
		this.metodo = handler.getClass().getMethod(methodName, new Class[] { long.class });
	}

	public boolean equals(Object o) {
		// Equal when the handlers are equal and the Method objects match, that is, the same name
		// and parameter on the same class.
		return o instanceof ScenarioColisionHandler && ((ScenarioColisionHandler) o).handler.equals(handler)
				&& ((ScenarioColisionHandler) o).metodo.equals(metodo);
	}
}
