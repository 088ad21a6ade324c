package welnetor;

import features.Feature;

import java.util.Arrays;
import java.util.Vector;

/**
 * Finds the part's delimiting surfaces: one per distinct D2, from the smallest diameter (prioridade
 * 1) to the largest. Each points at the last feature of the vector with that D2, so the last entry
 * marks where the largest diameter ends.
 */
public class EncontrandoSuperficiesDelimitadoras2
{
	InfoSuperficieDelimitadora[] superficieDelimitadora;

	public EncontrandoSuperficiesDelimitadoras2(Vector features)
	{
		int size = features.size();
		InfoFeaturesPorDiametro[] porDiametroTmp = new InfoFeaturesPorDiametro[size];
		MyMath.InicializaArrayDeInfoFeaturesPorDiametro(porDiametroTmp);
		int n = 0;
		for (int i=0; i<size; i++)
		{
			Feature tmp = (Feature)features.elementAt(i);
			int j = 0;
			while ((j < n) && (porDiametroTmp[j].d != tmp.D2))
			{
				j++;
			}
			if (j == n)
			{
				porDiametroTmp[j].d = tmp.D2;
				n++;
			}
			porDiametroTmp[j].features.add(tmp);
		}
		InfoFeaturesPorDiametro[] porDiametro = new InfoFeaturesPorDiametro[n];
		MyMath.CastDeArrayDeInfoFeaturesPorDiametro(porDiametro, porDiametroTmp);
		Arrays.sort(porDiametro);

		superficieDelimitadora = new InfoSuperficieDelimitadora[n];
		MyMath.InicializarArrayDeInfoSuperficieDelimitadora(superficieDelimitadora);
		for (int i=0; i<n; i++)
		{
			superficieDelimitadora[i].prioridade = i+1;
			superficieDelimitadora[i].indiceDaFeature = features.lastIndexOf(porDiametro[i].features.lastElement());
		}
	}
}
