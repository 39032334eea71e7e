/*
 * Drives the client frame by frame and judges the mod by mesh vertex counts and by the bounds of
 * what it draws, covering placement growth, the delayed breaking shake, chest outlines and cracks,
 * and the settings screen. start writes the config file before class_310.method_1551 is first
 * called, so the load at startup can be checked, and newWorld gives each test a fresh world with
 * stone at BASE.
 */
package fnn.stupidblockplacement;

import static fnn.stupidblockplacement.StupidBlockPlacementClient.CONFIG;
import static net.minecraft.client.main.Main.*;
import static org.junit.jupiter.api.Assertions.*;

import com.terraformersmc.modmenu.api.ModMenuApi;
import fnn.stupidblockplacement.config.StupidBlockPlacementConfig;
import fnn.stupidblockplacement.mixin.StupidBlockPlacementMixinPlugin;
import java.io.*;
import java.nio.file.*;
import java.util.stream.Stream;
import net.caffeinemc.mods.sodium.client.render.chunk.compile.pipeline.BlockOcclusionCache;
import net.minecraft.*;
import org.junit.jupiter.api.*;

// The jobs, played in the stand-in game started once with the mixins (Sodium marked loaded).
class StupidBlockPlacementTest {
    static final Path FILE = Path.of("config/stupidblockplacement.json");
    static final class_2338 BASE = new class_2338(0, 63, 0), TOP = new class_2338(0, 64, 0);
    static final class_2680 STONE = class_2246.field_10340.method_9564();
    static class_310 game;

