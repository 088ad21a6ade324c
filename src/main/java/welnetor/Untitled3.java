package welnetor;

import features.Blank;
import features.Feature;
import features.GrooveComplexo;

import java.util.Vector;

import pontos.Ponto2D;

/**
 * Writes the NC programme of a plan: for every workingstep of every setup the tool call, the
 * spindle and feed, the moves to the safety and approach planes, the cycle and the profile, then
 * back to the safety plane. The text is printed and kept in programa.
 */
public class Untitled3
{
	MyMath calculus = new MyMath();
	Blank blankUtilizado;
	String programa = "";
	int numeroDoBloco = 0;

	public Untitled3(InfoDecomposicaoOrientadaAOperacao infoDOO, Vector features)
	{
		blankUtilizado = infoDOO.blankUtilizado;
		double LPeca = 0;
		double DPeca = 0;
		int size = features.size();
		for (int i=0; i<size; i++)
		{
			Feature tmp = (Feature)features.elementAt(i);
			LPeca += tmp.L1;
			if (DPeca < tmp.D2)
			{
				DPeca = tmp.D2;
			}
		}
		escreveBloco("(BLANK D="+calculus.arredondaDouble(blankUtilizado.D2)+" L="+calculus.arredondaDouble(blankUtilizado.L1)+")");
		escreveBloco("(PECA L="+calculus.arredondaDouble(LPeca)+" D="+calculus.arredondaDouble(DPeca)+")");
		int sizeI = infoDOO.setupN.size();
		for (int i=0; i<sizeI; i++)
		{
			escreveBloco("(SETUP "+(i+1)+")");
			Vector workingsteps = (Vector)infoDOO.setupN.elementAt(i);
			int sizeJ = workingsteps.size();
			for (int j=0; j<sizeJ; j++)
			{
				escreveWorkingstep((Workingstep)workingsteps.elementAt(j));
			}
		}
		escreveBloco("M30");

		System.out.println("\n##############################################");
		System.out.println("PROGRAMA NC:\n");
		System.out.print(programa);
		System.out.println("##############################################");
	}

	private void escreveBloco(String bloco)
	{
		numeroDoBloco += 10;
		programa += "N"+numeroDoBloco+" "+bloco+"\n";
	}

	private void escreveWorkingstep(Workingstep ws)
	{
		TecnologiaDeUsinagem tecnologia = null;
		if (ws.operacaoDeUsinagem.length > 0)
		{
			OperacaoDeUsinagem operacao = ws.operacaoDeUsinagem[0];
			FerramentaUtilizada[] ferramentas = operacao.getFerramentaUtilizada();
			if ((ferramentas != null) && (ferramentas.length > 0))
			{
				FerramentaUtilizada ferramenta = ferramentas[0];
				escreveBloco("T"+doisDigitos(ferramenta.numDaMagazine)+doisDigitos(ferramenta.numDeCompensacao)+" ("+ferramenta.descricao+")");
			}
			tecnologia = operacao.getTecnologiaDeUsinagem();
			if (tecnologia != null)
			{
				escreveBloco("G96 S"+calculus.arredondaDouble(tecnologia.Vc)+" M03 F"+calculus.arredondaDouble(tecnologia.F));
			}
		}
		escreveBloco("G00 "+ponto(ws.planoDeSeguranca));
		escreveBloco("G00 "+ponto(ws.planoDeAproximacao));
		if (ws.ciclo == 999)
		{
			escreveBloco("(RECARTILHADO)");
		}
		else
		{
			if ((ws.ciclo == 71) || (ws.ciclo == 72) || (ws.ciclo == 75) || (ws.ciclo == 76))
			{
				String bloco = "G"+ws.ciclo;
				if (tecnologia != null)
				{
					bloco += " D"+calculus.arredondaDoubleMicro(tecnologia.Ap);
				}
				escreveBloco(bloco);
			}
			FeatureDeUsinagem fu = ws.featureDoWorkingstep;
			escrevePerfil(fu._featuresDaFU, fu.origem.z);
		}
		escreveBloco("G00 "+ponto(ws.planoDeSeguranca));
	}

	/**
	 * One G01 block per point, going into a GrooveComplexo's own features. Returns the z reached.
	 */
	private double escrevePerfil(Vector perfil, double z)
	{
		int size = perfil.size();
		for (int i=0; i<size; i++)
		{
			Feature tmp = (Feature)perfil.elementAt(i);
			if (tmp.Tipo == 31)
			{
				z = escrevePerfil(((GrooveComplexo)tmp).features, z);
			}
			else
			{
				z += tmp.L1;
				// The same mirror in the blank that corrigePlanos gives the planes.
				escreveBloco("G01 "+ponto(new Ponto2D(tmp.D2, blankUtilizado.L1-2-z)));
			}
		}
		return z;
	}

	private String ponto(Ponto2D p)
	{
		return "X"+calculus.arredondaDouble(p.x)+" Z"+calculus.arredondaDouble(p.z);
	}

	private String doisDigitos(int n)
	{
		if (n < 10)
		{
			return "0"+n;
		}
		return ""+n;
	}
}
