package pontos;

/**
 * A point of the lathe's plane: x the diameter, z the position along the axis.
 */
public class Ponto2D
{
	public double x;
	public double z;

	public Ponto2D(double x, double z)
	{
		this.x = x;
		this.z = z;
	}
}
