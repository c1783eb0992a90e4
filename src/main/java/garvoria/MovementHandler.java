package garvoria;

/**
 * O metodo publico do handler, com o tempo (long) como unico argumento, chamado quando o
 * movimento de um sprite acaba; e procurado como o das colisoes com o cenario.
 */
public class MovementHandler extends ScenarioColisionHandler implements SpriteMovementListener {

	/**
	 * Throws NoSuchMethodException when the handler has no public method methodName(long).
	 */
	public MovementHandler(Object handler, String methodName) throws NoSuchMethodException {
		super(handler, methodName);
	}
}
