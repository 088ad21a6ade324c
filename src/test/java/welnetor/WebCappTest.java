/*
 * Checks the process plan that WebCapp builds from a Vector of turned-part features, mostly
 * through public fields. It covers the split into two setups, each with its clamping feature,
 * machining features, workingsteps and safety and approach planes. It covers how a run of features
 * that drops in diameter and rises again is folded into one GrooveComplexo, and how an unclosed
 * drop is left alone. It also checks which ODStraight features can be clamped and the order of the
 * bounding surfaces. Parts come from PecaDeTeste, either the shared fixture or built feature by
 * feature with f.
 */
package welnetor;

import static org.junit.Assert.assertEquals;

import features.Feature;
import features.GrooveComplexo;
import features.ODStraight;
import features.ODTapered;

import java.util.Vector;

import org.junit.After;
import org.junit.Test;

public class WebCappTest
{
	/**
	 * JUnit makes a new instance for each test, so each test has its own Respondedor, whose parar
	 * field is set to true after the test.
	 */
	Respondedor respondedor = new Respondedor();

	@After
	public void parar()
	{
		respondedor.parar = true;
	}

	/**
	 * Maps each element to its tipo in order; an empty Vector gives an empty array, and a
	 * non-FeatureDeUsinagem element throws ClassCastException.
	 */
	private static int[] tipos(Vector fus)
	{
		int[] t = new int[fus.size()];
		for (int i=0; i<t.length; i++) t[i] = ((FeatureDeUsinagem)fus.elementAt(i)).tipo;
		return t;
	}

	@Test
	public void planejaDoisSetupsComFeaturesWorkingstepsEPlanos()
	{
		WebCapp plano = new WebCapp(PecaDeTeste.peca());

		assertEquals(7, plano._feature.size());
		assertEquals(31, ((Feature)plano._feature.elementAt(4)).Tipo);
		Setup s1 = (Setup)plano._setup.elementAt(0);
		Setup s2 = (Setup)plano._setup.elementAt(1);
		// The first setup clamps on feature 4 and the second on feature 1.
		assertEquals(4, s1.indiceFeatureDeFixacao);
		assertEquals(1, s2.indiceFeatureDeFixacao);
		assertEquals(5, s1.fimExterno);
		assertEquals(2, s2.fimExterno);
		assertEquals("[1, 2, 31, 4]", java.util.Arrays.toString(tipos(s1.getFeaturesDeUsinagem())));
		// The second setup has no type 31 feature, so that feature is machined only in the first
		// setup.
		assertEquals("[1, 2, 4]", java.util.Arrays.toString(tipos(s2.getFeaturesDeUsinagem())));
		// The groove starts after 0 + 20 + 5 + 30 of the profile.
		FeatureDeUsinagem groove = (FeatureDeUsinagem)s1.getFeaturesDeUsinagem().elementAt(2);
		assertEquals(55.0, groove.origem.z, 0);
		assertEquals(40.0, groove.origem.x, 0);

		assertEquals(42.0, plano.getBlankUtilizado().D2, 0);
		assertEquals(119.0, plano.getBlankUtilizado().L1, 0);
		Workingstep face = (Workingstep)s1.getWorkingsteps().elementAt(0);
		assertEquals(72, face.ciclo);
		assertEquals(3, face.operacaoDeUsinagem[0].tipo);
		// Both values sit 10 above the blank: 42 + 10 = 52 and 119 + 10 = 129.
		assertEquals(52.0, face.planoDeSeguranca.x, 0);
		assertEquals(129.0, face.planoDeSeguranca.z, 0);
		Workingstep ws = (Workingstep)s1.getWorkingsteps().elementAt(2);
		assertEquals(50.0, ws.planoDeSeguranca.x, 0);
		assertEquals(72.0, ws.planoDeSeguranca.z, 0);
		// The approach plane is 10 below the safety plane: 72 - 10 = 62.
		assertEquals(62.0, ws.planoDeAproximacao.z, 0);
		Workingstep rosca = (Workingstep)s1.getWorkingsteps().elementAt(3);
		assertEquals(76, rosca.ciclo);
		assertEquals("ROSCAMENTO", rosca.operacaoDeUsinagem[0].ferramentaUtilizada[0].descricao);
		assertEquals(115.0, rosca.planoDeAproximacao.z, 0);
	}

	@Test
	public void grooveAninhadoFechaComOGrooveDeFora()
	{
		// The profile goes 50 down to 40 and 30, stays at 30, and climbs back to 50, giving a
		// groove nested inside another.
		Vector peca = new Vector();
		PecaDeTeste.f(peca, PecaDeTeste.face(), 0, 0, 50);
		PecaDeTeste.f(peca, new ODStraight(), 10, 50, 50);
		PecaDeTeste.f(peca, new ODTapered(), 5, 50, 40);
		PecaDeTeste.f(peca, new ODTapered(), 5, 40, 30);
		PecaDeTeste.f(peca, new ODStraight(), 10, 30, 30);
		PecaDeTeste.f(peca, new ODTapered(), 5, 30, 40);
		PecaDeTeste.f(peca, new ODTapered(), 5, 40, 50);
		PecaDeTeste.f(peca, new ODStraight(), 20, 50, 50);
		PecaDeTeste.f(peca, PecaDeTeste.face(), 0, 50, 0);

		Vector normalizada = new WebCapp(peca)._feature;

		// Nine features become five: face, straight, one groove, straight, face.
		assertEquals(5, normalizada.size());
		GrooveComplexo groove = (GrooveComplexo)normalizada.elementAt(2);
		// 30 is the sum of the lengths of the five folded features: 5 + 5 + 10 + 5 + 5.
		assertEquals(30.0, groove.L1, 0);
		assertEquals(50.0, groove.D1, 0);
		assertEquals(50.0, groove.D2, 0);
		assertEquals(5, groove.features.size());
		for (int i=0; i<5; i++)
		{
			// The groove holds the original features 2 to 6, in profile order.
			assertEquals(peca.elementAt(i+2), groove.features.elementAt(i));
		}
		// Ordem is renumbered after folding, so the next feature is 4 and not 8.
		assertEquals(3, groove.Ordem);
		assertEquals(4, ((Feature)normalizada.elementAt(3)).Ordem);
	}

