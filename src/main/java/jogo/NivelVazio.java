/*
 * Supplies a do-nothing INivel: every placement and configuration call is accepted and dropped, so
 * a level built from a file adds no sprites here. Only three pieces of state matter: saida, the
 * exit code that iterar returns and keyPressed sets; pontos, which iterar raises by one per call
 * and getPontuacao reports; and mapa, set by setMap. The game loops in garvoria.niveis call iterar
 * once per frame and stop on the first nonzero code, so a key press ends the level on the next
 * frame, and reiniciar must be called before reuse to clear the code.
 */
package jogo;

import java.awt.Component;
import java.util.LinkedList;

import garvoria.INivel;
import garvoria.ISprite;
import garvoria.Ponto;
import garvoria.Rectangulo;
import garvoria.SpritedTileMap;
import garvoria.Teclado;
import garvoria.jogo.movimentos.Movimento;

/**
 * Esta classe é apenas um nível vazio
 */
public class NivelVazio implements INivel {

    /**
     * Exit code returned by iterar; 0 keeps the caller's loop going and any other value ends it.
     * Subclasses write it directly, as NivelTemporizado does when its time runs out.
     */
    protected int saida;
    protected SpritedTileMap mapa;
    /**
     * Score reported by getPontuacao; it grows by one per iterar, and only the constructor sets it
     * back to 0, since reiniciar leaves it alone.
     */
    protected long pontos;

    /**
     * Cria uma instância de <code>NivelVazio</code>.
     */
    public NivelVazio() {
        // Both start at zero, so a new level keeps running and reports no score.
        saida = 0;
        pontos = 0;
    }

    /**
     * Para a utilização da plataforma com outros devices a definir a cada jogo
     * @param comp o componente gráfico.
     */
    public void createTileSets(Component comp) {
    }

    /**
     * Chamado quando o scroll do mapa termina.
     * @param tempoActual o tempo actual.
     */
    public void fimDoScroll(long tempoActual) {
    }

    /**
     * The tile value is ignored, so no collision setting is kept.
     */
    public void setScenarioColisionValue(int valorTile) {
    }

    /**
     * Both tiny overloads return null and create nothing, so any caller that uses the returned
     * ISprite must handle null. This one also takes the three ability flags and the starting
     * ability, all ignored.
     */
    public ISprite adicionarTiny(String nomeObjecto, Ponto posicaoInicial, Ponto vectorGravidade, double velocidadeAndar, double velocidadeSaltar, double velocidadeAngular, double anguloMinimo, double anguloMaximo, double distanciaCentroMinima, double distanciaCentroMaxima, boolean temHabilidadeAmarela, boolean temHabilidadeVerde, boolean temHabilidadeVermelha, String habilidadeInicial, long tempoInicial) {
        return null;
    }

    public ISprite adicionarTiny(String nomeTiny, Ponto posicaoInicial, Ponto vectorGravidade, double velocidadeAndar, double velocidadeSaltar, double velocidadeAngular, double anguloMinimo, double anguloMaximo, double distanciaCentroMinima, double distanciaCentroMaxima, long tempoInicial) {
        return null;
    }

    /**
     * Enemy requests from here on take a Movimento and damage values, but none of them is stored,
     * so an enemy listed in a level file has no effect on play or score.
     */
    public void adicionarInimigoBoss(String nomeInimigoBoss, Movimento mov, int capacidadeDestruicao, int capacidadeDanoInimigo, long tempoInicial, int pontosParaMorrer, int pontosParaCriarAbelhas) {
    }

    /**
     * Group requests such as this one name several enemies and a prize; numInimigos and the prize
     * are ignored as well.
     */
    public void adicionarGrupoInimigosAbelhas(String nomeGrupo, Movimento mov, int capacidadeDestruicao, int capacidadeResistencia, int pontuacao, int distancia1, int distancia2, int raio, int numInimigos, long tempoInicial, String nomePremio, int parametroPremio) {
    }

    public void adicionarInimigoAbelha(String nomeInimigoAbelha, Movimento mov, int capacidadeDestruicao, int capacidadeDanoEnergia, long tempoInicial, int pontosAdestruir) {
    }

    public void adicionarInimigoCaracol(String nomInimigoCaracol, Movimento mov, int capacidadeDestruicao, int capacidadeDanoEnergia, long tempoInicial, int pontosAdestruir) {
    }
    ;

    public void adicionarInimigoEspinho(String nomInimigoEspinho, Movimento mov, int capacidadeDestruicao, int capacidadeDanoEnergia, long tempoInicial, int pontosAdestruir) {
    }
    ;

    /**
     * Even this request, with a second Movimento and its own values for the red group, stores
     * nothing.
     */
    public void adicionarInimigoReplicador(String nomeInimigoReplicador, Movimento mov, int capacidadeDestruicao, int capacidadeDanoEnergia, long tempoInicial, int pontosAdestruir, int numVermelhos, int pontosAdestruirVermelhos, Movimento movVermelhos, int capacidadeDestruicaoVermelhos, int capacidadeDanoEnergiaVermelhos, int distancia1, int distancia2, int raio) {
    }

