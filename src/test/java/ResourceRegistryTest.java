/*
 * Checks that repeated getModel calls for one id give distinct objects, each with the layer
 * registered for that id in flags, and that id 900 yields a ModelSprite.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ResourceRegistryTest {

    @Test
    public void handsOutTheSharedModelFirstAndCopiesAfter() {
        Device.start();
        AssetRegistry.loadAssets();

        Animation first = ResourceRegistry.getModel(7000);
        Animation second = ResourceRegistry.getModel(7000);
        Animation third = ResourceRegistry.getModel(7000);
        assertTrue(first instanceof AnimatedModel);
        assertSame(AnimatedModel.class, second.getClass());
        assertNotSame(first, second);
        assertNotSame(second, third);
        // The registered layer goes with every copy: model 7006 draws in layer 0, the rest in 1.
        assertEquals(1, second.flags);
        // This first 7006 call is discarded, so the asserted one is a later hand-out, like second
        // above.
        ResourceRegistry.getModel(7006);
        assertEquals(0, ResourceRegistry.getModel(7006).flags);
        assertTrue(ResourceRegistry.getModel(900) instanceof ModelSprite);
    }
}
