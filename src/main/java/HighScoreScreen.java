/**
 * Shows the high-score table or, when the score passed to setNewScore beats a stored entry, an
 * eight-slot name editor; loadScreen picks the mode with isHighScore. loadScreen also seeds the
 * editor from SaveData.playerName, resets the endless-mode values and starts music if audio is on
 * and nothing is playing. onUpdate redraws the current mode each frame, onKeyDown edits the name
 * or leaves for another screen, and onTick counts keyDelay and blinkTime down by deltaTime. All
 * state is static and shared by every instance.
 */
public final class HighScoreScreen extends AppScreen
{
  /**
   * Y of the first table row, 20 scaled pixels plus one font height; rows follow one font height
   * apart.
   */
  private static final short lineHeight = (short)(ScreenScale.scaleHeight(20) + TextRenderer.getFontHeight());
  private static boolean enteringName;
  private static NameEditor nameEditor;
  private static int score;
  private static int startX;
  private static int charWidth;
  /**
   * Milliseconds left in the cursor blink; the underline shows only above 0, and onTick wraps it
   * from just under -500 back to 500.
   */
  private static int blinkTime;
  /**
   * Milliseconds before another key is accepted; each accepted press sets 200, leaving a mode or
   * screen sets 1000.
   */
  private static int keyDelay;
  
  public HighScoreScreen()
  {
    nameEditor = new NameEditor((byte)8);
    score = 0;
    charWidth = TextRenderer.stringWidth("_") * 2;
    // Shift binds looser than minus, so this centres eight slots: width 240 and charWidth 12 give
    // (240 - 96) >> 1 = 72.
    startX = SaveData.screenWidth - 8 * charWidth >> 1;
  }
  
  public final int loadScreen()
  {
    blinkTime = 0;
    enteringName = isHighScore(score);
    if (enteringName) {
      nameEditor.setText(SaveData.playerName);
    }
    // Runs in both modes, so any visit to this screen resets the endless score, round, ammo,
    // scroll and health.
    resetGameSettings();
    if ((SaveData.audioOn) && (!SaveData.soundPlayer.isPlaying())) {
      SaveData.soundPlayer.play();
    }
    // Returning 0 lets ScreenManager.update finish loading at once, stop its loading loop and
    // start this screen's timer.
    return 0;
  }
  
  private static void resetGameSettings()
  {
    SaveData.endlessScore = 0;
    SaveData.endlessRound = 1;
    SaveData.endlessAmmo = 25;
    SaveData.scrollX = 3;
    SaveData.endlessHealth = 1000;
  }
  
  public final void onUpdate()
  {
    SaveData.graphics.setColor(-13355514);
    SaveData.graphics.fillRect(0, 0, SaveData.screenWidth, SaveData.screenHeight);
    BottomBar.drawBar(true);
    if (!enteringName)
    {
      TextRenderer.selectFont(0);
      TextRenderer.drawString(Language.getString(28), SaveData.screenWidth - ScreenScale.scaleWidth(5), SaveData.screenHeight - 7 - 1, 6);
      TextRenderer.drawString(Language.getString(30), ScreenScale.scaleWidth(5), SaveData.screenHeight - 7 - 1, 5);
      TextRenderer.selectFont(2);
      TextRenderer.drawString(MainMenuScene.truncateLabel(SaveData.screenWidth - 15, Language.getString(40)), SaveData.screenWidth >> 1, ScreenScale.scaleHeight(10), 24);
      SaveData.graphics.drawRect(ScreenScale.scaleWidth(10) - 1, ScreenScale.scaleHeight(15) + TextRenderer.getFontHeight() - 1, SaveData.screenWidth - ScreenScale.scaleWidth(20) + 2, 2);
      SaveData.graphics.setColor(16777215);
      SaveData.graphics.drawLine(ScreenScale.scaleWidth(10), ScreenScale.scaleHeight(15) + TextRenderer.getFontHeight(), SaveData.screenWidth - ScreenScale.scaleWidth(10), ScreenScale.scaleHeight(15) + TextRenderer.getFontHeight());
      TextRenderer.selectFont(0);
      for (int i = 0; i < SaveData.entryCount; i++)
      {
        TextRenderer.drawString(SaveData.entryNames[i], (SaveData.screenWidth >> 1) - ScreenScale.scaleWidth(5), lineHeight + i * TextRenderer.getFontHeight(), 18);
        TextRenderer.drawString("" + SaveData.entryScores[i], (SaveData.screenWidth >> 1) + ScreenScale.scaleWidth(5), lineHeight + i * TextRenderer.getFontHeight(), 17);
      }
    }
    else
    {
      TextRenderer.selectFont(0);
      TextRenderer.drawString(Language.getString(29), SaveData.screenWidth - ScreenScale.scaleWidth(5), SaveData.screenHeight - 7 - 1, 6);
      TextRenderer.drawString(Language.getString(27), ScreenScale.scaleWidth(5), SaveData.screenHeight - 7 - 1, 5);
      TextRenderer.selectFont(2);
      TextRenderer.drawString(Language.getString(44) + " " + "!", SaveData.screenWidth >> 1, (SaveData.screenHeight >> 1) - ScreenScale.scaleHeight(30), 24);
      TextRenderer.drawString(Language.getString(39), SaveData.screenWidth >> 1, (SaveData.screenHeight >> 1) + ScreenScale.scaleHeight(30), 24);
      for (int i = 0; i < 8; i++) {
        if (i == nameEditor.cursor)
        {
          // The cursor underline blinks on the selected slot
          TextRenderer.selectFont(0);
          if (blinkTime > 0) {
            TextRenderer.drawString("_", startX + charWidth * i, (SaveData.screenHeight >> 1) + ScreenScale.scaleHeight(4), 24);
          }
        }
        else
        {
          TextRenderer.selectFont(1);
          TextRenderer.drawString("_", startX + charWidth * i, (SaveData.screenHeight >> 1) + ScreenScale.scaleHeight(4), 24);
        }
        TextRenderer.drawString(String.valueOf(nameEditor.charAt((byte)i)), startX + charWidth * i, SaveData.screenHeight >> 1, 24);
      }
    }
  }
  
