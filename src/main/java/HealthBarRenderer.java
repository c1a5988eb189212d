public final class HealthBarRenderer {

	/**
	 * The bar is centred on x with its top at y. The fill is drawn only when showFill is true.
	 * Fill width: 30 of 120 health at width 80 gives 20. maxHealth 0 throws ArithmeticException.
	 */
	public static void drawHealthBar(int x, int y, int width, int height, int health, int maxHealth, boolean showFill) {
		int size = health * width / maxHealth;
		SaveData.graphics.setColor(0x4C00);
		SaveData.graphics.fillRect(x - (width >> 1), y, width, height);
		if (showFill) {
			SaveData.graphics.setColor(0xBCFFBC);
			SaveData.graphics.fillRect(x - (width >> 1), y, size, height);
		}
		SaveData.graphics.setColor(0xFF0000);
		SaveData.graphics.drawRect(x - (width >> 1), y, width, height);
	}
	
}
