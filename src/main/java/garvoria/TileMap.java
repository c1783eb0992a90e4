package garvoria;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

/** Um mapa de tiles. Descreve um conjunto de tiles de um <code>TileSet</code>
* a ser usado por um <code>GraphicsEngine</code>. O mapa consiste numa matriz
* de Tiles que serão desenhados sobre um <code>Component</code> específico.
* 
* Este mapa lê um ficheiro com o formato:
* <presformat>
*    NUMERO_DE_COLUNAS NUMERO_DE_LINHAS
*    ID[1][1] ID[1][2] ..... ID[1][NUMERO_DE_COLUNAS]
*    ID[2][1] ..............
*             ..............
*    ID[NUMERO_DE_LINHAS][1]
* </presformat>
*
* onde cada ID é o número que identifica o Tile de um TileSet 
* 
* Exemplo:
*
* <presformat>
* 3 2
* 1 2 3
* 0 2 3
* </presformat>
*/

public class TileMap 
        extends GraphicLayerImpl {

    /** largura do mapa em número de tiles
    */
    private int larg;
    /** altura do mapa em número de tiles
    */
    private int alt;
    /** TileSet usado neste mapa
    */
    private TileSet tileSet;
    /** matriz o mapa com referencia para os tiles
    */
    private Tile[][] mapa;
    /** largura do tile usado neste mapa
    */
    private int tileW;
    /** altura do tile usado neste mapa
    */
    private int tileH;

   /** Cria um novo mapa de tiles a partir do ficheiro indicado e com
    * o TileSet especificado.
    *
    * Encontra-se já criado e pronto a ser utilizado.
    * 
    * @param mapname nome do ficheiro de mapa a utilizar
    * @param tileset TileSet com os tiles referidos no mapa
    * @param posx posição em pixeis no eixo dos X a partir do qual são desenhados os tiles
    * @param posy posição em pixeis no eixo dos Y a partir do qual são desenhados os tiles
    * @param vw largura da vista do mapa
    * @param vh altura da vista do mapa
    * @param comp Component sobre o qual os tiles serão desenhados
    * @param useBuffer especifica se este mapa utiliza um buffer juntamente com os outros utilizadores deste <code>Component</code>. Veja-se a documentação do <code>GraphicLayerImpl</code> para mais informações
    * @see garvoria.GraphicLayerImpl
    */
    public TileMap(String mapname, TileSet tileset, int posx, int posy, int vw, int vh, Component comp, boolean useBuffer) {

        // The superclass receives the view before the map is read, and these same fields are
        // assigned again further down.
        super(posx, posy, vw, vh, comp, useBuffer);

        int linha,col;

        linha = col = 0;
        
        tileSet = tileset;

        try {

            // The name is resolved against this class's package unless it starts with "/".
            InputStream inp = getClass().getResourceAsStream(mapname);

            // A missing resource is only reported here; the reader built just below then fails and
            // the catch throws.
            if (inp == null) {
                System.err.println("Mapa inexistente: " + mapname);
                System.err.flush();
            }

            BufferedReader br = new BufferedReader(new InputStreamReader(inp));

            String size = br.readLine();

            StringTokenizer tok = new StringTokenizer(size);
            // The first line holds the column count and then the row count, so larg is the width
            // and alt is the height.
            larg = Integer.parseInt(tok.nextToken());
            alt = Integer.parseInt(tok.nextToken());

            // Indexed as [row][column], so a lookup is mapa[y][x].
            mapa = new Tile[alt][larg];

            while (linha < alt) {
                col = 0;
                tok = new StringTokenizer(br.readLine());
                // A row with fewer than larg ids throws NoSuchElementException, and extra ids are
                // ignored. An id that is not in the TileSet is stored as null.
                while (col < larg)
                    mapa[linha][col++] = tileSet.getTile(new Integer(tok.nextToken()));
                linha++;
            }
            
            br.close();

            this.posx = posx;
            this.posy = posy;
            this.viewW = vw;
            this.viewH = vh;
            
            // Tile size is taken from id 0, which TileSet always creates, so tileW and tileH match
            // every tile in the set.
            this.tileW = tileSet.getTile(0).getWidth();
            this.tileH = tileSet.getTile(0).getHeight();
            // These are the full map size in pixels, for example 3 columns of 16 px give totalW =
            // 48.
            this.totalW = larg*tileW;
            this.totalH = alt*tileH;
            this.useBuffer = useBuffer;
            
            if (useBuffer) {
                // The view buffer is built only after tileW, tileH and mapa are set, because
                // regenerateCurrentView draws from them.
                viewimg = new BufferedImage(viewW, viewH, BufferedImage.TYPE_INT_RGB);
                regenerateCurrentView();
            }
        }
        catch (Exception ex) {
            // A map that cannot be read is not built half way.
            throw new RuntimeException("Erro ao ler o mapa " + mapname + ": " + ex, ex);
        }
    }

    /** Verifica de um sprite colide com este mapa de tiles tendo em conta
    * a sua posição actual em relação ao tile mais à esquerda e ao mais acima.
    * A verificação é feita numa matriz limitada pela posição do sprite e pelo
    * seu tamanho.
    * 
    * @param s o sprite a verificar se colide com este mapa
    * @param t tempo a usar para obter o tile actual do sprite
    * @return se ouve colisão
    */
    public boolean checkColision(ISprite s, long t) {

        Ponto cse,cid;
        Tile tile;
        //variaveis usadas para indicar os tiles do mapa a verificar
        int px,py,ux,uy;
        //posição do sprite em pixeis
        int spritex,spritey;
        int ofsx, ofsy;
        int tilex, tiley;

        // The test uses the movement's last computed position, so the movement must already be
        // updated to time t.
        cse = s.getMovimento().getUltimaPosicao();
        cid = new Ponto(cse);

        tile = s.getCurrentTile(t);
        
        if (tile != null) {

            // cid becomes the bottom-right corner of the sprite's current frame.
            cid.translate(tile.getWidth(), tile.getHeight());

            //variaveis usadas para indicar os tiles do mapa a verificar
            px = (int)Math.floor(cse.x/tileW);
            py = (int)Math.floor(cse.y/tileH);
            // The bottom-right corner at x = 32 with tileW 16 gives ux = 2, so a sprite that ends
            // exactly on a tile border also tests the next column.
            ux = (int)Math.floor(cid.x/tileW);
            uy = (int)Math.floor(cid.y/tileH);

            // Clamping keeps the tile range inside the map, so a sprite partly outside it is
            // tested only against the edge tiles.
            px = Math.max(0,px);
            py = Math.max(0,py);
            ux = Math.max(0,ux);
            uy = Math.max(0,uy);

            px = Math.min(px,larg-1);
            py = Math.min(py,alt-1);
            ux = Math.min(ux,larg-1);
            uy = Math.min(uy,alt-1);

            spritex = (int)Math.floor(cse.x);
            spritey = (int)Math.floor(cse.y);

            for (tilex=px;tilex<=ux;tilex++)
                for (tiley=py;tiley<=uy;tiley++) {
                   // This is the sprite's offset from the tile's top-left corner in pixels, and it
                   // is negative when the sprite starts left of or above the tile.
                   ofsx = spritex-(tilex*tileW);
                   ofsy = spritey-(tiley*tileH);
                   // A null map cell, from an id missing in the TileSet, is drawn as nothing and
                   // collides with nothing.
                   if (mapa[tiley][tilex] != null && mapa[tiley][tilex].colide(tile,ofsx,ofsy)) return true;
                }
            
            return false;
        }
        else return false;
    }

    /**
     * Draws the visible part of the map that starts at pixel (posx, posy) onto graph, with the
     * view's top-left placed at (x, y).
     */
    protected void drawMapDirectly(int x, int y, Graphics graph) {

        // Nothing is drawn when the scroll position is outside the map.
        if ((posx > totalW)||(posy > totalH)) return;
        if ((posx < 0)||(posy < 0)) return;

        int tx = posx/tileW;
        int ty = posy/tileH;

        // The first tile in each row and column may be partly hidden. For example, posx 20 with
        // tileW 16 starts at tile 1 with 4 px cut off.
        int ofsX = posx%tileW;
        int ofsY = posy%tileH;

        int px,py;

        py=0;
        
        while (py < viewH) {
            
            px = 0;
            
            while (px < viewW) {

                // Tiles past the map edge are skipped, but px still advances, so that part of the
                // view is left undrawn.
                if ((ty < mapa.length)&&(tx < mapa[ty].length))
                    if (mapa[ty][tx] != null)
                        mapa[ty][tx].drawAt(px+x,py+y,ofsX,ofsY,graph);

                // After the first, partly hidden tile, every step is a full tile width.
                px += tileW-ofsX;
                ofsX = 0;
                tx++;
            }

            py += tileH-ofsY;
            ofsY = 0;
            ty++;

            // The column start and offset are reset for the next row.
            ofsX = posx%tileW;
            tx = posx/tileW;
        }
    }
}
