/*
 * Runs a timed credits scene. loadScreen builds a scene graph (a camera rig, a ground group that
 * holds the tank parts, a row of wave nodes and an emitter), then sets the timer to 44000. Each
 * onTick subtracts the frame delta from the timer, moves and rotates the groups, updates the
 * emitter and the shake, and publishes the delta in ImageCache.counter. onUpdate draws whichever
 * banners match the timer and, while paused, steps the pause menu that onKeyDown drives. onLeave
 * drops the static graph, so loadScreen must run again before another tick or draw.
 */
import java.util.Random;

/**
 * Credits scene whose timer counts down from 44000 by each frame's delta. Text banners, scrolling and
 * a screen shake are keyed to that timer, and a pause menu runs through the sequencer.
 */
public final class CreditsScene extends AppScreen {

    /**
     * The camera is added to cameraRig, so it follows the rig's translation and shake.
     */
    private FrustumCamera world;
    private PhaseList sequencer;

    /**
     * These are static, so they outlive the instance; onLeave nulls most of them, and loadScreen
     * rebuilds them.
     */
    private static NodeGroup cameraRig;
    private static NodeGroup tankGroup;
    private static NodeGroup groundGroup;
    private static NodeGroup hullGroup;
    private static NodeGroup pivotGroup;
    private static NodeGroup rootGroup;
    private static Vector3D topVector;
    private static Vector3D lightVector;
    private static Vector3D sideVector;
    private static Vector3D offsetVector;
    private static Vector3D fixedVector;
    private static Emitter spawner;
    private static NodeGroup waveGroup;

    /**
     * Each pair is an open interval on the timer. Because the timer falls from 44000, the last
     * pair (35000 to 41000) is shown first and the first pair is shown last.
     */
    private static final int[][] bannerRanges = { { 1000, 12000 },
            { 15000, 19000 }, { 20000, 24000 }, { 28000, 34000 },
            { 35000, 41000 } };
    private static int timer;
    private static boolean paused;

    private static Vector3D shakeOffset;
    /**
     * The generator is seeded with 0 once, when the class loads. loadScreen does not reseed it, so
     * the shake offsets continue the same fixed sequence across visits.
     */
    private static Random random = new Random(0);
    private static boolean shaking;
    private static int shakeTimer;

