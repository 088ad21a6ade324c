/*
 * Console check of how features get copied. The constructor copies an ODConcave with copy() and
 * prints both objects, then init builds two Feature objects and prints the vectors twice. It then
 * wraps _original in a new Vector _clone2 and sets L1 of that Vector's first element. The last
 * print shows 3333333 under both _original and _clone2, because both hold the same Feature object,
 * while _clone stays empty and prints nothing.
 */
package welnetor;

import features.Feature;
import features.ODConcave;
import features.ToleranciaInclinacao;

import java.util.Vector;

public class TesteClonagem
{
	Vector _original;
	Vector _clone;
	Vector _clone2;
	long num;
	ToleranciaInclinacao tI;
	
	public TesteClonagem()
	{
		_original = new Vector();
		_clone = new Vector();
		_clone2 = new Vector();
		ODConcave um = new ODConcave();
		um.L1 = 10;
		um.D1 = 20;
		um.R = 10;
		ODConcave dois = (ODConcave)um.copy();
		System.out.println(um.L1+" "+um.D1+" "+um.R);
		System.out.println(dois.L1+" "+dois.D1+" "+dois.R);
		init();
	}
	public void init()
	{
		Feature um = new Feature();
		um.Tipo = 1;
		um.L1 = 50;
		um.D1 = 25;
		um.D2 = 25;
		Feature dois = new Feature();
		dois.Tipo = 2;
		dois.L1 = 30;
		dois.D1 = 10;
		dois.D2 = 20;
		// Replaces the empty vectors made in the constructor; the capacity of 2 only sizes the
		// storage.
		_original = new Vector(2);
		_original.add(um);
		_original.add(dois);
		_clone = new Vector(2);
		print();
		print();
		// Copia rasa: os elementos sao os mesmos objetos de _original
		_clone2 = new Vector(_original);
		((Feature)_clone2.elementAt(0)).L1 = 3333333;
		print();
	}
	public static void main(String[] args)
	{
		new TesteClonagem();
	}
	public void print()
	{
		System.out.println("Vetor Original"); 
		int size1 = _original.size();
		for (int i=0;i<size1;i++)
		{
			Feature tmp = (Feature)_original.elementAt(i);
			System.out.println("\tL1: "+tmp.L1+"\tD1: "+tmp.D1+"\tD2: "+tmp.D2);
		}
		System.out.println("Vetor Clone"); 
		int size2 = _clone.size();
		for (int i=0;i<size2;i++)
		{
			Feature tmp = (Feature)_clone.elementAt(i);
			System.out.println("\tL1: "+tmp.L1+"\tD1: "+tmp.D1+"\tD2: "+tmp.D2);
		}
		System.out.println("Vetor Clone2"); 
		int size3 = _clone2.size();
		for (int i=0;i<size3;i++)
		{
			Feature tmp = (Feature)_clone2.elementAt(i);
			System.out.println("\tL1: "+tmp.L1+"\tD1: "+tmp.D1+"\tD2: "+tmp.D2);
		}
		System.out.println("\n"); 
	}
}
