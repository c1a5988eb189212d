/*
 * Loads an M3G scene and draws its top-level nodes in two passes: an opaque list through draw and
 * a translucent list through drawBlended. loadModel walks each loaded World's children and each
 * loaded Group, keeps animated nodes whole, and breaks static groups into lone meshes; addNode
 * then sorts each node by its specular marker colour. tick turns elapsed time into a frame, and
 * both draw methods animate every node to that frame just before rendering it with the
 * viewTransform field. Copies share the node arrays but carry their own playback state, and
 * applyTextures rewrites the shared appearances in place.
 */
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.KeyframeSequence;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Material;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.PolygonMode;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.Transformable;
import javax.microedition.m3g.World;

public final class AnimatedModel extends Animation {
    /**
     * Largest keyframe duration found among the added nodes. A value of 0 marks a static model,
     * which skips animate in the draw methods and never starts playing.
     */
    private int animLength;
    /**
     * Playback window used by tick; loadModel sets it to 0 through animLength for an animated
     * model.
     */
    private int startFrame;
    private int endFrame;
    /**
     * Frame passed to animate by the draw methods; tick recomputes it and stopAtFrame sets it
     * directly.
     */
    private int frame;
    /**
     * -1 means there is no time origin yet, so the next tick adopts its time argument as the
     * origin.
     */
    private long startTime;
    private boolean playing;
    /**
     * 2 makes tick wrap past endFrame; any other value stops playback there.
     */
    private byte loopMode;
    /**
     * Scratch transform and matrix shared by every instance, refilled from viewTransform at the
     * start of each draw call.
     */
    private static Transform sharedTransform = new Transform();
    private static float[] matrixBuffer = new float[16];
    /**
     * Null until addNode adds a node, and null again after a failed load; copies share these
     * arrays.
     */
    private Node[] opaqueNodes;
    private Node[] translucentNodes;
    /**
     * Render states created once by initStates and assigned to appearances by applyTexturesTo, so
     * all models share the same objects.
     */
    private static PolygonMode opaqueMode;
    private static PolygonMode translucentMode;
    private static CompositingMode blendComposite;

    public AnimatedModel(String path, int boundsRadius) {
        // initStates runs in both constructors so the static modes exist before any applyTextures
        // call.
        initStates();
        loadModel(path);
        super.boundsRadius = boundsRadius;
    }

    /**
     * Copies every playback field but shares the node arrays, so animation state stays per copy
     * while appearance changes made by applyTextures reach all copies.
     */
    private AnimatedModel(AnimatedModel other) {
        initStates();
        super.boundsRadius = other.boundsRadius;
        opaqueNodes = other.opaqueNodes;
        translucentNodes = other.translucentNodes;
        super.flags = other.flags;
        visible = other.visible;
        animLength = other.animLength;
        startFrame = other.startFrame;
        endFrame = other.endFrame;
        frame = other.frame;
        startTime = other.startTime;
        playing = other.playing;
        loopMode = other.loopMode;
    }

    private static void initStates() {
        if (opaqueMode == null) {
            // Opaque meshes cull back faces; both polygon modes use flat shading.
            opaqueMode = new PolygonMode();
            // Translucent meshes draw both faces.
            opaqueMode.setCulling(PolygonMode.CULL_BACK);
            opaqueMode.setShading(PolygonMode.SHADE_FLAT);
        }
        if (translucentMode == null) {
            translucentMode = new PolygonMode();
            translucentMode.setCulling(PolygonMode.CULL_NONE);
            translucentMode.setShading(PolygonMode.SHADE_FLAT);
        }
        if (blendComposite == null) {
            blendComposite = new CompositingMode();
            // Depth writes are off so translucent surfaces do not hide what lies behind them.
            blendComposite.setBlending(CompositingMode.ALPHA);
            // The depth test stays on, so nearer surfaces already in the depth buffer still hide
            // translucent ones.
            blendComposite.setDepthTestEnable(true);
            blendComposite.setDepthWriteEnable(false);
        }
    }

