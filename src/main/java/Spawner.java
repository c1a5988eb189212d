/*
 * Filters and pools actor views requested by type. spawn asks shouldSkip whether to reject a
 * request, then reuses an idle view recorded under the same requested type or grows the paired
 * arrays itemTypes and items by one. Rejection depends on endless mode, stageIndex, a random roll
 * and per-time caps, with stage computed as time/6 capped at 3. Group types 4001, 4005 and 4011
 * become concrete types through a weighted roll over slots of SaveData.levelLayouts. Bonus flyers
 * live in a separate list that update respawns every five ticks. The shared Random starts at seed
 * 0 and reset reseeds it, so roll sequences repeat.
 */
import java.util.Random;

public final class Spawner
{
	private static Random random = new Random(0L);
	private static short spawnChance;
	private static int[] itemTypes;
	private static GameView[] items;
	private static GameView[] bonusItems;
	/**
	 * lastTime and the two counts cap spawns per distinct time value; both counts restart whenever
	 * a request arrives with a different time.
	 */
	private static int lastTime = 0;
	private static int normalCount = 0;
	private static int specialCount = 0;
	/**
	 * lastTick and bonusCountdown pace update, giving one bonus attempt per five changes of the
	 * tick value.
	 */
	private static int lastTick = 0;
	private static int bonusCountdown = 5;
	
	// Returns true when a spawn of the given type at the given time is rejected
	private static boolean shouldSkip(final int type, final long time) {
		// 6400 passes without touching any counter; the three boss types pass too, but first drop
		// idle views through compact.
		if (type == 6400) {
			return false;
		}
		if (type == 6501 || type == 6601 || type == 6701) {
			compact();
			return false;
		}
		int stage;
		// Stage example: time 13 gives 2, and time 30 gives 5, which is capped to 3.
		if ((stage = (int)(time / 6)) > 3) {
			stage = 3;
		}
		// True only for type 9000 when stageIndex is 2, 5 or 8, since (stageIndex + 1) must be a
		// multiple of 3.
		final boolean special = (SaveData.stageIndex + 1) % 3 == 0 && type == 9000;
		if (GameMode.isEndless()) {
			// In endless mode the chance grows with endlessRound: endlessRound 2 gives 25 + 12 = 37.
			Spawner.spawnChance = (short)(25 + SaveData.endlessRound * 6);
			if (SaveData.endlessRound > 7 && type == 9000) {
				return true;
			}
			// The roll is 1..100 and must stay below spawnChance, so a chance of 37 lets 36 in 100
			// through; endless mode never consults hasWeight.
			if (Spawner.random.nextInt(100) + 1 >= Spawner.spawnChance) {
				return true;
			}
		}
		else {
			// Outside endless mode, from time 20 on only the special 9000 case gets past this
			// check.
			if (time >= 20L && !special) {
				return true;
			}
			if (type != 9000 && type != 9002) {
				// For a stageIndex outside 0..8 spawnChance keeps whatever value it last held.
				switch (SaveData.stageIndex) {
					case 0: {
						Spawner.spawnChance = 25;
						break;
					}
					case 1: {
						Spawner.spawnChance = 31;
						break;
					}
					case 2: {
						Spawner.spawnChance = 31;
						break;
					}
					case 3: {
						Spawner.spawnChance = 35;
						break;
					}
					case 4: {
						Spawner.spawnChance = 35;
						break;
					}
					case 5: {
						Spawner.spawnChance = 40;
						break;
					}
					case 6: {
						Spawner.spawnChance = 40;
						break;
					}
					case 7: {
						Spawner.spawnChance = 40;
						break;
					}
					case 8: {
						Spawner.spawnChance = 42;
						break;
					}
				}
				if (Spawner.random.nextInt(100) + 1 >= Spawner.spawnChance) {
					return true;
				}
			}
			if (!hasWeight(type, time)) {
				return true;
			}
		}
		if (Spawner.lastTime != time) {
			Spawner.lastTime = (int)time;
			Spawner.normalCount = 0;
			Spawner.specialCount = 0;
		}
		// specialCount is shared by 9000 and 9002: one per time value, except the special 9000 at
		// stage 3, which may reach 2 on stage index 2 and 4 on 5 or 8.
		if (type == 9000 || type == 9002) {
			if (stage >= 3 && special && type == 9000) {
				int limit = 0;
				switch (SaveData.stageIndex) {
					case 2: {
						limit = 2;
						break;
					}
					case 5: {
						limit = 4;
						break;
					}
					case 8: {
						limit = 4;
						break;
					}
				}
				if (Spawner.specialCount >= limit) {
					return true;
				}
				++Spawner.specialCount;
			}
			else {
				if (Spawner.specialCount >= 1) {
					return true;
				}
				++Spawner.specialCount;
			}
			return false;
		}
		// Every other type passes at most three times per time value: a fourth 4001 at time 7 is
		// rejected, and a request at time 8 resets the count.
		if (Spawner.normalCount >= 3) {
			return true;
		}
		++Spawner.normalCount;
		return false;
	}
	
