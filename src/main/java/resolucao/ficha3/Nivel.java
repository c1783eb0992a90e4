/*
 * Builds and runs the ship level on top of NivelFicha3: the adicionar* methods create enemies and
 * prizes and keep enemies, shots and speed prizes in per-type lists, while kinds this level does
 * not use get empty bodies. Each frame iterar steps the ship, jiggles speed prizes, steps enemies
 * and shots, and then culls any shot or enemy outside the visible area plus a margin. The keyboard
 * reference arrives through keyPressed and keyReleased and is read by the ship during iterar.
 * Score accumulates through addPontuacao and is read back by getPontuacao.
 */
package resolucao.ficha3;

import java.util.Iterator;
import java.util.LinkedList;

import garvoria.ISprite;
import garvoria.Ponto;
import garvoria.Rectangulo;
import garvoria.Sprite;
import garvoria.Teclado;
import garvoria.ficha3.NivelFicha3;

public class Nivel extends NivelFicha3 {

    /**
     * Set only by colocarNave and null until then, which is why iterar checks it.
     */
    private Nave nave;
    /**
     * Null until the first key event; Nave checks for null before reading it.
     */
    private Teclado teclado;
    /**
     * Running score; it only grows through addPontuacao and nothing here resets it, since
     * reiniciar is empty.
     */
    private long pontos;
    /**
     * Raw lists, one per object type; iterar casts each element back to its type, so each list
     * must only ever hold that type.
     */
    private LinkedList tiros;
    private LinkedList tirosMetal;
    /**
     * Only adicionarPremioVelocidade adds here, so every element is a PremioVelocidade, which the
     * cast in iterar relies on.
     */
    private LinkedList premios;
    private LinkedList inimBolas = new LinkedList();
    private LinkedList inimCaracois;
    private LinkedList inimAbelhas;
    private LinkedList inimCarracas;

    public Nivel() {
        inimCaracois = new LinkedList();
        inimAbelhas = new LinkedList();
        inimCarracas = new LinkedList();
        premios = new LinkedList();
        tiros = new LinkedList();
        tirosMetal = new LinkedList();
        pontos = 0;
    }

    public void addPontuacao(long pontos) {
        this.pontos += pontos;
    }

    /**
     * The overload is picked by the argument's static type: a TiroMetal goes to tirosMetal, a Tiro
     * to tiros.
     */
    public void addTiro(TiroMetal tiroMetal) {
        this.tirosMetal.add(tiroMetal);
    }

    public void addTiro(Tiro tiro) {
        this.tiros.add(tiro);
    }

    /**
     * Empty overrides: calls for these object kinds create nothing in this level.
     */
    @Override
    public void adicionarCacto(String stringDaSprite, Ponto posicaoInicial, long actualTime) {

    }

    @Override
    public void adicionarCampoMagneticoAmarelo(String stringDaSprite, Ponto posicaoInicial, long actualTime) {

    }

    @Override
    public void adicionarCampoMagneticoVerde(String stringDaSprite, Ponto posicaoInicial, long actualTime) {

    }

    @Override
    public void adicionarCampoMagneticoVermelho(String stringDaSprite, Ponto posicaoInicial, long actualTime) {

    }

    @Override
    public void adicionarChave(String stringDaSprite, Ponto posicaoInicial, LinkedList codigosFechadura, long actualTime) {

    }

    @Override
    public void adicionarCobra(String stringDaSprite, Ponto posicaoInicial, double distanciaSeguranca, long actualTime) {

    }

    @Override
    public void adicionarElevador(String stringDaSprite, Ponto pontoInicial, double deslocamentoY, double velocidade, long actualTime) {

    }

    @Override
    public void adicionarEscorpiao(String stringDaSprite, Ponto pontoInicial, double deslocamentoX, double velocidade, long actualTime) {

    }

    @Override
    public void adicionarFechadura(String stringDaSprite, Ponto posicaoInicial, String stringDaSpriteChave, String codigo, long actualTime) {

    }

