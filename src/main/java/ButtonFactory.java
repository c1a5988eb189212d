/**
 * Builds a two-choice prompt with a text line and adds it to a phase list.
 */
public final class ButtonFactory
{
	/**
	 * Creates a prompt with two entries and adds it to the list.
	 * @param backAction  action of the entry labelled by text 36
	 * @param menuNav     list that receives the new state machine
	 * @param stepOffset  value passed to the callback task
	 * @param info        optional action hooks
	 * @param descTextId  index into the language string table for the prompt
	 */
	public static void createButton(Activatable backAction, PhaseList menuNav,
			int stepOffset, ActionHooks info, int descTextId)
	{
		// Create the state machine
		StateMachine machine = new TimedScreen();

		if (info != null)
		{
			// Without info the machine keeps its default hooks.
			machine.hooks = info;
		}

		// Build the bar with prompt text and two entries
		BottomBar bar = new BottomBar();
		// The prompt text uses an action that is never enabled, so it acts only as a label.
		bar.addItem(new FadingText(new Activatable()
		{
			public final void start()
			{
			}

			public final boolean isEnabled()
			{
				return false;
			}
		}, Language.getString(descTextId)));

		// Entry for text 38 runs the callback task on the list
		bar.addItem(new FadingText(new CallbackTask(menuNav, stepOffset), Language.getString(38)));

		// Entry for text 36 runs the back action
		bar.addItem(new FadingText(backAction, Language.getString(36)));

		machine.visual = bar;

		// rightLabel gets its own CallbackTask, separate from the one the entry holds.
		machine.rightLabel = new CountdownScreen(new CallbackTask(menuNav, stepOffset), true);
		// leftLabel has no action.
		machine.leftLabel = new CountdownScreen(null, false);

		menuNav.add(machine);
	}

	/**
	 * Overloaded version that takes a direct forward action instead of a phase list + offset.
	 */
	public static void createButton(Activatable cancelAction, Activatable okAction, PhaseList menuNav,
			int descTextId)
	{
		// Same layout as the other overload but with no hooks set.
		StateMachine machine = new TimedScreen();

		BottomBar bar = new BottomBar();
		bar.addItem(new FadingText(new Activatable()
		{
			public final void start()
			{
			}

			public final boolean isEnabled()
			{
				return false;
			}
		}, Language.getString(descTextId)));

		bar.addItem(new FadingText(okAction, Language.getString(38)));

		bar.addItem(new FadingText(cancelAction, Language.getString(36)));

		machine.visual = bar;

		// rightLabel shares the same okAction object as the entry for text 38.
		machine.rightLabel = new CountdownScreen(okAction, true);
		machine.leftLabel = new CountdownScreen(null, false);

		menuNav.add(machine);
	}
}
