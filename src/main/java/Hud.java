/*
 * Draws the in-game heads-up panel from static state. load must run first: it fetches the scaled
 * icons and derives the margins from the digit size. drawStatus and drawPanel are then called each
 * frame and draw through SaveData.graphics, and unload drops the images. drawPanel picks the pilot
 * portrait and the cross colour from the player's health, shows the ammunition and weapon icons
 * for GameMode.activeIndex, and hands off to one of the reticule helpers. Every panel position
 * includes shakeOffset, which drawPanel advances once per call, so after load the panel drops into
 * place.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Hud 
{    
    private static Image energyIcon;
    private static Image rocketIcon;
    private static Image cannonIcon;
    private static Image pauseIcon;
    private static Image infiniteIcon;
    private static Image enemyIcon;
    private static Image slashIcon;
    
    private static Image[] pilotIcons;
    
    /**
     * shakeOffset and lastShakeOffset are the current and previous panel offset. Their difference
     * acts as a velocity, and drawPanel lowers it by 1 each frame.
     */
    private static int shakeOffset, lastShakeOffset;
    /**
     * Spacing derived in load from NumberDisplay's digit size: iconMargin is half a digit height
     * and screenMargin is half a digit width.
     */
    private static int iconMargin, screenMargin, digitHeight, digitWidth;
    
    /**
     * Read by drawTarget: when true it draws only a larger cross, with no brackets and never in
     * red.
     */
    public static boolean visible;
    
    /**
     * Reused output vector for RaceScene.transformPoint, so reticule drawing allocates nothing per
     * frame.
     */
    private static Vector3D tmpPoint = new Vector3D();
    
    /**
     * Reticule arm lengths in pixels, scaled from 8 units by ScreenScale.scaleWidth.
     */
    private static int bracketSize, crossSize;
    
    public final static void load()
    {    
        pilotIcons = new Image[6];
    	
    	// A failed image load is swallowed. The icons after the failing one stay unloaded, and the
    	// margin setup below still runs.
    	try
    	{
            energyIcon = ScreenScale.loadScaledImage("/contentTankRaid/interface/display_energy.png");
            rocketIcon = ScreenScale.loadScaledImage("/contentTankRaid/interface/display_rocket.png");
            cannonIcon = ScreenScale.loadScaledImage("/contentTankRaid/interface/display_cannon.png");

            pauseIcon = ScreenScale.loadScaledImage("/contentTankRaid/interface/soft_pause.png");
            
            Hud.infiniteIcon = ScreenScale.loadScaledImage("/contentTankRaid/interface/numbers/display_infinite.png");
            
            enemyIcon = ScreenScale.loadScaledImage("/contentTankRaid/interface/display_enemy.png");
            
            slashIcon = ScreenScale.loadScaledImage("/contentTankRaid/interface/numbers/number_slash.png");
            
            for (int i = 0; i < pilotIcons.length; i++)
            {            
                // Pilot images are numbered 01 to 06; drawPanel uses index 0 at the highest
                // health.
                pilotIcons[i] = ScreenScale.loadScaledImage("/contentTankRaid/interface/display_tankpilot0" + (i + 1) + ".png");   
            }
    	}
    	catch(Exception e)
    	{}
        
        digitHeight = NumberDisplay.getDigitHeight();
        
        digitWidth = NumberDisplay.getDigitWidth();
        
        iconMargin = digitHeight >> 1;
        screenMargin = digitWidth >> 1;
        
        visible = false;
        
        bracketSize = ScreenScale.scaleWidth(8); 
        crossSize = ScreenScale.scaleWidth(8);
        
        // Both start at 100, which means zero velocity. The first frames move the panel to 99, 97
        // and 94, with the step growing each frame.
        lastShakeOffset = 100;
        shakeOffset = 100;
    }
    
    public static void drawStatus(short enemiesLeft)
    {     
        // Top-row items subtract half of shakeOffset, so an offset of 100 lifts them 50 pixels
        // above their resting place.
        SaveData.graphics.drawImage(enemyIcon, screenMargin, digitHeight + iconMargin - (shakeOffset >> 1), 0);
        
        // Numbers are drawn two digits wide. The slash sits two digit widths plus a 2 pixel gap
        // past the icon, and the quota is drawn right after the slash.
        NumberDisplay.drawNumberAligned(enemiesLeft, screenMargin + enemyIcon.getWidth() + 2, (digitHeight << 1) - (shakeOffset >> 1) - ScreenScale.scaleHeight(3), 2, true);
        
        SaveData.graphics.drawImage(slashIcon, screenMargin + enemyIcon.getWidth() + (digitWidth << 1) + 2, (digitHeight << 1) - (shakeOffset >> 1) - ScreenScale.scaleHeight(3), 0);
        
        // The quota is looked up by the current stage, so stageIndex must be a valid index into
        // enemyQuotas.
        NumberDisplay.drawNumberAligned(SaveData.enemyQuotas[SaveData.stageIndex], screenMargin + enemyIcon.getWidth() + (digitWidth << 1) + slashIcon.getWidth() + 2, (digitHeight << 1) - (shakeOffset >> 1) - ScreenScale.scaleHeight(3), 2, true);
    }
    
    public final static void drawPanel(boolean enableReticule, int currentMissileClip, boolean missileReady)
    {        
        // Health is taken as a share of PlayerTarget.currentHealth; for example, 45 of 60 gives
        // 75.
        int healthPercent = (int)(((double)GameWorld.getPlayer().getHealth() / PlayerTarget.currentHealth) * 100);
            
        // Clamped to 1..99 so it fits two digits and keeps the portrait and colour choices below
        // in range.
        healthPercent = healthPercent > 99 ? 99 : (healthPercent < 1 ? 1 : healthPercent);
        
        // 5 - healthPercent / 17 maps 85..99 to portrait 0 and 1..16 to portrait 5; 50 gives 5 - 2
        // = 3. Bottom-row items add half or a quarter of shakeOffset, which pushes them downward
        // while the panel drops in.
        SaveData.graphics.drawImage(pilotIcons[5 - (healthPercent / 17)], screenMargin, SaveData.screenHeight - (energyIcon.getHeight() + iconMargin) + (shakeOffset >> 1), Graphics.LEFT | Graphics.BOTTOM);
        
        // When consumeMoved returns true, a panel inset by 5 scaled units is filled over the
        // portrait: red while the missile is not ready, yellow once it is. Its size is taken from
        // pilotIcons[0].
        if (((PlayerTarget)GameWorld.getPlayer()).consumeMoved())
        {
            if (!missileReady)
            {
                SaveData.graphics.setColor(0xf02807);
            }
            else 
            {
                SaveData.graphics.setColor(0xe9f10e);
            }
            
            SaveData.graphics.fillRect(screenMargin + ScreenScale.scaleWidth(5), SaveData.screenHeight - (energyIcon.getHeight() + iconMargin) - pilotIcons[0].getHeight() + ScreenScale.scaleHeight(5) + (shakeOffset >> 1), pilotIcons[0].getWidth()- ScreenScale.scaleWidth(5) * 2, pilotIcons[0].getHeight() - ScreenScale.scaleHeight(5) * 2);
        }
        
        // The health digits sit three digit widths plus the energy icon width from the left edge,
        // and move by a quarter of shakeOffset.
        NumberDisplay.drawNumberAligned(healthPercent, digitWidth * 3 + energyIcon.getWidth(), SaveData.screenHeight - (digitHeight + iconMargin) + (shakeOffset >> 2), 2, false);
        
        // With health clamped to 1..99 the quotient is 0 to 3: 1..24 red, 25..49 orange, 50..74
        // yellow, 75..99 green. For example, 60 gives 2, which is yellow.
        switch (healthPercent / 25)
        {
            case 0:
                SaveData.graphics.setColor(0xf02807);
                break;
            case 1:
                SaveData.graphics.setColor(0xf1940e);
                break;
            case 2:
                SaveData.graphics.setColor(0xe9f10e);
                break;
            case 3:
                SaveData.graphics.setColor(0x24f10e);
                break;
            default:
                SaveData.graphics.setColor(0xf02807);
                break;
        }
        
        // The two bars form a plus sign in the health colour, centred 9 scaled units in from the
        // icon corner (7 + 4/2 each way). It is drawn before the energy icon so the icon lies over
        // it.
        SaveData.graphics.fillRect(screenMargin + ScreenScale.scaleWidth(7), SaveData.screenHeight - (digitHeight + (energyIcon.getHeight() >> 1)) + ScreenScale.scaleHeight(2) + (shakeOffset >> 2), ScreenScale.scaleWidth(4), ScreenScale.scaleHeight(14));
        SaveData.graphics.fillRect(screenMargin + ScreenScale.scaleWidth(2), SaveData.screenHeight - (digitHeight + (energyIcon.getHeight() >> 1)) + ScreenScale.scaleHeight(7) + (shakeOffset >> 2), ScreenScale.scaleWidth(14), ScreenScale.scaleHeight(4));
        
        SaveData.graphics.drawImage(energyIcon, screenMargin, SaveData.screenHeight - (digitHeight + (energyIcon.getHeight() >> 1)) + (shakeOffset >> 2), 0);
        
        // Missile clip count in the top left, six digits wide.
        NumberDisplay.drawNumberAligned(currentMissileClip, screenMargin, iconMargin - (shakeOffset >> 2), 6, true);
        
        SaveData.graphics.drawImage(pauseIcon, SaveData.screenWidth - screenMargin, SaveData.screenHeight - pauseIcon.getHeight() - iconMargin + (shakeOffset >> 2), Graphics.RIGHT | Graphics.TOP);
        
        // Mode 0 shows the cannon icon with infiniteIcon. Mode 2 shows the rocket icon with
        // GameMode.getBonusTimer in two digits. Other modes draw no weapon icon.
        switch (GameMode.activeIndex)
        {
            case 0:  
                SaveData.graphics.drawImage(Hud.cannonIcon, SaveData.screenWidth - (digitWidth * 3 + Hud.cannonIcon.getWidth()), digitHeight - (Hud.cannonIcon.getHeight() >> 1) - (shakeOffset >> 2), 0);
                SaveData.graphics.drawImage(infiniteIcon, SaveData.screenWidth - (digitWidth * 2 + screenMargin), digitHeight - (Hud.cannonIcon.getHeight() >> 1) - (shakeOffset >> 2), 0);
                break;
            case 2:  
                SaveData.graphics.drawImage(Hud.rocketIcon, SaveData.screenWidth - (digitWidth * 3 + Hud.rocketIcon.getWidth()), digitHeight - (Hud.rocketIcon.getHeight() >> 1) - (shakeOffset >> 2), 0);                
                NumberDisplay.drawNumberAligned(GameMode.getBonusTimer(), SaveData.screenWidth - screenMargin, iconMargin - (shakeOffset >> 2), 2, false);
                break;
            default:
                break;
        }
                
        if (enableReticule)
        {    
            // The reticule also follows GameMode.activeIndex. When enableReticule is false the
            // reticule is skipped, but the shake below still advances.
            switch (GameMode.activeIndex)
            {
                case 0:  
                    drawHighlight();
                    break;
                case 1:  
                    drawTarget();
                    break;
                case 2:                  
                    drawCrosshair();
                    break;
                default:
                    break;
            }
        }
        
        // Damped bounce of the panel offset until it settles at zero
        int tempShake = lastShakeOffset;
        
        lastShakeOffset = shakeOffset;
        
        shakeOffset += shakeOffset - tempShake - 1;
        
        // On dropping below zero the offset is pinned at 0 and the previous value is negated, so
        // the next frame gives that value minus 1 and the panel bounces back up. From 0 and 0 the
        // step is -1, which pins it at 0 again, so it stays at rest.
        if (shakeOffset < 0)
        {
            shakeOffset = 0;
            lastShakeOffset = -lastShakeOffset;
        }
    }
    
    public final static void unload()
    {    
    	slashIcon = null;
        enemyIcon = null;
        infiniteIcon = null;
        cannonIcon = null;
        energyIcon = null;
        
        pauseIcon = null;
        rocketIcon = null;
        energyIcon = null;
        
        // pilotIcons is indexed here without a check, so unload expects load to have run.
        for (int i = 0; i < pilotIcons.length; i++)
        {            
            pilotIcons[i] = null;   
        }
        
        pilotIcons = null;
    }
    
    private static void drawHighlight()
    {    
        tmpPoint = RaceScene.transformPoint(3000, tmpPoint);
            
        SaveData.graphics.setColor(0);
        
        // The red set here is replaced before drawing; the bracket is drawn black first, then
        // green.
        if (((RaceScene)GameWorld.scene).findNearestObstacle())
        {
            SaveData.graphics.setColor(0xff0000);
            
            int x1 = RaceScene.getHitPoint().x;
            int y1 = RaceScene.getHitPoint().y;
            
            SaveData.graphics.setColor(0);
                
            // Each shape is drawn first in black, one pixel right and down, as a shadow. It is
            // then drawn in green at the true point, 10 scaled units above the hit point.
            drawCross(x1 + 1, y1 - ScreenScale.scaleHeight(10) + 1, 1);
        
            drawBrackets(x1 + 1, y1 - ScreenScale.scaleHeight(10) + 1, bracketSize);
            
            SaveData.graphics.setColor(0x70F96C);
                
            drawCross(x1, y1 - ScreenScale.scaleHeight(10), 1);
        
            drawBrackets(x1, y1 - ScreenScale.scaleHeight(10), bracketSize);
        }
        else
        {
            SaveData.graphics.setColor(0x70F96C);
        }
    }
    
    private static void drawTarget()
    {    
        // tmpPoint becomes the pixel point the reticule lines are drawn around.
        tmpPoint = RaceScene.transformPoint(3000, tmpPoint);
        
        SaveData.graphics.setColor(0);
            
        // Shadow pass in black, one pixel right and down from the main pass below.
        if (!visible)
        {
            drawCross(tmpPoint.x + 1, tmpPoint.y + 1, 1);
            
            drawBrackets(tmpPoint.x + 1, tmpPoint.y + 1, bracketSize);
        }
        else 
        {
            // When visible the reticule is a cross sized by crossSize instead of a bracketed one.
            drawCross(tmpPoint.x + 1, tmpPoint.y + 1, crossSize);
        }
        
        // Red only when an obstacle is found and the larger cross is not in use.
        if (((RaceScene)GameWorld.scene).findNearestObstacle() && !visible)
        {    
            SaveData.graphics.setColor(0xff0000);
        }
        else 
        {
            SaveData.graphics.setColor(0x70F96C);
        }
        
        if (!visible)
        {
            drawCross(tmpPoint.x, tmpPoint.y, 1);
            
            drawBrackets(tmpPoint.x, tmpPoint.y, bracketSize);
        }
        else 
        {
            drawCross(tmpPoint.x, tmpPoint.y, crossSize);
        }
    }
    
    private static void drawCrosshair()
    {
        tmpPoint = RaceScene.transformPoint(3000, tmpPoint);
        
        SaveData.graphics.setColor(0);
    }
    
    private static void drawCross(int centreX, int centreY, int armLength)
    {    
        // Each line spans 2 * armLength + 1 pixels, so an armLength of 1 gives a 3 pixel plus.
        SaveData.graphics.drawLine(centreX, centreY - armLength, centreX, centreY + armLength);
        SaveData.graphics.drawLine(centreX - armLength, centreY, centreX + armLength, centreY);
    }
    
    // Draws the four corner brackets of a square around the centre
    private static void drawBrackets(int centreX, int centreY, int armLength)
    {    
        // Brackets sit 1.5 times armLength from the centre, with arms armLength long; for 8 the
        // corners are 12 out.
        int lx1 = (int)(armLength * 1.5);
        
        // Each corner is an L of two armLength lines pointing back toward the centre. The order is
        // top-left here, then bottom-left, top-right and bottom-right.
        SaveData.graphics.drawLine(centreX - lx1, centreY - lx1, centreX - lx1 + armLength, centreY - lx1);
        SaveData.graphics.drawLine(centreX - lx1, centreY - lx1, centreX - lx1, centreY - lx1 + armLength);
        
        SaveData.graphics.drawLine(centreX - lx1, centreY + lx1, centreX - lx1 + armLength, centreY + lx1);
        SaveData.graphics.drawLine(centreX - lx1, centreY + lx1, centreX - lx1, centreY + lx1 - armLength);
        
        SaveData.graphics.drawLine(centreX + lx1 - armLength, centreY - lx1, centreX + lx1, centreY - lx1);
        SaveData.graphics.drawLine(centreX + lx1, centreY - lx1, centreX + lx1, centreY - lx1 + armLength);
        
        SaveData.graphics.drawLine(centreX + lx1 - armLength, centreY + lx1, centreX + lx1, centreY + lx1);
        SaveData.graphics.drawLine(centreX + lx1, centreY + lx1 - armLength, centreX + lx1, centreY + lx1);
    }
}
