/*
 * Tipo 2 feature with thread and knurl flags but no Rosca object.
 */
package features;

public class ODTapered extends Feature
{
	public boolean TemRosca;
	public boolean TemRecartilhado;

	public ODTapered()
	{
		Tipo = 2;
	}
}
