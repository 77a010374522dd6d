// The example: it does the host's part, as the client does for a plug-in, in the stand-in client of stubs/.
// It starts the plug-in, lays out a small world in the boss room, runs some game ticks, draws the overlay
// once into a PNG file and stops the plug-in. The tests start the plug-in through this class too.
package gg.normetro.melvovik;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

public class RunMelvovik {
    public final Client client;
    public final EventBus eventBus = new EventBus();
    public final ConfigManager configManager = new ConfigManager();
    public final OverlayManager overlayManager = new OverlayManager();
    public final SquireMelvovik plugin = new SquireMelvovik();
    public final Injector injector;

    // Binds the client's services, then gives the plug-in a child injector with the plug-in as its module.
    public RunMelvovik(Client client) {
        this.client = client;
        Static.setClient(client);
        Injector parent = Guice.createInjector(binder -> {
            binder.bind(Client.class).toInstance(client);
            binder.bind(EventBus.class).toInstance(eventBus);
            binder.bind(ConfigManager.class).toInstance(configManager);
            binder.bind(OverlayManager.class).toInstance(overlayManager);
        });
        injector = parent.createChildInjector(binder -> {
            binder.bind(SquireMelvovik.class).toInstance(plugin);
            binder.install(plugin);
        });
    }

    public void start() {
        plugin.startUp();
    }

    public void stop() {
        plugin.shutDown();
    }

    // One game tick: the client's tick count goes up and GameTick is posted.
    public void tick() {
        client.tickCount++;
        eventBus.post(new GameTick());
    }

    public BufferedImage render() {
        BufferedImage image = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        for (Overlay overlay : overlayManager.getOverlays()) {
            overlay.render(graphics);
        }
        graphics.dispose();
        return image;
    }

    public static void main(String[] args) throws IOException {
        Client client = new Client();
        client.mapRegions = new int[] {11602};
        client.localPlayer = new Player("Squire", new WorldPoint(2906, 5266, 0));
        client.levels.put(Skill.HITPOINTS, 99);
        client.boostedLevels.put(Skill.HITPOINTS, 90);
        client.give(new Item(3024, "Super restore(4)", 1, "Drink"));
        client.give(new Item(385, "Shark", 1, "Eat"));

        RunMelvovik host = new RunMelvovik(client);
        host.start();
        // The boss's name is one of the plug-in's hidden strings; at run time it is empty.
        NPC boss = new NPC(2205, "", new WorldPoint(2910, 5270, 0));
        client.npcs.add(boss);
        host.eventBus.post(new NpcSpawned(boss));
        // A minion's magic attack: the prayer against it is due five ticks later.
        host.eventBus.post(new ProjectileSpawned(new Projectile(1183)));
        for (int tick = 1; tick <= 6; tick++) {
            boss.setAnimation(tick % 2 == 0 ? 6967 : 6968);
            host.eventBus.post(new AnimationChanged(boss));
            int seen = client.actions.size();
            host.tick();
            System.out.println("tick " + tick + ": " + host.plugin.getManager().getCurrentTask() + " "
                    + client.actions.subList(seen, client.actions.size()));
        }
        File png = new File("target/melvovik-overlay.png");
        png.getParentFile().mkdirs();
        ImageIO.write(host.render(), "png", png);
        System.out.println("overlay drawn into " + png);
        host.stop();
    }
}
