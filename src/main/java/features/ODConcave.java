/*
 * Feature with Tipo 3 and an extra radius field, R.
 */
package features;

public class ODConcave extends Feature
{
	public double R;

	public ODConcave()
	{
		Tipo = 3;
	}
}
