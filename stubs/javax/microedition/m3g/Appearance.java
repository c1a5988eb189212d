/*
 * Stand-in for the M3G API (JSR 184): declares only what the game calls, and draws nothing.
 */
package javax.microedition.m3g;

public class Appearance extends Object3D {
    private Material material;
    private CompositingMode compositingMode;
    private PolygonMode polygonMode;
    /**
     * Only unit 0 exists here; real M3G accepts every texture unit the device has.
     */
    private final Texture2D[] textures = new Texture2D[1];

    public Material getMaterial() {
        return material;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    public Texture2D getTexture(int index) {
        return textures[index];
    }

    public void setTexture(int index, Texture2D texture) {
        textures[index] = texture;
    }

    public void setCompositingMode(CompositingMode compositingMode) {
        this.compositingMode = compositingMode;
    }

    public void setPolygonMode(PolygonMode polygonMode) {
        this.polygonMode = polygonMode;
    }
}
