/**
 * Hooks whose drawing and preparing do nothing, and whose checks always pass.
 */
public class ActionHooks {
    public void drawFrame() {
    }

    public void prepare() {
    }

    public boolean canStart() {
        return true;
    }

    public boolean canEnd() {
        return true;
    }
}
