/*
 * Checks that updating the Context applies the LookAtConstraint, turning the turret so its -Z aims
 * at a target 1000 along +X.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LookAtConstraintTest {

    @Test
    public void turnsTheTailSoItsMinusZFacesTheRoot() {
        NodeGroup target = new NodeGroup();
        target.setLocation(1000, 0, 0);
        Context context = new Context();
        NodeGroup turret = new NodeGroup();
        context.addChild(turret);
        context.addChild(new LookAtConstraint(target, turret));

        context.updateWorld(false);

        // -Z points along +X, at the target.
        assertEquals(-4096, turret.getZAxisX(), 8);
        assertEquals(0, turret.getZAxisY(), 8);
        assertEquals(0, turret.getZAxisZ(), 8);
        // World up, rotated by the turret, keeps y at 4096 (unit length), so the turn adds no
        // tilt.
        Vector3D up = new Vector3D(0, 4096, 0);
        turret.rotateWorldVector(up);
        assertEquals(4096, up.y, 8);
    }
}