	/**
	 * Returns null when time is 1 or less or the spawn is rejected; otherwise reuses a view of the
	 * same type whose isInUse() is false, or appends a new one.
	 */
	public static GameView spawn(final int type, final int x, final int y, final int z, final int dx, final int dy, final int dz, final Context context, final long time) {
		if (time <= 1L) {
			return null;
		}
		if (shouldSkip(type, time)) {
			return null;
		}
		if (Spawner.items == null) {
			itemTypes = new int[1];
			items = new GameView[1];
			itemTypes[0] = type;
			items[0] = create(type, x, y, z, dx, dy, dz, context, time);
			return Spawner.items[0];
		}
		// itemTypes holds the requested type, not the concrete one create resolved, so a later
		// 4001 request reuses a view with the concrete type chosen when it was built, with no new
		// roll.
		for (int j = 0; j < itemTypes.length; ++j) {
			if (type == itemTypes[j] && !items[j].isInUse()) {
				items[j].respawn(x, y, z, dx, dy, dz, context, time);
				return items[j];
			}
		}
		// Both arrays grow together so that itemTypes[j] always describes items[j]; compact keeps
		// that pairing.
		final int[] newTypes = new int[itemTypes.length + 1];
		final GameView[] newItems = new GameView[Spawner.items.length + 1];
		System.arraycopy(Spawner.items, 0, newItems, 0, Spawner.items.length);
		newItems[Spawner.items.length] = create(type, x, y, z, dx, dy, dz, context, time);
		Spawner.items = newItems;
		System.arraycopy(itemTypes, 0, newTypes, 0, itemTypes.length);
		newTypes[itemTypes.length] = type;
		itemTypes = newTypes;
		return Spawner.items[Spawner.items.length - 1];
	}
	
	// Returns true when the current level has any weight for the given type at this stage
	private static boolean hasWeight(final int type, final long time) {
		int stage;
		if ((stage = (int)(time / 6)) > 3) {
			stage = 3;
		}
		// Slot ranges: 4001 reads slots 0-6, 4005 slots 7-8, 4011 slots 9-11, 9000 slots 14-17 and
		// 9002 slot 18, while slots 12-13 feed the bonus roll in update. Any other type counts as
		// weighted.
		short sum = 0;
		switch (type) {
			case 4001: {
				for (int i = 0; i < 7; ++i) {
					sum += SaveData.levelLayouts[SaveData.stageIndex][stage][i];
				}
				break;
			}
			case 4005: {
				for (int j = 7; j < 9; ++j) {
					sum += SaveData.levelLayouts[SaveData.stageIndex][stage][j];
				}
				break;
			}
			case 4011: {
				for (int k = 9; k < 12; ++k) {
					sum += SaveData.levelLayouts[SaveData.stageIndex][stage][k];
				}
				break;
			}
			case 9000: {
				for (int l = 14; l < 18; ++l) {
					sum += SaveData.levelLayouts[SaveData.stageIndex][stage][l];
				}
				break;
			}
			case 9002: {
				for (int slot = 18; slot < 19; ++slot) {
					sum += SaveData.levelLayouts[SaveData.stageIndex][stage][slot];
				}
				break;
			}
			default: {
				return true;
			}
		}
		return sum > 0;
	}
	
