/*
 * Mirrors the public methods of Nivel in a standalone class that extends nothing: every adicionar*
 * method and the key and restart handlers have empty bodies, so calls to them change no state.
 * colocarNave, getPontuacao and iterar throw UnsupportedOperationException, so an instance can
 * take level-building calls but cannot place a ship, report a score or run a frame.
 */
package resolucao.ficha3;

import garvoria.Ponto;
import garvoria.Rectangulo;
import garvoria.Sprite;
import garvoria.Teclado;

public  class Nivel2 {

/**
 * Same signature as the version in Nivel; this body creates and stores nothing.
 */
public void adicionarInimigoAbelha(String string, Ponto posInicial, int capResistencia, int capDestruicao, int velocidade, int factor, long actualTime, int distSeg) {

}
public void adicionarInimigoBola(String string, Ponto posInicial, int capResistencia, int capDestruicao, int velocidade, int factor, long actualTime, int distSeg) {

}
public void adicionarInimigoCaracol(String string, Ponto posInicial, int capResistencia, int capDestruicao, int velocidade, int factor, long actualTime, int distSeg) {

}
public void adicionarInimigoCarraca(String string, Ponto posInicial, int capResistencia, int capDestruicao, int velocidade, int factor, long actualTime, int distSeg) {

}    

public void adicionarInimigoRochaIndestrutivelGrande(String string, Ponto posInicial, int capResistencia, int capDestruicao, int velocidade, long actualTime) {

}

public void adicionarInimigoRochaIndestrutivelPequena(String string, Ponto posInicial, int capResistencia, int capDestruicao, int velocidade, long actualTime) {

}
    
    
public void adicionarPremioComponenteAsa(String string, Ponto posicao, int asa, long actualTime) {
        
}

public void adicionarPremioComponenteMovel(String string, Ponto posicao, int asa, long actualTime) {
       
}

public void adicionarPremioEnergia(String string, Ponto posicao, long actualTime) {
    
}

public void adicionarPremioLaser(String string, Ponto posicao, long actualTime) {
    
}

public void adicionarPremioPontos(String string, Ponto posicao, int pontos, long actualTime) {
    
}

public void adicionarPremioTiroDuplo(String string, Ponto posicao, long actualTime) {
        
}

public void adicionarPremioVelocidade(String string, Ponto posicao, int factor, long actualTime) {
        
}
  
    /**
     * Throws on every call, so a caller gets UnsupportedOperationException instead of a sprite.
     */
    public Sprite colocarNave(Ponto posInicial, int velocidade, long tempo, int capResistencia, int capDestruicao) {
        throw new UnsupportedOperationException("Method colocarNave() not yet implemented.");
    }

    public long getPontuacao() {
        throw new UnsupportedOperationException("Method getPontuacao() not yet implemented.");
    }

    public int iterar(long actualTime, Rectangulo areaVisivel) {
        throw new UnsupportedOperationException("Method iterar() not yet implemented.");
    }

    /**
     * Empty: unlike Nivel, the keyboard passed in is not stored.
     */
    public void keyPressed(Teclado teclado, int tecla, long actualTime) {

    }

    public void keyReleased(Teclado teclado, int tecla, long actualTime) {

    }

    public void reiniciar(long actualTime) {

    }
    
}
