import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SceneGraphTest {

    @Test
    public void childWorldPositionAndDirectionComposeThroughTheParent() {
        NodeGroup parent = new NodeGroup();
        NodeGroup child = new NodeGroup();
        parent.addChild(child);
        parent.setLocation(100, 20, 0);      // position
        parent.setAngles(0, 1024, 0);      // a quarter turn about Y
        child.setLocation(0, 0, -50);        // 50 along the parent's -Z

        parent.updateWorld(false);

        // The parent's -Z is world -X after the turn, so the child sits 50 to its left.
        assertEquals(50, child.getWorldX());
        assertEquals(20, child.getWorldY());
        assertEquals(0, child.getWorldZ());
        Vector3D forward = child.getForward(new Vector3D());
        // getForward gives the +Z axis: world +X after the turn, 4096 long.
        assertEquals(4096, forward.x, 2);
        assertEquals(0, forward.y);
        assertEquals(0, forward.z, 2);
    }
}
