import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

public class CombatTest {

    @Before
    public void buildLevel() {
        Device.start();
        SaveData.screenWidth = 176;
        SaveData.screenHeight = 208;
        SaveData.scene3D = Scene.createRenderer();
        SaveData.sceneRenderer = new Renderer(SaveData.scene3D);
        SaveData.sceneRenderer.addLayer(false);
        AssetRegistry.loadAssets();
        GameWorld.initialize();
        // The player tank and its guns, as GameMode.loadScreen builds them.
        GameWorld.scene = new RaceScene(ResourceRegistry.getModel(7000), ResourceRegistry.getModel(7001),
                ResourceRegistry.getModel(7003), ResourceRegistry.getModel(7004), ResourceRegistry.getModel(7002),
                ResourceRegistry.getModel(7005), ResourceRegistry.getModel(7007), ResourceRegistry.getModel(9913),
                ResourceRegistry.getModel(9912));
        RaceScene.setCarPoints(-1, 50, 108, 51, 12, 135, -16, 79, 105, 0, -13, 124, 0, -31, 135);
        // Applies the car points just set before the camera is handed to the renderer.
        RaceScene.updateCarPosition();
        SaveData.sceneRenderer.setCamera(GameWorld.scene.camera);
        GameWorld.startLevel(0, new Stage1Opening());
        // 1000 is the energy later asserts count down from: 970 after a missile, 890 after a ram.
        GameWorld.getPlayer().setHealth(1000);
        // Ramming costs 80: health falls from 970 to 890 in the second test.
        GameWorld.setRamDamage(-80);
        // The tank is placed on the track by the first frames and its intro ends after two seconds.
        for (int i = 0; i < 50; i++) {
            // 50 frames of 50 ms make 2.5 s, past the two-second intro.
            frame();
        }
    }

    /** One frame of play as GameMode runs it: the world's logic, then its draw submission. */
    private static void frame() {
        // Every frame here is 50 ms of play.
        GameWorld.update(50);
        GameWorld.drawWorld();
    }

    /** Places an enemy like a track segment does: its node goes into a Context, the view into mainList. */
    private static GameView spawn(int type, int x, int y, int z, long time) {
        Context segment = new Context();
        GameView enemy = LevelFactory.create(type, x, y, z, 0, 0, 0, segment, time);
        // The node joins the segment before updateWorld, so the enemy's world position includes
        // the segment's.
        segment.addChild(enemy.getBodyNode());
        segment.updateWorld(false);
        GameWorld.getMainList().add(enemy);
        return enemy;
    }

    @Test
    public void cannonShotsKillTheEnemyAheadAndCountTheKill() {
        Launcher cannon = new Launcher(99, -1, 10, 9000, 3000, 45, 400, ResourceRegistry.getModel(9901),
                SaveData.sceneRenderer, new AnimationController(ResourceRegistry.getModel(9910)));
        GameWorld.setHeaderWeapon(cannon);
        // Axis components scale 1.0 to 4096; >> 12 brings a distance back to units, e.g. -4096 *
        // 3000 >> 12 is -3000.
        SceneNode gun = GameWorld.scene.getGunNode(0);
        // 3000 units down the barrel (shots leave along the gun's -Z axis)
        GameView tank = spawn(5101, gun.getWorldX() - (gun.getZAxisX() * 3000 >> 12),
                gun.getWorldY() - (gun.getZAxisY() * 3000 >> 12), gun.getWorldZ() - (gun.getZAxisZ() * 3000 >> 12), 99);
        // Type 5101 is counted in enemyKills[2]; the kill must add exactly one there.
        int kills = SaveData.enemyKills[2];

        // Capped at 100 frames so a miss fails the test instead of looping on.
        for (int frame = 0; frame < 100 && tank.getHealth() > 0; frame++) {
            GameWorld.fireHeader();
            frame();
        }

        assertTrue(tank.getHealth() <= 0);
        assertEquals(kills + 1, SaveData.enemyKills[2]);
    }

