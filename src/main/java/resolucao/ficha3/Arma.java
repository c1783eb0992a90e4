/*
 * Rate-limited weapon for a Nave. disparar launches the currently selected Tiro from the ship's
 * position into the ship's Nivel, at most once per tempoEntreTiros. mudarTipoTiro cycles through
 * three Tiro kinds.
 */
package resolucao.ficha3;

public class Arma {

    private Nave nave;
    private int tempoEntreTiros;
    private long tempoUltimoTiro;
    private int tiroActual;
    private Tiro[] tiros;

    public Arma(Nave nave, int tempoEntreTiros) {
        this.nave = nave;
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
        // The gap check is strict: with tempoEntreTiros 250 and a shot at 1000, tempo 1250 is
        // refused and 1251 fires.
        if (tempo - tempoUltimoTiro > tempoEntreTiros) {
            Tiro t = tiros[tiroActual].lancar(nave.getNivel(), nave.getPosicao(), tempo);
            nave.getNivel().addTiro(t);
            tempoUltimoTiro = tempo;
        }
    }

    public void mudarTipoTiro() {
        tiroActual = (tiroActual + 1) % tiros.length;
    }
	
}