    @Override
    public void adicionarInimigoAbelha(String string, Ponto posInicial, int capResistencia, int capDestruicao, int velocidade, int factor, long actualTime, int distSeg) {
        // The sprite name and distSeg are not passed on; 0 goes as the third constructor argument,
        // and the enemy is kept in inimAbelhas so iterar steps and culls it. The three methods
        // below follow the same pattern with their own lists.
        inimAbelhas.add(new InimigoAbelha(this, posInicial, 0, velocidade, capResistencia, capDestruicao, factor, actualTime));
    }

    @Override
    public void adicionarInimigoBola(String string, Ponto posInicial, int capResistencia, int capDestruicao, int velocidade, int factor, long actualTime, int distSeg) {
        inimBolas.add(new InimigoBola(this, posInicial, 0, velocidade, capResistencia, capDestruicao, factor, actualTime));
    }

    @Override
    public void adicionarInimigoCaracol(String string, Ponto posInicial, int capResistencia, int capDestruicao, int velocidade, int factor, long actualTime, int distSeg) {
        inimCaracois.add(new InimigoCaracol(this, posInicial, 0, velocidade, capResistencia, capDestruicao, factor, actualTime));
    }

    @Override
    public void adicionarInimigoCarraca(String string, Ponto posInicial, int capResistencia, int capDestruicao, int velocidade, int factor, long actualTime, int distSeg) {
        inimCarracas.add(new InimigoCarraca(this, posInicial, 0, velocidade, capResistencia, capDestruicao, factor, actualTime));
    }

    /**
     * Only logs; no rock is created or stored.
     */
    public void adicionarInimigoRochaIndestrutivelGrande(String string, Ponto posInicial, int capResistencia, int capDestruicao, int velocidade, long actualTime) {
        System.out.println("Adicionar Inimigo Rocha Indestrutivel Grande");
    }

    public void adicionarInimigoRochaIndestrutivelPequena(String string, Ponto posInicial, int capResistencia, int capDestruicao, int velocidade, long actualTime) {
        System.out.println("Adicionar Inimigo Rocha Indestrutivel Pequena");
    }

    @Override
    public void adicionarInterruptor(String stringDaSprite, Ponto posicaoInicial, String stringDaPlataformaComPorta, String stringDaSpriteChave, long actualTime) {

    }

    @Override
    public void adicionarMoeda(String stringDaSprite, Ponto posicaoInicial, long actualTime) {

    }

    @Override
    public void adicionarMorcego(String stringDaSprite, Ponto posicaoInicial, Ponto posicaoDestino, double velocidade, long actualTime) {

    }

    @Override
    public void adicionarPlataformaDaPorta(String stringDaSprite, Ponto posicaoInicial, double velocidade, String sentidoFecho, double deslocamento, long actualTime) {

    }

    @Override
    public void adicionarPlataformaDestrutivelPeloMartelo(String stringDaSprite, Ponto ponto, int numMarteladas, long actualTime) {

    }

    @Override
    public void adicionarPlataformaNormal(String stringDaSprite, Ponto ponto, long actualTime) {

    }

    @Override
    public void adicionarPorta(String stringDaSprite, Ponto posicaoInicial, double distanciaAbertura, String stringDaSpriteFimCurso, long actualTime) {

    }

    @Override
    public void adicionarPorta(String stringDaSprite, String stringDaSpriteChave, String stringDaSpriteFimCurso, String stringDoLado, long actualTime) {

    }

    @Override
    public void adicionarPortaHorizontal(String stringDaSprite, Ponto posicaoInicial, double distanciaAbertura, long actualTime) {

    }

    @Override
    public void adicionarPortaVertical(String stringDaSprite, Ponto posicaoInicial, double distanciaAbertura, long actualTime) {

    }

    public void adicionarPremioComponenteAsa(String string, Ponto posicao, int asa, long actualTime) {
        System.out.println("Adicionar Premio Componente Asa");
        // The prize is kept in no list: its constructor registers it with the map, and from then
        // on it acts only through collisions. The int argument is not passed on.
        new PremioComponenteAsa(this, posicao, actualTime);
    }

