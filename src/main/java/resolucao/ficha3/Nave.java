/*
 * Models the player's ship: it registers itself on the level's map, hangs its sprite from a
 * rope-style movement anchored 300 units lower in y than the start, and each frame turns keyboard
 * state into steering and firing. Nivel calls iterar once per frame; iterar steers through
 * deslocar, then fires and switches shot type across the built-in Arma and up to one wing and one
 * mobile component, then lets those components advance. Collisions arrive through the colisao
 * overloads, which trade damage with enemies and metal shots or hand prize effects back to the
 * ship. Its reported position comes from the movement object, not from the posicao field.
 */
package resolucao.ficha3;

import garvoria.Ponto;
import garvoria.Rectangulo;
import garvoria.Teclado;
import garvoria.jogo.movimentos.MovimentoTinyPenduradoNaCorda;

public class Nave {

    private Nivel nivel; // O nivel a que pertence esta nave
    private int capResistencia; // Energia active da nave
    private int poderDestruicao; // A intensidade do fogo na nave
    private Arma arma; // Arma implementa laser e tiro de misseis
    private ComponenteMovel movel; // Componente movel da nave
    private ComponenteAsa asa; // Componente asa da nave
    private int velocidade;
    private Ponto posicao; // A posicao (x,y) da nave
    /**
     * Set while the change-shot key is held and cleared on release, so iterar switches type once
     * per press rather than once per frame.
     */
    private boolean pretendeMudarTipoTiro;
    /**
     * Drives the sprite's position; deslocar only sets its rotation and approach direction, and
     * getPosicao reads its last computed point.
     */
    private MovimentoTinyPenduradoNaCorda mov;

    public Nave(Nivel nivel, Ponto posInicial, int velocidade, int capResistencia, int capDestruicao, long tempo) {
        this.nivel = nivel;
        this.posicao = new Ponto(posInicial); //clone!!
        this.velocidade = velocidade;
        this.capResistencia = capResistencia;
        this.poderDestruicao = capDestruicao;
        this.pretendeMudarTipoTiro = false;
        this.asa = null;
        this.movel = null;
        // The built-in weapon always exists, unlike asa and movel, which start null and are only
        // filled by prizes.
        this.arma = new Arma(this, 250);

        // Registers the ship under the sprite name "nave", places it, and names "colisao" as the
        // collision callback, the name every overload below shares.
        nivel.getMapa().addObject(this, "nave", tempo);
        nivel.getMapa().colocarEm(this, posInicial, tempo);
        nivel.getMapa().addObjectCollisionListener(this, "colisao");
        // Anchor for the rope movement: a copy of the start moved 300 down the y axis, so
        // posInicial itself is not changed by translate.
        Ponto centro = new Ponto(posInicial);
        centro.translate(0, -300);

        this.mov = new MovimentoTinyPenduradoNaCorda(posInicial, centro, 210, 330, 50, 300, 50, tempo);
        // Hands the movement to the map sprite, so from here on the ship's position is computed by
        // mov instead of being set by this class.
        nivel.getMapa().getObjectSprite(this).setMovimento(this.mov);
        posInicial = this.mov.calcularPosicao(tempo);
    }

    /**
     * Accepts a wing only when the slot is empty; a second one is refused with false and the
     * current wing stays attached.
     */
    public boolean addComponenteAsa(ComponenteAsa asa) {
        if (this.asa == null) {
            this.asa = asa;
            return true;
        }
        return false;
    }

    public boolean addComponenteMovel(ComponenteMovel movel) {
        if (this.movel == null) {
            this.movel = movel;
            return true;
        }
        return false;
    }

    /**
     * Multiplies instead of adding: speed 4 with factor 3 gives 12, and a factor of 0 leaves it at
     * 0 for every later call.
     */
    public void alterarVelocidade(int factor) {
        this.velocidade *= factor;
    }

    /**
     * A metal shot costs the ship its destructive power and is removed from the level on contact,
     * whatever resistance the ship has left.
     */
    public void colisao(TiroMetal tiroMetal, long tempo) {
        this.diminuirCapacidadeResistencia(tiroMetal.getPoderDestruicao());
        tiroMetal.removerDoNivel();
    }

    /**
     * Enemy contact damages both sides: the ship loses the enemy's power and the enemy loses the
     * ship's poderDestruicao; the three overloads below do the same for the other enemy types.
     */
    public void colisao(InimigoCarraca inimigo, long tempo) {
        this.diminuirCapacidadeResistencia(inimigo.getPoderDestruicao());
        inimigo.decrementarCapResistencia(this.poderDestruicao);
    }

    public void colisao(InimigoCaracol inimigo, long tempo) {
        this.diminuirCapacidadeResistencia(inimigo.getPoderDestruicao());
        inimigo.decrementarCapResistencia(this.poderDestruicao);
    }

    public void colisao(InimigoAbelha inimigo, long tempo) {
        this.diminuirCapacidadeResistencia(inimigo.getPoderDestruicao());
        inimigo.decrementarCapResistencia(this.poderDestruicao);
    }

    public void colisao(InimigoBola inimigo, long tempo) {
        this.diminuirCapacidadeResistencia(inimigo.getPoderDestruicao());
        inimigo.decrementarCapResistencia(this.poderDestruicao);
    }

    public void colisao(PremioComponenteMovel premio, long tempo) {
        System.out.println("COLISAO (nave com PremioComponenteMovel)!!!");
        premio.atribuirPremio(this, tempo);
    }

