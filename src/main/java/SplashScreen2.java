/*
 * Shows the first logo for the first 2000 ms of elapsedTime and the second until 4000 ms, then a
 * menu whose two items set SaveData.audioOn to true or false, clear soundEnabled and request
 * appScreens[1]. loadScreen loads both images, builds the version text, loads ImageCache and wraps
 * the items in a BottomBar inside one TimedScreen of a PhaseList. Keys reach the menu only after
 * onUpdate has passed 4000 ms, and onLeave drops the images and menu.
 */
import javax.microedition.lcdui.Image;

public final class SplashScreen2
  extends AppScreen
{
  private Image secondLogo;
  private Image firstLogo;
  private String versionText;
  private boolean menuActive;
  private PhaseList menu;
  
  public final int loadScreen()
  {
    try
    {
      // If either load throws, both logos end up null.
      this.secondLogo = ScreenScale.loadImage("/contentTankRaid/interface/abyss_logo.png");
      this.firstLogo = ScreenScale.loadImage("/contentTankRaid/interface/fishlabs_logo.png");
    }
    catch (Exception e)
    {
      this.secondLogo = null;
      this.firstLogo = null;
    }
    this.versionText = ("Version " + SaveData.midlet.getAppProperty("MIDlet-Version"));
    SaveData.font.stringWidth(this.versionText);SaveData.font.getHeight();
    ImageCache.load();
    this.menu = new PhaseList();
    StateMachine timedScreen = new TimedScreen();
    BottomBar bottomBar;
    (bottomBar = new BottomBar()).addItem(new FadingText(new Activatable()
    {
		public boolean soundChoice;
    
		{
        this.soundChoice = true;
    }
    
    public final void start()
    {
      SaveData.soundEnabled = false;
      SaveData.audioOn = this.soundChoice;
      SaveData.screenManager.requestScreen(SaveData.appScreens[1]);
    }
    
    public final boolean isEnabled()
    {
      return true;
    }
  }, Language.getString(7) + " " + Language.getString(4)));
  bottomBar.addItem(new FadingText(new Activatable()
  {
	public boolean soundChoice;
  
	{
      this.soundChoice = false;
  }
  
  public final void start()
  {
    SaveData.soundEnabled = false;
    SaveData.audioOn = this.soundChoice;
    SaveData.screenManager.requestScreen(SaveData.appScreens[1]);
  }
  
  public final boolean isEnabled()
  {
    return true;
  }
}, Language.getString(7) + " " + Language.getString(5)));
  timedScreen.visual = bottomBar;
  timedScreen.leftLabel = new CountdownScreen(null, false);
  this.menu.add(timedScreen);
  this.menuActive = false;
  return 0;
}

	public final void onUpdate()
	{
		// At 2500 ms elapsed, for example, this test fails and the second logo is drawn.
		if (this.elapsedTime < 2000L)
		{
		 	SaveData.graphics.setColor(-1);
			SaveData.graphics.fillRect(0, 0, SaveData.screenWidth, SaveData.screenHeight);
		 	SaveData.graphics.drawImage(this.firstLogo, SaveData.screenWidth / 2, SaveData.screenHeight / 2, 3);
		 	return;
		}
		if (this.elapsedTime < 4000L)
		{
			SaveData.graphics.setColor(-1);
			SaveData.graphics.fillRect(0, 0, SaveData.screenWidth, SaveData.screenHeight);
			SaveData.graphics.drawImage(this.secondLogo, SaveData.screenWidth / 2, SaveData.screenHeight / 2, 3);
			return;
		}
		// Set only here, so key presses during either logo are ignored.
		this.menuActive = true;
		SaveData.graphics.setColor(-13355514);
		SaveData.graphics.fillRect(0, 0, SaveData.screenWidth, SaveData.screenHeight);
		this.menu.stepCurrent();
	}

	public final void onKeyUp(int keyCode) {}

	public final void onKeyDown(int keyCode)
	{
		if (this.menuActive) {
			// Codes go to previousInCurrent, chooseInCurrent or nextInCurrent; any other code does
			// nothing.
			switch (keyCode)
			{
				case 4: 
				case 32768: 
					this.menu.previousInCurrent();
					return;
				case 32: 
				case 4096: 
				case 131072: 
					this.menu.chooseInCurrent();
					break;
				case 256: 
				case 65536: 
					this.menu.nextInCurrent();
					return;
			}
		}
	}
  
	public final void onLeave()
	{
		this.secondLogo = null;
		this.firstLogo = null;
		this.menu = null;
		this.versionText = null;
		System.gc();
	}

	public final void onTick()
	{
		// Each tick hands the frame's deltaTime to ImageCache.counter, cast to int.
		ImageCache.counter = (int)this.deltaTime;
	}

	public final void onStateChange(long first, long second) {}

	public final void onDrawScene() {}

}
