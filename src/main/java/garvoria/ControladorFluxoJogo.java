/*
 * Runs the game's screen flow as a small state machine. Each Estado holds one NivelJogo screen and
 * the exit codes that lead to other states, and obterProximo follows the code a screen returns.
 * The constructor lists the map files, creates every screen, wires the transitions and starts on
 * the main menu. Lives and the index of the current map live here; reiniciar and passarNivel also
 * put a fresh NivelJogoStandard into the game state.
 */
package garvoria;

import java.awt.Window;
import java.net.URL;

import garvoria.niveis.NivelJogo;
import garvoria.niveis.NivelJogoMenuPrincipal;
import garvoria.niveis.NivelJogoPassarNivel;
import garvoria.niveis.NivelJogoPerdeuJogo;
import garvoria.niveis.NivelJogoPerdeuVida;
import garvoria.niveis.NivelJogoSair;
import garvoria.niveis.NivelJogoStandard;
import garvoria.niveis.NivelJogoTerminarJogo;

public class ControladorFluxoJogo {
	/**
	 * PERDEU_VIDA is 0 until a controller is constructed and sets it to 1, the same as
	 * INivel.PERDEU_VIDA; the other codes equal INivel's except PERDEU_JOGO, which INivel lacks.
	 */
	public static int PERDEU_VIDA,
					PERDEU_JOGO = -100,
					VOLTA_MENU = -101,
					SAIR_JOGO=-102,
					INICIAR_JOGO=-103;
	
	private String[] niveis;
	private int nivelActual=0;
	private NivelProxy proxy;
	private int vidas;
	private Estado estadoJogo,
					estadoMenu,estadoSair,
					estadoPerdeuVida,estadoPerdeuJogo,
					estadoPassarNivel,estadoTerminarJogo;
	private Estado estadoActual;
	private INivel[] niveisCarregados={null};
	private TestFrame frame;
	private Window wnd;
	
	public ControladorFluxoJogo(TestFrame frame,Window wnd,NivelProxy proxy) {
		int i=1;
		// Probes /maps/NivelFury1.txt, 2, 3… on the classpath and stops at the first missing one,
		// so with files 1, 2 and 4 only two names are kept; reiniciar reads niveis[0], so the
		// first file must exist.
		while (true) {
			URL is=getClass().getResource(""+"/maps/"+"NivelFury"+i+".txt");
			if (is!=null) {
				i++;
			} else {
				niveis=new String[i-1];
				for (int n=1;n<i;n++)
						niveis[n-1]="NivelFury"+n+".txt";
				break;	
			}
		}
		
		long agora=System.currentTimeMillis();
		
		this.frame=frame;
		this.wnd=wnd;
		// Must run before the tables below are built, or the game state's PERDEU_VIDA entry would
		// hold 0.
		PERDEU_VIDA=1;
		this.proxy=proxy;
		// iniciar todos os estados
		NivelJogo menu=new NivelJogoMenuPrincipal(frame,wnd,proxy,this);
		NivelJogo sair=new NivelJogoSair(frame,wnd,proxy,this,"MensagemSair.txt");
		NivelJogo perdeuVida=new NivelJogoPerdeuVida(frame,wnd,proxy,this,"MensagemPerdeuVida.txt");
		NivelJogo perdeuJogo=new NivelJogoPerdeuJogo(frame,wnd,proxy,this,"MensagemPerdeuJogo.txt");
		NivelJogo passarNivel=new NivelJogoPassarNivel(frame,wnd,proxy,this,"MensagemPassarNivel.txt");
		NivelJogo terminarJogo=new NivelJogoTerminarJogo(frame,wnd,proxy,this,"MensagemTerminarJogo.txt");
		
		
		estadoJogo=new Estado(null);
		estadoMenu=new Estado(menu);
		estadoSair=new Estado(sair);
		estadoPerdeuVida=new Estado(perdeuVida);
		estadoPerdeuJogo=new Estado(perdeuJogo);
		estadoPassarNivel=new Estado(passarNivel);
		estadoTerminarJogo=new Estado(terminarJogo);
		
		// Definir todos os proximos estados para cada estado
		estadoJogo.setProximos(new Estado[]{estadoPerdeuVida,estadoPerdeuJogo,estadoMenu,estadoPassarNivel},
									new int[]{PERDEU_VIDA,PERDEU_JOGO,SAIR_JOGO,INivel.PASSAR_NIVEL});
		estadoMenu.setProximos(new Estado[]{estadoSair,estadoJogo},
									new int[]{SAIR_JOGO,INICIAR_JOGO});
		// The exit screen has no outgoing transitions.
		estadoSair.setProximos(new Estado[]{},new int[]{});
		estadoPerdeuVida.setProximos(new Estado[]{estadoJogo,estadoPerdeuJogo},new int[]{INICIAR_JOGO,PERDEU_JOGO});
		estadoPerdeuJogo.setProximos(new Estado[]{estadoMenu},new int[]{VOLTA_MENU});
		estadoPassarNivel.setProximos(new Estado[]{estadoJogo,estadoTerminarJogo},new int[]{INivel.INICIAR_JOGO,INivel.CONCLUIR_JOGO});
		estadoTerminarJogo.setProximos(new Estado[]{estadoMenu},new int[]{INivel.VOLTA_MENU});
		
		estadoActual=estadoMenu;
		reiniciar();
	}
	
	public NivelJogo getNivelActual() {
		return estadoActual.getNivel();
	}
	
	public int getNumVidas() {
		return this.vidas;
	}
	
	public NivelJogo obterProximo(int saida) {
		estadoActual=estadoActual.getNextEstado(saida);
		if (estadoActual!=null)
			return estadoActual.getNivel();
		else
			return null;
	}
	
	public int passarNivel() {
		nivelActual++;
		// With three maps, the first two calls move the index to 1 and 2 and return PASSAR_NIVEL;
		// the third reaches 3 and returns CONCLUIR_JOGO without replacing the game level.
		if (nivelActual<niveis.length) {
			estadoJogo.setNivel(new NivelJogoStandard(frame,wnd,proxy,niveis[nivelActual],System.currentTimeMillis(),this));
			return INivel.PASSAR_NIVEL;
		} else
			return INivel.CONCLUIR_JOGO;
	}
	
	public int perderVida(int estado) {
		vidas--;
		// From 3 lives, the third call reaches 0 and turns the screen's code into PERDEU_JOGO;
		// earlier calls return the code they were given.
		if (vidas<=0) 
			return PERDEU_JOGO;
		else
			return estado;
	}
	
	public void reiniciar() {
		vidas=3;
		nivelActual=0;
		// Builds a new level for the first map, stamped with the current time.
		estadoJogo.setNivel(new NivelJogoStandard(frame,wnd,proxy,niveis[nivelActual],System.currentTimeMillis(),this));
	}
}
