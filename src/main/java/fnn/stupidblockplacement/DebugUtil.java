package fnn.stupidblockplacement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DebugUtil {
    /**
     * One fixed logger name, so every class of the mod logs under it.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger("stupidblockplacement");

    // Only with the debug switch on, so a normal game's log stays quiet.
    public static void log(String message) {
        if (StupidBlockPlacementClient.CONFIG.debug) {
            LOGGER.info(message);
        }
    }
}
