/*
 * Checks that Renderer.contains, with a FrustumCamera at z 500 on a 176x208 screen, accepts points
 * in front and rewrites them as screen positions, and rejects points behind.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RendererTest {

    @Test
    public void projectsPointsInFrontOfTheCameraAndRejectsThoseBehind() {
        FrustumCamera camera = FrustumCamera.create(176, 208, 500, 100, 1 << 14);
        camera.setLocation(0, 0, 500);
        Renderer renderer = new Renderer(Scene.createRenderer());
        renderer.setCamera(camera);
        renderer.renderNode(camera);

        Vector3D ahead = new Vector3D(0, 0, -500);
        assertTrue(renderer.contains(ahead));
        // Straight ahead lands at the screen centre: 176/2 = 88 and 208/2 = 104.
        assertEquals(88, ahead.x);
        assertEquals(104, ahead.y);

        Vector3D right = new Vector3D(200, 0, -500);
        assertTrue(renderer.contains(right));
        assertTrue(right.x > 88);

        assertFalse(renderer.contains(new Vector3D(0, 0, 550)));
        assertFalse(renderer.contains(new Vector3D(0, 0, 2000)));
    }
}