    public void adicionarPremioComponenteMovel(String string, Ponto posicao, int asa, long actualTime) {
        System.out.println("Adicionar Premio Componente Movel");
        new PremioComponenteMovel(this, posicao, actualTime);
    }

    /**
     * Only logs; no prize is created, and the same holds for the laser and double-shot prizes
     * below.
     */
    public void adicionarPremioEnergia(String string, Ponto posicao, long actualTime) {
        System.out.println("Adicionar Premio Energia");
    }

    public void adicionarPremioLaser(String string, Ponto posicao, long actualTime) {
        System.out.println("Adicionar Premio Laser");
    }

    public void adicionarPremioPontos(String string, Ponto posicao, int pontos, long actualTime) {
        System.out.println("Adicionar Premio Pontos");
        new PremioPontos(this, posicao, pontos, actualTime);
    }

    public void adicionarPremioTiroDuplo(String string, Ponto posicao, long actualTime) {
        System.out.println("Adicionar Premio Tiro Duplo ");
    }

    public void adicionarPremioVelocidade(String string, Ponto posicao, int factor, long actualTime) {
        System.out.println("Adicionar Premio Velocidade");
        PremioVelocidade p = new PremioVelocidade(this, posicao, factor, actualTime);
        // Only speed prizes are kept in a list, which is what lets iterar move them each frame.
        premios.add(p);
    }

    @Override
    public void adicionarSaida(String stringDaSprite, Ponto posicaoInicial, long actualTime) {

    }

    @Override
    public void adicionarTeleferico(String stringDaSprite, Ponto pontoInicial, double deslocamentoX, double velocidade, long actualTime) {

    }

    @Override
    public void adicionarTeleporte(String stringDaSprite, Ponto posicaoInicial, Ponto posicaoDestino, long actualTime) {

    }

    @Override
    public ISprite adicionarTiny(String stringDaSprite, Ponto posicaoInicial, Ponto vectorGravidade, double velocidadeAndar, double velocidadeSaltar, double velocidadeAngular, double anguloMinimo, double anguloMaximo, double distanciaCentroMinima, double distanciaCentroMaxima, long actualTime) {
        return null;
    }

    @Override
    public Sprite colocarNave(Ponto posInicial, int velocidade, long tempo, int capResistencia, int capDestruicao) {
        // Keeps the ship so iterar can step it each frame; the method itself returns null.
        nave = new Nave(this, posInicial, velocidade, capResistencia, capDestruicao, tempo);
        return null;
    }

    public Nave getNave() {
        return nave;
    }

    @Override
    public long getPontuacao() {
        return this.pontos;
    }

    public Teclado getTeclado() {
        return this.teclado;
    }

