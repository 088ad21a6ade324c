/*
 * Feature with Tipo 11 and a TemRosca flag that marks a thread.
 */
package features;

public class IDStraight extends Feature
{
	public boolean TemRosca;

	public IDStraight()
	{
		Tipo = 11;
	}
}
