/*
 * Wing component attached to a Nave. It registers itself on the level's map, moves by given
 * offsets and fires through its own ArmaComponenteAsa. Hits from enemies and TiroMetal lower its
 * resistance, enemies take its poderDestruicao in return, and prizes it touches are credited to
 * the owning Nave. When resistance reaches zero or below, it detaches from the Nave and leaves the
 * map.
 */
package resolucao.ficha3;

import garvoria.Ponto;

public class ComponenteAsa {

    private ArmaComponenteAsa arma;
    private int capResistencia;
    private Nave nave;
    private int poderDestruicao;
    private Ponto posicao;

    public ComponenteAsa(Nave nave,  Ponto posicao, int capResistencia, int poderDestruicao, long tempo) {
        this.nave = nave;
        // Keeps a private copy so that the caller's Ponto and this component's position never
        // alias; deslocar changes only this copy.
        this.posicao = new Ponto(posicao);
        this.capResistencia = capResistencia;
        this.poderDestruicao = poderDestruicao;
        this.arma = new ArmaComponenteAsa(this, 250);
        nave.getNivel().getMapa().addObject(this, "componenteasa", tempo);
        nave.getNivel().getMapa().colocarEm(this, posicao, tempo);
        nave.getNivel().getMapa().addObjectCollisionListener(this, "colisao");
    }
    
    public void colisao(InimigoCaracol inimigo, long tempo) {
		// Damage is mutual: this component loses the enemy's poderDestruicao, and the enemy loses
		// this component's.
		diminuirCapacidadeResistencia(inimigo.getPoderDestruicao());
		inimigo.decrementarCapResistencia(poderDestruicao);
    }

    public void colisao(InimigoCarraca inimigo, long tempo) {
		diminuirCapacidadeResistencia(inimigo.getPoderDestruicao());
		inimigo.decrementarCapResistencia(poderDestruicao);
    }

    public void colisao(InimigoAbelha inimigo, long tempo) {
		diminuirCapacidadeResistencia(inimigo.getPoderDestruicao());
		inimigo.decrementarCapResistencia(poderDestruicao);
    }

    public void colisao(InimigoBola inimigo, long tempo) {
		diminuirCapacidadeResistencia(inimigo.getPoderDestruicao());
		inimigo.decrementarCapResistencia(poderDestruicao);
	}
	
	public void colisao(TiroMetal tiro, long tempo) {
			// The metal shot is removed on contact, so it damages this component only once.
			tiro.removerDoNivel();
			diminuirCapacidadeResistencia(tiro.getPoderDestruicao());
    }
    
    public void colisao(PremioComponenteMovel premio, long tempo) {
        System.out.println("COLISAO (nave com PremioComponenteMovel)!!!");
	    // Prizes are applied to the owning Nave, not to the component.
	    premio.atribuirPremio(nave, tempo);
    }

    public void colisao(PremioComponenteAsa premio, long tempo) {
	    System.out.println("COLISAO (nave com PremioComponenteAsa)!!!");
	    premio.atribuirPremio(nave, tempo);
    }

    public void colisao(PremioPontos premio, long tempo) {
	    System.out.println("COLISAO (nave com PremioPontos)!!!");
	    premio.atribuirPremio(nave);
    }

    public void colisao(PremioVelocidade premio, long tempo) {
	    System.out.println("COLISAO (nave com PremioVelocidade)!!!");
	    premio.atribuirPremio(nave);
    }

    public void deslocar(int dx, int dy, long tempo) {
        Nivel nivel = nave.getNivel();
        posicao.translate(dx, dy);
        nivel.getMapa().colocarEm(this, posicao, tempo);
    }
    
    public void diminuirCapacidadeResistencia(int cap) {
		// Example: resistance 10 hit for 4 leaves 6; a further hit for 6 reaches 0 and removes the
		// component.
		capResistencia -= cap;
		if (capResistencia <= 0)
			removerDoNivel();
    }

    public void disparar(long tempo) {
        arma.disparar(tempo);
    }

    public Nave getNave() {
        return nave;
    }

    public Ponto getPosicao() {
        // Returns a copy, so callers such as the weapon cannot move the component by changing the
        // result.
        return new Ponto(posicao);
    }

    public void iterar(long tempo) {
    }

    public void mudarTipoTiro() {
        arma.mudarTipoTiro();
    }

    public void removerDoNivel() {
        nave.removeComponenteAsa(this);
        nave.getNivel().getMapa().removeObject(this);
    }


}
