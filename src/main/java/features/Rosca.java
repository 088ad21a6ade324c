/*
 * Thread data held by ODStraight.rosca; only its start, inicio, is stored.
 */
package features;

import java.io.Serializable;

public class Rosca implements Serializable
{
	public double inicio;
}
