/*
 * Keeps the running level as static state and drives it one frame at a time. initialize must run
 * first, because the weapon setters, startLevel and clearLevel all use the lists it creates. The
 * public scene field must be set before startLevel or update. startLevel seeds a shared Random and
 * builds three chained TrackTile segments. Each update moves the player offset, resolves it
 * against the first segment with a distance budget, and when that result is zero or less shifts
 * the window and builds a new last segment.
 */
import java.util.Random;

/**
 * Static holder for the running level: a three-slot window of track segments, the entity lists,
 * the three weapons and the player; every member is static, so there is one world per process.
 */
public final class GameWorld {
    private static int seed;
    /**
     * Counts the segments that update has recycled since startLevel; it also feeds each new
     * segment's index.
     */
    private static long ticks;
    private static Random random;

    public static TrackTile[] segments;
    public static Entity scene;
    private static SceneNode overlay;
    private static NodeTransform grid;
    /**
     * Track distance to spend. It grows by scene speed each frame and is passed to
     * resolveTrackPosition. It is replaced only at startLevel, or in update when the result is
     * zero or less, which stores the negated result.
     */
    private static int budget;
    /**
     * Player offset as {x, y}, built up from scene.deltaX and scene.deltaY and passed to
     * resolveTrackPosition.
     */
    private static int[] offset = new int[2];
    private static Emitter headerWeapon, footerWeapon, sideWeapon;
    private static ActorList mainList, overlayList;
    private static GameScreen effect;
    private static boolean exploded;
    private static Level levelData;
    /**
     * Loading cursor for loadLevelBatch: the row within the level, and the level within the array.
     */
    private static int rowIndex, levelIndex;
    /**
     * Negated posX and posZ of the first segment. The collision test subtracts them from the
     * player's world x and z.
     */
    public static long originX, originY;
    private static ActorList infoList;
    private static GameView player;
    private static int ramDamage;

    public static void initialize() {
        offset[1] = offset[0] = 0;
        budget = 0;
        grid = new NodeTransform();
        mainList = new ActorList();
        player = new PlayerTarget();
        infoList = new ActorList();
        infoList.add(player);
        overlayList = new ActorList();
        exploded = false;
        ramDamage = 0;
    }

    /**
     * The weapon is attached to mainList as it is at this call, so call this after initialize().
     */
    public static void setHeaderWeapon(Emitter weapon) {
        headerWeapon = weapon;
        if (headerWeapon != null) {
            headerWeapon.setInfoList(mainList);
        }
    }
    
    public static void setFooterWeapon(Emitter weapon) { 
        footerWeapon = weapon;
        if (footerWeapon != null) {
            footerWeapon.setInfoList(mainList);
        }
    }
    
    public static void setSideWeapon(Emitter weapon) { 
        sideWeapon = weapon;
        if (sideWeapon != null) {
            sideWeapon.setInfoList(mainList);
        }
    }

    /**
     * The Random is created once and reseeded afterwards, so the same seed gives the TrackTile
     * constructors the same sequence of values.
     */
    private static void seedRandom(int newSeed) {
        seed = newSeed;
        if (random == null) {
            random = new Random(seed);
        } else { 
            random.setSeed(seed);
        }
    }

    public static void startLevel(int newSeed, Level newLevelData) {
        rowIndex = 0;
        ticks = 0;
        
        levelData = newLevelData;
        seedRandom(newSeed);
       
        segments = new TrackTile[3];
        // Only the first segment is built without a predecessor. The loop chains each later
        // segment to the one before it and adds the effects of segments 1 and 2 to mainList.
        segments[0] = new TrackTile(random, levelData, 0L);
        for (int i = 1; i < segments.length; ++i) {
            segments[i] = new TrackTile(random, levelData, segments[i - 1], i);
            mainList.addAll(segments[i].effects);
        }

        originX = -segments[0].posX;
        originY = -segments[0].posZ;
        
        for (int i = 0; i < segments.length; ++i) {
            segments[i].updateTransform();
        }
    
        exploded = false;
        
        overlay = null;

        // The budget starts at 2048 and is then replaced by what resolving against the first
        // segment returns.
        budget = 8 * 256;
        budget = segments[0].resolveTrackPosition(grid, offset, budget, false);

        scene.context.setLocation(0x7fff, 0x7fff, 0x7fff);
        scene.context.updateWorld(false);

        System.gc();
    }

