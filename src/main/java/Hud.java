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
    
    private static int shakeOffset, shakeDirection;
    private static int iconMargin, screenMargin, screenHeight, iconSpacing;
    
    public static boolean visible;
    
    private static Vector3D tmpPoint = new Vector3D();
    
    private static int scoreX, scoreY;
    
    public final static void load()
    {    
        // Always six pilot faces; a load failure leaves the rest null and later drawing then
        // throws.
        pilotIcons = new Image[6];
    	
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
                pilotIcons[i] = ScreenScale.loadScaledImage("/contentTankRaid/interface/display_tankpilot0" + (i + 1) + ".png");   
            }
    	}
    	catch(Exception e)
    	{}
        
        screenHeight = NumberDisplay.getDigitHeight();
        
        iconSpacing = NumberDisplay.getDigitWidth();
        
        // Margins are half the number font height and width.
        iconMargin = screenHeight >> 1;
        screenMargin = iconSpacing >> 1;
        
        visible = false;
        
        scoreX = ScreenScale.scaleWidth(8); 
        scoreY = ScreenScale.scaleWidth(8);
        
        // Both start at 100 so the panel begins offset and shakes down to rest.
        shakeDirection = 100;
        shakeOffset = 100;
    }
    
    public static void drawStatus(short enemiesLeft)
    {     
        SaveData.graphics.drawImage(enemyIcon, screenMargin, screenHeight + iconMargin - (shakeOffset >> 1), 0);
        
        NumberDisplay.drawNumberAligned(enemiesLeft, screenMargin + enemyIcon.getWidth() + 2, (screenHeight << 1) - (shakeOffset >> 1) - ScreenScale.scaleHeight(3), 2, true);
        
        SaveData.graphics.drawImage(slashIcon, screenMargin + enemyIcon.getWidth() + (iconSpacing << 1) + 2, (screenHeight << 1) - (shakeOffset >> 1) - ScreenScale.scaleHeight(3), 0);
        
        NumberDisplay.drawNumberAligned(SaveData.enemyQuotas[SaveData.stageIndex], screenMargin + enemyIcon.getWidth() + (iconSpacing << 1) + slashIcon.getWidth() + 2, (screenHeight << 1) - (shakeOffset >> 1) - ScreenScale.scaleHeight(3), 2, true);
    }
    
    public final static void drawPanel(boolean enableReticule, int currentMissileClip, boolean missileReady)
    {        
        // Health is clamped to 1..99, so pilotIcons index 5 - percent/17 stays between 0 and 5,
        // e.g. 99 gives 0.
        int healthPercent = (int)(((double)GameWorld.getPlayer().getHealth() / Projectile.currentHealth) * 100);
            
        healthPercent = healthPercent > 99 ? 99 : (healthPercent < 1 ? 1 : healthPercent);
        
        SaveData.graphics.drawImage(pilotIcons[5 - (healthPercent / 17)], screenMargin, SaveData.screenHeight - (energyIcon.getHeight() + iconMargin) + (shakeOffset >> 1), Graphics.LEFT | Graphics.BOTTOM);
        
        if (((Projectile)GameWorld.getPlayer()).consumeMoved())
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
        
        NumberDisplay.drawNumberAligned(healthPercent, iconSpacing * 3 + energyIcon.getWidth(), SaveData.screenHeight - (screenHeight + iconMargin) + (shakeOffset >> 2), 2, false);
        
        // Color band by quarter, e.g. 60% gives 2; 99 at most, so default never gets 4 or more.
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
        
        // These two bars form a plus sign under the energy icon in the health color.
        SaveData.graphics.fillRect(screenMargin + ScreenScale.scaleWidth(7), SaveData.screenHeight - (screenHeight + (energyIcon.getHeight() >> 1)) + ScreenScale.scaleHeight(2) + (shakeOffset >> 2), ScreenScale.scaleWidth(4), ScreenScale.scaleHeight(14));
        SaveData.graphics.fillRect(screenMargin + ScreenScale.scaleWidth(2), SaveData.screenHeight - (screenHeight + (energyIcon.getHeight() >> 1)) + ScreenScale.scaleHeight(7) + (shakeOffset >> 2), ScreenScale.scaleWidth(14), ScreenScale.scaleHeight(4));
        
        SaveData.graphics.drawImage(energyIcon, screenMargin, SaveData.screenHeight - (screenHeight + (energyIcon.getHeight() >> 1)) + (shakeOffset >> 2), 0);
        
        NumberDisplay.drawNumberAligned(currentMissileClip, screenMargin, iconMargin - (shakeOffset >> 2), 6, true);
        
        SaveData.graphics.drawImage(pauseIcon, SaveData.screenWidth - screenMargin, SaveData.screenHeight - pauseIcon.getHeight() - iconMargin + (shakeOffset >> 2), Graphics.RIGHT | Graphics.TOP);
        
        switch (GameMode.activeIndex)
        {
            case 0:  
                SaveData.graphics.drawImage(Hud.cannonIcon, SaveData.screenWidth - (iconSpacing * 3 + Hud.cannonIcon.getWidth()), screenHeight - (Hud.cannonIcon.getHeight() >> 1) - (shakeOffset >> 2), 0);
                SaveData.graphics.drawImage(infiniteIcon, SaveData.screenWidth - (iconSpacing * 2 + screenMargin), screenHeight - (Hud.cannonIcon.getHeight() >> 1) - (shakeOffset >> 2), 0);
                break;
            case 2:  
                SaveData.graphics.drawImage(Hud.rocketIcon, SaveData.screenWidth - (iconSpacing * 3 + Hud.rocketIcon.getWidth()), screenHeight - (Hud.rocketIcon.getHeight() >> 1) - (shakeOffset >> 2), 0);                
                NumberDisplay.drawNumberAligned(GameMode.getBonusTimer(), SaveData.screenWidth - screenMargin, iconMargin - (shakeOffset >> 2), 2, false);
                break;
            default:
                break;
        }
                
        if (enableReticule)
        {    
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
        int tempShake = shakeDirection;
        
        // Velocity is offset minus previous offset; subtracting 1 each frame makes it fall, e.g.
        // 100,100 then 99, 97, 94.
        shakeDirection = shakeOffset;
        
        shakeOffset += shakeOffset - tempShake - 1;
        
        // On reaching zero the stored previous value is negated, giving a smaller upward bounce.
        if (shakeOffset < 0)
        {
            shakeOffset = 0;
            shakeDirection = -shakeDirection;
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
        
        // The red set here is replaced before drawing; the bracket is drawn black for shadow, then
        // green.
        if (((RaceScene)GameWorld.scene).findNearestObstacle())
        {
            SaveData.graphics.setColor(0xff0000);
            
            int x1 = RaceScene.getHitPoint().x;
            int y1 = RaceScene.getHitPoint().y;
            
            SaveData.graphics.setColor(0);
                
            drawCross(x1 + 1, y1 - ScreenScale.scaleHeight(10) + 1, 1);
        
            drawDiamond(x1 + 1, y1 - ScreenScale.scaleHeight(10) + 1, scoreX);
            
            SaveData.graphics.setColor(0x70F96C);
                
            drawCross(x1, y1 - ScreenScale.scaleHeight(10), 1);
        
            drawDiamond(x1, y1 - ScreenScale.scaleHeight(10), scoreX);
        }
        else
        {
            SaveData.graphics.setColor(0x70F96C);
        }
    }
    
    private static void drawTarget()
    {    
        tmpPoint = RaceScene.transformPoint(3000, tmpPoint);
        
        SaveData.graphics.setColor(0);
            
        if (!visible)
        {
            drawCross(tmpPoint.x + 1, tmpPoint.y + 1, 1);
            
            drawDiamond(tmpPoint.x + 1, tmpPoint.y + 1, scoreX);
        }
        else 
        {
            // When visible the reticule is a cross sized by scoreY instead of a bracketed one.
            drawCross(tmpPoint.x + 1, tmpPoint.y + 1, scoreY);
        }
        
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
            
            drawDiamond(tmpPoint.x, tmpPoint.y, scoreX);
        }
        else 
        {
            drawCross(tmpPoint.x, tmpPoint.y, scoreY);
        }
    }
    
    private static void drawCrosshair()
    {
        tmpPoint = RaceScene.transformPoint(3000, tmpPoint);
        
        SaveData.graphics.setColor(0);
    }
    
    private static void drawCross(int centreX, int centreY, int cHeight)
    {    
        SaveData.graphics.drawLine(centreX, centreY - cHeight, centreX, centreY + cHeight);
        SaveData.graphics.drawLine(centreX - cHeight, centreY, centreX + cHeight, centreY);
    }
    
    // Draws the four corner brackets of a square around the centre
    private static void drawDiamond(int centreX, int centreY, int cHeight)
    {    
        // Brackets sit 1.5 times cHeight from the centre, with arms cHeight long; for 8 the
        // corners are 12 out.
        int lx1 = (int)(cHeight * 1.5);
        
        SaveData.graphics.drawLine(centreX - lx1, centreY - lx1, centreX - lx1 + cHeight, centreY - lx1);
        SaveData.graphics.drawLine(centreX - lx1, centreY - lx1, centreX - lx1, centreY - lx1 + cHeight);
        
        SaveData.graphics.drawLine(centreX - lx1, centreY + lx1, centreX - lx1 + cHeight, centreY + lx1);
        SaveData.graphics.drawLine(centreX - lx1, centreY + lx1, centreX - lx1, centreY + lx1 - cHeight);
        
        SaveData.graphics.drawLine(centreX + lx1 - cHeight, centreY - lx1, centreX + lx1, centreY - lx1);
        SaveData.graphics.drawLine(centreX + lx1, centreY - lx1, centreX + lx1, centreY - lx1 + cHeight);
        
        SaveData.graphics.drawLine(centreX + lx1 - cHeight, centreY + lx1, centreX + lx1, centreY + lx1);
        SaveData.graphics.drawLine(centreX + lx1, centreY + lx1 - cHeight, centreX + lx1, centreY + lx1);
    }
}