    @Test
    public void enemyMissilesAndRammingDrainTheEnergyAndAtZeroThePlayerExplodes() {
        SceneNode gun = GameWorld.scene.getGunNode(0);
        // A rocket launcher 2000 units ahead; its homing missiles lock on to the player.
        GameView launcher = spawn(5401, gun.getWorldX() - (gun.getZAxisX() * 2000 >> 12), 0, gun.getWorldZ() - (gun.getZAxisZ() * 2000 >> 12), 99);
        // Waits for the first hit, at most 200 frames (10 s at 50 ms).
        for (int frame = 0; frame < 200 && GameWorld.getPlayer().getHealth() == 1000; frame++) {
            frame();
        }
        // One missile hit costs 30: 1000 to 970.
        assertEquals(970, GameWorld.getPlayer().getHealth());
        // The homing missile is turned along its flight with a right-handed (unmirrored) basis.
        int[] m = launcher.getEmitter().target.transform.m;
        // Columns 0/3/6 and 1/4/7 are taken as the X and Y axes; their cross product is the side
        // vector.
        Vector3D side = new Vector3D(m[0], m[3], m[6]).cross(new Vector3D(m[1], m[4], m[7]), new Vector3D());
        // A positive dot product with the Z column (2/5/8) means the basis is not mirrored.
        assertTrue(side.x * m[2] + side.y * m[5] + side.z * m[8] > 0);

        // Ramming: whatever the player runs into costs the ram damage and is destroyed.
        GameView obstacle = spawn(9002, GameWorld.getSceneX(), GameWorld.getSceneY(), GameWorld.getSceneZ(), 99);
        // The obstacle stands at the player's own scene position, so one frame's collision check
        // meets it.
        frame();
        // 970 less the ram damage of 80 is 890.
        assertEquals(890, GameWorld.getPlayer().getHealth());
        assertTrue(obstacle.getHealth() <= 0);

        assertFalse(GameWorld.isExploded());
        // Brings health to exactly 0; the explosion shows only after the next frame.
        GameWorld.getPlayer().changeHealth(-890);
        frame();
        assertTrue(GameWorld.isExploded());
    }

    @Test
    public void aBossIsHitWhereItStandsInItsTrackSegment() {
        Context segment = new Context();
        segment.setLocation(5000, 0, -3000);
        GameView boss = LevelFactory.create(6501, 2070, 0, 0, 0, 0, 0, segment, 99);
        segment.addChild(boss.getBodyNode());
        segment.updateWorld(false);
        // Once its four guns are gone the boss itself can be hit.
        RaceScene.sideFlag = true;
        // Its first four components are the guns.
        for (int i = 0; i < 4; i++) {
            ((Actor) boss).components[i].setHealth(0);
        }
        boss.advanceFrame(50);
        SceneNode body = boss.getBodyNode();
        // World position is the body's local position plus the segment offset (5000, 0, -3000),
        // less the world origin.
        assertTrue(boss.hasCollision(body.getX() + 5000 - GameWorld.originX, body.getY(), body.getZ() - 3000 - GameWorld.originY));
    }

    @Test
    public void aBossThatIsResetLeavesTheOtherEnemiesInTheMainList() {
        GameView tank = spawn(5101, 0, 0, -3000, 99);
        GameView boss = spawn(6501, 2070, 0, 0, 99);
        // Spawner.compact and Spawner.reset release a boss this way; its guns go with it.
        boss.reset();
        GameView[] left = GameWorld.getMainList().items;
        assertTrue(left != null && left[left.length - 1] == tank);
    }

    @Test
    public void aBonusFlyerChoosesAgainOnceItsMoveTimeRunsOut() throws Exception {
        GameView flyer = LevelFactory.createBonusFlyer(16);
        flyer.respawn(0, 0, 0, 0, 0, 0, null, 0L);
        // Private fields, reached by reflection.
        Field state = PathEnemy.class.getDeclaredField("state");
        Field moveTimer = PathEnemy.class.getDeclaredField("moveTimer");
        state.setAccessible(true);
        moveTimer.setAccessible(true);
        // Moving (state 1) with 30 ms left: one 50 ms frame runs the timer out.
        state.setInt(flyer, 1);
        moveTimer.setInt(flyer, 30);
        flyer.advanceFrame(50);
        // Either idle again, or a new move of 1024 to 2048 ms.
        assertTrue(state.getInt(flyer) == 0 || moveTimer.getInt(flyer) >= 1024);
    }
}
