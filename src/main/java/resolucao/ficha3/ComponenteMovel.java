/*
 * Orbiting component attached to a Nave. posicao is the centre of a circle of radius raio, and the
 * point placed on the map, used for shots and returned by getPosicao, is that centre offset by
 * angulo. iterar advances angulo, while deslocar moves the centre and re-places the orbit point.
 * Collisions work as for the wing component: enemies and TiroMetal reduce resistance, enemies are
 * damaged back, and prizes go to the Nave; at zero resistance it detaches from the Nave and the
 * map.
 */
package resolucao.ficha3;

import garvoria.Ponto;

public class ComponenteMovel {

    /**
     * Angle in radians as fed to Math.cos and Math.sin; starts at 0, grows by 0.05 per iterar and
     * is never reduced.
     */
    private double angulo;
    private ArmaComponenteMovel arma;
    private int capResistencia;
    private Nave nave;
    private int poderDestruicao;
    private Ponto posicao;
    private int raio;

	    public ComponenteMovel(Nave nave, Ponto posicao, int raio, int capResistencia, int poderDestruicao, long tempo) {
        this.nave = nave;
        this.posicao = new Ponto(posicao);
        this.capResistencia = capResistencia;
        this.poderDestruicao = poderDestruicao;
        this.raio = raio;
        this.angulo = 0;
        this.arma = new ArmaComponenteMovel(this, 250);
        nave.getNivel().getMapa().addObject(this, "componentemovel", tempo);
        // Placement uses the orbit point, not the centre, so at angulo 0 the component sits raio
        // units from posicao along x.
        nave.getNivel().getMapa().colocarEm(this, calcularPosicaoAngulo(), tempo);
        nave.getNivel().getMapa().addObjectCollisionListener(this, "colisao");
    }

    // ponto na circunferencia de raio 'raio' em torno de 'posicao', no angulo actual
    private Ponto calcularPosicaoAngulo() {
        Ponto p = new Ponto(posicao);

        // Example: raio 20 and angulo 0 give an offset of (20, 0); angulo near 1.57 gives roughly
        // (0, 20).
        double dx = Math.cos(angulo) * raio;
        double dy = Math.sin(angulo) * raio;

        p.translate(dx, dy);
        return p;
    }
    
    public void colisao(InimigoCaracol inimigo, long tempo) {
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
			tiro.removerDoNivel();
			diminuirCapacidadeResistencia(tiro.getPoderDestruicao());
    }
    
    public void colisao(PremioComponenteMovel premio, long tempo) {
        System.out.println("COLISAO (nave com PremioComponenteMovel)!!!");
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
        // Re-places the orbit point, so any angle change from iterar since the last move also
        // reaches the map here.
        nivel.getMapa().colocarEm(this, calcularPosicaoAngulo(), tempo);
    }
    
    public void diminuirCapacidadeResistencia(int cap) {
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
        return calcularPosicaoAngulo();
    }

    public void iterar(long tempo) {
        // Changes only the angle, not the map placement: getPosicao reflects the new orbit point
        // at once, but the map sees it only at the next deslocar. A full turn takes about 126
        // calls (2π / 0.05).
        this.angulo += 0.05;
    }

    public void mudarTipoTiro() {
        arma.mudarTipoTiro();
    }

    public void removerDoNivel() {
        nave.removeComponenteMovel(this);
        nave.getNivel().getMapa().removeObject(this);
    }

}