    public final int loadScreen() {
        // This is paired with ImageCache.unload in onLeave.
        ImageCache.load();
        sequencer = new PhaseList();
        // The first action requests appScreens[3]. The second unpauses the scene and clears state bit
        // 2 so it runs again.
        ButtonFactory.createButton(new Activatable() {
            public final void start() {
                SaveData.screenManager.requestScreen(SaveData.appScreens[3]);
            }

            public final boolean isEnabled() {
                return true;
            }
        }, new Activatable() {
            private final CreditsScene scene;

            {
                this.scene = CreditsScene.this;
            }

            public final void start() {
                CreditsScene.setPaused(false);
                scene.updateState(0L, 2L);
            }

            public final boolean isEnabled() {
                return true;
            }
        }, sequencer, 34);
        world = FrustumCamera.create(SaveData.screenWidth, SaveData.screenHeight,
                768, 10, 8192);
        world.setLocation(0, 0, 500);
        SaveData.sceneRenderer.setCamera(world);
        // These casts throw ClassCastException if the registry returns a model that is not an
        // Animation.
        Animation animA = (Animation) ResourceRegistry.getModel(7000);
        Animation animB = (Animation) ResourceRegistry.getModel(7001);
        SceneNode nodeA = ResourceRegistry.getModel(7003);
        SceneNode nodeB = ResourceRegistry.getModel(7004);
        SceneNode nodeC = ResourceRegistry.getModel(7002);
        SceneNode nodeD = ResourceRegistry.getModel(7005);
        SceneNode nodeE = ResourceRegistry.getModel(7007);
        Animation animC = (Animation) ResourceRegistry.getModel(7006);
        animC.setLocation(0, 5, 0);
        animC.flags = 1;

        // The hierarchy is root → cameraRig → camera and root → groundGroup → tankGroup →
        // hullGroup → pivotGroup. Rotating tankGroup therefore also turns the hull and the pivot.
        cameraRig = new NodeGroup();
        cameraRig.addChild(world);
        cameraRig.setUniform((short) 2);
        cameraRig.setAngles(-120, -1324, 0);
        cameraRig.setLocation(-100, 100, 2048);

        pivotGroup = new NodeGroup();
        // The pivot sits at nodeA's position with z reduced by 65, and it is the origin passed to
        // launchMirrored.
        pivotGroup.setLocation(nodeA.getX(), nodeA.getY(), nodeA.getZ() - 65);

        hullGroup = new NodeGroup();
        hullGroup.addChild(nodeA);
        hullGroup.addChild(pivotGroup);

        tankGroup = new NodeGroup();
        tankGroup.addChild(animB);
        tankGroup.addChild(hullGroup);
        tankGroup.addChild(nodeB);
        tankGroup.addChild(nodeC);
        tankGroup.addChild(nodeD);
        tankGroup.addChild(nodeE);
        tankGroup.setAngles(0, 386, 0);

        groundGroup = new NodeGroup();
        groundGroup.addChild(animA);
        groundGroup.addChild(tankGroup);
        groundGroup.addChild(animC);
        groundGroup.setLocation(-100, 0, 2048);

        rootGroup = new NodeGroup();
        rootGroup.addChild(cameraRig);
        rootGroup.addChild(groundGroup);

        // initVectors must run before the setLocation and setTranslation calls below read the
        // vectors. For example, the top arguments (-1, 50, 108) become the vector (-1, 108, -50).
        initVectors(-1, 50, 108, 51, 12, 135, -16, 79, 105, 0, -13, 124, 0, -31,
                135);
        nodeB.setLocation(lightVector.x, lightVector.y, lightVector.z);
        nodeC.setLocation(sideVector.x, sideVector.y, sideVector.z);
        hullGroup.setLocation(topVector.x, topVector.y, topVector.z);
        nodeD.setTranslation(offsetVector);
        nodeE.setAngles(2048, 0, 0);
        nodeE.setTranslation(fixedVector);
        // The controller built from model 9910 is handed to the emitter, along with its
        // animation's flags.
        AnimationController animController = new AnimationController(
                ResourceRegistry.getModel(9910));
        ((Animation) animController.animation).flags = 1;

        Animation emitterModel = (Animation) ResourceRegistry.getModel(9901);
        spawner = new Emitter(5, 4000, 3000, 100, 900, emitterModel,
                SaveData.sceneRenderer, animController);

        waveGroup = new NodeGroup();
        SceneNode nodes[] = new SceneNode[5];
        for (int i = 0; i < 5; i++) {
            nodes[i] = ResourceRegistry.getModel(1001);
            // Since i / 1 equals i, the five nodes sit at x = 0, -2048, -4096, -6144 and -8192
            // before the group's -1024 rotation.
            nodes[i].setLocation(-2048 * (i / 1), 0, 0);
            waveGroup.addChild(nodes[i]);
        }
        waveGroup.setAngles(0, -1024, 0);
        rootGroup.addChild(waveGroup);
        rootGroup.addChild(ResourceRegistry.getModel(900));

        // The statics keep their values from a previous visit, so they are reset on every load.
        timer = 44000;
        paused = false;
        shakeOffset = new Vector3D();
        shakeTimer = 1000;
        shaking = false;

        // Playback starts only when it isn't already running, so a playing track is not restarted.
        if (SaveData.audioOn && !SaveData.soundPlayer.isPlaying())
            SaveData.soundPlayer.play();

        return 0;
    }

