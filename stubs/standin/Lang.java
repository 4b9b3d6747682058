// Stand-in for the game's language table: every assets/*/lang/en_us.json on the class path (en_us only).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class Lang {
    private static final String FILE = "/lang/en_us.json";
    private static Map<String, String> table;

    private Lang() {
    }

    /** The English text of a key; a missing key gives the key itself. */
    public static synchronized String get(String key) {
        if (table == null) {
            table = load();
        }
        return table.getOrDefault(key, key);
    }

    public static synchronized boolean has(String key) {
        get(key);
        return table.containsKey(key);
    }

    /** Reads the files again on the next lookup (e.g. after a jar was added to the class path). */
    public static synchronized void reload() {
        table = null;
    }

    private static Map<String, String> load() {
        Map<String, String> map = new HashMap<>();
        ClassLoader loader = ClassLoader.getSystemClassLoader();
        try {
            for (String namespace : namespaces(loader)) {
                Enumeration<URL> files = loader.getResources("assets/" + namespace + FILE);
                while (files.hasMoreElements()) {
                    read(files.nextElement(), map);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the language files", e);
        }
        return map;
    }

    /** The folder names under assets/ in every class-path directory and jar (a jar is found by its
     *  manifest too, since a jar need not list the assets/ folder itself). */
    private static Set<String> namespaces(ClassLoader loader) throws IOException {
        Set<String> names = new LinkedHashSet<>();
        Set<URL> roots = new LinkedHashSet<>();
        roots.addAll(java.util.Collections.list(loader.getResources("assets/")));
        roots.addAll(java.util.Collections.list(loader.getResources("META-INF/MANIFEST.MF")));
        for (URL root : roots) {
            if (root.getProtocol().equals("file")) {
                Path dir;
                try {
                    dir = Path.of(root.toURI());
                } catch (java.net.URISyntaxException e) {
                    throw new IOException(e);
                }
                if (Files.isDirectory(dir) && dir.getFileName().toString().equals("assets")) {
                    try (Stream<Path> children = Files.list(dir)) {
                        children.filter(Files::isDirectory).forEach(p -> names.add(p.getFileName().toString()));
                    }
                }
            } else if (root.getProtocol().equals("jar")) {
                JarURLConnection connection = (JarURLConnection) root.openConnection();
                connection.setUseCaches(false);
                try (JarFile jar = connection.getJarFile()) {
                    for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                        String name = entries.nextElement().getName();
                        if (name.startsWith("assets/") && name.endsWith(FILE)) {
                            names.add(name.substring("assets/".length(), name.length() - FILE.length()));
                        }
                    }
                }
            }
        }
        return names;
    }

    private static void read(URL url, Map<String, String> map) throws IOException {
        try (InputStream in = url.openStream(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject object = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : object.entrySet()) {
                map.put(e.getKey(), e.getValue().getAsString());
            }
        }
    }
}
