/*
 * Runs the console jobs and checks what they print. Before each test, capturar starts a
 * Respondedor to answer any dialog the job opens and points System.out at saida; after each test,
 * restaurar restores the console and stops the responder. The tests read saida as one string and
 * cut it at "PROGRAMA NC:" to check the NC blocks. The rounding test calls MyMath directly.
 */
package welnetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import features.ODStraight;
import features.ODTapered;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ProgramasDeConsoleTest
{
	Respondedor respondedor;
	ByteArrayOutputStream saida = new ByteArrayOutputStream();
	PrintStream original = System.out;

	@Before
	public void capturar()
	{
		respondedor = new Respondedor();
		System.setOut(new PrintStream(saida, true));
	}

	@After
	public void restaurar()
	{
		System.setOut(original);
		respondedor.parar = true;
	}

	@Test
	public void untitled5ImprimeOPlanoEOProgramaNC()
	{
		new Untitled5(PecaDeTeste.peca());

		String s = saida.toString();
		assertTrue(s.contains("PlanoDeSeguranca: Z=72.0 X=50.0"));
		String nc = s.substring(s.indexOf("PROGRAMA NC:"));
		// Block numbers rise by ten. The first workingstep is facing cycle G72 with tool T0707, Vc
		// 300 and F 0.2, then the safety and approach moves. D2000 is Ap of 2 mm written in
		// thousandths.
		assertTrue(nc.contains("N10 (BLANK D=42 L=119)\nN20 (PECA L=115 D=40)\nN30 (SETUP 1)\nN40 T0707 (DESBASTE GERAL)\nN50 G96 S300 M03 F0.2\nN60 G00 X52 Z129\nN70 G00 X47 Z119\nN80 G72 D2000\n"));
		assertTrue(nc.contains("G71 D2000"));
		assertTrue(nc.contains("T0303 (SANGRAMENTO)"));
		assertTrue(nc.contains("T0101 (ROSCAMENTO)"));
		// Z97 is the blank mirror 119 - 2 - 20: the threaded 20 mm feature ends 20 mm from its
		// origin at z 0. A return to the safety plane follows, then the next setup header.
		assertTrue(nc.contains("G76 D2000\nN370 G01 X30 Z97\nN380 G00 X40 Z125\nN390 (SETUP 2)"));
		assertTrue(nc.contains("M30\n"));

		// A thread on an ODTapered, and a part that ends down a step with no face.
		Vector peca = new Vector();
		PecaDeTeste.f(peca, PecaDeTeste.face(), 0, 0, 30);
		PecaDeTeste.f(peca, new ODStraight(), 20, 30, 30);
		((ODTapered)PecaDeTeste.f(peca, new ODTapered(), 10, 30, 40)).TemRosca = true;
		PecaDeTeste.f(peca, new ODStraight(), 30, 40, 40);
		PecaDeTeste.f(peca, new ODTapered(), 5, 40, 30);
		PecaDeTeste.f(peca, new ODStraight(), 20, 30, 30);
		// Empties saida so the second search sees only this run's output.
		saida.reset();
		new Untitled5(peca);

		nc = saida.toString().substring(saida.toString().indexOf("PROGRAMA NC:"));
		// L adds every L1, 0 + 20 + 10 + 30 + 5 + 20 = 85, and D is the largest D2, 40.
		assertTrue(nc, nc.contains("(PECA L=85 D=40)"));
		assertTrue(nc, nc.contains("T0101 (ROSCAMENTO)"));
	}

	@Test
	public void untitled1ImprimeOVetorNormalizadoComOGroove()
	{
		new Untitled1(PecaDeTeste.peca());

		String s = saida.toString();
		String fim = s.substring(s.lastIndexOf("Desinverteu<====="));
		assertTrue(fim, fim.contains("Ordem[4]:\n\tTipo: 1\nInicio Groove_Complexo ------> Ordem[5]:"));
		assertTrue(fim, fim.contains("Fim GrooveComplexo ------> Ordem[5]\nOrdem[6]:\n\tTipo: 1\nOrdem[7]:\n\tTipo: 6"));
		assertTrue(respondedor.todas().contains("Fechou 1"));
	}

	@Test
	public void testeClonagemImprimeAsLinhas()
	{
		TesteClonagem.main(new String[0]);

		String s = saida.toString();
		assertTrue(s.startsWith("10.0 20.0 10.0\n10.0 20.0 10.0\nVetor Original\n\tL1: 50.0\tD1: 25.0\tD2: 25.0\n"));
		assertEquals(2, s.split("3333333.0").length-1);
	}

	@Test
	public void arredondaDoubleUsaOMenorNumeroDeCasas()
	{
		MyMath m = new MyMath();
		// At most three decimals, with trailing zeros and the point dropped: 12.5004 gives 12.5
		// and 0.1299 gives 0.13. The micro form writes thousandths, so 0.0124 gives 12.
		assertEquals("12.5", m.arredondaDouble(12.5004));
		assertEquals("3", m.arredondaDouble(3.0));
		assertEquals("0.123", m.arredondaDouble(0.1234));
		assertEquals("0.13", m.arredondaDouble(0.1299));
		assertEquals("-2", m.arredondaDouble(-2.0));
		assertEquals("12", m.arredondaDoubleMicro(0.0124));
	}
}