    // Each vector takes its arguments as (x, z, y); z is stored negated.
    private static void initVectors(int topX, int topZ, int topY, int lightX,
            int lightZ,
            int lightY, int sideX, int sideZ, int sideY, int offsetX, int offsetZ,
            int offsetY,
            int fixedX, int fixedZ,
            int fixedY) {
        topVector = new Vector3D(topX, topY, -topZ);
        lightVector = new Vector3D(lightX, lightY, -lightZ);
        sideVector = new Vector3D(sideX, sideY, -sideZ);
        offsetVector = new Vector3D(offsetX, offsetY, -offsetZ);
        fixedVector = new Vector3D(fixedX, fixedY, -fixedZ);
    }

    public final void onKeyDown(int bit) {
        // While paused, every key goes to the sequencer and returns, so gameplay keys have no
        // effect.
        if (paused) {
            switch (bit) {
            case 4:
            case 32768:
                sequencer.previousInCurrent();
                return;
            case 32:
            case 4096:
            case 131072:
                sequencer.chooseInCurrent();
                return;
            case 256:
            case 65536:
                sequencer.nextInCurrent();
                return;
            case 262144:
                sequencer.stopCurrent();
                return;
            default:
                return;
            }
        }

        // State bit 2 is set on pause, so this block runs only while the scene is live.
        if ((stateBits & 2L) == 0L) {
            switch (bit) {
            case 32:
            case 4096:
                // No spawn happens during a shake. A shake starts only when the tank group's y
                // lies strictly between 300 and 800.
                if (!shaking) {
                    // Each press launches from the pivot. A new shake starts only while no shake
                    // is running.
                    spawner.launchMirrored(pivotGroup);
                    if (tankGroup.getRotationY() > 300 && tankGroup.getRotationY() < 800) {
                        shaking = true;
                        shakeTimer = 1000;
                    }

                }
                return;
            case 262144:
                // Pausing sets both the static flag and state bit 2. The second pause action
                // clears both again.
                paused = true;
                updateState(2L, 0L);
                break;
            }
        }
    }

    public final void onKeyUp(int bit) {
    }

    public final void onLeave() {
        // spawner is null-checked before dispose, so onLeave also works when the spawner was never
        // built.
        ImageCache.unload();
        sequencer = null;
        world = null;
        cameraRig = null;
        tankGroup = null;
        groundGroup = null;
        hullGroup = null;
        pivotGroup = null;
        rootGroup = null;
        topVector = null;
        lightVector = null;
        sideVector = null;
        offsetVector = null;
        fixedVector = null;
        if (spawner != null)
            spawner.dispose();
        spawner = null;
        System.gc();
    }

    public final void onUpdate() {
        BottomBar.drawBar(true);
        BottomBar.drawBar(false);

        // This label uses the same right-corner position and align code 6 as CountdownScreen's
        // right label.
        TextRenderer.drawStringFont(Language.getString(29),
                SaveData.screenWidth - ScreenScale.scaleWidth(5),
                SaveData.screenHeight - 7 - 1, (byte) 0, 6);

        // The comparisons are strict, so at exactly 1000 or 12000 the banner is hidden.
        if (timer > bannerRanges[0][0] && timer < bannerRanges[0][1]) {
            TextRenderer.drawStringFont(Language.getString(116),
                    SaveData.screenWidth >> 1, SaveData.screenHeight >> 1,
                    (byte) 2, 12);
        }
        if (timer > bannerRanges[1][0] && timer < bannerRanges[1][1]) {
            TextRenderer.drawStringFont(Language.getString(118) + " !",
                    SaveData.screenWidth >> 1,
                    SaveData.screenHeight - SaveData.screenHeight / 5, (byte) 2,
                    12);
        }
        if (timer > bannerRanges[2][0] && timer < bannerRanges[2][1]) {
            TextRenderer.drawStringFont(Language.getString(117),
                    SaveData.screenWidth >> 1, SaveData.screenHeight >> 2,
                    (byte) 2, 12);
        }
        if (timer > bannerRanges[3][0] && timer < bannerRanges[3][1]) {
            TextRenderer.drawStringFont("E X A M P L E",
                    SaveData.screenWidth >> 1,
                    SaveData.screenHeight - SaveData.screenHeight / 5, (byte) 2,
                    12);
        }
        if (timer > bannerRanges[4][0] && timer < bannerRanges[4][1]) {
            TextRenderer.drawStringFont(Language.getString(119),
                    SaveData.screenWidth >> 1, SaveData.screenHeight >> 2,
                    (byte) 2, 12);
        }
        // The menu is stepped after the banners, so it draws over them.
        if (paused)
            sequencer.stepCurrent();
    }

