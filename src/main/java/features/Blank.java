/*
 * Stock bar dimensions; the NC header prints D2 as its diameter and L1 as its length.
 */
package features;

import java.io.Serializable;

public class Blank implements Serializable
{
	public double D1;
	public double D2;
	public double L1;
}
