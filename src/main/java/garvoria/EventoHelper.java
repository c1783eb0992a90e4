package garvoria;

/**
 * Um evento de um nivel, que ocorre 'linha' ms depois do inicio do nivel.
 */
public class EventoHelper {
	/**
	 * For example, linha = 1500 makes the event happen 1.5 s after the level starts.
	 */
	public long linha;
}