    @Override
    public int iterar(long actualTime, Rectangulo areaVisivel) {
        // The ship goes first, then prizes, enemies and shots; culling runs only after every
        // object has moved, so it tests this frame's positions.
        if (nave != null) {
            nave.iterar(actualTime, areaVisivel);
        }
        Iterator it = this.premios.iterator();
        while (it.hasNext()) {
            PremioVelocidade i = (PremioVelocidade) it.next();
            Ponto p = i.getPosicao();
            // Random offset in [-5, 5) on each axis: Math.random() lies in [0, 1), times 10 minus
            // 5, so a draw of 0.73 gives 2.3.
            Ponto tr = new Ponto(Math.random() * 10 - 5, Math.random() * 10 - 5);
            p.translate(tr);
        }
        
        it = this.inimBolas.iterator();
        while (it.hasNext()) {
            InimigoBola i = (InimigoBola) it.next();
            i.iterar(actualTime);
        }
        it = this.inimCaracois.iterator();
        while (it.hasNext()) {
            InimigoCaracol i = (InimigoCaracol) it.next();
            i.iterar(actualTime);
        }
        it = this.inimAbelhas.iterator();
        while (it.hasNext()) {
            InimigoAbelha i = (InimigoAbelha) it.next();
            i.iterar(actualTime);
        }
        it = this.inimCarracas.iterator();
        while (it.hasNext()) {
            InimigoCarraca i = (InimigoCarraca) it.next();
            i.iterar(actualTime);
        }
        it = this.tiros.iterator();
        while (it.hasNext()) {
            Tiro t = (Tiro) it.next();
            t.iterar(actualTime);
        }
        it = this.tirosMetal.iterator();
        while (it.hasNext()) {
            TiroMetal t = (TiroMetal) it.next();
            t.iterar(actualTime);
        }



        // The culling area is a copy of the visible area enlarged by grow(300, 300), so objects
        // just off screen survive and only those beyond that margin are removed.
        Rectangulo areaJogo = new Rectangulo(areaVisivel);
        areaJogo.grow(300, 300);
        it = this.tiros.iterator();
        while (it.hasNext()) {
            Tiro t = (Tiro) it.next();
            Ponto p = t.getPosicao();
            if (!areaJogo.contains(p.getX(), p.getY())) {
                // Removal goes through the iterator because removing from a LinkedList directly
                // while iterating it makes the iterator throw ConcurrentModificationException;
                // removerDoNivel runs after the element is already out of the list.
                it.remove();
                t.removerDoNivel();
            }
        }
        it = this.tirosMetal.iterator();
        while (it.hasNext()) {
            TiroMetal t = (TiroMetal) it.next();
            Ponto p = t.getPosicao();
            if (!areaJogo.contains(p.getX(), p.getY())) {
                it.remove();
                t.removerDoNivel();
            }
        }
        it = this.inimBolas.iterator();
        while (it.hasNext()) {
            InimigoBola t = (InimigoBola) it.next();
            Ponto p = t.getPosicao();
            if (!areaJogo.contains(p.getX(), p.getY())) {
                it.remove();
                t.removerDoNivel();
            }
        }
        it = this.inimAbelhas.iterator();
        while (it.hasNext()) {
            InimigoAbelha t = (InimigoAbelha) it.next();
            Ponto p = t.getPosicao();
            if (!areaJogo.contains(p.getX(), p.getY())) {
                it.remove();
                t.removerDoNivel();
            }
        }
        it = this.inimCaracois.iterator();
        while (it.hasNext()) {
            InimigoCaracol t = (InimigoCaracol) it.next();
            Ponto p = t.getPosicao();
            if (!areaJogo.contains(p.getX(), p.getY())) {
                it.remove();
                t.removerDoNivel();
            }
        }
        it = this.inimCarracas.iterator();
        while (it.hasNext()) {
            InimigoCarraca t = (InimigoCarraca) it.next();
            Ponto p = t.getPosicao();
            if (!areaJogo.contains(p.getX(), p.getY())) {
                it.remove();
                t.removerDoNivel();
            }
        }
        return 0; //Não existe nenhuma condição de término do nível
    }

    @Override
    public void keyPressed(Teclado teclado, int tecla, long actualTime) {
        // Only the keyboard object is kept, not the key code; the ship queries its pressed state
        // later, in iterar.
        this.teclado = teclado;
    }

    @Override
    public void keyReleased(Teclado teclado, int tecla, long actualTime) {
        this.teclado = teclado;
    }

    @Override
    public void reiniciar(long actualTime) {

    }

    public void removeInimigo(InimigoAbelha inimigoAbelha) {
       // LinkedList.remove(Object) drops the first equal element and does nothing when it is
       // absent, so removing the same enemy twice has no effect; the other remove methods work the
       // same way.
       this.inimAbelhas.remove(inimigoAbelha);
    }

    public void removeInimigo(InimigoCarraca inimigoCarraca) {
       this.inimCarracas.remove(inimigoCarraca);
    }

    public void removeInimigo(InimigoCaracol inimigoCaracol) {
        this.inimCaracois.remove(inimigoCaracol);
    }

    public void removeInimigo(InimigoBola inimigoBola) {
        this.inimBolas.remove(inimigoBola);
    }

    public void removeTiro(TiroMetal tiroMetal) {
        this.tirosMetal.remove(tiroMetal);
    }

    public void removeTiro(Tiro tiro) {
        this.tiros.remove(tiro);
    }
}