    @BeforeAll
    static void start() throws IOException {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, "{\"breakingStartDelayTicks\": 7}");
        game = class_310.method_1551();
        assertEquals(7, CONFIG.breakingStartDelayTicks); // read at the start
    }

    @BeforeEach
    void newWorld() {
        game.attacking = false;
        frames(9); // ends what an earlier test left running
        game.field_1687 = new class_638();
        game.field_1687.method_30092(BASE, STONE, 3, 512);
        game.crosshairTarget = new class_3965(TOP, class_2350.UP);
    }

    static float height(class_4597.class_4598 draws) {
        return draws.max.y - draws.min.y;
    }

    @Test
    void startAppliesTheMixinsTheSodiumOneOnlyWithSodium() {
        // With no mod listed, isModLoaded is false for sodium, so the plugin refuses the Sodium
        // mixin.
        System.setProperty("fabric.loadedMods", "");
        assertFalse(new StupidBlockPlacementMixinPlugin().shouldApplyMixin("", "fnn.stupidblockplacement.mixin.client.sodium.BlockOcclusionCacheMixin"));
        System.setProperty("fabric.loadedMods", "sodium");
        // The ten mixins' handlers and @Unique method.
        assertEquals(20, Stream.of(class_636.class, class_638.class, class_853.class, class_776.class, class_778.class, class_824.class, class_826.class, class_761.class, BlockOcclusionCache.class)
                .flatMap(target -> Stream.of(target.getDeclaredMethods())).filter(method -> method.getName().contains("stupidBlockPlacement$")).count());
    }

    @Test
    void placedBlockGrowsOutsideTheMeshThenJoinsIt() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Stderr goes to a buffer, so the debug lines logged during use can be searched once it is
        // restored.
        System.setErr(new PrintStream(log));
        CONFIG.debug = true;
        assertEquals(class_1269.SUCCESS, use(class_2246.field_10340, BASE));
        CONFIG.debug = false;
        float height = height(frames(1).modDraws);
        assertEquals(0, game.field_1769.mesh.get(TOP).vertices);
        // Six faces of four vertices each; once TOP joins the mesh it shows 20, one face fewer.
        assertEquals(24, game.field_1769.mesh.get(BASE).vertices); // with its top face
        // BASE's top must still be drawn although TOP already holds stone, because the growing
        // block is out of the mesh.
        assertTrue(new BlockOcclusionCache().shouldDrawSide(STONE, game.field_1687, BASE, class_2350.UP));
        // Growth is 1 - (1 - p)^3: at progress 1/6 the scale is about 0.42 and at 2/6 about 0.70,
        // so the later frame is taller and neither reaches 1.
        assertTrue(height > 0 && height(frames(1).modDraws) > height && height(game.field_1769.modDraws) < 1);
        // With the two frames above, this makes placeAnimationTicks frames, the point where tick
        // ends the animation because clientTicks - startTick reaches lengthTicks.
        assertEquals(0, frames(CONFIG.placeAnimationTicks - 2).modDraws.vertices);
        assertEquals(20, game.field_1769.mesh.get(TOP).vertices);
        assertFalse(new BlockOcclusionCache().shouldDrawSide(STONE, game.field_1687, BASE, class_2350.UP));
        assertEquals(class_1269.FAIL, use(class_2246.field_10340, BASE));
        assertEquals(class_1269.PASS, use(null, BASE));
        assertEquals(0, frames(1).modDraws.vertices);
        System.setErr(err);
        assertTrue(log.toString().contains("mark placement") && log.toString().contains("setBlockState"));
        assertFalse(log.toString().contains("FAIL")); // nothing with the switch off
    }

    // Holds attack on the block looked at: it stays in the mesh for the delay, then shakes in its space.
    static void assertShakesAfter(int delay) {
        game.attacking = true;
        class_2338 pos = game.crosshairTarget.method_17777();
        for (int tick = 0; tick < delay; tick++) {
            assertNotEquals(0, frames(1).mesh.get(pos).vertices);
        }
        float minX = frames(1).modDraws.min.x;
        class_4597.class_4598 draws = frames(1).modDraws;
        assertEquals(0, game.field_1769.mesh.get(pos).vertices);
        assertNotEquals(minX, draws.min.x);
        // Scaled to 0.92 about the centre, the block spans 0.04 to 0.96; a shake of at most 0.04
        // across the UP face keeps x within 0 to 1 and leaves y unshifted.
        assertTrue(height(draws) < 1 && draws.min.x > 0 && draws.max.x < 1 && draws.min.y > pos.method_10264());
    }

    @Test
    void heldAttackShakesTheBlockAfterTheDelayUntilBreakingStops() {
        game.field_1687.method_30092(TOP, STONE, 3, 512);
        CONFIG.breakingStartDelayTicks = 3;
        assertShakesAfter(3);
        game.attacking = false;
        // Back in the mesh one frame after release, sooner than tick would end an unfed shake, so
        // release ends the shake directly.
        assertEquals(20, frames(1).mesh.get(TOP).vertices);
        assertShakesAfter(3);
        game.crosshairTarget = new class_3965(BASE, class_2350.UP);
        assertShakesAfter(3);
        frames(10); // breaks it
        assertTrue(game.field_1687.method_8320(BASE).method_26215());
        // The change to air goes through onClientBlockUpdated, where the different block ends the
        // shake.
        assertEquals(0, game.field_1769.modDraws.vertices);
    }

    @Test
    void chestOutlineAndCrackTakeTheAnimationsTransform() {
        use(class_2246.field_10034, BASE);
        class_761 frame = frames(1);
        assertTrue(height(frame.chestDraws) < 1);
        assertEquals(frame.outlineDraws.toString(), frame.chestDraws.toString());
        assertEquals(1, height(frames(CONFIG.placeAnimationTicks).chestDraws));
        assertEquals(1, height(frame.outlineDraws));
        game.crosshairTarget = new class_3965(BASE, class_2350.UP);
        CONFIG.breakingStartDelayTicks = 1;
        assertShakesAfter(1);
        assertEquals(frame.modDraws.toString(), frame.crackDraws.toString());
    }

    @Test
    void settingsScreenSavesAndAppliesTheValues() throws IOException {
        CONFIG.breakingStartDelayTicks = 2;
        class_437 parent = new class_437(null) {};
        game.method_1507(parent);
        ModMenuApi.openConfigScreens(game);
        // Buttons come in the order they were added: 0 steps the delay from 2 to 3, 1 steps the
        // animation from 6 to 7, and 3 is Done; 2, debug, is left alone.
        for (int button : new int[] {0, 1, 3}) { // breaking start delay, placement animation, Done
            game.field_1755.children.get(button).method_25306();
        }
        assertSame(parent, game.field_1755);
        assertEquals(3, StupidBlockPlacementConfig.load().breakingStartDelayTicks);
        assertEquals(7, StupidBlockPlacementConfig.load().placeAnimationTicks);
        Files.writeString(FILE, "{oops");
        assertEquals(4, StupidBlockPlacementConfig.load().breakingStartDelayTicks);
        game.crosshairTarget = new class_3965(BASE, class_2350.UP);
        // load builds a separate object and leaves CONFIG as it was, so the delay in use is still
        // the 3 set through the screen.
        assertShakesAfter(3);
    }
}
