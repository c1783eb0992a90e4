/*
 * Runs the whole program in child processes through Jogador, then checks each run's exit status
 * and the screens it printed. Each script word is either a key Jogador presses or a screen it
 * waits for. With no program arguments, the first word is instead the class typed into the dialog.
 * The output is filtered down to known screen lines, so stack traces and other prints do not
 * affect the comparison.
 */
package garvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The program run as a user would, each in its own process (it ends with System.exit): Jogador
 * starts TestFrame.main, waits for each screen by its colour and presses the keys of the script.
 */
public class ProgramaTest {

	/**
	 * Set by correr from the child's merged output, and read by ecras and the assertions.
	 */
	private String saida;

	/**
	 * Runs Jogador with the script and the program's arguments, and checks the exit status.
	 */
	private void correr(int estado, String roteiro, String... argumentos) throws Exception {
		List comando = new ArrayList(Arrays.asList(System.getProperty("java.home") + File.separator + "bin"
				+ File.separator + "java", "-cp", System.getProperty("java.class.path"), "garvoria.Jogador", roteiro));
		comando.addAll(Arrays.asList(argumentos));
		// Merging stderr keeps the ERRO line and any stack traces in saida and leaves a single
		// stream to drain.
		Process p = new ProcessBuilder(comando).redirectErrorStream(true).start();
		InputStream in = p.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Reading to the end of the stream before waiting stops the child from blocking on a full
		// pipe. The loop ends when the child closes its output.
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		// If the child is still running after the 90 s wait, exitValue throws and the test fails.
		p.waitFor(90, TimeUnit.SECONDS);
		saida = out.toString();
		assertEquals(saida, estado, p.exitValue());
	}

	private String ecras() {
		// Removes every line, with its line break, that is not exactly a screen name, dialogo or
		// ecra inteiro, then joins the remaining names with single spaces.
		return saida.replaceAll("(?m)^(?!(dialogo|ecra inteiro|menu|sair|perdeuvida|perdeujogo|passarnivel|terminarjogo|nivel1|nivel2)$).*\\R?", "")
				.trim().replaceAll("\\s+", " ");
	}

	@Test
	public void comAClasseOMenuComecaOJogoEEscapeSaiPeloEcraDeSaida() throws Exception {
		// The exit screen is left to end by itself after 5 s.
		correr(0, "menu espaco nivel1 escape menu escape sair", "jogo.NivelVazio");
		assertEquals("menu nivel1 menu sair", ecras());
	}

	@Test
	public void umaClasseDesconhecidaTerminaComErro() throws Exception {
		correr(1, "", "nao.Existe");
		assertTrue(saida, saida.contains("ERRO: java.lang.ClassNotFoundException: nao.Existe"));
	}

	@Test
	public void semArgumentoPerguntaDeNovoAteCancelar() throws Exception {
		// With an empty script, Jogador cancels the second dialog, so the program stops with
		// status 1 after showing two dialogs.
		correr(1, "");
		assertEquals("dialogo dialogo", ecras());
	}

	@Test
	public void semArgumentoODialogoDaAClasseEOMenuAparece() throws Exception {
		// Here the first word, jogo.NivelVazio, is the name typed into the second dialog, not a
		// screen.
		correr(0, "jogo.NivelVazio menu espaco nivel1 escape menu escape sair espaco");
		assertEquals("dialogo dialogo menu nivel1 menu sair", ecras());
	}

	@Test
	public void emEcraInteiroOJogoCorre() throws Exception {
		correr(0, "menu espaco nivel1 escape menu escape sair espaco", "jogo.NivelVazio", "-FullScreen");
		assertEquals("ecra inteiro menu nivel1 menu sair", ecras());
	}

	@Test
	public void asVidasAcabamNoFimDeJogoEUmNovoJogoTemTres() throws Exception {
		// Each vida loses one life and returns to nivel1. The third loss shows perdeujogo, and a
		// new game started from menu again survives two losses.
		String vida = " espaco perdeuvida espaco nivel1";
		correr(0, "menu espaco nivel1" + vida + vida + " espaco perdeuvida espaco perdeujogo"
				+ " espaco menu espaco nivel1" + vida + vida + " escape menu escape sair espaco", "jogo.NivelVazio");
		assertEquals("menu nivel1 perdeuvida nivel1 perdeuvida nivel1 perdeuvida perdeujogo menu nivel1 perdeuvida"
				+ " nivel1 perdeuvida nivel1 menu sair", ecras());
	}

	@Test
	public void passarOsNiveisConcluiOJogoEEscapeRecomeca() throws Exception {
		String niveis = " direita passarnivel espaco nivel2 direita passarnivel espaco terminarjogo espaco menu";
		correr(0, "menu espaco nivel1 direita passarnivel espaco nivel2 escape menu espaco nivel1"
				+ niveis + " escape sair espaco", "jogo.NivelVazio");
		assertEquals("menu nivel1 passarnivel nivel2 menu nivel1 passarnivel nivel2 passarnivel terminarjogo menu sair",
				ecras());
	}
}
