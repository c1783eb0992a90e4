/*
 * Same rate-limited weapon logic as the ship's, but bound to a ComponenteAsa. Shots start at the
 * wing's position and go into the Nivel of the Nave that owns the component.
 */
package resolucao.ficha3;

public class ArmaComponenteAsa {

    private ComponenteAsa componente;
    private int tempoEntreTiros;
    private long tempoUltimoTiro;
    private int tiroActual;
    private Tiro[] tiros;

    public ArmaComponenteAsa(ComponenteAsa componente, int tempoEntreTiros) {
        this.componente = componente;
        this.tempoEntreTiros = tempoEntreTiros;
        // Because this starts at 0, the first shot needs a tempo greater than tempoEntreTiros.
        this.tempoUltimoTiro = 0;

        this.tiros = new Tiro[] {
            new Tiro(3, 350),
            new Tiro(5, 500),
            new Tiro(7, 1000)
        };

        this.tiroActual = 0;
    }
    
    public void disparar(long tempo) {
        if (tempo - tempoUltimoTiro > tempoEntreTiros) {
            Tiro t = tiros[tiroActual].lancar(
                componente.getNave().getNivel(), componente.getPosicao(), tempo
            );
            componente.getNave().getNivel().addTiro(t);
            tempoUltimoTiro = tempo;
        }
    }

    public void mudarTipoTiro() {
        // Cycles through indices 0, 1, 2 and back to 0 over the three Tiro kinds.
        tiroActual = (tiroActual + 1) % tiros.length;
    }
}
