/*
 * Tool chosen for an operation; Untitled3 writes T, then the magazine and compensation numbers
 * padded to two digits (7 and 7 give T0707), then descricao.
 */
package welnetor;

public class FerramentaUtilizada
{
	int numDaMagazine;
	int numDeCompensacao;
	String descricao;
}