    /**
     * Each node added whole raises animLength to its longest duration. A group with a maximum
     * duration of 0 is taken apart: only its direct Mesh children are kept, and its other children
     * are left behind. A World child that is neither a Group nor a Mesh is skipped. Any exception
     * clears both node lists, leaving a model that draws nothing.
     */
    private void loadModel(String path) {
        try {
            // The path is given without an extension, so "model" loads "model.m3g".
            Object3D[] objects = Loader.load(new StringBuffer().append(path).append(".m3g").toString());
            for (int i = 0; i < objects.length; i++) {
                if (objects[i] instanceof World) {
                    for (int i1 = 0; i1 < ((World)objects[i]).getChildCount(); i1++) {
                        Node child = ((World)objects[i]).getChild(i1);
                        int i2 = 0;
                        // For a Mesh this counts only the mesh's own tracks. A Mesh with duration
                        // 0 is still added; it just leaves animLength unchanged.
                        int duration = findMaxDuration(child, 0);
                        if (child instanceof Group) {
                            if (duration == 0) {
                                // Static groups are flattened into their meshes.
                                for (int i3 = 0; i3 < ((Group)child).getChildCount(); i3++) {
                                    Node child1;
                                    if ((child1 = ((Group)child).getChild(i3)) instanceof Mesh) {
                                        // The mesh's composite transform is captured before the
                                        // mesh is detached, and then stored as its own transform
                                        // so it can be rendered without the group.
                                        Transform transform = new Transform();
                                        ((Transformable)child1).getCompositeTransform(transform);
                                        ((Group)child).removeChild(child1);
                                        // removeChild shifts the later children down one slot, so
                                        // the index steps back to visit the child that moved into
                                        // this one.
                                        i3--;
                                        ((Transformable)child1).setTransform(transform);
                                        addNode(child1);
                                    }
                                }
                            } else {
                                addNode(child);
                                // Keeps the maximum; for example, nodes lasting 30 and 50 leave
                                // animLength at 50.
                                animLength = (animLength < duration ? duration : animLength);
                            }
                        } else if (child instanceof Mesh) {
                            addNode(child);
                            animLength = (animLength < duration ? duration : animLength);
                        }
                    }
                } else if (objects[i] instanceof Group) {
                    int duration;
                    // A top-level Group follows the same static-or-animated rule as a World child.
                    if ((duration = findMaxDuration((Group)objects[i], 0)) == 0) {
                        for (int i1 = 0; i1 < ((Group)objects[i]).getChildCount(); i1++) {
                            Node child;
                            if ((child = ((Group)objects[i]).getChild(i1)) instanceof Mesh) {
                                Transform transform = new Transform();
                                ((Transformable)child).getCompositeTransform(transform);
                                ((Group)objects[i]).removeChild(child);
                                // The index steps back after removeChild, as in the World branch.
                                i1--;
                                ((Transformable)child).setTransform(transform);
                                addNode(child);
                            }
                        }
                    } else {
                        addNode((Group)objects[i]);
                        animLength = (animLength < duration ? duration : animLength);
                    }
                }
            }
            // Only an animated model starts playing, looping over its whole range. A static one
            // keeps playing false, so tick does nothing for it.
            if (animLength != 0) {
                startFrame = 0;
                endFrame = animLength;
                frame = 0;
                startTime = -1L;
                playing = true;
                loopMode = 2;
            }
            return;
        } catch (Exception e) {
            opaqueNodes = null;
            translucentNodes = null;
            return;
        }
    }

    /**
     * Each add copies the list into an array one longer, so nodes keep the order they were found
     * in, which is also their render order.
     */
    private void addNode(Node node) {
        if (hasGreenMaterial(node)) {
            if (translucentNodes == null) {
                translucentNodes = new Node[1];
                translucentNodes[0] = node;
                return;
            }
            Node[] nodes = new Node[translucentNodes.length + 1];
            System.arraycopy(translucentNodes, 0, nodes, 0, translucentNodes.length);
            nodes[translucentNodes.length] = node;
            translucentNodes = nodes;
            return;
        }
        if (opaqueNodes == null) {
            opaqueNodes = new Node[1];
            opaqueNodes[0] = node;
            return;
        }
        Node[] nodes = new Node[opaqueNodes.length + 1];
        System.arraycopy(opaqueNodes, 0, nodes, 0, opaqueNodes.length);
        nodes[opaqueNodes.length] = node;
        opaqueNodes = nodes;
    }

