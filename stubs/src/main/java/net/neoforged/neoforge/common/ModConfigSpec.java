// Stand-in for NeoForge's ModConfigSpec: a list of commented values with defaults, backed by a toml file (night-config).
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import org.apache.commons.lang3.tuple.Pair;

public class ModConfigSpec {
    private final List<BooleanValue> values;
    private CommentedFileConfig data;

    private ModConfigSpec(List<BooleanValue> values) {
        this.values = values;
        values.forEach(v -> v.spec = this);
    }

    // host: reads the file, adds missing or ill-typed entries with their defaults and comments, writes it back
    public void load(Path file) {
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
            CommentedFileConfig cfg = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
            if (Files.exists(file)) cfg.load();
            for (BooleanValue v : values) {
                Object cur = cfg.get(v.path);
                // Keys the spec does not define stay in the file here, whereas NeoForge's
                // correction removes them.
                if (cur == null || cur.getClass() != v.defaultValue.getClass()) cfg.set(v.path, v.defaultValue);
                if (v.comment != null) cfg.setComment(v.path, " " + v.comment);
            }
            cfg.save();
            cfg.close();
            data = cfg;
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * Only boolean values, each with an optional comment, can be defined here; NeoForge's builder
     * also defines numbers, ranges, lists and nested sections.
     */
    public static class Builder {
        private final List<BooleanValue> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) { this.comment = comment; return this; }

        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue v = new BooleanValue(path, defaultValue, comment);
            values.add(v);
            comment = null;
            return v;
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T holder = consumer.apply(this);
            return Pair.of(holder, new ModConfigSpec(values));
        }
    }

    public static class BooleanValue implements Supplier<Boolean> {
        private final String path;
        private final Boolean defaultValue;
        private final String comment;
        private ModConfigSpec spec;

        BooleanValue(String path, Boolean defaultValue, String comment) { this.path = path; this.defaultValue = defaultValue; this.comment = comment; }

        @Override
        public Boolean get() {
            if (spec == null || spec.data == null) throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            return spec.data.get(path);
        }
    }
}
