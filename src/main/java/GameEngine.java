/*
 * Runs the MIDlet's canvas through startup and play. While the state countdown is positive, update
 * only flushes blank frames; when it reaches zero, update builds the shared objects in SaveData,
 * and after that it hands each frame to the screen manager. Key events go to the screen manager
 * unless the game is paused. While paused, releasing 5 only raises a flag, which the next
 * drawContinuePrompt turns into midlet.resume(). pauseGame and resumeGame stop and restart sound
 * and suspend or resume the current screen together.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Full-screen game canvas.
 * Initializes the global resources, drives the startup state machine,
 * forwards key events to the screen manager and draws the pause prompt.
 */
public final class GameEngine extends GameCanvas{ public GameEngine(CCMIDlet inMidlet) { super(false); midlet = inMidlet; setFullScreenMode(true); state = 2; }
	
	/**
	 * Graphics and size are read first because TextRenderer.setGraphics takes them. The screen
	 * manager is created last, after assets, world, language and all six screens, and the key
	 * handlers test it for null until it exists.
	 */
	private synchronized void initGame() {
		SaveData.graphics = getGraphics();
		SaveData.screenWidth = getWidth();
		SaveData.screenHeight = getHeight();
		
		TextRenderer.setGraphics(SaveData.graphics);
		TextRenderer.addFont("/contentTankRaid/interface/tr_silkscreen_8_outline.png");
		TextRenderer.setFontHeight(12, 0);
		TextRenderer.setFontSpacing(0, 0);
		
		SaveData.midlet = midlet;

		SaveData.scene3D = Scene.createRenderer();
		SaveData.sceneRenderer = new Renderer(SaveData.scene3D);
		SaveData.soundPlayer = new MusicPlayer();		
		SaveData.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		SaveData.graphics.setFont(SaveData.font);
		SaveData.sceneRenderer.addLayer(false);
		
		AssetRegistry.loadAssets(); 
		GameWorld.initialize();
		
		// setFullScreenMode can change getWidth and getHeight, so graphics and size are read
		// again, and only these final values reach ScreenScale.
		setFullScreenMode(true);
		SaveData.graphics = getGraphics();
		SaveData.screenWidth = getWidth();
		SaveData.screenHeight = getHeight();
		ScreenScale.setScreenSize(SaveData.screenWidth, SaveData.screenHeight);
		
		SaveData.language = new Language();
		SaveData.language.loadLanguage(0);
		
		// Screens are held by index, and slot 0 is the first one requested through the screen
		// manager below.
		SaveData.appScreens = new AppScreen[6];

		SaveData.appScreens[0] = new SplashScreen2();
		SaveData.appScreens[1] = new MainMenuScene();		
		SaveData.appScreens[2] = new GameMode();
		SaveData.appScreens[3] = new MissionMapScreen();
		SaveData.appScreens[4] = new HighScoreScreen();
		SaveData.appScreens[5] = new CreditsScene();

		SaveData.screenManager = new ScreenManager(this, new LoadingScreen());
		SaveData.screenManager.requestScreen(SaveData.appScreens[0]);
	}
	
	/**
	 * The constructor sets state to 2. The first two calls therefore only decrement and flush, the
	 * third runs initGame and sets state to -1, and from the fourth call on each frame goes to
	 * screenManager.update().
	 */
	public final synchronized void update() {
		if(state == 0){
			initGame();
			state = -1;
			return;
		} else if(state > 0){
			state -= 1;
			flushGraphics();		
			return;
		}
		
		SaveData.screenManager.update();
	}
	/**
	 * Static, so it needs no canvas instance; it only calls SaveData.saveData().
	 */
	public static void shutdownGame() {
		SaveData.saveData();
	}


	/**
	 * Repeats are treated as fresh presses. Input is dropped while paused or before initGame has
	 * created the manager.
	 */
	@Override
	public final void keyRepeated(int inKey) {
		if (paused || SaveData.screenManager == null) return;
		SaveData.screenManager.keyPressed(inKey); 
	}
	public final void keyPressed(int inKey) {
		if (paused || SaveData.screenManager == null)	return; 
		SaveData.screenManager.keyPressed(inKey);  
	}
	/**
	 * While paused, every release is swallowed, and only 5 or key code -5 sets resumeRequested;
	 * the resume itself waits for drawContinuePrompt.
	 */
	public final void keyReleased(int inKey) {
		if(paused) {
			if(inKey == KEY_NUM5 || inKey == -5){ 
                resumeRequested = true;
			} 
			return;
		}
		if (SaveData.screenManager != null)
			SaveData.screenManager.keyReleased(inKey); 
	}
	/**
	 * Losing visibility goes straight to midlet.pause().
	 */
	public final void hideNotify() { 
		midlet.pause(); 
	}

