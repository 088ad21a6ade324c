/*
 * Delimiting surface: the index of the last feature with that diameter, and its rank counted from
 * the smallest diameter, which is 1.
 */
package welnetor;

public class InfoSuperficieDelimitadora
{
	int indiceDaFeature;
	int prioridade;
}
