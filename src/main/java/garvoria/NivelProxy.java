/*
 * Stands in for an INivel that may be absent or swapped while the game runs, forwarding each
 * interface call to the current target. Every method first checks the target for null. Without a
 * target, void calls do nothing, adicionarTiny returns null, and getPontuacao and iterar return 0.
 * iterar, keyPressed and keyReleased are synchronized on the proxy, so a frame update and key
 * events sent through the same proxy never overlap. setNivel replaces the target, and later calls
 * reach the new one.
 */
package garvoria;

import java.awt.Component;
import java.util.LinkedList;

public class NivelProxy implements INivel {
    /**
     * The current target, which may be null; both the constructor and setNivel accept null.
     */
    private INivel nivel;

    /**
     * With a null argument the proxy stays inert until setNivel supplies a level.
     */
    public NivelProxy(INivel nivel) {
        this.nivel = nivel;
    }

    /**
     * The adicionar methods pass their arguments on unchanged; NivelLoader calls them with
     * integers parsed from the file, widened to double where needed.
     */
    public void adicionarAranha(String nome, Ponto pontoInicial, double deslocamentoY, double velocidade, long tempo) {
        if (nivel != null) nivel.adicionarAranha(nome, pontoInicial, deslocamentoY, velocidade, tempo);
    }

    public void adicionarCacto(String nome, Ponto posicaoInicial, long tempo) {
        if (nivel != null) nivel.adicionarCacto(nome, posicaoInicial, tempo);
    }

    public void adicionarCampoMagneticoAmarelo(String nome, Ponto posicaoInicial, long tempo) {
        if (nivel != null) nivel.adicionarCampoMagneticoAmarelo(nome, posicaoInicial, tempo);
    }

    public void adicionarCampoMagneticoVerde(String nome, Ponto posicaoInicial, long tempo) {
        if (nivel != null) nivel.adicionarCampoMagneticoVerde(nome, posicaoInicial, tempo);
    }

    public void adicionarCampoMagneticoVermelho(String nome, Ponto posicaoInicial, long tempo) {
        if (nivel != null) nivel.adicionarCampoMagneticoVermelho(nome, posicaoInicial, tempo);
    }

    public void adicionarCanaComEspinhos(String nome, Ponto posicaoInicial, long tempo) {
        if (nivel != null) nivel.adicionarCanaComEspinhos(nome, posicaoInicial, tempo);
    }

    /**
     * The list is handed over as the same reference, so the target sees any later changes made
     * through it.
     */
    public void adicionarChave(String nome, Ponto posicaoInicial, LinkedList codigosFechadura, long tempo) {
        if (nivel != null) nivel.adicionarChave(nome, posicaoInicial, codigosFechadura, tempo);
    }

    public void adicionarCobra(String nome, Ponto posicaoInicial, double distanciaSeguranca, long tempo) {
        if (nivel != null) nivel.adicionarCobra(nome, posicaoInicial, distanciaSeguranca, tempo);
    }

    public void adicionarElevador(String nome, Ponto pontoInicial, double deslocamentoY, double velocidade, long tempo) {
        if (nivel != null) nivel.adicionarElevador(nome, pontoInicial, deslocamentoY, velocidade, tempo);
    }

    public void adicionarEscorpiao(String nome, Ponto pontoInicial, double deslocamentoX, double velocidade, long tempo) {
        if (nivel != null) nivel.adicionarEscorpiao(nome, pontoInicial, deslocamentoX, velocidade, tempo);
    }

    public void adicionarFechadura(String nome, Ponto posicaoInicial, String codigo, String nomePorta, long tempo) {
        if (nivel != null) nivel.adicionarFechadura(nome, posicaoInicial, codigo, nomePorta, tempo);
    }

    public void adicionarGargulaDireita(String nome, Ponto posicaoInicial, int cadencia, long tempo) {
        if (nivel != null) nivel.adicionarGargulaDireita(nome, posicaoInicial, cadencia, tempo);
    }

    public void adicionarGargulaEsquerda(String nome, Ponto posicaoInicial, int cadencia, long tempo) {
        if (nivel != null) nivel.adicionarGargulaEsquerda(nome, posicaoInicial, cadencia, tempo);
    }

    public void adicionarInterruptor(String nome, Ponto posicaoInicial, String nomePorta, long tempo) {
        if (nivel != null) nivel.adicionarInterruptor(nome, posicaoInicial, nomePorta, tempo);
    }

    public void adicionarMocho(String nome, Ponto posicaoInicial, Ponto posicaoRetorno, double velocidade, long tempo) {
        if (nivel != null) nivel.adicionarMocho(nome, posicaoInicial, posicaoRetorno, velocidade, tempo);
    }

    public void adicionarMoeda(String nome, Ponto posicaoInicial, String nomePorta, long tempo) {
        if (nivel != null) nivel.adicionarMoeda(nome, posicaoInicial, nomePorta, tempo);
    }

