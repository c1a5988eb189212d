/**
 * An action that can be started, and tells whether it is enabled; the entry of one that is not
 * enabled cannot be selected.
 */
public interface Activatable
{
	void start();
	boolean isEnabled();
}
