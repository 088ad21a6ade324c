package welnetor;

/**
 * Cutting data: depth of cut Ap (mm), cutting speed Vc (m/min), feed F (mm/rev).
 */
public class TecnologiaDeUsinagem
{
	double Ap;
	double Vc;
	double F;
	int numeroDePasses;
}
