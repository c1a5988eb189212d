/*
 * Draws a loading frame on each tick of the inherited loop: a dark background, the bottom bar, a
 * randomly picked pilot portrait, a framed panel and four tabs whose highlight steps one place per
 * frame, then a text caption. The constructor loads the portraits and computes the panel layout
 * from SaveData's screen size into static fields that update reads.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LoadingScreen extends GameCanvasLoop {
   private static Image[] pilotImages;
   /**
    * Fixed seed 0, so the portraits appear in the same order on every run.
    */
   private static Random random = new Random(0L);
   private static int panelX;
   private static int panelY;
   private static int panelWidth;
   private static int panelHeight;
   private static int tabWidth;
   private static int tabHeight;
   private static int tabOffset;
   private static byte selectedTab;

   /**
    * Screen layout is held in static fields, so building a second LoadingScreen overwrites them for
    * every instance.
    */
   public LoadingScreen() {
      pilotImages = new Image[3];

      int i;
      // A failed load is swallowed and leaves that entry and all later ones null.
      try {
         for(i = 0; i < pilotImages.length; ++i) {
            pilotImages[i] = ScreenScale.loadScaledImage(new StringBuffer().append("/contentTankRaid/interface/display_tankpilot0").append(i + 1).append(".png").toString());
         }
      } catch (Exception e) {
      }

      // Example on a 240-wide screen: the panel is 96 wide at x 72 and the tabs are 16 by 4, and
      // tabOffset (96 - 64 - 6) / 2 = 13 centers four tabs with three 2-pixel gaps, 70 pixels in
      // all.
      panelWidth = SaveData.screenWidth * 2 / 5;
      panelHeight = 14;
      tabWidth = panelWidth * 1 / 6;
      tabHeight = panelHeight * 1 / 3;
      panelX = (SaveData.screenWidth >> 1) - (panelWidth >> 1);
      panelY = (SaveData.screenHeight >> 1) + tabHeight;
      selectedTab = 0;
      tabOffset = panelWidth - tabWidth * 4 - 6 >> 1;
   }

   public final void update() {
      SaveData.graphics.setColor(-13355514);
      SaveData.graphics.fillRect(0, 0, SaveData.screenWidth, SaveData.screenHeight);
      BottomBar.drawBar(true);
      SaveData.graphics.drawImage(pilotImages[random.nextInt(3)], SaveData.screenWidth >> 1, SaveData.screenHeight >> 1, Graphics.HCENTER | Graphics.BOTTOM);
      SaveData.graphics.setColor(-7087311);
      SaveData.graphics.drawRect(panelX + 1, panelY + 1, panelWidth - 2, panelHeight - 2);
      SaveData.graphics.setColor(-12227058);
      SaveData.graphics.drawRect(panelX + 2, panelY + 2, panelWidth - 3, panelHeight - 3);
      SaveData.graphics.setColor(-9525472);
      SaveData.graphics.fillRect(panelX + 2, panelY + 2, panelWidth - 3, panelHeight - 3);
      SaveData.graphics.setColor(0);
      SaveData.graphics.drawRoundRect(panelX, panelY, panelWidth, panelHeight, 5, 5);

      for(int i = 0; i < 4; ++i) {
         SaveData.graphics.setColor(i == selectedTab ? -5450893 : -14398720);
         SaveData.graphics.fillRect(panelX + tabOffset + i * (tabWidth + 2), panelY + tabHeight, tabWidth, tabHeight);
         SaveData.graphics.setColor(0);
         SaveData.graphics.drawRect(panelX + tabOffset + i * (tabWidth + 2), panelY + tabHeight, tabWidth, tabHeight);
      }

      // The highlight cycles 0, 1, 2, 3, 0 across successive frames.
      selectedTab = (byte)(selectedTab < 3 ? selectedTab + 1 : 0);
      TextRenderer.drawStringFont(Language.getString(37), SaveData.screenWidth >> 1, (SaveData.screenHeight >> 1) + panelHeight + tabHeight * 2, (byte)0, 24);
   }
}