    // A pure green specular colour marks a mesh as translucent.
    private static boolean hasGreenMaterial(Node node) {
        // For a Group, only direct Mesh children are checked, not meshes in nested groups. One
        // matching submesh is enough to send the whole node to the translucent list.
        if (node instanceof Group) {
            for (int i = 0; i < ((Group)node).getChildCount(); i++) {
                Node child;
                if ((child = ((Group)node).getChild(i)) instanceof Mesh) {
                    for (int i1 = 0; i1 < ((Mesh)child).getSubmeshCount(); i1++) {
                        Material material;
                        // 0xFF00 is green with zero red and blue. The test assumes every submesh has an
                        // appearance.
                        if ((material = ((Mesh)child).getAppearance(i1).getMaterial()) != null
                            && material.getColor(Material.SPECULAR) == 0xFF00) {
                            return true;
                        }
                    }
                }
            }
        } else if (node instanceof Mesh) {
            for (int i = 0; i < ((Mesh)node).getSubmeshCount(); i++) {
                Material material;
                if ((material = ((Mesh)node).getAppearance(i).getMaterial()) != null
                    && material.getColor(Material.SPECULAR) == 0xFF00) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the larger of i and every track duration on node and its descendants; callers pass
     * 0, so 0 means no track was found. Only tracks on nodes count, not tracks on their
     * appearances. Example: a group track of 20 and a child mesh track of 45 gives 45.
     */
    private int findMaxDuration(Node node, int i) {
        for (int i1 = 0; i1 < ((Object3D)node).getAnimationTrackCount(); i1++) {
            KeyframeSequence keyframeSequence;
            if ((keyframeSequence = ((Object3D)node).getAnimationTrack(i1).getKeyframeSequence()).getDuration() > i) {
                i = keyframeSequence.getDuration();
            }
        }
        if (node instanceof Group) {
            for (int i1 = 0; i1 < ((Group)node).getChildCount(); i1++) {
                Object3D child = ((Group)node).getChild(i1);
                for (int i2 = 0; i2 < child.getAnimationTrackCount(); i2++) {
                    KeyframeSequence keyframeSequence;
                    if ((keyframeSequence = child.getAnimationTrack(i2).getKeyframeSequence()).getDuration() > i) {
                        i = keyframeSequence.getDuration();
                    }
                }
                // A nested Group's own tracks were just counted and are counted again inside the
                // call, which cannot change the maximum.
                if (child instanceof Group) {
                    i = findMaxDuration((Group)child, i);
                }
            }
        }
        return i;
    }

    /**
     * Each node is animated to this instance's frame right before it is rendered, which lets
     * copies that share the nodes show different frames.
     */
    public final void draw() {
        if (opaqueNodes != null) {
            viewTransform.getMatrix(matrixBuffer);
            sharedTransform.set(matrixBuffer);
            // Static models are rendered without calling animate.
            if (animLength > 0) {
                for (int i = 0; i < opaqueNodes.length; i++) {
                    ((Object3D)opaqueNodes[i]).animate(frame);
                    Renderer3D.graphics3D.render(opaqueNodes[i], sharedTransform);
                }
                return;
            }
            for (int i = 0; i < opaqueNodes.length; i++) {
                Renderer3D.graphics3D.render(opaqueNodes[i], sharedTransform);
            }
        }
    }

    /**
     * Same steps as draw, for the translucent list, whose appearances get blendComposite and the
     * unculled polygon mode from applyTextures.
     */
    public final void drawBlended() {
        if (translucentNodes != null) {
            viewTransform.getMatrix(matrixBuffer);
            sharedTransform.set(matrixBuffer);
            if (animLength > 0) {
                for (int i = 0; i < translucentNodes.length; i++) {
                    ((Object3D)translucentNodes[i]).animate(frame);
                    Renderer3D.graphics3D.render(translucentNodes[i], sharedTransform);
                }
                return;
            }
            for (int i = 0; i < translucentNodes.length; i++) {
                Renderer3D.graphics3D.render(translucentNodes[i], sharedTransform);
            }
        }
    }

    public final void tick(long time) {
        if (playing) {
            if (startTime == -1L) {
                startTime = time;
            }
            // The time step divisor is the frameTime field, which must be nonzero. For example, with
            // frameTime 40 and 200 elapsed, frame = startFrame + 5.
            frame = startFrame + (int)((time - startTime) / frameTime);
            // Reaching endFrame exactly does not wrap, so endFrame itself is shown.
            if (frame > endFrame) {
                // When looping, a frame past endFrame wraps. With startFrame 0 and endFrame 50,
                // frame 120 becomes 120 - 50 * 2 = 20, and startTime moves so the next tick
                // continues from 20. endFrame must exceed startFrame, or the division throws.
                if (loopMode == 2) {
                    frame -= (endFrame - startFrame) * (frame / (endFrame - startFrame));
                    startTime = time - (frame - startFrame) * frameTime;
                } else {
                    // Any other mode stops and holds endFrame.
                    playing = false;
                    frame = endFrame;
                    startTime = -1L;
                }
            }
        }
    }

    /**
     * Restarts from startFrame on the next tick, because startTime is cleared. The window is
     * unchanged, and a static model stays stopped.
     */
    public final void startPlayback(byte mode) {
        loopMode = mode;
        startTime = -1L;
        playing = animLength > 0;
    }

    /**
     * Holds a chosen frame. Indices outside 0..animLength fall back to 0; for example, -3 or
     * animLength + 1 gives 0. The draw methods still animate to the held frame.
     */
    public final void stopAtFrame(int index) {
        frame = index >= 0 && index <= animLength ? index : 0;
        playing = false;
    }

    public final boolean isPlaying() {
        return playing;
    }

    public final SceneNode copy() {
        return new AnimatedModel(this);
    }

    /**
     * The source must be a TextureArray, or the cast throws ClassCastException. Opaque nodes lose
     * any compositing mode and get back-face culling; translucent nodes get alpha blending and
     * both faces.
     */
    public final void applyTextures(TextureProvider source) {
        if (opaqueNodes != null) {
            for (int i = 0; i < opaqueNodes.length; i++) {
                applyTexturesTo(opaqueNodes[i], ((TextureArray)source).textures, false);
            }
        }
        if (translucentNodes != null) {
            for (int i = 0; i < translucentNodes.length; i++) {
                applyTexturesTo(translucentNodes[i], ((TextureArray)source).textures, true);
            }
        }
    }

    /**
     * Recurses through groups down to meshes. A submesh's texture 0 is chosen by the mesh's user
     * ID and falls back to index 0 when the ID is too large; for example, ID 5 with three textures
     * uses textures[0]. IDs must be non-negative and textures non-empty.
     */
    private void applyTexturesTo(Node node, Texture2D[] textures, boolean translucent) {
        if (node instanceof Mesh) {
            int userID = ((Mesh)node).getUserID();
            for (int i = 0; i < ((Mesh)node).getSubmeshCount(); i++) {
                Appearance appearance = ((Mesh)node).getAppearance(i);
                Appearance appearance1;
                PolygonMode polygonMode;
                if (translucent) {
                    appearance.setCompositingMode(blendComposite);
                    appearance1 = appearance;
                    polygonMode = AnimatedModel.translucentMode;
                } else {
                    appearance.setCompositingMode(null);
                    appearance1 = appearance;
                    polygonMode = opaqueMode;
                }
                appearance1.setPolygonMode(polygonMode);
                // A Material with no animation tracks is dropped, so the submesh renders unlit; an
                // animated one is kept.
                if (appearance.getMaterial() != null
                    && ((Object3D)appearance.getMaterial()).getAnimationTrackCount() < 1) {
                    appearance.setMaterial(null);
                }
                if (appearance.getTexture(0) != null && textures != null) {
                    // An unanimated texture on an unlit submesh is replaced by the shared
                    // Texture2D. Otherwise the existing Texture2D is kept, with its tracks, and
                    // only its image is swapped.
                    if (((Object3D)appearance.getTexture(0)).getAnimationTrackCount() <= 0
                        && appearance.getMaterial() == null) {
                        Appearance appearance2;
                        int slot;
                        Texture2D[] texArray;
                        int texIndex;
                        if (userID < textures.length) {
                            appearance2 = appearance;
                            slot = 0;
                            texArray = textures;
                            texIndex = userID;
                        } else {
                            appearance2 = appearance;
                            slot = 0;
                            texArray = textures;
                            texIndex = 0;
                        }
                        appearance2.setTexture(slot, texArray[texIndex]);
                    } else if (userID < textures.length) {
                        appearance.getTexture(0).setImage(textures[userID].getImage());
                    } else {
                        appearance.getTexture(0).setImage(textures[0].getImage());
                    }
                }
                ((Mesh)node).setAppearance(i, appearance);
            }
            return;
        }
        if (node instanceof Group) {
            for (int i = 0; i < ((Group)node).getChildCount(); i++) {
                applyTexturesTo(((Group)node).getChild(i), textures, translucent);
            }
        }
    }
}