    // Loads one row of the current level per call and returns the overall progress in percent.
    public static int loadLevelBatch(Level[] levels) {
        // Null levels, a null current level, or a level without segments load nothing and report
        // 0.
        if (levels == null || levels[levelIndex] == null || levels[levelIndex].getSegments() == null) { 
            return 0;
        }

        // Past the last row of a level, the cursor moves to row 0 of the next level. Past the last
        // level it reports 0, which is the same value as the null case.
        if (rowIndex >= levels[levelIndex].getSegments().length) { 
            ++levelIndex;
            rowIndex = 0;
            if (levelIndex >= levels.length) {
                return 0;
            }
        }

        int[] data;

        data = levels[levelIndex].getSegments()[rowIndex].getModelIds();
        for (int j = 0; data != null && j < data.length; ++j) {
            ResourceRegistry.getModel(levels[levelIndex].getSegments()[rowIndex].getModelIds()[j]);
        }

        data = levels[levelIndex].getSegments()[rowIndex].getSpawnTypes();
        for (int j = 0; data != null && j < data.length; ++j) {
            Spawner.preload(levels[levelIndex].getSegments()[rowIndex].getSpawnTypes()[j]);
        }

        ++rowIndex;
     
        // Progress is the rows done within the current level's 1/levels.length share, plus the
        // completed levels, using integer division. Example: with 2 levels of 4 rows, rowIndex 4
        // in level 1 gives 100*4/2/4 = 50 plus 100*1/2 = 50, so 100. After level 0 row 0 it gives
        // 12.
        return (100 * rowIndex / levels.length / levels[levelIndex].getSegments().length) + (100 * levelIndex / levels.length);
    }
    
    public static void setOverlay(SceneNode overlayModel) {
        overlay = overlayModel;
    }

    public static void setRamDamage(int value) {
        ramDamage = value;
    }

    public static void update(int elapsedTicks) {
        offset[0] += scene.deltaX;
        offset[1] += scene.deltaY;

        offset[1] = (offset[1] > 0 ? 0 : (offset[1] < 0 ? 0 : offset[1]));

        int xBefore = offset[0];

        int result = segments[0].resolveTrackPosition(grid, offset, budget, false);

        // The first segment is used up: drop it and append a new one at the end.
        if (result <= 0 ) {
            budget = -result;

            // The old first segment's effects leave mainList before it is released. The new last
            // segment's effects are added right after it is built.
            mainList.removeAll(segments[0].effects);
            segments[0].release();
            segments[0] = null;
            for (int i = 1; i < segments.length; ++i) {
                segments[i - 1] = segments[i];
            }
            
            // The new segment's index is ticks + 3 (ticks is raised below), which keeps counting on
            // from the 0, 1 and 2 used by startLevel.
            segments[segments.length - 1] = new TrackTile(random, levelData, segments[segments.length - 2], ticks + segments.length);
            mainList.addAll(segments[segments.length - 1].effects);
            
            // Origin, transforms and the resolve are redone because segments[0] is now a different
            // tile. The resolve's result is not stored, so budget keeps the carried-over value.
            originX = -segments[0].posX;
            originY = -segments[0].posZ;
            
            for (int i = 0; i < segments.length; ++i) {
                segments[i].updateTransform();
            }
    
            segments[0].resolveTrackPosition(grid, offset, budget, false);

            ++ticks;
            Spawner.update();
        }

        // x moves 10 units against whatever change resolveTrackPosition made. Example: with
        // xBefore 100, a result of 80 gives 90, and a result of 95 gives 105.
        if (xBefore > offset[0]) { 
            offset[0] += 10;
        } else if(xBefore < offset[0]) {
            offset[0] -= 10;
        }

        budget += scene.getSpeed();
        scene.context.setTransform(grid);

        // exploded makes this fire only once per level. While scene is not running, the check
        // repeats every frame.
        if (player.getHealth() <= 0 && !exploded) {
            if (scene.isRunning()) {
                exploded = true;

                if (effect != null) {
                    effect.reset();
                }

                System.out.println("exploding: " + scene.root);

                scene.root.startPlayback((byte)1);
            }
        }

        if (headerWeapon != null) {
            headerWeapon.update(elapsedTicks);
        }
        if (footerWeapon != null) {
            footerWeapon.update(elapsedTicks);
        }
        if (sideWeapon != null) {
            sideWeapon.update(elapsedTicks);
        }

        if (effect != null) {
            if (effect.isStillPlaying()) {
                effect.getDrawable().setLocation(scene.root.getWorldX(), scene.root.getWorldY(), scene.root.getWorldZ());
                effect.setSpeed(elapsedTicks);
            }
        }

        if (!mainList.isEmpty()) {
            mainList.update(elapsedTicks);
            GameView[] mainListModels = mainList.items;
            for (int i = 0; mainListModels != null && i < mainListModels.length; ++i) {
                // The test uses the player's world x, y and z, with originX taken off x and
                // originY taken off z.
                if (mainListModels[i].hasCollision(getSceneX() - originX, getSceneY(), getSceneZ() - originY)) {
                    // A hit drives the entity's lives far below zero and sets the player's lives
                    // to ramDamage.
                    mainListModels[i].changeHealth(-1000000);
                    player.changeHealth(ramDamage);
                }
            }
        }

        // The scene advances last, after weapons, entities and collisions have read its position.
        scene.updateFrame(elapsedTicks);
    }