    public void adicionarMorcego(String nome, Ponto posicaoInicial, Ponto posicaoRetorno, double velocidade, long tempo) {
        if (nivel != null) nivel.adicionarMorcego(nome, posicaoInicial, posicaoRetorno, velocidade, tempo);
    }

    public void adicionarPlataformaDestrutivelPeloMartelo(String nome, Ponto ponto, int numMarteladas, long tempo) {
        if (nivel != null) nivel.adicionarPlataformaDestrutivelPeloMartelo(nome, ponto, numMarteladas, tempo);
    }

    public void adicionarPlataformaNormal(String nome, Ponto ponto, long tempo) {
        if (nivel != null) nivel.adicionarPlataformaNormal(nome, ponto, tempo);
    }

    public void adicionarPortaHorizontal(String nome, Ponto posicaoInicial, double velocidade, String codigoPorta, long tempo) {
        if (nivel != null) nivel.adicionarPortaHorizontal(nome, posicaoInicial, velocidade, codigoPorta, tempo);
    }

    public void adicionarPortaVertical(String nome, Ponto posicaoInicial, double velocidade, String codigoPorta, long tempo) {
        if (nivel != null) nivel.adicionarPortaVertical(nome, posicaoInicial, velocidade, codigoPorta, tempo);
    }

    public void adicionarSaida(String nome, Ponto posicaoInicial, long tempo) {
        if (nivel != null) nivel.adicionarSaida(nome, posicaoInicial, tempo);
    }

    public void adicionarTeleferico(String nome, Ponto pontoInicial, double deslocamentoX, double velocidade, long tempo) {
        if (nivel != null) nivel.adicionarTeleferico(nome, pontoInicial, deslocamentoX, velocidade, tempo);
    }

    public void adicionarTeleporte(String nome, Ponto posicaoInicial, Ponto posicaoDestino, long tempo) {
        if (nivel != null) nivel.adicionarTeleporte(nome, posicaoInicial, posicaoDestino, tempo);
    }

    /**
     * NivelLoader stores this result in its tiny field, so loading through a proxy with no target
     * leaves tiny null.
     */
    public ISprite adicionarTiny(String nomeObjecto, Ponto posicaoInicial, Ponto vectorGravidade, double velocidadeAndar, double velocidadeSaltar, double velocidadeAngular, double anguloMinimo, double anguloMaximo, double distanciaCentroMinima, double distanciaCentroMaxima, boolean temHabilidadeAmarela, boolean temHabilidadeVerde, boolean temHabilidadeVermelha, String habilidadeInicial, long tempoActual) {
        if (nivel != null) {
            return nivel.adicionarTiny(nomeObjecto, posicaoInicial, vectorGravidade, velocidadeAndar, velocidadeSaltar, velocidadeAngular, anguloMinimo, anguloMaximo, distanciaCentroMinima, distanciaCentroMaxima, temHabilidadeAmarela,temHabilidadeVerde,temHabilidadeVermelha,habilidadeInicial,tempoActual);
        } else {
            return null;
        }
    }

    /**
     * Without a target this does nothing, so no tile sets are created.
     */
    public void createTileSets(Component comp) {
        if (nivel != null) nivel.createTileSets(comp);
    }

    /**
     * May return null when no level is attached.
     */
    public INivel getNivel() {
        return nivel;
    }

    /**
     * Returns 0 when no level is attached, which callers cannot tell apart from a real score of
     * zero.
     */
    public long getPontuacao() {
        if (nivel != null) return nivel.getPontuacao();
        else return 0;
    }

    /**
     * Synchronized with keyPressed and keyReleased on this proxy's monitor, so a key event from
     * another thread waits until the current iteration ends.
     */
    public synchronized int iterar(long actualTime, Rectangulo areaVisivel) {
        if (nivel != null) return nivel.iterar(actualTime, areaVisivel);
        else return 0;
    }

    /**
     * Key presses and releases are serialized with iterar through the same monitor.
     */
    public synchronized void keyPressed(Teclado teclado, int tecla, long tempo) {
        if (nivel != null) nivel.keyPressed(teclado, tecla, tempo);
    }

    public synchronized void keyReleased(Teclado teclado, int tecla, long tempo) {
        if (nivel != null) nivel.keyReleased(teclado, tecla, tempo);
    }

    /**
     * Not synchronized, so a restart does not wait for an iterar call in progress.
     */
    public void reiniciar(long tempo) {
        if (nivel != null) nivel.reiniciar(tempo);
    }

    public void setMap(SpritedTileMap sprites) {
        if (nivel != null) nivel.setMap(sprites);
    }

    /**
     * Not synchronized, so it does not wait for an iterar or key call already running on the old
     * target.
     */
    public void setNivel(INivel nivel) {
        this.nivel = nivel;
    }
}