    public final void onDrawScene() {
        // The screen is cleared before any 3D drawing. release must come after all renderNode,
        // emitter and layer calls.
        SaveData.graphics.setColor(7582450);
        SaveData.graphics.fillRect(0, 0, SaveData.screenWidth,
                SaveData.screenHeight);
        SaveData.scene3D.render(SaveData.graphics);
        SaveData.sceneRenderer.renderNode(rootGroup);
        spawner.render();
        SaveData.sceneRenderer.renderLayers(elapsedTime);
        SaveData.scene3D.release();
    }

    public final void onStateChange(long old, long newstate) {

    }

    public final void onTick() {
        // While bit 2 is set, the timer, motion and shake all freeze.
        if ((stateBits & 2L) != 0L)
            return;

        // CountdownScreen subtracts this value each frame.
        ImageCache.counter = (int) deltaTime;
        // The y angle swings around 350 by a sixth of MathUtil.sin(timer / 2). onKeyDown tests
        // this same angle against 300 and 800.
        tankGroup.setAngles(0,
                350 + MathUtil.sin(timer >> 1) / 6, 0);
        spawner.update((int) deltaTime);
        // waveStep is read before the ground moves. At the initial z of 2048 it is (2048 + 2048) /
        // 2048 = 2, which puts the wave group at 2048 + 4096 = 6144. The value changes only when z
        // crosses a multiple of 2048.
        int waveStep = (2048 + groundGroup.getZ()) / 2048;

        // The shift applies after negation, so a delta of 40 moves the ground by -10.
        groundGroup.translate(0, 0, -((int) deltaTime) >> 2);

        // Camera scrolling and wave scaling run only while more than 5000 remains.
        if (timer > 5000) {
            cameraRig.translate(0, 0, -((int) deltaTime) >> 2);
            waveGroup.setLocation(0, 0, 2048 + waveStep * 2048);
        }
        // The subtraction is done in long arithmetic, then cast back to int.
        timer = (int) ((long) timer - deltaTime);
        // Once the timer drops below zero, the same appScreens[3] load as the first pause button is
        // requested.
        if (timer < 0)
            SaveData.screenManager.requestScreen(SaveData.appScreens[3]);

        // shakeTimer keeps falling even when no shake is running. It is set back to 1000 only when
        // a new shake starts.
        shakeTimer -= (int) deltaTime;

        if (shaking) {
            // The offset keeps its previous value (zero from the else branch) until shakeTimer
            // falls below 750. After that it is redrawn every tick, with each axis ranging from
            // -19 to 19 as the difference of two values from 0 to 19.
            if (shakeTimer < 750) {
                shakeOffset.x = random.nextInt(20) - random.nextInt(20);
                shakeOffset.y = random.nextInt(20) - random.nextInt(20);
            }
            // Once shakeTimer reaches 0, shaking ends, and the next tick zeroes the offset.
            shaking = shakeTimer > 0;
        } else {
            shakeOffset.set(0, 0, 0);
        }
        // The camera rig keeps its base (-100, 100) plus the current shake offset.
        cameraRig.setLocation(-100 + shakeOffset.x, 100 + shakeOffset.y,
                cameraRig.getZ());
    }

    public static boolean setPaused(boolean value) {
        // The assignment's value is returned. The method is static so the pause action's anonymous
        // class can call it.
        return paused = value;
    }
}
