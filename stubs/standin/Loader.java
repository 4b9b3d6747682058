// Stand-in for Fabric Loader's mod discovery: reads every fabric.mod.json on the class path.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class Loader {
    private static final String MOD_JSON = "fabric.mod.json";
    private static List<JsonObject> mods;
    private static List<URL> roots;
    private static final Map<String, List<Object>> entrypoints = new HashMap<>();

    private Loader() {
    }

    public static synchronized void init() {
        if (mods != null) return;
        List<JsonObject> found = new ArrayList<>();
        List<URL> foundRoots = new ArrayList<>();
        try {
            // Only fabric.mod.json files visible to the system class loader count. Unlike Fabric
            // Loader, the "jars" entries and dependencies are not processed, and nothing is read
            // from a mods folder.
            Enumeration<URL> urls = ClassLoader.getSystemResources(MOD_JSON);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                try (InputStream in = url.openStream()) {
                    found.add(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class));
                }
                String s = url.toString();
                foundRoots.add(URI.create(s.substring(0, s.length() - MOD_JSON.length())).toURL());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        roots = Collections.unmodifiableList(foundRoots);
        mods = Collections.unmodifiableList(found);
    }

    public static List<JsonObject> mods() {
        init();
        return mods;
    }

    public static List<URL> modRoots() {
        init();
        return roots;
    }

    public static List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        for (JsonObject mod : mods()) {
            if (!mod.has("mixins")) continue;
            for (JsonElement e : mod.getAsJsonArray("mixins")) {
                // Unlike Fabric Loader, the "environment" of an object entry is ignored, so
                // client-only and server-only configs are listed alike.
                configs.add(e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString());
            }
        }
        return configs;
    }

    public static synchronized <T> List<T> entrypoints(String key, Class<T> type) {
        List<Object> instances = entrypoints.get(key);
        if (instances == null) {
            instances = new ArrayList<>();
            for (JsonObject mod : mods()) {
                JsonObject points = mod.getAsJsonObject("entrypoints");
                if (points == null || !points.has(key)) continue;
                for (JsonElement e : points.getAsJsonArray(key)) {
                    // The value must name a class with a no-argument constructor. Fabric's
                    // "Class::member" form and any "adapter" are not handled here, so such entries
                    // end in the IllegalStateException below.
                    String name = e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString();
                    try {
                        Class<?> c = Class.forName(name, true, ClassLoader.getSystemClassLoader());
                        instances.add(c.getDeclaredConstructor().newInstance());
                    } catch (ReflectiveOperationException ex) {
                        throw new IllegalStateException("can't create entrypoint " + key + " " + name, ex);
                    }
                }
            }
            entrypoints.put(key, instances);
        }
        List<T> result = new ArrayList<>();
        for (Object o : instances) result.add(type.cast(o));
        return result;
    }

    // Names of the files and folders directly inside dir (e.g. "data/pridedor/dimension") under a mod root, for file: and jar: roots.
    public static List<String> list(URL root, String dir) {
        String folder = dir.endsWith("/") ? dir : dir + "/";
        List<String> names = new ArrayList<>();
        try {
            if (root.getProtocol().equals("file")) {
                File[] files = new File(root.toURI().resolve(folder)).listFiles();
                if (files != null) for (File f : files) names.add(f.getName());
            } else if (root.getProtocol().equals("jar")) {
                String s = root.toString();
                int bang = s.indexOf("!/");
                String prefix = s.substring(bang + 2) + folder;
                try (ZipFile zip = new ZipFile(Path.of(new URI(s.substring(4, bang))).toFile())) {
                    Enumeration<? extends ZipEntry> entries = zip.entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement().getName();
                        if (name.startsWith(prefix) && name.length() > prefix.length()) {
                            String child = name.substring(prefix.length()).split("/")[0];
                            if (!names.contains(child)) names.add(child);
                        }
                    }
                }
            } else {
                throw new IllegalArgumentException("unsupported mod root " + root);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
        Collections.sort(names);
        return names;
    }
}