    /**
     * Submits every draw call for one frame: overlay, view, segments, weapons, emitters, effect,
     * then overlay-list entities. Later submissions come after earlier ones.
     */
    public static void drawWorld() {
        if (overlay != null) {
            SaveData.sceneRenderer.renderNode(overlay);
        }

        SaveData.sceneRenderer.renderNode(scene.context);

        for (int i = 0; i < segments.length; ++i) {
            SaveData.sceneRenderer.renderNode(segments[i].scene);
        }
        
        if (headerWeapon != null) {
            headerWeapon.render();
        }

        if (footerWeapon != null) {
            footerWeapon.render();
        }

        if (sideWeapon != null) {
            sideWeapon.render();
        }

        if (!mainList.isEmpty()) {
           GameView[] mainListModels = mainList.items;
           for (int i = 0; i < mainListModels.length; ++i) {
               // Entities in mainList are drawn here only through their emitter. Entities in
               // overlayList draw their body node and, if present, their effect node.
               if (mainListModels[i].getEmitter() != null) {
                   mainListModels[i].getEmitter().render();    
               }
           }  
        }

        if (effect != null) {
            if (effect.isStillPlaying()) {
                SaveData.sceneRenderer.renderNode(effect.getDrawable());
            }
        }

        if (!overlayList.isEmpty()) {
           GameView[] overlayListModels = overlayList.items;
           for (int i = 0; i < overlayListModels.length; ++i) {
               SaveData.sceneRenderer.renderNode(overlayListModels[i].getBodyNode());
               if (overlayListModels[i].getEffectNode() != null) {
                   SaveData.sceneRenderer.renderNode(overlayListModels[i].getEffectNode());    
               }
           }  
        }
    }

    public static void fireHeader() {
        if (headerWeapon != null) {
            // Each weapon fires from its own gun node of the scene: 0 for header, 1 for footer and
            // 2 for side.
            headerWeapon.launchMirrored(scene.getGunNode(0));
        }
    }

    public static void fireFooter() {
        if (footerWeapon != null) {
            footerWeapon.launchMirrored(scene.getGunNode(1));
        }
    }    
    
    public static void fireSide() {        
        if (sideWeapon != null) {
            sideWeapon.launchMirrored(scene.getGunNode(2));
        }
    }
    
    public static void clearLevel() {
        if (segments != null) {
            for (int i = 0; i < segments.length; ++i) {
                if (segments[i] != null) {
                    segments[i].dispose();
                    segments[i] = null;
                }   
            }
        }

        segments = null;
        offset[1] = offset[0] = 0;

        budget = 0;

        // Weapons must be set again before the next level. The clear calls below need the lists
        // from initialize.
        headerWeapon = footerWeapon = sideWeapon = null;

        mainList.clear();
        overlayList.clear();
        
        originX = originY = 0;
        levelIndex = 0;
        
        if (levelData != null) {
            levelData.reset();
        }
        levelData = null;
    }

    public static ActorList getMainList() {
        return mainList;
    }

    public static long getTicks() {
        return ticks;
    }

    public static void setLevelData(Level value) {
        levelData = value;
    }

    public static int getSceneX() {
        return scene.root.getWorldX();
    }

    public static int getSceneY() {
        return scene.root.getWorldY();
    }
    
    public static int getSceneZ() {
        return scene.root.getWorldZ();
    }

    public static boolean isExploded() {
        return exploded;
    }

    public static GameView getPlayer() {
        return player;
    }

    public static ActorList getInfoList() {
        return infoList;
    }

    public static ActorList getOverlayList() {
        return overlayList;
    }

    public static SceneNode getSceneModel() {
        return scene.root;
    }
    
    public static int getOffsetX() {
        return offset[0];
    }

    public static int getOffsetY() {
        return offset[1];
    }
}
