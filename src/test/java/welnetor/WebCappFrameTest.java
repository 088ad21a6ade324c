/*
 * Drives the main window through its buttons and menu items, each click run on the event thread
 * with invokeAndWait. Parts are written into a temporary folder with ObjectOutputStream, wrapped
 * in ArmazenadorDeFeatures. The Respondedor started in abrirJanela fills in the file dialog and
 * closes the message dialogs, keeping their texts for the asserts. Trees are checked by flattening
 * them depth first into one node per line. fecharJanela stops the responder and disposes of the
 * frame after each test.
 */
package welnetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import features.ArmazenadorDeFeatures;
import features.Feature;
import features.IDStraight;

import java.awt.BorderLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WebCappFrameTest
{
	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	Respondedor respondedor;
	WebCappFrame frame;

	@Before
	public void abrirJanela() throws Exception
	{
		// Built on the test thread, so that thread is the responder's owner. While invokeAndWait
		// leaves it WAITING and a modal dialog holds the event thread, the responder answers the
		// dialog.
		respondedor = new Respondedor();
		SwingUtilities.invokeAndWait(() -> {
			frame = new WebCappFrame();
			frame.setVisible(true);
		});
	}

	@After
	public void fecharJanela() throws Exception
	{
		respondedor.parar = true;
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	private void clicar(AbstractButton b) throws Exception
	{
		// invokeAndWait returns only after the click's handlers finish, any modal dialog included,
		// so the asserts that follow see the final state.
		SwingUtilities.invokeAndWait(() -> b.doClick());
	}

	private File salvar(String nome, Vector peca) throws Exception
	{
		File arquivo = pasta.newFile(nome);
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(arquivo));
		// Wraps the Vector as the feature modeler's saved files do, so the frame reads it back the
		// same way.
		out.writeObject(new ArmazenadorDeFeatures(peca));
		out.close();
		return arquivo;
	}

	private void abrir(AbstractButton b, File arquivo) throws Exception
	{
		// The responder reads both names when the file dialog appears, so they must be set before
		// the click.
		respondedor.diretorio = arquivo.getParent()+File.separator;
		respondedor.arquivo = arquivo.getName();
		clicar(b);
	}

	/** Every node of the tree, depth first, as its text. */
	private static String nos(TreeModel m, Object no)
	{
		String s = no+"\n";
		for (int i=0; i<m.getChildCount(no); i++) s += nos(m, m.getChild(no, i));
		return s;
	}

	private static String nos(JTree t)
	{
		return nos(t.getModel(), t.getModel().getRoot());
	}

	@Test
	public void openPlanejaAPecaEMostraODesenho() throws Exception
	{
		abrir(frame.openButton, salvar("peca.cad", PecaDeTeste.peca()));

		// The test part threads an ODStraight, so opening it shows exactly one warning dialog.
		assertEquals("Esta peca tem rosca num ODStraight\n", respondedor.todas());
		assertTrue(frame.projectInternalFrame.isVisible());
		assertSame(frame.desenhadorDeFeatures, frame.scrollPaneProject.getViewport().getView());
		// Seven top-level entries from nine saved features, which matches the three features of
		// the dip being grouped into one GrooveComplexo: 9 - 3 + 1.
		assertEquals(7, frame.desenhadorDeFeatures._feature.size());
		assertTrue(frame.ncCodeButton.isEnabled());
	}

	@Test
	public void openDoMenuRecusaFeaturesQueNaoPodemSerProcessadas() throws Exception
	{
		Vector peca = PecaDeTeste.peca();
		PecaDeTeste.f(peca, new IDStraight(), 30, 20, 20);
		Feature desconhecida = PecaDeTeste.f(peca, new Feature(), 5, 40, 40);
		desconhecida.Tipo = 99;

		abrir(frame.openMenuItem, salvar("interna.cad", peca));

		// The added features get Ordem 10 and 11: an IDStraight and an unknown Tipo 99. Each one
		// appears in the refusal, and no project frame is made.
		assertTrue(respondedor.todas(), respondedor.todas().contains("Tamanho da peca 11 features\n\nIDSTRAIGHT -> (10)\nFeature nao encontrada -> (11) -> Tipo=99"));
		assertNull(frame.projectInternalFrame);
	}

	@Test
	public void openDeArquivoIlegivelOuComOutraClasseMostraOErro() throws Exception
	{
		// The empty file cannot be read as an object. The second file is a real
		// ArmazenadorDeFeatures whose Vector holds a HashMap instead of features. Both cases show
		// the same error dialog.
		File lixo = pasta.newFile("lixo.cad");
		Vector outra = new Vector();
		outra.add(new java.util.HashMap());

		abrir(frame.openButton, lixo);
		abrir(frame.openButton, salvar("outra.cad", outra));

		assertEquals("Error while opening the file\nError while opening the file\n", respondedor.todas());
		assertNull(frame.projectInternalFrame);
	}

	@Test
	public void abrirOutraPecaSubstituiOsFramesEOsBotoesAlternamUmaVez() throws Exception
	{
		abrir(frame.openButton, salvar("peca.cad", PecaDeTeste.peca()));
		clicar(frame.dosButton);
		JInternalFrame dosAntigo = frame.dosInternalFrame;
		// Element 7 is the last ODStraight. Lengthening it from 40 to 60 gives 115 + 20 = 135,
		// which shows the drawer was rebuilt for the new part.
		Vector outra = PecaDeTeste.peca();
		((Feature)outra.elementAt(7)).L1 = 60;

		abrir(frame.openButton, salvar("outra.cad", outra));

		assertNull(frame.dosInternalFrame);
		assertFalse(Arrays.asList(frame.desktopPane.getAllFrames()).contains(dosAntigo));
		assertEquals(135.0, frame.desenhadorDeFeatures.LPeca, 0);
		AbstractButton[] botoes = { frame.dosButton, frame.dogButton, frame.dooButton, frame.projectButton };
		// Each click toggles its frame. After two clicks, the setup, geometry and operation frames
		// end hidden, and the project frame, shown after opening, ends visible.
		for (int i=0; i<botoes.length; i++)
		{
			clicar(botoes[i]);
			clicar(botoes[i]);
		}
		assertFalse(frame.dosInternalFrame.isVisible());
		assertFalse(frame.dogInternalFrame.isVisible());
		assertFalse(frame.dooInternalFrame.isVisible());
		assertTrue(frame.projectInternalFrame.isVisible());
		clicar(frame.dosButton);
		assertTrue(frame.dosInternalFrame.isVisible());
	}

	@Test
	public void dosEDogMostramOsSetupsEAsFeaturesDeUsinagem() throws Exception
	{
		abrir(frame.openButton, salvar("peca.cad", PecaDeTeste.peca()));
		clicar(frame.dosButton);
		clicar(frame.dogButton);

		assertEquals("Decomposicao Orientada A Setup\nSetup 1\nFeature de Fixacao: 4\nRegiao Externa\nVector: _feature\nInicio: 0\nFim: 5\n"
				+"Setup 2\nFeature de Fixacao: 1\nRegiao Externa\nVector: _featureInvertido\nInicio: 0\nFim: 2\n", nos(frame.dosTree));
		String dog = nos(frame.dogTree);
		assertTrue(dog, dog.startsWith("Decomposicao Orientada A Geometria\nSetup 1\nFeature de Usinagem 1\nTipo: 1\nOrigem\nX = 0.0\nZ = 0.0\n"));
		// The groove's origin is where the dip starts: 0 + 20 + 5 + 30 = 55 along the axis, at
		// diameter 40.
		assertTrue(dog, dog.contains("Feature de Usinagem 3\nTipo: 31\nOrigem\nX = 40.0\nZ = 55.0\nFeature de Usinagem 4\nTipo: 4\n"));
		assertTrue(dog, dog.contains("Setup 2\n"));
		BorderLayout layout = (BorderLayout)frame.projectInternalFrame.getContentPane().getLayout();
		assertSame(frame.scrollPaneProject, layout.getLayoutComponent(BorderLayout.CENTER));
	}

	@Test
	public void dooMostraCicloOperacoesFerramentasTecnologiaEPlanos() throws Exception
	{
		abrir(frame.openButton, salvar("peca.cad", PecaDeTeste.peca()));
		clicar(frame.dooButton);

		assertTrue(frame.dooInternalFrame.isVisible());
		String doo = nos(frame.dooTree);
		// These planes are the G00 moves N60 and N70 of the NC programme, and T7 D7 is written
		// there as T0707.
		assertTrue(doo, doo.contains("Setup 1\nWorkingstep 1\nFU Tipo: 1\nCiclo: G72\nOperacao: FACEAMENTO\nFerramenta: T7 D7 DESBASTE GERAL\n"
				+"Tecnologia: Ap=2.0 Vc=300.0 F=0.2 Passes=3\nPlano de Seguranca: X = 52.0, Z = 129.0\nPlano de Aproximacao: X = 47.0, Z = 119.0\n"));
		assertTrue(doo, doo.contains("Workingstep 4\nFU Tipo: 4\nCiclo: G76\nOperacao: ROSCAMENTO\nFerramenta: T1 D1 ROSCAMENTO\n"));
		assertTrue(doo, doo.contains("Setup 2\nWorkingstep 1\n"));
	}

	@Test
	public void andOrMostraOPlanoComoArvoreEOu() throws Exception
	{
		abrir(frame.openButton, salvar("peca.cad", PecaDeTeste.peca()));
		clicar(frame.andOrButton);

		assertTrue(frame.andOrInternalFrame.isVisible());
		assertEquals("AND: Peca\nAND: Setup 1\nOR: Workingstep 1 (FU tipo 1)\nFACEAMENTO\nOR: Workingstep 2 (FU tipo 2)\nTORNEAMENTOEXTERNO\n"
				+"OR: Workingstep 3 (FU tipo 31)\nSANGRAMENTO\nOR: Workingstep 4 (FU tipo 4)\nROSCAMENTO\n"
				+"AND: Setup 2\nOR: Workingstep 1 (FU tipo 1)\nFACEAMENTO\nOR: Workingstep 2 (FU tipo 2)\nTORNEAMENTOEXTERNO\n"
				+"OR: Workingstep 3 (FU tipo 4)\nROSCAMENTO\n", nos(frame.andOrTree));
		clicar(frame.andOrButton);
		assertFalse(frame.andOrInternalFrame.isVisible());
	}

	@Test
	public void ncCodeMostraOProgramaSoParaLeitura() throws Exception
	{
		abrir(frame.openButton, salvar("peca.cad", PecaDeTeste.peca()));
		clicar(frame.ncCodeButton);

		JScrollPane rolagem = (JScrollPane)frame.ncCodeInternalFrame.getContentPane().getComponent(0);
		JTextArea texto = (JTextArea)rolagem.getViewport().getView();
		assertFalse(texto.isEditable());
		assertTrue(texto.getText().startsWith("N10 (BLANK D=42 L=119)\n"));
		assertTrue(texto.getText().endsWith(" M30\n"));
		clicar(frame.ncCodeButton);
		assertFalse(frame.ncCodeInternalFrame.isVisible());
	}

	@Test
	public void exitEncerraOPrograma() throws Exception
	{
		// Runs Sair in a JVM of its own, because the Exit item ends the process it runs in. Exit
		// code 0 means the click ended it, since otherwise Sair exits with 3.
		String programa = System.getProperty("java.home")+File.separator+"bin"+File.separator+"java";
		Process p = new ProcessBuilder(programa, "-cp", System.getProperty("java.class.path"), Sair.class.getName())
				.inheritIO().start();
		assertTrue(p.waitFor(60, java.util.concurrent.TimeUnit.SECONDS));
		assertEquals(0, p.exitValue());
	}

	/** Clicks Principal > Exit in a window of its own; exits with 3 if the program goes on. */
	public static class Sair
	{
		public static void main(String[] args) throws Exception
		{
			SwingUtilities.invokeAndWait(() -> {
				WebCappFrame janela = new WebCappFrame();
				janela.setVisible(true);
				janela.exitMenuItem.doClick();
			});
			// Reached only if the click did not end the JVM; the sleep allows for a delayed exit
			// before forcing code 3.
			Thread.sleep(10000);
			System.exit(3);
		}
	}
}
