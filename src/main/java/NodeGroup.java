/**
 * Children form a singly linked list: firstChild is the head, and each child's nextSibling field
 * points to the next child. The group field holds the parent.
 */
public class NodeGroup extends SceneNode {
	public SceneNode firstChild = null;

	/**
	 * Children are pushed onto the head, so iteration visits them newest first.
	 */
	public final void addChild(SceneNode paramSceneNode) {
		if (paramSceneNode != null) {
			paramSceneNode.group = this;
			paramSceneNode.nextSibling = this.firstChild;
			this.firstChild = paramSceneNode;
			this.dirty = true;
			markDirty();
		}
	}

	public final void removeChild(SceneNode paramSceneNode) {
		if ((paramSceneNode != null) && (this.firstChild != null)) {
			if (paramSceneNode == this.firstChild) {
				this.firstChild = this.firstChild.nextSibling;
				paramSceneNode.group = null;
				paramSceneNode.nextSibling = null;
			} else {
				SceneNode localSceneNode = this.firstChild;
				// The walk stops at the node whose next link is the target and relinks past it; if
				// the target is not a child, the call returns with nothing changed.
				while (true) {
					SceneNode localObject = localSceneNode;
					if (localSceneNode == null) {
						return;
					}
					if (localObject.nextSibling == paramSceneNode) {
						localObject.nextSibling = localObject.nextSibling.nextSibling;
						paramSceneNode.group = null;
						paramSceneNode.nextSibling = null;
						return;
					}
					localSceneNode = localObject.nextSibling;
				}
			}
		}
	}

	public final void render(FrustumCamera paramCamera, Renderer paramRenderer) {
		// The whole subtree is skipped when the camera rejects this group's merged bounds.
		if ((this.visible) && (paramCamera.isInsideFrustum(this.bounds))) {
			SceneNode localSceneNode = this.firstChild;
			while (true) {
				SceneNode localObject = localSceneNode;
				if (localSceneNode == null) {
					return;
				}
				((SceneNode) localObject).render(paramCamera, paramRenderer);
				localSceneNode = localObject.nextSibling;
			}
		}
	}

	/**
	 * A child is refreshed with true whenever this node's transform was recomputed, so a parent's
	 * change reaches every descendant.
	 */
	public void updateWorld(boolean paramBoolean) {
		if ((this.changed) || (paramBoolean)) {
			if ((this.dirty) || (paramBoolean)) {
				if (this.group != null) {
					this.worldTransform = this.group.worldTransform.combine(this.transform,
							this.worldTransform);
				} else {
					this.worldTransform.setFrom(this.transform);
				}
			}
			SceneNode localSceneNode = this.firstChild;
			while (true) {
				SceneNode localObject = localSceneNode;
				if (localSceneNode == null) {
					break;
				}
				((SceneNode) localObject).updateWorld(
						(this.dirty) || (paramBoolean));
				localSceneNode = localObject.nextSibling;
			}
			// Bounds start at this node's position and grow to enclose every child.
			this.bounds.setBounds(this.worldTransform.getTranslationX(),
					this.worldTransform.getTranslationY(), this.worldTransform.getTranslationZ(), 0);
			localSceneNode = this.firstChild;
			while (true) {
				SceneNode localObject = localSceneNode;
				if (localSceneNode == null) {
					break;
				}
				this.bounds.addBounds(localObject.bounds);

				localSceneNode = localObject.nextSibling;
			}
			this.changed = false;
			this.dirty = false;
		}
	}

	public final String describe(String paramString, int paramInt) {
		String str = paramString;
		for (int i = 0; i < paramInt; i++) {
			str = str + "  ";
		}
		str = str + "group\n";
		paramInt++;
		SceneNode localSceneNode = this.firstChild;
		while (true) {
			SceneNode localObject = localSceneNode;
			if (localSceneNode == null) {
				break;
			}
			str = ((SceneNode) localObject).describe(str, paramInt);
			localSceneNode = localObject.nextSibling;
		}
		return str;
	}

	public final void startPlayback(byte paramByte) {
		SceneNode localSceneNode = this.firstChild;
		while (true) {
			SceneNode localObject = localSceneNode;
			if (localSceneNode == null) {
				break;
			}
			((SceneNode) localObject).startPlayback(paramByte);

			localSceneNode = localObject.nextSibling;
		}
	}

	public final void stopAtFrame(int paramInt) {
		SceneNode localSceneNode = this.firstChild;
		while (true) {
			SceneNode localObject = localSceneNode;
			if (localSceneNode == null) {
				break;
			}
			((SceneNode) localObject).stopAtFrame(paramInt);

			localSceneNode = localObject.nextSibling;
		}
	}

	public final boolean isPlaying() {
		boolean bool = false;
		SceneNode localSceneNode = this.firstChild;
		while (true) {
			SceneNode localObject = localSceneNode;
			if (localSceneNode == null) {
				break;
			}
			// OR over every child, so the loop never stops early: each child's isPlaying() is called
			// even after one returns true.
			bool |= localObject.isPlaying();
			localSceneNode = localObject.nextSibling;
		}
		return bool;
	}

	public void dispose() {
		super.dispose();
		// Only the head is disposed here; the siblings after it are reached only if the child's
		// own dispose() follows its nextSibling link.
		if (this.firstChild != null) {
			this.firstChild.dispose();
		}
		this.firstChild = null;
	}
}
