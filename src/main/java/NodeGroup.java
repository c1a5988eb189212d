/**
 * Children form a singly linked list: firstChild is the head, and each child's nextSibling field
 * points to the next child. The group field holds the parent.
 */
public class NodeGroup extends SceneNode {
	public SceneNode firstChild = null;

	/**
	 * Children are pushed onto the head, so iteration visits them newest first.
	 */
	public final void addChild(SceneNode subNode) {
		if (subNode != null) {
			subNode.group = this;
			subNode.nextSibling = this.firstChild;
			this.firstChild = subNode;
			this.dirty = true;
			markDirty();
		}
	}

	public final void removeChild(SceneNode subNode) {
		if ((subNode != null) && (this.firstChild != null)) {
			if (subNode == this.firstChild) {
				this.firstChild = this.firstChild.nextSibling;
				subNode.group = null;
				subNode.nextSibling = null;
			} else {
				SceneNode childNode = this.firstChild;
				// The walk stops at the node whose next link is the target and relinks past it; if
				// the target is not a child, the call returns with nothing changed.
				while (true) {
					if (childNode == null) {
						return;
					}
					if (childNode.nextSibling == subNode) {
						childNode.nextSibling = childNode.nextSibling.nextSibling;
						subNode.group = null;
						subNode.nextSibling = null;
						return;
					}
					childNode = childNode.nextSibling;
				}
			}
		}
	}

	public final void render(FrustumCamera paramCamera, Renderer paramRenderer) {
		// The whole subtree is skipped when the camera rejects this group's merged bounds.
		if ((this.visible) && (paramCamera.isInsideFrustum(this.bounds))) {
			SceneNode childNode = this.firstChild;
			while (true) {
				if (childNode == null) {
					return;
				}
				childNode.render(paramCamera, paramRenderer);
				childNode = childNode.nextSibling;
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
			SceneNode childNode = this.firstChild;
			while (true) {
				if (childNode == null) {
					break;
				}
				childNode.updateWorld(
						(this.dirty) || (paramBoolean));
				childNode = childNode.nextSibling;
			}
			// Bounds start at this node's position and grow to enclose every child.
			this.bounds.setBounds(this.worldTransform.getTranslationX(),
					this.worldTransform.getTranslationY(), this.worldTransform.getTranslationZ(), 0);
			childNode = this.firstChild;
			while (true) {
				if (childNode == null) {
					break;
				}
				this.bounds.addBounds(childNode.bounds);

				childNode = childNode.nextSibling;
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
		SceneNode childNode = this.firstChild;
		while (true) {
			if (childNode == null) {
				break;
			}
			str = childNode.describe(str, paramInt);
			childNode = childNode.nextSibling;
		}
		return str;
	}

	public final void startPlayback(byte paramByte) {
		SceneNode childNode = this.firstChild;
		while (true) {
			if (childNode == null) {
				break;
			}
			childNode.startPlayback(paramByte);

			childNode = childNode.nextSibling;
		}
	}

	public final void stopAtFrame(int paramInt) {
		SceneNode childNode = this.firstChild;
		while (true) {
			if (childNode == null) {
				break;
			}
			childNode.stopAtFrame(paramInt);

			childNode = childNode.nextSibling;
		}
	}

	public final boolean isPlaying() {
		boolean bool = false;
		SceneNode childNode = this.firstChild;
		while (true) {
			if (childNode == null) {
				break;
			}
			// OR over every child, so the loop never stops early: each child's isPlaying() is called
			// even after one returns true.
			bool |= childNode.isPlaying();
			childNode = childNode.nextSibling;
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