    public void adicionarGrupoInimigosVermelhos(String nomeGrupo, Movimento mov, int capacidadeDestruicao, int capacidadeDanoEnergia, int distancia1, int distancia2, int raio, int pontosAdestruir, int numInimigos, long tempoInicial, String nomePremio, int parametroPremio) {
    }

    public void adicionarGrupoInimigosBolas(String nomeGrupo, Movimento mov, int capacidadeDestruicao, int capacidadeDanoEnergia, int distancia1, int distancia2, int raio, int pontosAdestruir, int numInimigos, long tempoInicial, String nomePremio, int parametroPremio) {
    }

    public void adicionarInimigoBola(String nomeInimigoBola, Movimento mov, int capacidadeDestruicao, int capacidadeDanoEnergia, long tempoInicial, int pontosAdestruir) {
    }

    public void adicionarInimigoCarraca(String nomeInimigoCarraca, Movimento mov, int capacidadeDestruicao, int capacidadeDanoVida, long tempoInicial, int pontosParaMatar, int lado) {
    }

    public void adicionarInimigoVermelho(String nomeInimigoVermelho, Movimento mov, int capacidadeDestruicao, int capacidadeDanoEnergia, long tempoInicial, int pontosAdestruir) {
    }

    public void adicionarInimigoRochaGrande(String nomeInimRochaGrande, Movimento mov, int capacidadeDestruicao, int capacidadeDanoVida, long tempoInicial, int pontosParaMatar) {
    }

    public void adicionarInimigoRochaMedia(String nomeInimRochaMedia, Movimento mov, int capacidadeDestruicao, int capacidadeDanoVida, long tempoInicial, int pontosParaMatar) {
    }

    public void adicionarInimigoRochaPequena(String nomeInimRochaPequena, Movimento mov, int capacidadeDestruicao, int capacidadeDanoVida, long tempoInicial, int pontosParaMatar) {
    }

    /**
     * Indestructible variants take no destruction or points value, only damage; the call is still
     * a no-op.
     */
    public void adicionarInimigoRochaIndestrutivelGrande(String nomeInimigoRocha, Movimento mov, int capacidadeDanoInimigo, long tempoInicial) {
    }

    public void adicionarInimigoRochaIndestrutivelMedia(String nomeInimigoRocha, Movimento mov, int capacidadeDanoInimigo, long tempoInicial) {
    }

    public void adicionarInimigoRochaIndestrutivelPequena(String nomeInimigoRocha, Movimento mov, int capacidadeDanoInimigo, long tempoInicial) {
    }

    /**
     * Scenery and hazard objects are placed by point rather than by Movimento; the given Ponto is
     * not kept.
     */
    public void adicionarGargulaDireita(String nomeGargula, Ponto posInicial, int cadencia, long tempoInicial) {
    }

    public void adicionarGargulaEsquerda(String nomeGargula, Ponto posInicial, int cadencia, long tempoInicial) {
    }

    public void adicionarCobra(String nomeCobra, Ponto posInicial, double distanciaSeguranca, long tempoInicial) {
    }

    public void adicionarPlataformaNormal(String nomePlataformaNormal, Ponto posInicial, long tempoInicial) {
    }

    public void adicionarCanaComEspinhos(String nomeCanaComEspinhos, Ponto posInicial, long tempoInicial) {
    }

    public void adicionarCacto(String nomeCactos, Ponto posInicial, long tempoInicial) {
    }

    public void adicionarCampoMagneticoAmarelo(String nomeCampo, Ponto posInicial, long tempoInicial) {
    }

    public void adicionarCampoMagneticoVerde(String nomeCampo, Ponto posInicial, long tempoInicial) {
    }

    public void adicionarCampoMagneticoVermelho(String nomeCampo, Ponto posInicial, long tempoInicial) {
    }

    public void adicionarEscorpiao(String nomeEscorpiao, Ponto pontoInicial, double deslocamentoX, double velocidade, long tempoInicial) {
    }

    public void adicionarAranha(String nomeAranha, Ponto pontoInicial, double distanciaDescidaAranha, double velocidadeDescidaAranha, long tempoInicial) {
    }

    /**
     * The porta string is not looked up, so an unknown name causes no error here.
     */
    public void adicionarMoeda(String nomeMoeda, Ponto pontoInicial, String porta, long tempoInicial) {
    }

    public void adicionarMorcego(String nomeMorcego, Ponto pontoInicial, Ponto pontoRetorno, double velocidade, long tempoInicial) {
    }

    /**
     * The lock list is not read, so a null or empty LinkedList is accepted.
     */
    public void adicionarChave(String nomeChave, Ponto pontoInicial, LinkedList listaFechadura, long tempoInicial) {
    }

    /**
     * Neither codigo nor nomePorta is checked against other objects.
     */
    public void adicionarFechadura(String nomeFechadura, Ponto pontoInicial, String codigo, String nomePorta, long tempoInicial) {
    }

