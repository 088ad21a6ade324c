/*
 * Circular deviation tolerance value with three reference strings, held by Feature.
 */
package features;

import java.io.Serializable;

public class ToleranciaDesvioCircular implements Serializable
{
	public double desvioCircular;
	public String referencia1;
	public String referencia2;
	public String referencia3;
}