	public static void preload(final int type) {
		switch (type) {
			case 4001: {
				// Each slot of the group is preloaded when its weights summed over all four stages
				// are positive; types other than the three groups preload nothing.
				for (int i = 0; i < 7; ++i) {
					int sum = 0;
					for (int j = 0; j < 4; ++j) {
						sum += SaveData.levelLayouts[SaveData.stageIndex][j][i];
					}
					if (sum > 0) {
						LevelFactory.preload(typeMap((byte) i));
					}
				}
				break;
			}
			case 4005: {
				for (int k = 7; k < 9; ++k) {
					int sum = 0;
					for (int l = 0; l < 4; ++l) {
						sum += SaveData.levelLayouts[SaveData.stageIndex][l][k];
					}
					if (sum > 0) {
						LevelFactory.preload(typeMap((byte) k));
					}
				}
				break;
			}
			case 4011: {
				for (int slot = 9; slot < 12; ++slot) {
					int sum = 0;
					for (int stage = 0; stage < 4; ++stage) {
						sum += SaveData.levelLayouts[SaveData.stageIndex][stage][slot];
					}
					if (sum > 0) {
						LevelFactory.preload(typeMap((byte) slot));
					}
				}
				break;
			}
		}
	}
	
	private static int typeMap(final byte slot) {
		switch (slot) {
			case 0: {
				return 5101;
			}
			case 1: {
				return 5201;
			}
			case 2: {
				return 5301;
			}
			case 3: {
				return 5401;
			}
			case 4: {
				return 5501;
			}
			case 5: {
				return 5002;
			}
			case 6: {
				return 5004;
			}
			case 7: {
				return 5601;
			}
			case 8: {
				return 5604;
			}
			case 9: {
				return 6000;
			}
			case 10: {
				return 6002;
			}
			case 11: {
				return 6005;
			}
			case 12: {
				return 5006;
			}
			case 13: {
				return 5008;
			}
			// Slots past 13 fall back to the same type as slot 0.
			default: {
				return 5101;
			}
		}
	}
	
	private static GameView create(final int type, final int x, final int y, final int z, final int dx, final int dy, final int dz, final Context context, final long time) {
		int stage;
		if ((stage = (int)(time / 6)) > 3) {
			stage = 3;
		}
		switch (type) {
			case 4001: {
				byte roll;
				byte slot;
				// Rejection sampling draws a slot of the group uniformly and a roll of 0..99, and
				// keeps the slot when its weight is at least the roll. A slot is accepted with
				// chance (w+1)/100 per draw, capped at 1, so in the two-slot 4005 group weights 9
				// and 49 come out one to five.
				do {
					roll = (byte)Spawner.random.nextInt(100);
					slot = (byte)(0 + Spawner.random.nextInt(7));
				} while (SaveData.levelLayouts[SaveData.stageIndex][stage][slot] < roll);
				return LevelFactory.create(typeMap(slot), x, y, z, dx, dy, dz, context, time);
			}
			case 4005: {
				byte roll2;
				byte slot2;
				do {
					roll2 = (byte)Spawner.random.nextInt(100);
					slot2 = (byte)(7 + Spawner.random.nextInt(2));
				} while (SaveData.levelLayouts[SaveData.stageIndex][stage][slot2] < roll2);
				return LevelFactory.create(typeMap(slot2), x, y, z, dx, dy, dz, context, time);
			}
			case 4011: {
				byte roll3;
				byte slot3;
				do {
					roll3 = (byte)Spawner.random.nextInt(100);
					slot3 = (byte)(9 + Spawner.random.nextInt(3));
				} while (SaveData.levelLayouts[SaveData.stageIndex][stage][slot3] < roll3);
				return LevelFactory.create(typeMap(slot3), x, y, z, dx, dy, dz, context, time);
			}
			default: {
				return LevelFactory.create(type, x, y, z, dx, dy, dz, context, time);
			}
		}
	}
	
	public static void initBonus(final int level) {
		switch (level) {
			// Levels 0-2 get no bonus flyer; levels 3-5 and any level beyond 8 get one of type 16,
			// and levels 6-8 get one of type 17.
			case 0:
			case 1:
			case 2: {
				Spawner.bonusItems = null;
				break;
			}
			case 3:
			case 4:
			case 5: {
				Spawner.bonusItems = new GameView[1];
				Spawner.bonusItems[0] = createBonus(16);
				break;
			}
			case 6:
			case 7:
			case 8: {
				Spawner.bonusItems = new GameView[1];
				Spawner.bonusItems[0] = createBonus(17);
				break;
			}
			default: {
				Spawner.bonusItems = new GameView[1];
				Spawner.bonusItems[0] = createBonus(16);
				break;
			}
		}
	}
	
