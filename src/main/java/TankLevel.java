/**
 * Drives an enemy that sways in place. updateLogic slides it 0..700 on Y, ±1700 on Z and rolls it
 * ±128. Each slider moves between its limits by swapping a pair of direction bits in flags, and
 * location and angles are then set from lastPosition and basePosition. Destroyed components change
 * the motion flags and turn on mirrored launching. A touch through handleInput sets 0x200, which
 * pauses the sliders for 1700 time units. The sliders and basePosition are static, so every
 * instance shares them; reset nulls them and the constructor builds new ones.
 */
public final class TankLevel extends Actor
{  
    private static PulseValue sliderY;
    private static SineOscillator sliderX;
    private static SineOscillator sliderRoll;
    
    private static int scrollSpeed;
    
    private static Vector3D basePosition;
    private static int respawnTimer;
    
    public TankLevel(SceneNode root, SceneNode node, SceneNode sNode, GameView[] gViews, Context context, int x, int y, int z, int pivotX, int pivotY, int pivotZ, int maxHp, 
                     int hitRadius, int drawDist, GameScreen deathFx, Emitter emitter, int[] killCounter, int team, long spawnTime)
    {
        super(root, node, sNode, gViews, x, y, z, pivotX, pivotY, pivotZ, maxHp, hitRadius, drawDist, deathFx, emitter, killCounter, team, spawnTime);
        
        worldOffset = 40;
        context.addChild(new LookAtConstraint(RaceScene.getCameraTargetNode(), node));
        sliderY = new PulseValue(0, 700);
        sliderRoll = new SineOscillator(-128, 128, 0);
        sliderX = new SineOscillator(-1700, 1700, 0);
        
        // 21 is 1 | 4 | 0x10, the bits that updateLogic reads to move sliderX up, move sliderY up
        // and fire the components.
        applyFlags(21L, 0);
        
        transformGroup.setAngles(0, 1024, 0);
        
        lastPosition.set(transformGroup.getX(), transformGroup.getY(), transformGroup.getZ());
        
        // basePosition holds the rotation read after the setAngles call above. updateLogic offsets
        // these angles.
        basePosition = new Vector3D(transformGroup.getRotationX(), transformGroup.getRotationY(), transformGroup.getRotationZ());
        
        for (int i = 0; i < components.length; i++)
    	{    
            ((Flyer)components[i]).active = true;
    	}
        
        // Offsets the starting height by eight times pulseTimer, while render later uses twice
        // that value.
        transformGroup.setLocation(lastPosition.x, lastPosition.y + (pulseTimer.value << 3), lastPosition.z);
        
        respawnTimer = 1700;
    }
    