    public void adicionarPortaHorizontal(String nomePorta, Ponto pontoInicial, double passo, String fechadura, long tempoInicial) {
    }

    public void adicionarPortaVertical(String nomePorta, Ponto pontoInicial, double passo, String fechadura, long tempoInicial) {
    }

    public void adicionarTeleferico(String nomeTeleferico, Ponto pontoInicial, double deslocamentoX, double velocidade, long tempoInicial) {
    }

    public void adicionarSaida(String nomeSaida, Ponto pontoInicial, long tempoInicial) {
    }

    public void adicionarTeleporte(String nomTeleporte, Ponto pontoInicial, Ponto pontoFinal, long tempoInicial) {
    }

    public void adicionarInterruptor(String nomeInterruptor, Ponto pontoInicial, String portaASerAcionada, long tempoInicial) {
    }

    public void adicionarMocho(String nomeMocho, Ponto pontoInicial, Ponto pontoFinalrota, double passo, long tempoInicial) {
    }

    public void adicionarElevador(String nomeElevador, Ponto pontoInicial, double deslocamentoY, double velocidade, long tempoInicial) {
    }

    /**
     * Prize requests create no prize, so nothing can later be collected in this level.
     */
    public void adicionarPremioMissil(String nomePremioMissil, Ponto posInicial, long tempoInicial) {
    }

    public void adicionarPremioLaser(String nomePremioLaser, Ponto posInicial, long tempoInicial) {
    }

    public void adicionarPremioEnergia(String nomePremioEnergia, Ponto posInicial, long tempoInicial) {
    }

    public void adicionarPremioComponenteAsa(String nomePremioAsa, Ponto posInicial, int tipoAsa, long tempoInicial) {
    }

    public void adicionarPremioComponenteMovel(String nomePremioComponenteMovel, Ponto posInicial, int tipoComponenteMovel, long tempoInicial) {
    }

    public void adicionarPremioTiroDuplo(String nomePremioTiroDuplo, Ponto posInicial, long tempoInicial) {
    }

    public void adicionarPremioVelocidade(String nomePremioVelocidade, Ponto posInicial, int factor, long tempoInicial) {
    }

    public void adicionarPremioPontos(String nomePremioPontos, Ponto posInicial, int pontos, long tempoInicial) {
    }

    /**
     * numMarteladas is not checked, so zero or negative counts are accepted.
     */
    public void adicionarPlataformaDestrutivelPeloMartelo(String nomePlataformaDestrutivel, Ponto pontoInicial, int numMarteladas, long tempoInicial) {
    }

    /**
     * Weapon configuration is discarded; no shot type keeps its speed, firing time or destruction
     * value.
     */
    public void configurarTiroSimples(int velocidade, int tempoDisparo, int capacidadeDeDestruicao) {
    }

    public void configurarTiroMissil(int velocidade, int tempoDisparo, int capacidadeDeDestruicao) {
    }

    public void configurarTiroLaser(int velocidade, int tempoDisparo, int capacidadeDeDestruicao) {
    }

    public void configurarTiroDuplo(int velocidade, int tempoDisparo, int capacidadeDeDestruicao) {
    }

    /**
     * These last two take no firing time and are equally ignored.
     */
    public void configurarTiroMetal(int velocidade, int capacidadeDeDestruicao) {
    }

    public void configurarTiroEspinho(int velocidade, int capacidadeDeDestruicao) {
    }

    /**
     * Reports pontos as it stands; for example, after 120 iterar calls on one instance it returns
     * 120. NivelJogoStandard shows this value after "Moedas: ".
     */
    public long getPontuacao() {
        return pontos;
    }

    /**
     * Raises the score before returning, so each frame counts, even the one that ends the level;
     * the caller stops on the first nonzero saida.
     */
    public int iterar(long actualTime, Rectangulo areaVisivel) {
        pontos++;
        return saida;
    }

    /**
     * Each key overwrites the exit code, and the last key before the next iterar wins. 0 keeps the
     * level running; DESISTIR_JOGO, PERDEU_VIDA and PASSAR_NIVEL end it.
     */
    public void keyPressed(Teclado teclado, int key, long tempoActual) {
        if (key == Teclado.DESISTIR) {
            saida = DESISTIR_JOGO;
        }
        if (key == Teclado.DISPARAR) {
            saida = PERDEU_VIDA;
        }
        if (key == Teclado.DIREITA) {
            saida = PASSAR_NIVEL;
        }
    }

    /**
     * Releases are ignored, so a code set by keyPressed stays until reiniciar.
     */
    public void keyReleased(Teclado teclado, int tecla, long tempoActual) {
    }

    /**
     * Clears only the exit code; tempoInicial is ignored and pontos keeps counting across
     * restarts.
     */
    public void reiniciar(long tempoInicial) {
        saida = 0;
    }

    /**
     * Stores the given map, replacing any earlier one; null is stored as given.
     */
    public void setMap(SpritedTileMap spriteMap) {
        mapa = spriteMap;
    }
}
