package features;

import java.util.Vector;

/**
 * A dip of the profile grouped by the normalizers: the features from the one that goes down to the
 * one that climbs back out, possibly holding other GrooveComplexo objects.
 */
public class GrooveComplexo extends Feature
{
	public Vector features = new Vector();

	public GrooveComplexo()
	{
		Tipo = 31;
	}

	public void setFeatures(Vector features)
	{
		this.features = features;
	}
}
