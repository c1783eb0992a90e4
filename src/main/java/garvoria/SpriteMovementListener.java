package garvoria;

/**
 * Quem e avisado quando o movimento de um sprite acaba.
 */
public interface SpriteMovementListener {
}
