/*
 * Total deviation tolerance value with three reference strings, held by Feature.
 */
package features;

import java.io.Serializable;

public class ToleranciaDesvioTotal implements Serializable
{
	public double desvioTotal;
	public String referencia1;
	public String referencia2;
	public String referencia3;
}
