/*
 * Part of the local stand-in server of the MAZ, TVOD and BConnect APIs (see LocalServer): the publication of the data
 * folder, read from feed.json and the item and module feeds its sections and menus point at, with each item's
 * section or menu.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Catalog {

    /** What stands for the server's own address in the data folder's documents. */
    static final String BASE = "${base}";

    final JsonObject feed;
    private final Path data;
    private final Map<String, JsonObject> byIdentifier = new LinkedHashMap<>();
    private final Map<String, JsonObject> byCid = new HashMap<>();
    private final Map<String, String> parentOf = new HashMap<>();
    private final Set<String> readFeeds = new HashSet<>();

    private Catalog(Path data, JsonObject feed) {
        this.data = data;
        this.feed = feed;
    }

    static Catalog read(Path data) throws IOException {
        Catalog catalog = new Catalog(data, JsonParser.parseString(Files.readString(data.resolve("feed.json"), StandardCharsets.UTF_8)).getAsJsonObject());
        JsonArray sections = catalog.feed.getAsJsonArray("content");
        if (sections != null) {
            for (JsonElement element : sections) {
                JsonObject section = element.getAsJsonObject();
                catalog.add(section, null);
                JsonArray inline = section.getAsJsonArray("contentArray");
                if (inline != null) {
                    for (JsonElement item : inline) catalog.add(item.getAsJsonObject(), string(section, "identifier"));
                }
            }
        }
        return catalog;
    }

    /** Adds an item and, for a section or menu, the items of its feed. */
    private void add(JsonObject item, String parent) throws IOException {
        String identifier = string(item, "identifier");
        if (identifier == null) return;
        byIdentifier.putIfAbsent(identifier, item);
        if (string(item, "cid") != null) byCid.putIfAbsent(string(item, "cid"), item);
        if (parent != null) parentOf.putIfAbsent(identifier, parent);
        String url = string(item, "items");
        if (!isMenu(item) || url == null) return;
        Path file = localFile(url);
        if (file == null || !Files.isRegularFile(file) || !readFeeds.add(file.toString())) return;
        JsonElement items = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8));
        if (!items.isJsonArray()) return;
        for (JsonElement element : items.getAsJsonArray()) {
            JsonObject child = element.getAsJsonObject();
            JsonArray stories = child.getAsJsonArray("stories");
            if (stories != null) {
                // a module of a "module" section: its stories are the items
                for (JsonElement story : stories) {
                    add(story.getAsJsonObject(), identifier);
                    JsonObject pair = story.getAsJsonObject().getAsJsonObject("pair");
                    if (pair != null) add(pair, identifier);
                }
            } else {
                add(child, identifier);
            }
        }
    }

    /** The file of the data folder a feed URL names (absolute, or starting with ${base}), or null. */
    Path localFile(String url) {
        String path = url.startsWith(BASE) ? url.substring(BASE.length()) : URI.create(url).getPath();
        int query = path.indexOf('?');
        if (query >= 0) path = path.substring(0, query);
        Path file = data.resolve(path.replaceFirst("^/+", "")).normalize();
        return file.startsWith(data) ? file : null;
    }

    static boolean isMenu(JsonObject item) {
        String type = string(item, "type");
        return "menu".equalsIgnoreCase(type) || "fake".equalsIgnoreCase(type);
    }

    static String string(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    Collection<JsonObject> items() {
        return byIdentifier.values();
    }

    JsonObject byIdentifier(String identifier) {
        return identifier == null ? null : byIdentifier.get(identifier);
    }

    JsonObject byCid(String cid) {
        return cid == null ? null : byCid.get(cid);
    }

    /** The items of a section or menu, in feed order. */
    List<JsonObject> children(String identifier) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject item : byIdentifier.values()) {
            if (identifier != null && identifier.equals(parentOf.get(string(item, "identifier")))) children.add(item);
        }
        return children;
    }

    /**
     * A copy of an item as the saved-item, history and search lists give it: with its section or menu as
     * "parentMenu", and, for saved lists, its layout under "layout".
     */
    JsonObject withParent(JsonObject item, boolean savedForm) {
        JsonObject copy = item.deepCopy();
        JsonObject parent = byIdentifier(parentOf.get(string(item, "identifier")));
        if (parent != null) {
            JsonObject parentMenu = new JsonObject();
            for (String field : new String[]{"identifier", "cid", "type", "title", "regularLayout", "locked", "special", "registerWall", "access"}) {
                if (parent.has(field)) parentMenu.add(field, parent.get(field));
            }
            copy.add("parentMenu", parentMenu);
        }
        if (savedForm && item.has("regularLayout")) copy.add("layout", item.get("regularLayout"));
        return copy;
    }

    /**
     * Whether an item needs an entitlement: it is locked, or names the bundles that give it.
     */
    static boolean isLocked(JsonObject item) {
        JsonElement locked = item.get("locked");
        JsonArray bundleTokens = item.getAsJsonArray("bundleTokens");
        return (locked != null && locked.isJsonPrimitive() && locked.getAsBoolean()) || (bundleTokens != null && bundleTokens.size() > 0);
    }

    /** The type ("subscriptions", "rentals"...) of the access bundle of this token, from the items' access. */
    String bundleType(String bundleToken) {
        if (bundleToken == null) return null;
        for (JsonObject item : byIdentifier.values()) {
            JsonObject access = item.getAsJsonObject("access");
            JsonArray bundles = access == null ? null : access.getAsJsonArray("bundles");
            if (bundles == null) continue;
            for (JsonElement bundle : bundles) {
                if (bundleToken.equals(string(bundle.getAsJsonObject(), "bundleToken"))) return string(bundle.getAsJsonObject(), "type");
            }
        }
        return null;
    }
}
