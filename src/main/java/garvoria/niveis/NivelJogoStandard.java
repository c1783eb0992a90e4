package garvoria.niveis;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferStrategy;

import garvoria.ControladorFluxoJogo;
import garvoria.EventoHelper;
import garvoria.INivel;
import garvoria.LayerStack;
import garvoria.NivelLoader;
import garvoria.NivelProxy;
import garvoria.Ponto;
import garvoria.Rectangulo;
import garvoria.SpriteTexto;
import garvoria.SpritedGraphicLayer;
import garvoria.SpritedTileMap;
import garvoria.TestFrame;

/**
 * Nível de jogo standard: o mapa acompanha o tiny e são mostradas
 * as moedas e as vidas.
 */
public class NivelJogoStandard extends NivelJogoControlo {

    private NivelLoader loader;
    private LayerStack map;
    private INivel myNivel;
    private SpritedTileMap sprites;
    private int velocidade;
    private double x = 0, y = 0;

    /**
     * Cria uma instância de <code>NivelJogoStandard</code>.
     * @param frame frame principal do jogo.
     * @param wnd head frame.
     * @param proxy o nível proxy.
     * @param nomeFicheiroNivel o ficheiro do nível.
     * @param tempoInicial tempo inicial do nível.
     * @param controlador o controlador do fluxo do jogo.
     */
    public NivelJogoStandard(TestFrame frame, Window wnd, NivelProxy proxy, String nomeFicheiroNivel, long tempoInicial, ControladorFluxoJogo controlador) {
        super(frame, wnd, proxy, controlador);

        this.myNivel = frame.obterNivel();

        proxy.setNivel(this.myNivel);


        this.loader = null;

        try{
            // A level file that cannot be read stops construction with the error that it gave.
            loader = new NivelLoader(nomeFicheiroNivel, frame, TestFrame.WIDTH, TestFrame.HEIGHT, proxy, tempoInicial);
        }catch(Exception ex){
            throw new RuntimeException("Ocorreu uma excepção ao ler o ficheiro " + nomeFicheiroNivel + ": \n" + ex, ex);
        }    

        this.x = 0;
        this.map = loader.layers;
        // The speed from the file is stored with its sign flipped.
        this.velocidade = -loader.velocidadeNave;
        // The view starts at the bottom of the map, e.g. a 1440-high map with a 480 viewport
        // starts at y = 960.
        this.y = map.getHeight() - map.getViewportHeight();

        this.sprites = loader.stacked;

    }

    public int executar(Graphics g, BufferStrategy strat, NivelProxy proxy) {
        long dt;
        dt = System.currentTimeMillis();
        long tempoIniciouSim = dt;

        // Adicionar o Layer para o texto de pontuação
        SpritedGraphicLayer layerPontos = new SpritedGraphicLayer(0, 0, TestFrame.WIDTH, TestFrame.HEIGHT, frame, false);
        // A score layer is pushed on every run and popped after the loop, so repeated runs do not
        // pile up layers.
        this.map.stackLayer(layerPontos);

        SpriteTexto pontos = new SpriteTexto("pontuacao", this, "Moedas: ", "Arial", Font.PLAIN, 14, new Color(200, 200, 255));
        pontos.colocarEm(new Ponto(75.0, 474.0), dt);
        layerPontos.addSprite(pontos);
        
        SpriteTexto vidas = new SpriteTexto("vidas", this, "Vidas: " + this.getControlador().getNumVidas(), "Arial", Font.PLAIN, 14, new Color(200, 200, 255));
        vidas.colocarEm(new Ponto(5.0, 474.0), dt);
        layerPontos.addSprite(vidas);

        proxy.setNivel(this.myNivel);
        this.x = 0;
        // This repeats the bottom start from the constructor, so each new run begins from the same
        // view.
        this.y = map.getHeight() - map.getViewportHeight();
        proxy.reiniciar(dt);

        this.map.setPosition((int) Math.round(x), (int) Math.round(y));

        int incy = 0;
        long tempoFrames = dt;
        long numFrames = 0;
        int pos_Eventos = 0;
        EventoHelper ev;
        int saiu = 0;

        // Aciona o ciclo do jogo
        while (saiu == 0) {
            try {

                long ta = System.currentTimeMillis();

                numFrames++;
                // The frame counter resets about once a second; numFrames is the number of frames
                // in the current second.
                if ((ta - tempoFrames) > 1000) {
                    numFrames = 0;
                    tempoFrames = ta;
                }

                long tempoDecorrido = ta - tempoIniciouSim;

                // Unlike the other levels, this rectangle is given the viewport width and height,
                // not the far corner coordinates.
                Rectangulo areaVisivel = new Rectangulo(map.getX(), map.getY(), map.getViewportWidth(), map.getViewportHeight());

                /**
                 * Se existem eventos, procura o evento para o tempo decorrido
                 */
                ev = null;
                // Skips every event whose time has passed, so several events that fall due in one
                // frame are all consumed at once. Events must be sorted by time for this to hold.
                do {
                    if (pos_Eventos < loader.eventos.size()) {

                        ev = (EventoHelper) loader.eventos.get(pos_Eventos);
                        if (tempoDecorrido >= ev.linha) {
                            /* TODO: adicionar os sprites que surgem em tempo de execução */
                            pos_Eventos++;
                        }
                    }
                } while (pos_Eventos < loader.eventos.size() && ev != null && tempoDecorrido >= ev.linha);
                //Aciona a iteração do nível corrente
                saiu = this.nivel.iterar(ta, areaVisivel);
                Thread.currentThread().yield();
                y += incy * ((ta - dt) / 1000.0);

                pontos.setTexto("Moedas: " + this.nivel.getPontuacao());
                layerPontos.updateSprites(ta);

                //update the sprites 
                this.sprites.updateSprites(ta);
                // Centrar o mapa no tiny; sem tiny a vista fica onde o executar a pôs
                if (this.loader.tiny != null) {
                    Ponto p = this.loader.tiny.getUltimaPosicao();
                    // Shifting by half the viewport puts the tiny at the center, e.g. tiny at (700,
                    // 900) with a 640x480 view gives (380, 660).
                    p.translate(-map.getViewportWidth() / 2, -map.getViewportHeight() / 2);

                    // Clamping keeps the view inside the map. When the map is smaller than the
                    // viewport the upper bound is negative and overrides the 0 set here.
                    if (p.x < 0) {
                        p.x = 0;
                    }
                    if (p.y < 0) {
                        p.y = 0;
                    }

                    if (p.x > map.getWidth() - map.getViewportWidth()) {
                        p.x = map.getWidth() - map.getViewportWidth();
                    }
                    if (p.y > map.getHeight() - map.getViewportHeight()) {
                        p.y = map.getHeight() - map.getViewportHeight();
                    }

                    map.setPosition((int) Math.round(p.x), (int) Math.round(p.y));
                }

                // Não mover o ecran se for necessário parar de andar
                if ((map.getY() == 0) && (saiu == 0 && incy != 0)) {
                    incy = 0;
                }

                dt = ta;
                map.drawLayer(0, 0, g);

                if (strat != null) {
                    strat.show();
                }
            } catch (Exception er) {
                System.err.println("Ocorreu uma excepção:");
                er.printStackTrace();
            }
        }
        // Pops the score layer pushed at the start of this run.
        this.map.unstackLayer();
        // On giving up, the controller's own restart runs before the code is returned.
        if (saiu == INivel.DESISTIR_JOGO) {
            this.getControlador().reiniciar();
        }
        return saiu;
    }
}
