/*
 * Feature with Tipo 12 and a TemRosca flag that marks a thread.
 */
package features;

public class IDTapered extends Feature
{
	public boolean TemRosca;

	public IDTapered()
	{
		Tipo = 12;
	}
}
