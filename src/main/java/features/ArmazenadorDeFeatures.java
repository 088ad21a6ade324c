package features;

import java.io.Serializable;
import java.util.Vector;

/**
 * What the feature modeler saves: the part's features, in order.
 */
public class ArmazenadorDeFeatures implements Serializable
{
	private Vector features;

	public ArmazenadorDeFeatures(Vector features)
	{
		this.features = features;
	}

	public Vector getThis()
	{
		return features;
	}
}
