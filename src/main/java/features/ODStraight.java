/*
 * Tipo 1 feature; TemRosca with rosca marks a thread, and TemRecartilhado marks a knurl.
 */
package features;

public class ODStraight extends Feature
{
	public boolean TemRosca;
	public boolean TemRecartilhado;
	public Rosca rosca;

	public ODStraight()
	{
		Tipo = 1;
	}
}
