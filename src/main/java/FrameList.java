/**
 * A growable list of Animation objects that ticks each one and then draws them in two passes. add
 * grows the array by one slot only when it is full; clear just resets count, so the array and its
 * old references stay and are overwritten by later adds.
 */
public final class FrameList
{

  public final void add(Animation o)
  {
    if(items == null) {
      items = new Animation[1];
      items[0] = o;
      count = 1;
    } else {
      if(count == items.length) {
        Animation tmp[] = new Animation[items.length + 1];
        System.arraycopy(items, 0, tmp, 0, items.length);
        tmp[items.length] = o;
        items = tmp;
      } else {
        items[count] = o;
      }
      count ++;
    }
  }

  public final void clear() {
    count = 0;
  }

  public final void updateAll(long dt) {
    for(int i = 0; i < count; i++)
      items[i].tick(dt);

  }

  public final void renderAll() {
    // Every item draws its opaque parts before any draws its blended ones.
    for(int i = 0; i < count; i++)
      items[i].draw();

    for(int i = 0; i < count; i++) {
      items[i].drawBlended();
    }

  }

  public int count = 0;
  public Animation items[] = null;

}
