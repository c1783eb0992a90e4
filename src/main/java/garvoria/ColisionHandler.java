package garvoria;

/**
 * O objecto e o nome do metodo que tratam as colisoes de um sprite com outro.
 */
public class ColisionHandler {
	public Object handler;
	public String methodName;

	public ColisionHandler(Object handler, String methodName) {
		this.handler = handler;
		this.methodName = methodName;
	}

	/**
	 * Equal when both the handler objects are equal and the method names match.
	 */
	public boolean equals(Object o) {
		return o instanceof ColisionHandler && ((ColisionHandler) o).handler.equals(handler)
				&& ((ColisionHandler) o).methodName.equals(methodName);
	}
}
