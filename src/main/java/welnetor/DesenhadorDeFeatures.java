package welnetor;

import features.Feature;
import features.GrooveComplexo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Draws the part's profile mirrored about its axis, with the centre line and, in blue, the split
 * between the setups (the last delimiting surface).
 */
public class DesenhadorDeFeatures extends JPanel
{
	final static int ESCALA = 3;
	final static int MARGEM = 20;
	Vector _feature;
	InfoSuperficieDelimitadora[] superficieDelimitadora;
	double LPeca = 0;
	double DPeca = 0;

	public DesenhadorDeFeatures(Vector features, InfoSuperficieDelimitadora[] superficies)
	{
		_feature = features;
		superficieDelimitadora = superficies;
		int size = features.size();
		for (int i=0; i<size; i++)
		{
			Feature tmp = (Feature)features.elementAt(i);
			LPeca += tmp.L1;
			DPeca = Math.max(DPeca, Math.max(tmp.D1, tmp.D2));
		}
		Dimension d = new Dimension((int)(LPeca*ESCALA)+2*MARGEM, (int)(DPeca*ESCALA)+2*MARGEM);
		setSize(d);
		setPreferredSize(d);
		setBackground(Color.white);
	}

	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		int eixo = MARGEM+(int)(DPeca*ESCALA/2);
		g.setColor(Color.red);
		g.drawLine(0, eixo, getWidth(), eixo);
		g.setColor(Color.black);
		desenhaPerfil(g, _feature, 0, eixo);
		InfoSuperficieDelimitadora divisao = superficieDelimitadora[superficieDelimitadora.length-1];
		double z = 0;
		for (int i=0; i<divisao.indiceDaFeature; i++)
		{
			z += ((Feature)_feature.elementAt(i)).L1;
		}
		g.setColor(Color.blue);
		g.drawLine(MARGEM+(int)(z*ESCALA), 0, MARGEM+(int)(z*ESCALA), getHeight());
	}

	/**
	 * Each feature is a line from (z, D1/2) to (z + L1, D2/2), drawn above and below the axis.
	 * Returns the z reached.
	 */
	private double desenhaPerfil(Graphics g, Vector perfil, double z, int eixo)
	{
		int size = perfil.size();
		for (int i=0; i<size; i++)
		{
			Feature tmp = (Feature)perfil.elementAt(i);
			if (tmp.Tipo == 31)
			{
				z = desenhaPerfil(g, ((GrooveComplexo)tmp).features, z, eixo);
			}
			else
			{
				int z1 = MARGEM+(int)(z*ESCALA);
				int z2 = MARGEM+(int)((z+tmp.L1)*ESCALA);
				int r1 = (int)(tmp.D1*ESCALA/2);
				int r2 = (int)(tmp.D2*ESCALA/2);
				g.drawLine(z1, eixo-r1, z2, eixo-r2);
				g.drawLine(z1, eixo+r1, z2, eixo+r2);
				z += tmp.L1;
			}
		}
		return z;
	}
}
