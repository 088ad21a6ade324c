package welnetor;

import features.Blank;

import java.util.Vector;

/**
 * setupN holds, per setup, the Vector of its Workingstep.
 */
public class InfoDecomposicaoOrientadaAOperacao
{
	Vector setupN = new Vector();
	Blank blankUtilizado;
	Maquina maquinaUtilizada;
}
