package welnetor;

/**
 * The machine tool of a plan; nothing chooses one yet.
 */
public class Maquina
{
}
