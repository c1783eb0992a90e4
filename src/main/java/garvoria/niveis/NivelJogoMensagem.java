package garvoria.niveis;

import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferStrategy;

import garvoria.ControladorFluxoJogo;
import garvoria.INivel;
import garvoria.LayerStack;
import garvoria.NivelLoader;
import garvoria.NivelProxy;
import garvoria.Rectangulo;
import garvoria.SpritedTileMap;
import garvoria.TestFrame;

import jogo.NivelTemporizado;

/**
 Nível de jogo que mostra um ecrã de mensagem.
 */
public class NivelJogoMensagem extends NivelJogoControlo {
	private NivelLoader loader = null;
	private LayerStack map;
	private INivel myNivel;
	private NivelProxy proxy;
	private SpritedTileMap sprites;

	/**
	 * Cria uma instância de <code>NivelJogoMensagem</code>.
	 * @param frame frame principal do jogo.
	 * @param wnd head frame.
	 * @param nivel o nível proxy.
	 * @param controlador o controlador do fluxo do jogo.
	 * @param ficheiro o ficheiro do nível.
	 */
	public NivelJogoMensagem(TestFrame frame, Window wnd, NivelProxy nivel, ControladorFluxoJogo controlador, String ficheiro) {
		super(frame, wnd, nivel, controlador);
		long tempoInicial = System.currentTimeMillis();

		this.proxy = nivel;
		// The level is created and handed to the proxy before the loader runs, because the loader
		// receives the same proxy and may call into whatever level it holds.
		this.myNivel = criarNivel();
		nivel.setNivel(this.myNivel);

		// The map and its sprites come from the file; the viewport is fixed at 640 by 480.
		this.loader = new NivelLoader(ficheiro, frame, TestFrame.WIDTH, TestFrame.HEIGHT, this.proxy, tempoInicial);
		this.map = loader.layers;
		
		this.sprites = loader.stacked;
	}

	/** 
	 * Retorna o nível do jogo. Este método deve ser re-implementado com o <p>
	 * nome da classe do nível.
	 * @return o nível do jogo a ser executado.
	 */
	public INivel criarNivel() {
		// A message screen that ends by itself after 5000 ms, since NivelTemporizado returns 1
		// once that time has passed.
		return new NivelTemporizado(5000);
	}

	public int executar(Graphics g, BufferStrategy strat, NivelProxy proxy) {
		long ta, lastTime, tempoIniciouSim;
		ta = lastTime = System.currentTimeMillis();
		int saiu = 0;
		tempoIniciouSim = lastTime;

		// This resets the proxy to this class's own level on each run, so a level set on the proxy
		// between runs does not carry over.
		proxy.setNivel(this.myNivel);
		proxy.reiniciar(tempoIniciouSim);
		map.setPosition( 0, 0);

		// O ciclo termina quando o nível devolve um código de saída diferente de 0
		while (saiu == 0) {
			try {
				ta = System.currentTimeMillis();
				Rectangulo areaVisivel = new Rectangulo(map.getX(),map.getY(), map.getX()+map.getViewportWidth(), map.getY()+map.getViewportHeight());

				// Any non-zero return ends the loop on the next check and is returned to the
				// caller as the exit code.
				saiu = this.nivel.iterar(ta, areaVisivel);
				Thread.currentThread().yield();

				//update the sprites 
				sprites.updateSprites(ta);
				lastTime=ta;
				// The map position stays at (0, 0) for the whole run, so this screen never
				// scrolls.
				map.drawLayer(0,0,g);

				if (strat != null) strat.show();
			} 
			catch (Exception er) {
				System.err.println("Ocorreu uma excepção:");
				er.printStackTrace();
			}
		}

		return saiu;
	}

	public INivel getMyNivel() {
		return this.myNivel;
	}

	public void setMyNivel(INivel newNivel) {
		this.myNivel = newNivel;		
	}
	
}