	public final void pauseGame() { 
		paused = true; 
		// Sound is stopped only when the audioOn setting is true, and the same test gates
		// restarting it on resume.
		if(SaveData.soundPlayer != null && SaveData.audioOn)
			SaveData.soundPlayer.stop(); 
		// The null check covers a pause that arrives before initGame has built the manager.
		if(SaveData.screenManager != null) 
			SaveData.screenManager.suspendCurrent();
	}
	/**
	 * Clears to black and centres each line at width/2 - stringWidth/2; for example, width 240 and
	 * a 60-pixel string give x = 120 - 30 = 90. Language 0 offsets its two lines from the middle
	 * by font height plus 4, and the other cases by a fixed 10.
	 */
	public final void drawContinuePrompt() {
		SaveData.graphics.setColor(0);
		SaveData.graphics.fillRect(0, 0, SaveData.screenWidth, SaveData.screenHeight);
		SaveData.graphics.setColor(0xffd30b);
				
		switch(Language.getLanguageId()) {
		case 0:
			SaveData.graphics.drawString("Drücke 5", (SaveData.screenWidth >> 1) - (SaveData.font.stringWidth("Drücke 5") >> 1), (SaveData.screenHeight >> 1) - SaveData.font.getHeight() - 4, 0);
			SaveData.graphics.drawString("zum weiterspielen!", (SaveData.screenWidth >> 1) - (SaveData.font.stringWidth("zum weiterspielen!") >> 1), (SaveData.screenHeight >> 1) + SaveData.font.getHeight() + 4, 0);
			break;
		case 2:
			SaveData.graphics.drawString("Appuyer 5", (SaveData.screenWidth >> 1) - (SaveData.font.stringWidth("Appuyer 5") >> 1), (SaveData.screenHeight >> 1) - 10, 0);
			SaveData.graphics.drawString("pour continuer!", (SaveData.screenWidth >> 1) - (SaveData.font.stringWidth("pour continuer!") >> 1), (SaveData.screenHeight >> 1) + 10, 0);
			break;
		case 3:
			SaveData.graphics.drawString("Prema 5", (SaveData.screenWidth >> 1) - (SaveData.font.stringWidth("Prema 5") >> 1), (SaveData.screenHeight >> 1) - 10, 0);
			SaveData.graphics.drawString("per continuare!", (SaveData.screenWidth >> 1) - (SaveData.font.stringWidth("per continuare!") >> 1), (SaveData.screenHeight >> 1) + 10, 0);
			break;
		case 4:
			SaveData.graphics.drawString("Pulsar 5", (SaveData.screenWidth >> 1) - (SaveData.font.stringWidth("Pulsar 5") >> 1), (SaveData.screenHeight >> 1) - 10, 0);
			SaveData.graphics.drawString("para continuar!", (SaveData.screenWidth >> 1) - (SaveData.font.stringWidth("para continuar!") >> 1), (SaveData.screenHeight >> 1) + 10, 0);
			break;
		default:
			SaveData.graphics.drawString("Press 5", (SaveData.screenWidth >> 1) - (SaveData.font.stringWidth("Press 5") >> 1), (SaveData.screenHeight >> 1) - 10, 0);
			SaveData.graphics.drawString("to continue!", (SaveData.screenWidth >> 1) - (SaveData.font.stringWidth("to continue!") >> 1), (SaveData.screenHeight >> 1) + 10, 0);
		}
		// Moves an asterisk one pixel right along the top on each call and wraps it back to 0 once
		// it passes the screen width.
		SaveData.graphics.drawString("*", promptX++, 0, 0);
		if(promptX > SaveData.screenWidth) promptX = 0;
		// Consumes the flag set in keyReleased, so the resume runs on the first prompt redraw
		// after 5 is released, before this frame is flushed.
		if(resumeRequested) { resumeRequested = false; midlet.resume(); }
		
		flushGraphics();
	}
	/**
	 * When sound is on and play() fails, this stops the current screen and returns false with
	 * paused still set. Otherwise it resumes the screen, clears paused and blanks the display.
	 */
	public final boolean resumeGame() {
		if(SaveData.soundPlayer != null && SaveData.audioOn)
			if (!SaveData.soundPlayer.play()) { SaveData.screenManager.stopCurrent(); return false; }
		if(SaveData.screenManager != null) SaveData.screenManager.resumeCurrent();
		paused = false; 
		SaveData.graphics.setColor(0); 
		SaveData.graphics.fillRect(0, 0, SaveData.screenWidth, SaveData.screenHeight); 		
		flushGraphics();
		
		return true; 
	}
	
	/**
	 * Startup countdown: a positive value counts flush-only frames, 0 means initialise on the next
	 * update, and -1 means running.
	 */
	private short state;    
	public  boolean paused = false; 
	private boolean resumeRequested = false; 
	/**
	 * X position of the moving asterisk in the pause prompt.
	 */
	private int promptX;
	private CCMIDlet midlet;
}
