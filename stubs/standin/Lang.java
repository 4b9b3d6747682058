// Stand-in for the game's language table: the assets/*/lang/en_us.json of every loaded mod (en_us only).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Lang {
    private static Map<String, String> table;

    private Lang() {
    }

    /** The English text of a key; a missing key gives the key itself. */
    public static synchronized String get(String key) {
        if (table == null) {
            // The table is built on the first call and is never reloaded. The game rebuilds its
            // language table when resources reload.
            table = load();
        }
        return table.getOrDefault(key, key);
    }

    private static Map<String, String> load() {
        Map<String, String> map = new HashMap<>();
        for (URL root : Loader.modRoots()) {
            for (String namespace : Loader.list(root, "assets")) {
                if (!Loader.list(root, "assets/" + namespace + "/lang").contains("en_us.json")) {
                    continue;
                }
                try (Reader reader = new InputStreamReader(new URL(root, "assets/" + namespace + "/lang/en_us.json").openStream(), StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                        map.put(e.getKey(), e.getValue().getAsString());
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return map;
    }
}
