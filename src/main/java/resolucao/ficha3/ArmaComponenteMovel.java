/*
 * Rate-limited weapon for a ComponenteMovel. That component reports its orbit point as its
 * position, so each shot starts where the component currently sits on its circle and goes into the
 * owning Nave's Nivel.
 */
package resolucao.ficha3;

public class ArmaComponenteMovel {

    private ComponenteMovel componente;
    private int tempoEntreTiros;
    private long tempoUltimoTiro;
    private int tiroActual;
    private Tiro[] tiros;

    public ArmaComponenteMovel(ComponenteMovel componente, int tempoEntreTiros) {
        this.componente = componente;
        this.tempoEntreTiros = tempoEntreTiros;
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
            // The time is recorded only when a shot is fired, so refused calls do not push back
            // the next allowed time.
            tempoUltimoTiro = tempo;
        }
    }

    public void mudarTipoTiro() {
        tiroActual = (tiroActual + 1) % tiros.length;
    }
}
