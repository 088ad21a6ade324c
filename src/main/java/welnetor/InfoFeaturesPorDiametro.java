/*
 * Holds a diameter d with a Vector of features and orders instances by ascending d, so arrays of
 * them sort with Arrays.sort.
 */
package welnetor;

import java.util.Vector;

public class InfoFeaturesPorDiametro implements Comparable
{
	double d;
	Vector features;
	
	public int compareTo(Object o)
	{
		final int BEFORE =-1;
		final int EQUAL  = 0;
		final int AFTER  = 1;
		
		InfoFeaturesPorDiametro that = (InfoFeaturesPorDiametro)o;

		if (this.d == that.d) return EQUAL;
		if (this.d < that.d) return BEFORE; 
		return AFTER;
	}
}
