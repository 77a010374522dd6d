package app.melvovik.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.melvovik.SquireSaraConfig;

import net.runelite.api.Item;
import net.runelite.api.MenuAction;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "High alching", priority = 5, blocking = true)
public class HighAlchemy extends Task
{
	private final NpcTracker npcTracker;
	private final SquireSaraConfig config;

	@Inject
	public HighAlchemy (NpcTracker npcTracker, SquireSaraConfig config)
	{
		this.npcTracker = npcTracker;
		this.config = config;
	}

	@Override
	public boolean run()
	{
		if (!config.alch())
		{
			return false;
		}

		if (!npcTracker.isPlayerInArea() || npcTracker.isTargetAnimating() || npcTracker.hasNearbyLivingNpc())
		{
			return false;
		}

		Item toAlch = Inventory.getFirst(item -> LootValuer.excludedNames.contains(item.getName()));
		if (toAlch == null)
		{
			return false;
		}

		SpellBook.Standard highAlch = SpellBook.Standard.HIGH_LEVEL_ALCHEMY;
		if (!highAlch.canCast())
		{
			return false;
		}

		Magic.cast(highAlch);
		toAlch.interact(0, MenuAction.WIDGET_TARGET_ON_WIDGET.getId(), toAlch.getSlot(), WidgetInfo.INVENTORY.getId());
		return true;
	}
}
