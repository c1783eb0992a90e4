/*
 * Sets the contract each playable screen meets: integer exit codes, time-stepped iteration, key
 * handling, and builder calls that place the player, enemies, doors, keys and other pieces into
 * the map, each given the current time. ControladorFluxoJogo wires its transition tables with
 * these same values, so a code here must keep its value to route to the same next screen.
 */
package garvoria;

import java.awt.Component;
import java.util.LinkedList;

public interface INivel {
	/**
	 * Matches ControladorFluxoJogo.PERDEU_VIDA, which sends the game state to the lost-life
	 * screen.
	 */
	public static final int PERDEU_VIDA=1;
	/**
	 * No transition table in ControladorFluxoJogo lists 0, so it marks a step after which the
	 * level keeps running.
	 */
	public static final int NAO_PERDEU=0;
	/**
	 * Same value as ControladorFluxoJogo.SAIR_JOGO, so from the game state it leads to the main
	 * menu.
	 */
	public static final int DESISTIR_JOGO=-102;
	public static final int VOLTA_MENU=-101;
	public static final int INICIAR_JOGO=-103;
	/**
	 * From the game state this leads to the level-passed screen.
	 */
	public static final int PASSAR_NIVEL=-104;
	/**
	 * From the level-passed screen this leads to the end-of-game screen.
	 */
	public static final int CONCLUIR_JOGO=-105;
	
	// iteração do jogo
	public void reiniciar(long tempo);
	/**
	 * Advances the level to the time tempo and returns one of the codes above, which
	 * ControladorFluxoJogo turns into the next state.
	 */
	public int iterar(long tempo,Rectangulo limites);
	
	// Tratamento de eventos
	public void keyPressed(Teclado teclado,int keyCode,long tempo);
	/**
	 * Like keyPressed, receives the shared keyboard state and the time of the event.
	 */
	public void keyReleased(Teclado teclado,int keyCode,long tempo);
	
	
	// Adicionar componentes ao mapa
	public ISprite adicionarTiny(String tiny,Ponto pInicial,
			Ponto vectorGravidade,double velocidadeAndar,double velocidadeSaltar,
			double velocidadeAngular,double anguloMinimo,
			double anguloMaximo,double distanciaCentroMinima,
			double distanciaCentroMaxima,
			boolean temHabilidadeAmarela,
			boolean temHabilidadeVerde,
			boolean temHabilidadeVermelha,
			String habilidadeInicial,
			long tempo);
	/**
	 * Places the exit that leads to the named next level.
	 */
	public void adicionarSaida(String nomeProxNivel, Ponto p1,long tempo);
	public void adicionarCacto(String ident,Ponto p1,long tempo);
	public void adicionarGargulaEsquerda(String ident, Ponto p1, int cadencia, long tempo);
	public void adicionarGargulaDireita(String ident,Ponto p1, int cadencia,long tempo);
	public void adicionarPlataformaDestrutivelPeloMartelo(String ident,Ponto p1,int danos,long tempo);
	public void adicionarPlataformaNormal(String ident, Ponto p1,long tempo);
	/**
	 * Takes the locks this key opens as a list.
	 */
	public void adicionarChave(String ident,Ponto p1,LinkedList fechaduras,long tempo);
	public void adicionarPortaVertical(String ident,Ponto p1, double altura,String chave,long tempo);
	public void adicionarPortaHorizontal(String ident,Ponto p1, double largura,String chave,long tempo);
	public void adicionarFechadura(String ident,Ponto p1, String codigo,String porta,long tempo);
	public void adicionarInterruptor(String ident,Ponto p1,String portas,long tempo);
	public void adicionarCanaComEspinhos(String ident,Ponto p1,long tempo);
	public void adicionarMoeda(String ident,Ponto p1,String porta,long tempo);
	public void adicionarCampoMagneticoVerde(String ident,Ponto p1,long tempo);
	public void adicionarCampoMagneticoVermelho(String ident,Ponto p1,long tempo);
	public void adicionarCampoMagneticoAmarelo(String ident,Ponto p1,long tempo);
	public void adicionarElevador(String ident,Ponto p1, double deslocamentoY, double velocidade,long tempo);
	public void adicionarTeleferico(String ident,Ponto p1, double deslocamentoX, double velocidade,long tempo);
	public void adicionarAranha(String ident,Ponto p1, double deslocamentoY, double velocidade, long tempo);
	public void adicionarEscorpiao(String ident,Ponto p1, double deslocamentoX, double velocidade, long tempo);
	public void adicionarCobra(String ident,Ponto p1, double velocidade, long tempo);
	public void adicionarMorcego(String ident, Ponto pInicial,Ponto pEspera, double velocidade, long tempo);
	public void adicionarMocho(String ident,Ponto pInicial,Ponto pEspera, double velocidade, long tempo);
	public void adicionarTeleporte(String ident,Ponto p1,Ponto p2,long tempo);
	
	
	// funções de acesso
	public long getPontuacao();
	
	// Carregar Spritedtilemap
	public void setMap(SpritedTileMap map);
	
	// Criar tilesets
	public void createTileSets(Component frame2);
}
