/*
 * Wraps one YAML file in the plugin's data folder. The constructor builds the file path, copies
 * the bundled default when the file is absent, then calls the subclass's load(). Subclasses supply
 * the typed getters. save() and getSection() read the config field, which nothing here assigns, so
 * load() is where a subclass must set it. save() writes the in-memory config back and only logs on
 * I/O failure.
 */
package se.pelnetra.bowhub;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class ConfigFile {
    protected final BowHub plugin;

    protected final File file;
    protected int version;
    protected YamlConfiguration config;
    /**
     * Two message fragments joined around the file name in save()'s warning; filled once by the
     * static initializer.
     */
    private static final String[] strings;

    // Unpacks the obfuscated string table.
    static {
        String[] tmp = new String[2];
        int tmpIndex = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = '\u0013';
        int offset = -1;
        while (true) {
            offset++;
            // Each chunk is passed through toChars and decode; the char right after a chunk gives
            // the next chunk's length (read further down).
            String value = decode(toChars(packed.substring(offset, offset + chunkLength)));
            tmp[tmpIndex++] = value;
            // offset has moved past the chunk just read; once it reaches the packed length there
            // is no length char left to read.
            if ((offset += chunkLength) >= length) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        strings = tmp;
    }

    /**
     * An empty subpath puts the file directly in the data folder, and saveDefault then looks up
     * the resource by name alone.
     */
    public ConfigFile(BowHub plugin, String name) {
        this(plugin, "", name);
    }

    public ConfigFile(BowHub plugin, String path, String name) {
        this.plugin = plugin;
        // For example, path "lang" with name "en.yml" resolves to <dataFolder>/lang/en.yml.
        this.file = new File(plugin.getDataFolder().toPath().toString() + File.separator + path, name);
        // The default must be copied before load() reads the file, or a first run would load a
        // file that does not exist yet.
        this.saveDefault(path, name);
        this.load();
    }

    /**
     * An existing file is never replaced, and saveResource's false flag also refuses to overwrite.
     * mkdirs creates the subfolder the resource is copied into.
     */
    private void saveDefault(String path, String name) {
        if (!this.file.exists()) {
            this.file.getParentFile().mkdirs();
            this.plugin.saveResource((!path.isEmpty() ? path + File.separator + name : name), false);
        }

    }

    public void save() {
        try {
            this.config.save(this.file);
        } catch (IOException e) {
            // The failure is logged and its stack trace printed but not rethrown, so callers
            // cannot tell that the save failed.
            this.plugin.getLogger().warning(strings[0] + this.file.getName() + strings[1]);
            e.printStackTrace();
        }

    }

    protected abstract void load();

    public abstract boolean hasSetting(String path);

    public abstract boolean getFlag(String path);

    public abstract String getString(String path);

    public abstract String getMessage(String path);

    public abstract int getInt(String path);

    public abstract double getDouble(String path);

    public abstract List getList(String path);

    public abstract List getStringList(String path);

    /**
     * Bukkit returns null when nothing at the path is a section.
     */
    public ConfigurationSection getSection(String path) {
        return this.config.getConfigurationSection(path);
    }

    public File getFile() {
        return this.file;
    }

    public YamlConfiguration getConfig() {
        return this.config;
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * A single-char input gets an extra XOR before decode runs.
     */
    private static char[] toChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x35;
        }
        return chars;
    }

    /**
     * XORs each char with a mask picked by index mod 7, so the masks repeat every seven chars; the
     * result is interned.
     */
    private static String decode(char[] chars) {
        for (int index = 0; chars.length > index; index++) {
            byte mask;
            switch (index % 7) {
                case 0:
                    mask = 36;
                    break;
                case 1:
                    mask = 45;
                    break;
                case 2:
                    mask = 27;
                    break;
                case 3:
                    mask = 41;
                    break;
                case 4:
                    mask = 88;
                    break;
                case 5:
                    mask = 55;
                    break;
                default:
                    mask = 53;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }
}
