/**
 * Steps a letter through A–Z with wraparound; a blank becomes A going up and Z going down.
 */
public class NameCell {
	public void increment() {
		value = value == 'Z' || value == ' ' ? 'A' : (char)(value + 1);
	}

	public void decrement() {
		value = value == 'A' || value == ' ' ? 'Z' : (char)(value - 1);
	}

	public char value = ' ';
}