	public static void update() {
		if (Spawner.bonusItems == null) {
			return;
		}
		// The countdown moves once per change of getTicks, not once per call, so several calls
		// within one tick count once.
		if (Spawner.lastTick != GameWorld.getTicks()) {
			Spawner.lastTick = (int)GameWorld.getTicks();
			--Spawner.bonusCountdown;
		}
		if (Spawner.bonusCountdown <= 0) {
			Spawner.bonusCountdown = 5;
			int stage;
			if ((stage = (int)(GameWorld.getTicks() / 6)) > 3) {
				stage = 3;
			}
			// No bonus is tried at stage 3, that is, from tick 18 on.
			if (stage >= 3) {
				return;
			}
			byte roll;
			byte slot;
			do {
				roll = (byte)Spawner.random.nextInt(100);
				slot = (byte)(12 + Spawner.random.nextInt(2));
			} while (SaveData.levelLayouts[SaveData.stageIndex][stage][slot] < roll);
			// Only an idle view whose type matches the rolled slot is respawned; with the single
			// view initBonus makes, a roll for the other slot spawns nothing this round.
			for (int i = 0; i < Spawner.bonusItems.length; ++i) {
				// Slot 12 matches a view whose getTypeId() is 16 and slot 13 one whose getTypeId()
				// is 17, the types set by initBonus.
				final boolean matches = (slot == 12 && Spawner.bonusItems[i].getTypeId() == 16) || (slot == 13 && Spawner.bonusItems[i].getTypeId() == 17);
				if (!Spawner.bonusItems[i].isInUse() && matches) {
					Spawner.bonusItems[i].respawn(0, 0, 0, 0, 0, 0, null, 0L);
					break;
				}
			}
		}
	}
	
	private static GameView createBonus(final int type) {
		return LevelFactory.createBonusFlyer(type);
	}
	
	/**
	 * Resets every pooled and bonus view before dropping it, then reseeds Random with 0 so the
	 * next run replays the same rolls.
	 */
	public static void reset() {
		if (Spawner.items != null) {
			for (int i = 0; i < Spawner.items.length; ++i) {
				Spawner.items[i].reset();
				Spawner.items[i] = null;
			}
		}
		Spawner.items = null;
		if (Spawner.bonusItems != null) {
			for (int j = 0; j < Spawner.bonusItems.length; ++j) {
				Spawner.bonusItems[j].reset();
				Spawner.bonusItems[j] = null;
			}
		}
		Spawner.bonusItems = null;
		itemTypes = null;
		Spawner.random.setSeed(0L);
		Spawner.lastTime = 0;
		Spawner.normalCount = 0;
		Spawner.specialCount = 0;
	}
	
	// Keeps the items whose isInUse() is true and releases the others
	private static void compact() {
		if (Spawner.items != null) {
			// Kept views stay in their old order with itemTypes rebuilt beside them; idle views
			// are reset and released.
			int count = 0;
			for (int i = 0; i < Spawner.items.length; ++i) {
				if (Spawner.items[i].isInUse()) {
					++count;
				}
			}
			int[] keptTypes = null;
			if (count != 0) {
				keptTypes = new int[count];
				final GameView[] keptItems = new GameView[count];
				int next = 0;
				for (int j = 0; j < Spawner.items.length; ++j) {
					if (Spawner.items[j].isInUse()) {
						keptItems[next] = Spawner.items[j];
						keptTypes[next] = Spawner.itemTypes[j];
						++next;
					}
					else {
						Spawner.items[j].reset();
						Spawner.items[j] = null;
					}
				}
				Spawner.items = keptItems;
			}
			else {
				// With nothing in use, both arrays become null, so the next spawn takes the
				// first-spawn branch.
				for (int k = 0; k < Spawner.items.length; ++k) {
					Spawner.items[k].reset();
					Spawner.items[k] = null;
				}
				Spawner.items = null;
			}
			Spawner.itemTypes = keptTypes;
		}
		if (Spawner.bonusItems != null) {
			boolean anyPaused = false;
			for (int l = 0; l < Spawner.bonusItems.length; ++l) {
				anyPaused = (anyPaused || Spawner.bonusItems[l].isInUse());
			}
			// Bonus views are dropped only when none is in use, after which update returns at once
			// until initBonus runs again.
			if (!anyPaused) {
				for (int m = 0; m < Spawner.bonusItems.length; ++m) {
					Spawner.bonusItems[m].reset();
					Spawner.bonusItems[m] = null;
				}
				Spawner.bonusItems = null;
			}
		}
	}
}
