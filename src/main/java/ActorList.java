/**
 * Unordered list kept as an exact-size array; null stands for empty, so every add or remove
 * reallocates.
 */
public final class ActorList
{
	public GameView[] items;

	public ActorList() {
		items = null;
	}

	// Appends one entity and triggers its event hook
	public final void add(GameView actor) {
		// Null actors are ignored, so no slot is ever null.
		if (actor == null) {
			return;
		}
		if (items == null) {
			items = new GameView[1];
			items[0] = actor;
		} else {
			GameView[] result = new GameView[items.length + 1];
			System.arraycopy(items, 0, result, 0, items.length);
			result[items.length] = actor;
			items = result;
		}
		// Runs after the actor is stored, so the actor sees a list that already holds it.
		actor.setOwnerList(this);
	}

	// Bulk merge — copies all entities from another list into this one
	public final void addAll(ActorList other)
	{
		if (other == null)
		{
			return;
		}
		// isEmpty is true only when the array is null, so other.items is non-null below.
		if (other.isEmpty())
		{
			return;
		}
		if (items == null)
		{
			// A copy is made, so later changes to the other list do not alias this one.
			items = new GameView[other.items.length];
			System.arraycopy(other.items, 0, items, 0, other.items.length);
		}
		else
		{
			GameView[] result = new GameView[items.length + other.items.length];
			System.arraycopy(items, 0, result, 0, items.length);
			System.arraycopy(other.items, 0, result, items.length, other.items.length);
			items = result;
		}

		// Notify each added entity about this list ownership
		for (int i = 0; i < other.items.length; i++) {
			// Every merged actor now points at this list; removal from the source list will no
			// longer reach them.
			other.items[i].setOwnerList(this);
		}
	}

	// Removes all entities from another list that exist in this list
	public final void removeAll(ActorList other)
	{
		if (other == null)
		{
			return;
		}
		if (other.isEmpty())
		{
			return;
		}
		if (items == null)
		{
			return;
		}

		// Iterate every entity in the other list and try to remove it
		for (int i = 0; i < other.items.length; i++)
		{
			// Removes one occurrence per entry, by reference; entries not present are skipped.
			remove(other.items[i]);
		}
	}

	// Removes a single entity — shrinks the array by one
	public final void remove(GameView actor)
	{
		if (items == null)
		{
			return;
		}

		// Linear scan for the target reference
		for (int i = 0; i < items.length; i++)
		{
			// Matches by reference, not equals; only the first match is removed.
			if (items[i] == actor)
			{
				if (items.length == 1)
				{
					// The last entry removed leaves null rather than a zero-length array, and its
					// score is not reset.
					items = null;
					return;
				}

				// Zero the entity's value before removal
				actor.setHealth(0);

				// Compact the array without the removed entry
				GameView[] result = new GameView[items.length - 1];
				System.arraycopy(items, 0, result, 0, i);
				// Example: removing index 1 of 4 copies element 0, then elements 2 and 3 into
				// slots 1 and 2.
				System.arraycopy(items, i + 1, result, i, items.length - i - 1);
				items = result;
				return;
			}
		}
	}

	// Nulls every reference and sets array to null
	public final void clear() {
		if (items != null) {
			for (int i = 0; i < items.length; i++) {
				// Clearing slots also affects any caller still holding the old items array.
				items[i] = null;
			}
		}
		items = null;
	}

	public final boolean isEmpty() {
		if (items == null) {
			return true;
		}
		return false;
	}

	// Calls update on every entity in the list
	public final void update(int step)
	{
		// The null test is repeated per step because an actor's update can remove entries and
		// replace items. An actor that removed itself is followed by the next one at the same index.
		for (int i = 0;
			  items != null && i < items.length;
			  i++)
		{
			GameView actor = items[i];
			actor.advanceFrame(step);
			if (items != null && i < items.length && items[i] != actor) {
				i--;
			}
		}
	}
}