    public void colisao(PremioComponenteAsa premio, long tempo) {
        System.out.println("COLISAO (nave com PremioComponenteAsa)!!!");
        premio.atribuirPremio(this, tempo);
    }

    public void colisao(PremioPontos premio, long tempo) {
        System.out.println("COLISAO (nave com PremioPontos)!!!");
        premio.atribuirPremio(this);
    }

    public void colisao(PremioVelocidade prem, long tempo) {
        prem.atribuirPremio(this);
    }

    /**
     * Only sets direction flags on mov; the resulting position is worked out by the movement
     * itself.
     */
    private void deslocar(long tempo, Rectangulo areaVisivel) {
        Teclado teclas = nivel.getTeclado();
        int dx = 0, dy = 0;
        new Rectangulo((int) areaVisivel.getX(),
                (int) areaVisivel.getY(),
                (int) areaVisivel.getWidth() - 64,
                (int) areaVisivel.getHeight() - 64);
        // The level stores the keyboard only after its first key event, so before that the
        // movement's current settings are left as they are.
        if (teclas != null) {
            // Up takes priority over down; with neither pressed the distance to the anchor stays
            // the same.
            if (teclas.isTeclaPressionada(Teclado.CIMA)) {
                this.mov.setAproximacaoCentro(MovimentoTinyPenduradoNaCorda.APROXIMAR_CENTRO);
            } else if (teclas.isTeclaPressionada(Teclado.BAIXO)) {
                this.mov.setAproximacaoCentro(MovimentoTinyPenduradoNaCorda.AFASTAR_CENTRO);
            } else {
                this.mov.setAproximacaoCentro(MovimentoTinyPenduradoNaCorda.SEM_VARIACAO_DISTANCIA);
            }

            // Left takes priority over right; with neither pressed the rotation stops.
            if (teclas.isTeclaPressionada(Teclado.ESQUERDA)) {
                this.mov.setSentidoRotacao(MovimentoTinyPenduradoNaCorda.SENTIDO_PONTEIRO_RELOGIO);
            } else if (teclas.isTeclaPressionada(Teclado.DIREITA)) {
                this.mov.setSentidoRotacao(MovimentoTinyPenduradoNaCorda.SENTIDO_CONTRA_PONTEIRO_RELOGIO);
            } else {
                this.mov.setSentidoRotacao(MovimentoTinyPenduradoNaCorda.SEM_ROTACAO);
            }
        }

    }

    /**
     * No floor: resistance 20 hit with force 50 becomes -30.
     */
    private void diminuirCapacidadeResistencia(int forca) {
        this.capResistencia -= forca;
    }

    /**
     * The built-in weapon always fires; each attached component fires in the same call.
     */
    private void disparar(long tempo) {
        this.arma.disparar(tempo);
        if (this.asa != null) {
            this.asa.disparar(tempo);
        }
        if (this.movel != null) {
            this.movel.disparar(tempo);
        }
    }

    public Nivel getNivel() {
        return this.nivel;
    }

    /**
     * Returns a copy offset by (24, 24) from where the ship's movement last put it, so callers can
     * change it freely; for example (100, 400) becomes (124, 424).
     */
    public Ponto getPosicao() {
        Ponto p = new Ponto(this.mov.getUltimaPosicao());
        p.translate(24, 24);
        return p;
    }

    /**
     * Order per frame: steer, then fire, then handle the shot-type key, then advance the attached
     * components.
     */
    public void iterar(long tempo, Rectangulo areaVisivel) {
        this.deslocar(tempo, areaVisivel);
        if (this.nivel.getTeclado() != null) {
            if (this.nivel.getTeclado().isTeclaPressionada(Teclado.DISPARAR)) {
                this.disparar(tempo);
            }
            // A mudanca de tipo de tiro acontece quando a tecla e largada
            if (this.nivel.getTeclado().isTeclaPressionada(Teclado.MUDAR_TIPO_TIRO) && !this.pretendeMudarTipoTiro) {
                this.pretendeMudarTipoTiro = true;
            } else if (!this.nivel.getTeclado().isTeclaPressionada(Teclado.MUDAR_TIPO_TIRO) && this.pretendeMudarTipoTiro) {
                // Release after a press: the flag is cleared first so the next press starts a new
                // cycle, then the type switches once.
                this.pretendeMudarTipoTiro = false;
                this.mudarTipoTiro();
            }
        }
        if (this.asa != null) {
            this.asa.iterar(tempo);
        }
        if (this.movel != null) {
            this.movel.iterar(tempo);
        }
    }

    /**
     * Switches the built-in weapon and every attached component in the same call.
     */
    private void mudarTipoTiro() {
        this.arma.mudarTipoTiro();
        if (this.asa != null) {
            this.asa.mudarTipoTiro();
        }
        if (this.movel != null) {
            this.movel.mudarTipoTiro();
        }
    }

    public boolean removeComponenteAsa(ComponenteAsa asa) {
        // Compares by identity, so only the exact attached wing is detached; passing null while no
        // wing is attached also returns true.
        if (asa == this.asa) {
            this.asa = null;
            return true;
        }
        return false;
    }

    public boolean removeComponenteMovel(ComponenteMovel movel) {
        if (movel == this.movel) {
            this.movel = null;
            return true;
        }
        return false;
    }
}
