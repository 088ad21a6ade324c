/*
 * Concentricity tolerance value with three reference strings, held by Feature.
 */
package features;

import java.io.Serializable;

public class ToleranciaConcentricidade implements Serializable
{
	public double concentricidade;
	public String referencia1;
	public String referencia2;
	public String referencia3;
}
