/**
 * Edits a fixed-length name one cell at a time, under a cursor clamped to 0..length-1. Each cell
 * overrides NameCell so that A–Z and 0–9 form one ring: Z goes up to 0, 9 goes up to A, and a
 * blank enters at A going up or at 9 going down. setText copies characters from index 0 and needs
 * text no longer than the number of cells. getText joins all cells and trims the result, so blanks
 * are dropped only at the ends.
 */
public final class NameEditor {
	
	public NameEditor(byte nameLength) {
		length = nameLength;
		cells = new NameCell[length];
		for(int i = 0; i < length; ++i) {
			cells[i] = new NameCell() {
				public void increment() {
					if(value >= 'A' && value <= 'Z') 
						value = value == 'Z' || value == ' ' ? '0' : (char)(value + 1);
					else
						value = value == '9' || value == ' ' ? 'A' : (char)(value + 1);
				}

				public void decrement() {
					if(value >= 'A' && value <= 'Z') 
						value = value == 'A' || value == ' ' ? '9' : (char)(value - 1);
					else {
						if(value == ' ') value = '9';
						else value = value == '0' ? 'Z' : (char)(value - 1);
					}
				}
			};
		}
		cursor = 0;
	}

	public void setText(String inName) {
		for(int i = 0; i < inName.length(); ++i) {
			cells[i].value = inName.charAt(i);
		}
	}

	public void clearCell() {
		cells[cursor].value = ' ';
	}
	
	public char charAt(byte index) { return cells[index].value; }
	
	public void moveRight() {
		if(cursor < length-1) ++cursor; 
	}
	
	public void moveLeft() {
		if(cursor > 0) --cursor; 
	}
	
	public void incrementCell() {
		cells[cursor].increment();
	}

	public void decrementCell() {
		cells[cursor].decrement(); 
	}
	
	public String getText() {
		String name = "";
		for(int i = 0; i < length; ++i) {
			name += cells[i].value;
		}
		
		return name.trim(); 
	}
	
	private byte length;
	private NameCell[] cells;
	public  byte cursor;
}
