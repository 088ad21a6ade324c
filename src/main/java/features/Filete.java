/*
 * Fillet radius with its plus and minus tolerance; Feature keeps one for each side.
 */
package features;

import java.io.Serializable;

public class Filete implements Serializable
{
	public double raio;
	public double raioMais;
	public double raioMenos;
}
