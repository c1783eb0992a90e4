/*
 * Reads a level description from the "/maps/" resources and fills both this object's public fields
 * and the given INivel with tile maps, the player sprite and the level objects. The constructor
 * does all the work in one pass. The first line builds a TileSet, and each listed map becomes a
 * SpritedTileMap stacked into a new LayerStack. The last map goes to the level through setMap,
 * after createTileSets. A player line follows, then a count and that many object lines, each
 * routed by its first token to the matching adicionar call with tempoActual. Every step reads
 * through readLine, so the sections must appear in exactly this order.
 */
package garvoria;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.StringTokenizer;

public class NivelLoader {
    /**
     * A missing resource throws a RuntimeException. Too few tokens or a non-integer number throws
     * NoSuchElementException or NumberFormatException out of the constructor. An IOException is
     * only printed, and the constructor then returns with whatever fields were assigned before it.
     */
    public NivelLoader(String nivelFilename, Component comp, int screenWidth, int screenHeight, INivel nivel, long tempoActual) {
        // A missing resource is an error, like a map that cannot be read.
        InputStream inp = this.getClass().getResourceAsStream("/maps/"+nivelFilename);

        // The else branch throws, so all reading happens inside this block.
        if (inp != null) {
            BufferedReader br = new BufferedReader(new InputStreamReader(inp));
            StringTokenizer token;
            String s, tipo;
            SpritedTileMap tm = null;

            try {
                // First significant line: a tile set file name resolved under "/tiles/" and two
                // integers passed to TileSet; any tokens after the third are ignored.
                s = readLine(br);

                token = new StringTokenizer(s);
                TileSet tileset = new TileSet("/tiles/"+token.nextToken(), comp, Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken()));

                // Integer.parseInt takes the whole line and does not trim, so this line must hold
                // only the number: " 3" or "3 maps" throws NumberFormatException.
                s = readLine(br);
                int numMapas = Integer.parseInt(s);
                layers = new LayerStack(screenWidth, screenHeight, true);
                // Each map line is used whole as a file name under "/maps/", spaces included;
                // layers are stacked in the order the lines appear.
                for (int i=0; i<numMapas; i++) {
                    s = readLine(br);
                    tm = new SpritedTileMap("/maps/"+s, tileset, 0, 0, screenWidth, screenHeight, comp, false);
                    layers.stackLayer(tm);
                }
                // Only the last map listed is kept in stacked and given to setMap; with a map
                // count of 0, tm stays null and both receive null.
                stacked = tm;

                nivel.createTileSets(comp);
                nivel.setMap(tm);

                s = readLine(br);
                token = new StringTokenizer(s);
                // The line is read even when its first token is not "Tiny" (compared ignoring
                // case); in that case its remaining tokens are ignored and tiny stays null.
                tipo = token.nextToken();
                if (tipo.compareToIgnoreCase("Tiny")==0) {
                    String nomeObjecto = token.nextToken();
                    Ponto posicaoInicial = new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken()));
                    Ponto vectorGravidade = new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken()));
                    // These values are parsed as int and then widened to double, so "1.5" in the
                    // file throws NumberFormatException.
                    double velocidadeAndar = Integer.parseInt(token.nextToken());
                    double velocidadeSaltar = Integer.parseInt(token.nextToken());
                    double velocidadeAngular = Integer.parseInt(token.nextToken());
                    double anguloMinimo = Integer.parseInt(token.nextToken());
                    double anguloMaximo = Integer.parseInt(token.nextToken());
                    double distanciaCentroMinima = Integer.parseInt(token.nextToken());
                    double distanciaCentroMaxima = Integer.parseInt(token.nextToken());
                    boolean temHabilidadeAmarela=false;
                    boolean temHabilidadeVerde=false;
                    boolean temHabilidadeVermelha=false;
                    // At least one ability token is required. The first one becomes
                    // habilidadeInicial as written, even if it names none of the three colours.
                    String aux=token.nextToken();
                    if (aux.equalsIgnoreCase("amarelo")) {
                        temHabilidadeAmarela=true;
                    } else if (aux.equalsIgnoreCase("verde")) {
                        temHabilidadeVerde=true;
                    } else if (aux.equalsIgnoreCase("vermelho")) {
                        temHabilidadeVermelha=true;
                    }
                    String habilidadeInicial=aux;
                    // Extra tokens only raise flags; unknown words are ignored. For example, "...
                    // verde amarelo" gives habilidadeInicial "verde", with the verde and amarelo
                    // flags true and vermelho false.
                    while(token.hasMoreTokens()) {
                        aux = token.nextToken();
                        if (aux.equalsIgnoreCase("amarelo")) {
                            temHabilidadeAmarela=true;
                        } else if (aux.equalsIgnoreCase("verde")) {
                            temHabilidadeVerde=true;
                        } else if (aux.equalsIgnoreCase("vermelho")) {
                            temHabilidadeVermelha=true;
                        }
                    }
                    tiny = nivel.adicionarTiny(nomeObjecto, posicaoInicial, vectorGravidade, velocidadeAndar, velocidadeSaltar, velocidadeAngular, anguloMinimo, anguloMaximo, distanciaCentroMinima, distanciaCentroMaxima, temHabilidadeAmarela,temHabilidadeVerde,temHabilidadeVermelha,habilidadeInicial,tempoActual);
                }
                
                s = readLine(br);
                // Same whole-line parseInt rule as the map count.
                int numObjectosFixos = Integer.parseInt(s);
                // The count is of lines consumed, not objects created. A line with an unknown type
                // is skipped silently but still counts, and lines beyond the count are never read.
                for (int i=0; i<numObjectosFixos; i++) {
                    s = readLine(br);
                    token = new StringTokenizer(s);
                    tipo = token.nextToken();
                    // Every type expects its name and then an integer x and y. Tokens after the
                    // required ones are ignored, except for Chave, which collects them.
                    if (tipo.compareToIgnoreCase("PlataformaNormal")==0) {
                        nivel.adicionarPlataformaNormal(token.nextToken(), new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())),tempoActual);
                    } else if (tipo.compareToIgnoreCase("PlataformaDestrutivelPeloMartelo")==0) {
                        nivel.adicionarPlataformaDestrutivelPeloMartelo(token.nextToken(), new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())), Integer.parseInt(token.nextToken()),tempoActual);
                    } else if (tipo.compareToIgnoreCase("Moeda")==0) {
                        // The fourth token is optional; without it, null is passed.
                        nivel.adicionarMoeda(token.nextToken(), new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())), token.hasMoreTokens() ? token.nextToken() : null,tempoActual);
                    } else if (tipo.compareToIgnoreCase("Cobra")==0) {
                        nivel.adicionarCobra(token.nextToken(), new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())), Integer.parseInt(token.nextToken()),tempoActual);
                    } else if (tipo.compareToIgnoreCase("Teleporte")==0) {
                        nivel.adicionarTeleporte(token.nextToken(), new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())), new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())),tempoActual);
                    } else if (tipo.compareToIgnoreCase("Saida")==0) {
                        nivel.adicionarSaida(token.nextToken(), new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())),tempoActual);
                    } else if (tipo.compareToIgnoreCase("CampoMagneticoVerde")==0) {
                        nivel.adicionarCampoMagneticoVerde(token.nextToken(), new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())),tempoActual);
                    } else if (tipo.compareToIgnoreCase("CampoMagneticoAmarelo")==0) {
                        nivel.adicionarCampoMagneticoAmarelo(token.nextToken(), new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())),tempoActual);
                    } else if (tipo.compareToIgnoreCase("CampoMagneticoVermelho")==0) {
                        nivel.adicionarCampoMagneticoVermelho(token.nextToken(), new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())),tempoActual);
                    } else if (tipo.compareToIgnoreCase("PortaHorizontal")==0) {
                        // Door lines carry an integer speed and a code string after the position;
                        // PortaVertical uses the same layout.
                        nivel.adicionarPortaHorizontal(token.nextToken(), new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())), Integer.parseInt(token.nextToken()), token.nextToken(),tempoActual);
                    } else if (tipo.compareToIgnoreCase("PortaVertical")==0) {
                        nivel.adicionarPortaVertical(token.nextToken(), new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())), Integer.parseInt(token.nextToken()), token.nextToken(),tempoActual);
                    } else if (tipo.compareToIgnoreCase("Interruptor")==0) {
                        nivel.adicionarInterruptor(token.nextToken(), new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())), token.nextToken(),tempoActual);
                    } else if (tipo.compareToIgnoreCase("Chave")==0) {
                        // A key takes any number of trailing lock codes; a line with only name, x
                        // and y gives an empty list.
                        String nome = token.nextToken();
                        Ponto posicaoInicial = new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken()));
                        LinkedList codigosFechaduras = new LinkedList();
                        while (token.hasMoreTokens()) {
                            codigosFechaduras.add(token.nextToken());
                        }
                        nivel.adicionarChave(nome,posicaoInicial,codigosFechaduras,tempoActual);
                    } else if (tipo.compareToIgnoreCase("Fechadura")==0) {
                        // The lock's two trailing tokens are passed in order as its code and the
                        // door name.
                        nivel.adicionarFechadura(token.nextToken(), new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())), token.nextToken(), token.nextToken(),tempoActual);
                    } else if (tipo.compareToIgnoreCase("Cacto")==0) {
                        nivel.adicionarCacto(token.nextToken(), new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())),tempoActual);
                    } else if (tipo.compareToIgnoreCase("CanaComEspinhos")==0) {
                        nivel.adicionarCanaComEspinhos(token.nextToken(), new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())),tempoActual);
                    } else if (tipo.compareToIgnoreCase("GargulaEsquerda")==0) {
                        nivel.adicionarGargulaEsquerda(token.nextToken(), new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())), Integer.parseInt(token.nextToken()),tempoActual);
                    } else if (tipo.compareToIgnoreCase("GargulaDireita")==0) {
                        nivel.adicionarGargulaDireita(token.nextToken(), new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())), Integer.parseInt(token.nextToken()),tempoActual);
                    } else if (tipo.compareToIgnoreCase("Elevador")==0) {
                        nivel.adicionarElevador(token.nextToken(), new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())), Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken()),tempoActual);
                    } else if (tipo.compareToIgnoreCase("Teleferico")==0) {
                        nivel.adicionarTeleferico(token.nextToken(), new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())), Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken()),tempoActual);
                    } else if (tipo.compareToIgnoreCase("Morcego")==0) {
                        // Morcego and Mocho read two points, four integers, followed by one
                        // integer speed.
                        nivel.adicionarMorcego(token.nextToken(), new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())), new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())), Integer.parseInt(token.nextToken()),tempoActual);
                    } else if (tipo.compareToIgnoreCase("Escorpiao")==0) {
                        nivel.adicionarEscorpiao(token.nextToken(), new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())), Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken()),tempoActual);
                    } else if (tipo.compareToIgnoreCase("Aranha")==0) {
                        nivel.adicionarAranha(token.nextToken(), new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())), Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken()),tempoActual);
                    } else if (tipo.compareToIgnoreCase("Mocho")==0) {
                        nivel.adicionarMocho(token.nextToken(), new Ponto(Integer.parseInt(token.nextToken()), Integer.parseInt(token.nextToken())), new Ponto(Integer.parseInt(token.nextToken()),Integer.parseInt(token.nextToken())), Integer.parseInt(token.nextToken()),tempoActual);
                    }
                }
                // The reader is closed after the last counted object line; anything after it in
                // the file is not read.
                br.close();
            } catch (IOException ex) {
                // Errors are printed to stderr rather than rethrown, so callers must not assume
                // every field was filled.
                ex.printStackTrace(System.err);
            }
        } else {
            throw new RuntimeException("Nivel inexistente: /maps/" + nivelFilename);
        }
    }

    // Reads the next line, skipping lines starting with '#' and blank lines
    private String readLine(BufferedReader in) throws IOException {
        // Returns the next line that is neither blank nor a comment, untrimmed, so callers see the
        // original spacing.
        String s="";
        boolean repetir;
        do {
            repetir = false;
            s = in.readLine();
            // The '#' check runs before any trimming, so only a '#' in the first column marks a
            // comment; "  # x" is returned as data.
            if (s.startsWith("#")) {
                repetir = true;
            } else if (s.trim().length()==0) {
                repetir = true;
            }
        } while (repetir);
        return s;
    }

    /**
     * The sprite returned by adicionarTiny; it stays null when the player line is not a Tiny line,
     * and it is null when the level returns null.
     */
    public ISprite tiny;
    public Hashtable movimentos = new Hashtable();
    public LinkedList eventos = new LinkedList();
    /**
     * Holds every map from the description, stacked in file order.
     */
    public LayerStack layers;
    /**
     * The last map stacked, the same one given to nivel.setMap.
     */
    public SpritedTileMap stacked;

    public int capDest;
    public int capRes;
    public Ponto posTiny;
    public int velocidadeNave;
}