  public final void onLeave()
  {
    System.gc();
  }
  
  public final void onKeyUp(int keyCode) {}
  
  public final void onKeyDown(int keyCode)
  {
    // A press arriving while keyDelay is positive is dropped, not queued.
    if (keyDelay > 0) {
      return;
    }
    keyDelay = 200;
    if (!enteringName)
    {
      switch (keyCode)
      {
      case 4096: 
      case 131072: 
        // Both codes start a new endless run from stage 0 on appScreens[2]; 262144 goes to
        // appScreens[1].
        SaveData.stageIndex = 0;
        GameMode.setEndless(true);
        SaveData.screenManager.requestScreen(SaveData.appScreens[2]);
        keyDelay = 1000;
        break;
      case 262144: 
        SaveData.screenManager.requestScreen(SaveData.appScreens[1]);
        keyDelay = 1000;
      }
    }
    else
    {
      switch (keyCode)
      {
      // Cancels: the table and playerName stay as they were and the same screen then shows the
      // table.
      case 262144: 
        setEnteringName(false);
        score = 0;
        keyDelay = 1000;
        break;
      case 4096: 
        nameEditor.clearCell();
        break;
      // Confirms: the name becomes the next default and is ranked into the table; zeroing score
      // makes a later loadScreen test 0.
      case 131072: 
        setEnteringName(false);
        SaveData.playerName = nameEditor.getText();
        insertScore(nameEditor.getText(), score);
        score = 0;
        keyDelay = 1000;
        break;
      case 32768: 
      case 4: 
        nameEditor.incrementCell();
        break;
      case 65536: 
      case 256: 
        nameEditor.decrementCell();
        break;
      case 16384: 
      case 64: 
        nameEditor.moveRight();
        break;
      case 8192: 
      case 16: 
        nameEditor.moveLeft();
      }
    }
  }
  
  public final void onTick()
  {
    blinkTime = ((int)(blinkTime - this.deltaTime));
    if (blinkTime < -500) {
      blinkTime = 500;
    }
    keyDelay = ((int)(keyDelay - this.deltaTime));
  }
  
  public final void onStateChange(long first, long second) {}
  
  public final void onDrawScene() {}
  
  /**
   * Must run before the screen loads, since loadScreen reads score to pick the mode.
   */
  public static void setNewScore(int newScore)
  {
    score = newScore;
  }
  
  private static void setEnteringName(boolean entering)
  {
    enteringName = entering;
  }
  
  /**
   * With scores 500, 300, 100 and a new 350, the search leaves i = 1, the shift copies slot 1 into
   * 2 and drops 100, giving 500, 350, 300; if no score is lower, i stays at the last slot.
   */
  private static void insertScore(String name, int newScore)
  {
    // Find the best-ranked slot whose score is beaten
    int i = SaveData.entryCount - 1;
    for (int j = SaveData.entryCount - 1; j >= 0; j--) {
      if (SaveData.entryScores[j] < newScore) {
        i = j;
      }
    }
    // Move the lower entries down by one to free that slot
    for (int j = SaveData.entryCount - 1; (j > i) && (j > 0); j--)
    {
      SaveData.entryNames[j] = SaveData.entryNames[(j - 1)];
      SaveData.entryScores[j] = SaveData.entryScores[(j - 1)];
    }
    SaveData.entryNames[i] = name;
    SaveData.entryScores[i] = newScore;
  }
  
  /**
   * True only if some stored score is strictly lower, so a tie does not qualify; with no entries
   * it returns false.
   */
  private static boolean isHighScore(int newScore)
  {
    for (int i = SaveData.entryCount - 1; i >= 0; i--) {
      if (SaveData.entryScores[i] < newScore) {
        return true;
      }
    }
    return false;
  }
}
