package welnetor;

/**
 * A fixed cycle found in the profile; getCicloFixo does not build one yet.
 */
public class InfoCicloFixo
{
}