	@Test
	public void ultimaFeatureDescendoDesfazOGrooveAberto()
	{
		Vector peca = new Vector();
		// Diameter drops from 40 to 30 and never rises, so no groove is closed and the list must
		// come back equal to the input.
		PecaDeTeste.f(peca, PecaDeTeste.face(), 0, 0, 40);
		PecaDeTeste.f(peca, new ODStraight(), 20, 40, 40);
		PecaDeTeste.f(peca, new ODTapered(), 5, 40, 30);
		PecaDeTeste.f(peca, new ODStraight(), 10, 30, 30);
		PecaDeTeste.f(peca, PecaDeTeste.face(), 0, 30, 0);

		Vector normalizada = new WebCapp(peca)._feature;

		assertEquals(peca, normalizada);
		assertEquals(30.0, ((Feature)normalizada.elementAt(3)).D1, 0);
	}

	@Test
	public void grooveAindaAbertoNoFimVoltaParaAPeca()
	{
		Vector peca = new Vector();
		// With no closing face, the groove opened by the drop to 30 is still open at the end.
		PecaDeTeste.f(peca, PecaDeTeste.face(), 0, 0, 40);
		PecaDeTeste.f(peca, new ODStraight(), 30, 40, 40);
		PecaDeTeste.f(peca, new ODTapered(), 5, 40, 30);
		PecaDeTeste.f(peca, new ODStraight(), 20, 30, 30);

		assertEquals(peca, new WebCapp(peca)._feature);
	}

	@Test
	public void roscaNumODTaperedComecaNaOrigemDaFeatureDeUsinagem()
	{
		Vector peca = new Vector();
		PecaDeTeste.f(peca, PecaDeTeste.face(), 0, 0, 30);
		PecaDeTeste.f(peca, new ODStraight(), 20, 30, 30);
		ODTapered conico = (ODTapered)PecaDeTeste.f(peca, new ODTapered(), 10, 30, 40);
		conico.TemRosca = true;
		PecaDeTeste.f(peca, new ODStraight(), 40, 40, 40);
		PecaDeTeste.f(peca, PecaDeTeste.face(), 0, 40, 0);

		Setup s1 = (Setup)new WebCapp(peca)._setup.elementAt(0);

		Workingstep rosca = (Workingstep)s1.getWorkingsteps().lastElement();
		assertEquals(76, rosca.ciclo);
		// Its origin is at z 20, which corrigePlanos mirrors on the blank: 74 - 2 - 20.
		assertEquals(52.0, rosca.planoDeAproximacao.z, 0);
	}

	@Test
	public void candidatasAFixacaoSaoODStraightLongosSemRoscaNemRecartilhado()
	{
		// Of the six features, only segundo (length 5) and primeiro (length 10) are plain
		// ODStraight at least 5 long; the threaded, knurled, 4.9-long and tapered ones must be
		// left out.
		WebCapp plano = new WebCapp(PecaDeTeste.peca());
		Vector v = new Vector();
		ODStraight comRosca = new ODStraight();
		comRosca.TemRosca = true;
		ODStraight recartilhado = new ODStraight();
		recartilhado.TemRecartilhado = true;
		ODStraight curto = new ODStraight();
		ODStraight segundo = new ODStraight();
		ODStraight primeiro = new ODStraight();
		ODTapered conico = new ODTapered();
		PecaDeTeste.f(v, comRosca, 10, 30, 30);
		PecaDeTeste.f(v, recartilhado, 10, 30, 30);
		PecaDeTeste.f(v, curto, 4.9, 30, 30);
		PecaDeTeste.f(v, conico, 10, 30, 40);
		PecaDeTeste.f(v, segundo, 5, 40, 40);
		PecaDeTeste.f(v, primeiro, 10, 40, 40);
		primeiro.Ordem = 1;

		InfoFeatureDeFixacao[] candidatas = plano.getFeaturesDeFixacao(v);

		assertEquals(2, candidatas.length);
		assertEquals(1, candidatas[0].indiceDaFeature);
		assertEquals(5, candidatas[1].indiceDaFeature);
	}

	@Test
	public void superficiesDelimitadorasVaoDoMenorAoMaiorDiametro()
	{
		// The expected result keeps one index per diameter, from smallest to largest, and takes
		// the last of each equal run: index 6 (0) has priority 1, index 1 (30) has 2, and index 5
		// (50) has 3.
		double[] D2 = { 30, 30, 50, 50, 50, 50, 0 };
		Vector v = new Vector();
		for (int i=0; i<D2.length; i++)
		{
			PecaDeTeste.f(v, new Feature(), 10, D2[i], D2[i]);
		}

		InfoSuperficieDelimitadora[] sd = new EncontrandoSuperficiesDelimitadoras2(v).superficieDelimitadora;

		assertEquals(3, sd.length);
		int[][] esperado = { { 6, 1 }, { 1, 2 }, { 5, 3 } };
		for (int i=0; i<3; i++)
		{
			assertEquals(esperado[i][0], sd[i].indiceDaFeature);
			assertEquals(esperado[i][1], sd[i].prioridade);
		}
	}
}
