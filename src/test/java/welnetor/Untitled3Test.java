/*
 * Checks the NC programme of the planned test part after a knurl is set on its Ordem 4 ODStraight.
 * The groove gets moves but no cycle block, and the knurl gets only a comment.
 */
package welnetor;

import static org.junit.Assert.assertTrue;

import features.ODStraight;

import java.util.Vector;

import org.junit.Test;

public class Untitled3Test
{
	@Test
	public void recartilhadoSoComentaEGrooveComplexoNaoTemCiclo()
	{
		Vector peca = PecaDeTeste.peca();
		((ODStraight)peca.elementAt(3)).TemRecartilhado = true;
		WebCapp plano = new WebCapp(peca);

		String nc = new Untitled3(plano.getInfoDecomposicaoOrientadaAOperacao(), plano._feature).programa;

		// The groove starts at z 55, and each L1 is added before mirroring in 119 - 2: 60 gives
		// Z57, 70 gives Z47 and 75 gives Z42.
		assertTrue(nc, nc.contains("N280 G00 X45 Z62\nN290 G01 X30 Z57\nN300 G01 X30 Z47\nN310 G01 X40 Z42\nN320 G00 X50 Z72\n"));
		assertTrue(nc, nc.contains("N410 G00 X0 Z117\nN420 (RECARTILHADO)\nN430 G00 X0 Z117\nN440 (SETUP 2)\n"));
	}
}
