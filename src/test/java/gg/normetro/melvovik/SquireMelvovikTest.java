package gg.normetro.melvovik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

import app.melvovik.tasks.NpcTracker;
import gg.normetro.melvovik.overlay.SaraInfoBox;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.ui.overlay.Overlay;

class SquireMelvovikTest {
    private final Client client = new Client();
    private final RunMelvovik host;

    SquireMelvovikTest() {
        client.localPlayer = new Player("Squire", new WorldPoint(3200, 3200, 0));
        host = new RunMelvovik(client);
    }

    @Test
    void startRunsTheTasksAndStopEndsThem() {
        host.start();
        List<Overlay> overlays = host.overlayManager.getOverlays();
        assertEquals(1, overlays.size());
        assertTrue(overlays.get(0) instanceof SaraInfoBox);
        assertTrue(host.plugin.isActive());

        host.tick();
        assertEquals(List.of("toggle run"), client.actions);
        assertEquals("Enabling run", host.plugin.getManager().getCurrentTask());

        host.stop();
        assertTrue(overlays.isEmpty());
        client.runOn = false;
        host.tick();
        NPC boss = new NPC(2205, "", new WorldPoint(3201, 3201, 0));
        host.eventBus.post(new NpcSpawned(boss));
        assertEquals(List.of("toggle run"), client.actions);
        assertNull(host.injector.getInstance(NpcTracker.class).getTrackedNpc());
    }

    @Test
    void overlayDrawsItsPanelUnlessThePaintIsDisabled() {
        host.start();
        host.tick();
        assertTrue(drawnPixels(host.render()) > 0);
        Overlay infoBox = host.overlayManager.getOverlays().get(0);
        Dimension size = infoBox.render(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics());
        assertTrue(size.width > 20 && size.height > 6 * 10);

        host.plugin.setPaintDisabled(true);
        assertEquals(0, drawnPixels(host.render()));
    }

    private static long drawnPixels(BufferedImage image) {
        int width = image.getWidth();
        return IntStream.range(0, width * image.getHeight())
                .filter(i -> (image.getRGB(i % width, i / width) & 0xFFFFFF) != 0).count();
    }
}
