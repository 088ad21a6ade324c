/*
 * Edge round radius; Feature keeps one for each side.
 */
package features;

import java.io.Serializable;

public class Round implements Serializable
{
	public double raio;
}
