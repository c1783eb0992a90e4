package garvoria;

//====================== classe AnimacaoSprite ========================
public class AnimacaoSprite {

     private static final int ANIMACAO_INICIAL = 0;
     private static final int ANIMACAO_LOOP = 1;
     private static final int ANIMACAO_FINAL = 2;

     private TileSet tiles;

     /**
      * Three frame lists indexed by ANIMACAO_INICIAL, ANIMACAO_LOOP and ANIMACAO_FINAL; each entry
      * is a tile index into 'tiles'.
      */
     private int[][] animacoes = new int[3][];

     /**
      * Time per frame for each phase, in the same index order as 'animacoes'; zero or less means
      * the phase does not advance by time.
      */
     private long[] velocidades;

     private int animacao;

     private long tempoInicio;

     /**
      * Fractional frame position; it is rounded when read, so 1.6 already shows frame 2.
      */
     private double frame;

     /**
      * The arrays are stored as given, not copied, so later changes by the caller show up here.
      */
     public AnimacaoSprite(TileSet tiles, int[] vi, int[] vl, int[] vf,
               long di, long dl, long df) {
          animacoes[ANIMACAO_INICIAL] = vi;// animacao inicial
          animacoes[ANIMACAO_LOOP] = vl;   // animacao a executar
          animacoes[ANIMACAO_FINAL] = vf;  // animacao final

          velocidades = new long[] { di, dl, df }; // delay animacao

          animacao = ANIMACAO_INICIAL; // inicia na animacao inicial
          frame = 0;                   // frame no inicio
          this.tiles = tiles;
     }

     // -------------------------------------------------------------
     // Obter frame actual do sprite dado um
     // intervalo de tempo
     // -------------------------------------------------------------
     public Tile obterFrame(double dt) {
          avancarAnimacao(dt);
          return obterFrame();
     }

     // ---------------------------------------------------
     // Obter frame actual do sprite Possiveis erros:
     // animacao nao foi avancada correctamente
     // 'animacao' pode referir uma lista de imagens vazia
     // ---------------------------------------------------
     public Tile obterFrame() {
          // In the loop phase the index wraps, e.g. frame 7.4 rounds to 7 and with 5 frames shows
          // frame 2.
          int fnum = (int) Math.round(frame);
          if (animacao == ANIMACAO_LOOP && animacoes[animacao].length > 0) {
               fnum %= animacoes[animacao].length;
          }

          // Past the end of a non-looping phase, or with an empty list, tile 0 is returned instead
          // of failing.
          if (fnum >= animacoes[animacao].length) {
               return tiles.getTile(0);
          }
          return tiles.getTile(animacoes[animacao][fnum]);
     }

     // -------------------------------------------------------
     // Avancar animacao dado um intervalo de tempo (dt)
     // -------------------------------------------------------
     public void avancarAnimacao(double dt) {
          // Negative intervals are clamped so the animation never runs backwards.
          if (dt < 0) {
               dt = 0;
          }

          // A phase with zero delay is skipped at once; at most one step per call, so a zero-delay
          // loop needs a second call to reach the final phase.
          if (velocidades[animacao] == 0 && animacao != ANIMACAO_FINAL) {
               animacao++; // 1: ini->loop; 2: loop-> final
          }//if

          if (velocidades[animacao] > 0) {
               // dt is divided by the phase delay, e.g. dt 50 with delay 100 advances half a
               // frame.
               double qframes = (dt / velocidades[animacao]);
               frame += qframes;
               int fnum = (int) Math.round(frame);

               if (fnum >= animacoes[animacao].length) {
                    // Leaving the initial phase keeps the overshoot in 'frame', which is then
                    // wrapped into the loop range below.
                    if (animacao == ANIMACAO_INICIAL) {
                         animacao = ANIMACAO_LOOP;
                    }

                    if (animacoes[animacao].length > 0
                              && animacao == ANIMACAO_LOOP) {
                         // Reduces the position to the loop length, e.g. 12.3 with 5 frames
                         // becomes 2.3; exactly 5 stays 5 and wraps when read.
                         while (frame > animacoes[animacao].length) {// ignora a parte inicial
                                                                            // da animacao (associada
                                                                            // a ANIMACAO_INICIAL)
                              frame -= animacoes[animacao].length;
                         }

                         while (frame < 0) {
                              frame += animacoes[animacao].length;
                         }
                    } //if
                    else if (animacao== ANIMACAO_LOOP) {
                         animacao= ANIMACAO_FINAL;
                    }
               }//if
          }//if
     }//avancarAnimacao

     // --------------------------------------
     // 'metodo de iniciar' da animacao
     // --------------------------------------
     public void iniciarAnimacao(long tempo){
          animacao=ANIMACAO_INICIAL;
          frame=0;
          tempoInicio=tempo;
     }

     // --------------------------------------
     // 'metodo finalizar'
     // --------------------------------------
     public void pararAnimacao() {
          // Jumps straight to the final phase from its first frame.
          animacao= ANIMACAO_FINAL;
          frame=0;
     }

     // --------------------------------------
     // 'metodo para descobrir o fim'
     // --------------------------------------
     public boolean animacaoTerminou() {
          // True only once the final phase has shown all its frames; with an empty final list this
          // is true right after reaching it.
          if (animacao == ANIMACAO_FINAL
                    && Math.round(frame) >= animacoes[animacao].length) {
               return true;
          }

          return false;
     }

     // --------------------------------------
     // tileSet um acesso rapido
     // --------------------------------------
     public TileSet getTiles(){
          return this.tiles;
     }

}
