package welnetor;

import java.util.Vector;

/**
 * fuDoSetupN holds, per setup, the Vector of its FeatureDeUsinagem.
 */
public class InfoDecomposicaoOrientadaAGeometria
{
	Vector fuDoSetupN = new Vector();
}
