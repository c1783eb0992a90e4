package garvoria;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Hashtable;

/** Um conjunto de tiles. Descreve um conjunto de tiles a ser usado por um 
* <code>TileMap</code>. Este descreve um conjunto de tiles com os 
* mesmos tamanhos baseados numa imagem e com um identificador. A imagem 
* é dividida numa grelha de tiles, numerados por linhas:
*
* <pre>
* Tile1      Tile2       Tile3       ...          
* TileN+1    TileN+2     ...
* ...        ...         ...
* </pre>
*/

public class TileSet {

    /** tiles deste conjunto de tiles
    */
    Hashtable tiles;

    /** largura dos tiles deste conjunto
    */
    private int width;
    
    /** altura dos tiles deste conjunto
    */
    private int height;

    /** Cria um novo conjunto de tiles a partir da imagem indicada.
     * As dimensões de todos os tiles são indicadas por <b>width</b> e height.
     * Cada tile tem uma ID. O tile zero é um tile transparente; os restantes
     * são numerados a partir de 1, da esquerda para a direita e de cima para baixo.
     * 
     * @param imgName o nome do ficheiro com a imagem
     * @param comp o Component que vai utilizar este conjunto de tiles
     * @param width a largura em pixeis de cada Tile
     * @param height a altura em pixeis de cada Tile
     */

    public TileSet(String imgName, Component comp, int width, int height) {

        try {

            // Like the map, the image is resolved as a class resource.
            URL url = getClass().getResource(imgName);

            if (url == null) {
                throw new RuntimeException("Imagem inexistente: " + imgName);
            }

            Image img = Toolkit.getDefaultToolkit().createImage(url);

            // Load the image and handle errors.
            try {
                MediaTracker tracker = new MediaTracker(comp);
                tracker.addImage(img, 0);
                // This blocks until the image is loaded, because the width and height below are -1
                // until then.
                tracker.waitForID(0);
            } catch (Exception e) {
                System.out.println(e);
            }
 
            this.width = width;
            this.height = height;

            int totalWidth = img.getWidth(null);
            int totalHeight = img.getHeight(null);

            // This is only a capacity hint. An image smaller than one tile gives 0, which
            // Hashtable accepts.
            tiles = new Hashtable((totalWidth/width)*(totalHeight/height));

            int px,id,py;
            px = 0;
            id = 1;
            
            // o ID 0 representa sempre um tile transparente
            tiles.put(new Integer(0),new TransparentTile(width,height));

            py = 0;

            // Only whole tiles are cut. A leftover strip at the right or bottom edge is ignored,
            // so a 50 px wide image with 16 px tiles gives 3 columns.
            while (py+height<=totalHeight) {
                while (px+width<=totalWidth) {
                    SubImageTile t = new SubImageTile(img,px,py,width,height);
                    // Ids increase along each row and then down the rows. With 3 columns, the tile
                    // at row 1, column 0 gets id 4.
                    tiles.put(new Integer(id),t);
                    px+=width;
                    id++;
                }
                px = 0;
                py+=height;
            }
        }
        catch(Exception e) {
            // A tile set whose image cannot be read is not built half way.
            throw new RuntimeException("Erro ao ler imagem: " + imgName, e);
        }
    }

    /** Devolve a altura dos Tiles deste TileSet
    * @return a altura
    */

    public int getHeight() {
        return height;
    }
    
    /** Devolve o Tile da posição idicado.
    * @param pos o identificador do tile a devolver
    * @return o Tile ou <code>null</code> se não existir um Tile com o identificador especificado
    */
    public Tile getTile(Integer pos) {
        // An unknown id returns null.
        return (Tile)tiles.get(pos);
    }

    /** Devolve o Tile da posição idicado.
    * @param pos o identificador do tile a devolver
    * @return o Tile ou <code>null</code> se não existir um Tile com o identificador especificado
    */
    public Tile getTile(int pos) {
        return getTile(new Integer(pos));
    }
    
    /** Devolve a largura dos Tiles deste TileSet
    * @return a largura
    */
    public int getWidth() {
        return width;
    }
}