    public final void updateLogic(int updateTime)
    {
        // The slider step is 80% of updateTime, halved while either roll bit (0x80 or 0x100) is
        // set. For example, 50 gives 40, or 20 while rolling.
        scrollSpeed = (int)(updateTime * 0.8F);
        
        if ((flags & 0x180L) != 0)
        {
            scrollSpeed >>= 1;
        }
        
        if ((flags & 0x20L) != 0 && health > 0)
        {
            brain.launchMirrored(gunNode);    
        }
            	
        if ((flags & 0x40L) != 0)
        {
            sliderRoll.seek(updateTime);
        }
        
        // While 0x200 is set and 0x40 is not, the sliders hold still and respawnTimer counts down.
        // Once it drops below zero it resets to 1700 and applyFlags(0, 0x200) is called.
        if ((flags & 0x200L) != 0 && (flags & 0x40L) == 0)
        {
            respawnTimer -= updateTime;
            
            if (respawnTimer < 0)
            {
                respawnTimer = 1700;
                applyFlags(0, 0x200L);  
            }
        }
        else
        {
            // Each slider bounces between its limits by swapping the direction flags
            if ((flags & 4L) != 0)
            {
                if (sliderY.value < 700)
                {
                    sliderY.advance(scrollSpeed);
                }
                else 
                {
                    applyFlags(8L, 4L);
                }
            }
            
            // With 0x40 set, sliderY stays at 0 instead of turning upward again.
            if ((flags & 8L) != 0)
            {    
                if (sliderY.value > 0)
                {
                    sliderY.retreat(scrollSpeed);	
                }
                else if ((flags & 0x40L) == 0)
                {
                    applyFlags(4L, 8L);
                }
            }
            
            if ((flags & 1L) != 0)
            {    
                if (sliderX.output < 1700)
                {
                    sliderX.increase(scrollSpeed);    
                }
                else 
                {
                    applyFlags(2L, 1L);
                }
            }
            
            if ((flags & 2L) != 0)
            {    
                if (sliderX.output > -1700)
                {
                    sliderX.decrease(scrollSpeed);	
                }
                else 
                {
                    applyFlags(1L, 2L); 
                }
            }
            
            // Roll moves by updateTime, not by scrollSpeed.
            if ((flags & 0x100L) != 0)
            {    
                if (sliderRoll.output < 128)
                {
                    sliderRoll.increase(updateTime);   
                }
                else 
                {
                    applyFlags(0x80L, 0x100L);
                }
            }
            
            if ((flags & 0x80L) != 0)
            {    
                if (sliderRoll.output > -128)
                {
                    sliderRoll.decrease(updateTime);   
                }
                else 
                {
                    applyFlags(0x100L, 0x80L);
                }
            }
        }
        
        transformGroup.setLocation(lastPosition.x, lastPosition.y + sliderY.value, lastPosition.z + sliderX.output);
        // Yaw turns by a quarter of the Z slide, so an output of 1700 subtracts 425. Roll
        // subtracts sliderRoll directly.
        transformGroup.setAngles(basePosition.x, basePosition.y - (sliderX.output >> 2), basePosition.z - sliderRoll.output);
        
        if (components != null)
    	{
            // Losing part 2 or 3 sets 0x100, but only while none of 0x40, 0x80 and 0x100 is set.
            // Losing both parts passes 72 (0x40 | 8) and 391 (0x100 | 0x80 | 4 | 2 | 1).
            if ((flags & 0x1c0L) == 0 && (components[3].getHealth() <= 0 || components[2].getHealth() <= 0))
            {                    
                applyFlags(0x100L, 0);
            }
            
            if ((flags & 0x40L) == 0 && components[3].getHealth() <= 0 && components[2].getHealth() <= 0)
            {                
                applyFlags(72L, 391L);
            }
            
            // When parts 0 and 1 are both gone, 0x20 is set. After that, launchMirrored runs each
            // update while health is above zero.
            if ((flags & 0x20L) == 0 && components[1].getHealth() <= 0 && components[0].getHealth() <= 0)
            {    
                applyFlags(0x20L, 0);
            }
            
            // With 0x10 set, every component tries to fire each update.
            if ((flags & 0x10L) != 0)
            {
                for (int i = 0; i < components.length; i++)
            	{   
            	    ((Flyer)components[i]).tryFire();
            	}
            }
        }
    }
	
    public final void handleInput(long inputFlags, long touchFlags)
    {
        // Touch bits 1 or 2 set 0x200 (512), unless inputFlags is exactly 512.
        if ((touchFlags & 3L) != 0 && inputFlags != 512L)
        {
            applyFlags(512L, 0);
        }
    }
        
    public final void reset()
    {
        super.reset();
        
        sliderY = null;
        sliderX = null;
    	sliderRoll = null;
        basePosition = null;
    }
    
    public final void render(int renderTime)
    {
    	// Sets the location from lastPosition plus twice pulseTimer, without the slider offsets,
    	// and advances the pulse by half of renderTime.
    	transformGroup.setLocation(lastPosition.x, lastPosition.y + (pulseTimer.value << 1), lastPosition.z);
        pulseTimer.advance(renderTime >> 1);
    }
    
    /**
     * The position getters return lastPosition, the anchor the sliders offset from, not the moved
     * location.
     */
    public final int getPosX()
    {
    	return lastPosition.x;
    }
    
    public final int getPosY()
    {
    	return lastPosition.y;
    }
    
    public final int getPosZ()
    {
    	return lastPosition.z;
    }
}
