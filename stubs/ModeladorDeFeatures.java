/*
 * Stand-in for the feature modeler, the CAD program that draws a turned part and saves it for
 * WebCAPP. It is not that program: it only turns a plain-text part into the file the modeler
 * saves, a serialized features.ArmazenadorDeFeatures holding the Vector of features.
 *
 *   java -cp target/classes stubs/ModeladorDeFeatures.java <part.txt> <part file>
 *
 * One feature per line: Tipo L1 D1 D2, then optionally rosca=<inicio> (an ODStraight with a
 * thread starting inicio from the feature's start) or recartilhado (knurled). # starts a comment.
 * Ordem is numbered 1..n in the order of the lines.
 */
import features.ArmazenadorDeFeatures;
import features.Feature;
import features.IDStraight;
import features.IDTapered;
import features.ODConcave;
import features.ODStraight;
import features.ODTapered;
import features.Rosca;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.ObjectOutputStream;
import java.util.Vector;

public class ModeladorDeFeatures
{
	public static void main(String[] args) throws Exception
	{
		Vector features = new Vector();
		BufferedReader in = new BufferedReader(new FileReader(args[0]));
		String linha;
		while ((linha = in.readLine()) != null)
		{
			int comentario = linha.indexOf('#');
			if (comentario >= 0) linha = linha.substring(0, comentario);
			String[] campos = linha.trim().split("\\s+");
			if (campos[0].length() == 0) continue;
			int tipo = Integer.parseInt(campos[0]);
			Feature f;
			switch (tipo)
			{
				case 1: f = new ODStraight(); break;
				case 2: f = new ODTapered(); break;
				case 3: f = new ODConcave(); break;
				case 11: f = new IDStraight(); break;
				case 12: f = new IDTapered(); break;
				default: f = new Feature(); f.Tipo = tipo;
			}
			f.L1 = Double.parseDouble(campos[1]);
			f.D1 = Double.parseDouble(campos[2]);
			f.D2 = Double.parseDouble(campos[3]);
			f.Ordem = features.size()+1;
			for (int i=4; i<campos.length; i++)
			{
				if (campos[i].startsWith("rosca=") && (f instanceof ODStraight))
				{
					ODStraight od = (ODStraight)f;
					od.TemRosca = true;
					od.rosca = new Rosca();
					od.rosca.inicio = Double.parseDouble(campos[i].substring(6));
				}
				else if (campos[i].equals("recartilhado") && (f instanceof ODStraight))
				{
					((ODStraight)f).TemRecartilhado = true;
				}
				else if (campos[i].equals("recartilhado") && (f instanceof ODTapered))
				{
					((ODTapered)f).TemRecartilhado = true;
				}
				else
				{
					throw new IllegalArgumentException("feature "+f.Ordem+": "+campos[i]);
				}
			}
			features.add(f);
		}
		in.close();
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(args[1]));
		out.writeObject(new ArmazenadorDeFeatures(features));
		out.close();
		System.out.println(features.size()+" features -> "+args[1]);
	}
}
