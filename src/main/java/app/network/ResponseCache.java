/*
 * Keeps lists of GameModel under string keys, with a separate map of Long values per key.
 */
package app.network;

import com.gartaren.remotrcloud.models.GameModel;

import java.util.HashMap;
import java.util.List;

public class ResponseCache {
    public HashMap<String, List<GameModel>> cache = new HashMap<>();
    public HashMap<String, Long> cacheTimestamps = new HashMap<>();
}
