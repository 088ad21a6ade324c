package welnetor;

import features.Feature;
import features.ODStraight;
import features.ODTapered;
import features.Rosca;

import java.util.Vector;

/**
 * Parts made in code, numbered as the feature modeler numbers them.
 */
class PecaDeTeste
{
	static Feature f(Vector peca, Feature f, double L1, double D1, double D2)
	{
		f.L1 = L1;
		f.D1 = D1;
		f.D2 = D2;
		f.Ordem = peca.size()+1;
		peca.add(f);
		return f;
	}

	static Feature face()
	{
		Feature f = new Feature();
		f.Tipo = 6;
		return f;
	}

	/**
	 * Faces at both ends, a threaded ODStraight, and a dip 40-30-40 closed by a rising ODTapered.
	 */
	static Vector peca()
	{
		Vector peca = new Vector();
		f(peca, face(), 0, 0, 30);
		ODStraight rosca = (ODStraight)f(peca, new ODStraight(), 20, 30, 30);
		rosca.TemRosca = true;
		rosca.rosca = new Rosca();
		rosca.rosca.inicio = 2;
		f(peca, new ODTapered(), 5, 30, 40);
		f(peca, new ODStraight(), 30, 40, 40);
		f(peca, new ODTapered(), 5, 40, 30);
		f(peca, new ODStraight(), 10, 30, 30);
		f(peca, new ODTapered(), 5, 30, 40);
		f(peca, new ODStraight(), 40, 40, 40);
		f(peca, face(), 0, 40, 0);
		return peca;
	}
}
