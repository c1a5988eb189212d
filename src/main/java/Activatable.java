/**
 * Something that can be started and later polled for completion.
 */
public interface Activatable
{
	void start();
	boolean isFinished();
}
