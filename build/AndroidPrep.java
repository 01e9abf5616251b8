/*
 * main takes the AARs in aars/main in name order and, one by one, optionally jetifies each, unzips
 * it under aars/unpacked and copies its jars' classes into target/classes. It also adds each one's
 * res directory and manifest package to a single aapt command. AARs found only in aars/test get
 * their classes in target/test-classes and add no resources. aapt then runs once, and a nonzero
 * exit fails the build. Extraction overwrites files already present.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step (run by Maven in generate-sources): makes the AARs usable without the Android SDK.
 * Unpacks each AAR that maven-dependency-plugin copied, jetifies the ones built against the old
 * support library, puts their classes on the class paths, and runs Debian's aapt once over the
 * app's and the AARs' resources to make R and the resource package Robolectric loads.
 *
 * Arguments: target-dir app-manifest app-res framework-res.apk jetify-name...
 */
public class AndroidPrep {
    public static void main(String[] args) throws Exception {
        Path target = Path.of(args[0]);
        Path aars = target.resolve("aars");
        // Arguments from index 4 on are name prefixes. With exactly four arguments this list is
        // empty and nothing is jetified; with fewer, args[3] and subList fail.
        List<String> jetify = List.of(args).subList(4, args.length);
        // The app's own res directory is the first -S. Each AAR's res follows it in name order,
        // and the package and output options go last.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", args[1], "-I", args[3], "-S", args[2]));
        List<String> packages = new ArrayList<>();
        List<String> mainAars = names(aars.resolve("main"));
        for (String name : mainAars) {
            File aar = aars.resolve("main").resolve(name).toFile();
            // This is a prefix match, so the prefix foo selects both foo-1.0.aar and foobar-2.aar.
            if (jetify.stream().anyMatch(name::startsWith)) {
                File out = aars.resolve("jetified").resolve(name).toFile();
                out.getParentFile().mkdirs();
                Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                        false, false, true, false, false, null)
                        .transform2(Collections.singleton(new FileMapping(aar, out)), true, false);
                // From here on the jetified copy in aars/jetified is what gets unpacked, not the
                // original.
                aar = out;
            }
            Path dir = aars.resolve("unpacked").resolve(name);
            unzip(aar, dir);
            // All main AARs share one class directory, so when two hold the same class file, the
            // AAR later in name order overwrites it.
            unpackClasses(dir, target.resolve("classes"));
            if (Files.isDirectory(dir.resolve("res"))) {
                command.add("-S");
                command.add(dir.resolve("res").toString());
            }
            // Only AARs with an R.txt add a package to --extra-packages. The first package
            // attribute counts, so package="a.b" adds a.b, and no match adds nothing. A missing
            // AndroidManifest.xml throws.
            if (Files.exists(dir.resolve("R.txt"))) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
        }
        for (String name : names(aars.resolve("test"))) {
            // AARs that are also in aars/main are skipped, since their classes are already in
            // target/classes.
            if (!mainAars.contains(name)) {
                Path dir = aars.resolve("unpacked").resolve(name);
                unzip(aars.resolve("test").resolve(name).toFile(), dir);
                unpackClasses(dir, target.resolve("test-classes"));
            }
        }
        Files.createDirectories(target.resolve("generated-sources/r"));
        Files.createDirectories(target.resolve("android"));
        command.addAll(List.of("--extra-packages", String.join(":", packages),
                "-J", target.resolve("generated-sources/r").toString(),
                "-F", target.resolve("android/resources.ap_").toString()));
        int exit = new ProcessBuilder(command).inheritIO().start().waitFor();
        if (exit != 0) {
            throw new IllegalStateException("aapt failed: " + exit);
        }
    }

    /**
     * Returns the names of the .aar files directly in dir, sorted so the processing order does not
     * depend on listing order. A missing dir yields an empty list.
     */
    private static List<String> names(Path dir) throws IOException {
        List<String> names = new ArrayList<>();
        if (Files.isDirectory(dir)) {
            try (var files = Files.list(dir)) {
                files.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".aar")).sorted().forEach(names::add);
            }
        }
        return names;
    }

    /** Puts the classes of an unpacked AAR (classes.jar and libs/*.jar) into a class directory. */
    private static void unpackClasses(Path aarDir, Path classes) throws IOException {
        List<Path> jars = new ArrayList<>();
        // classes.jar is always listed and is skipped at copy time if absent. The libs jars follow
        // in listing order.
        jars.add(aarDir.resolve("classes.jar"));
        if (Files.isDirectory(aarDir.resolve("libs"))) {
            try (var libs = Files.list(aarDir.resolve("libs"))) {
                libs.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        for (Path jar : jars) {
            if (Files.exists(jar)) {
                unzip(jar.toFile(), classes);
            }
        }
    }

    /**
     * Directory entries are skipped because parents are created per file. Names such as ../x that
     * normalize outside dir are skipped too. META-INF/MANIFEST entries are dropped so that jars
     * sharing one class directory do not overwrite each other's manifest.
     */
    private static void unzip(File zip, Path dir) throws IOException {
        try (ZipFile file = new ZipFile(zip)) {
            for (ZipEntry entry : Collections.list(file.entries())) {
                Path out = dir.resolve(entry.getName()).normalize();
                if (entry.isDirectory() || !out.startsWith(dir) || entry.getName().startsWith("META-INF/MANIFEST")) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                try (InputStream in = file.getInputStream(entry)) {
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
