/*
 * Chamfer length and height; Feature keeps one for each side.
 */
package features;

import java.io.Serializable;

public class Chanfro implements Serializable
{
	public double comprimento;
	public double altura;
}
