/*
 * Turns the copied Android libraries into inputs a JVM test run can use. main first asks aapt for
 * the framework's attribute names. It then unpacks each AAR in the main and test folders,
 * jetifying it first if its name matches a prefix, and copies its jar classes into the matching
 * output folder. Main-scope AARs also give their res folder, their macros and, when R.txt is
 * non-empty, their manifest package. Only after every AAR is read are the res folders rewritten by
 * copyRes, and a single aapt run then builds the R sources and resources.ap_.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven in generate-sources: explodes the AARs that maven-dependency-plugin
 * copied to target/aar/{main,test}, puts their classes on the classpath (target/classes or
 * target/test-classes), rewrites the support-library AARs to androidx with Jetifier, makes their
 * resources readable by Debian's aapt 1, runs aapt for R and the resource table, and writes the
 * config Robolectric reads.
 *
 * Arguments: project dir, framework-res.apk, then the AAR name prefixes to jetify.
 */
public class AndroidPrep {
    /**
     * Matches a trailing API qualifier on a folder name, so "values-v31" yields 31 and
     * "layout-land" yields no match.
     */
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)$");
    static Path target;
    /**
     * Filled once by main before any copyRes call; fixValues and dropUnknownAttributes decide what
     * to keep by looking names up here.
     */
    static Set<String> frameworkAttrs;
    /**
     * Macro name to trimmed value, gathered from every main-scope AAR before the copy loop runs,
     * so a macro defined in one library resolves in another's files; a later definition of the
     * same name overwrites an earlier one.
     */
    static final Map<String, String> macros = new HashMap<>();

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        String frameworkApk = args[1];
        // Every argument from the third one on is a name prefix; the set drops duplicates.
        Set<String> jetify = new LinkedHashSet<>(List.of(args).subList(2, args.length));
        target = base.resolve("target");
        frameworkAttrs = readFrameworkAttrs(frameworkApk);

        Path exploded = target.resolve("aar-exploded");
        Path libRes = target.resolve("aar-res");
        // Clears output from an earlier run, so an AAR that is no longer present leaves no
        // resources or exploded files behind.
        delete(exploded);
        delete(libRes);
        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        for (String scope : List.of("main", "test")) {
            Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            for (Path aar : list(target.resolve("aar").resolve(scope), ".aar")) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                // A prefix matches the file name without ".aar", so prefix "abc" selects
                // "abc-core-1.0.aar".
                if (jetify.stream().anyMatch(name::startsWith)) {
                    // The jetified copy replaces the AAR for the rest of this pass, while name
                    // keeps the original file name for the exploded folder.
                    aar = jetify(aar, target.resolve("jetified").resolve(name + ".aar"));
                }
                Path dir = exploded.resolve(name);
                unzip(aar, dir, null);
                // Jar manifests are skipped so they do not pile into the classes folder; where two
                // jars hold the same class file, the later one in sorted order wins because copies
                // replace existing files.
                if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), classes, "META-INF/MANIFEST.MF");
                for (Path jar : list(dir.resolve("libs"), ".jar")) unzip(jar, classes, "META-INF/MANIFEST.MF");
                // Test-scope AARs give classes only; their resources and packages never reach
                // aapt.
                if (!scope.equals("main")) continue;
                if (Files.isDirectory(dir.resolve("res"))) {
                    collectMacros(dir.resolve("res"));
                    resDirs.add(dir);
                }
                Path rTxt = dir.resolve("R.txt");
                // Only libraries with a non-empty R.txt get their own R class through
                // --extra-packages; manifestPackage throws if the manifest has no package
                // attribute.
                if (Files.exists(rTxt) && Files.size(rTxt) > 0) packages.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
            }
        }
        // aapt 1 gives precedence to the first -S folder that has a resource, so the app's own
        // res, listed first, wins over any library resource of the same name; --auto-add-overlay
        // lets the later folders add resources the app lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkApk,
                "-S", base.resolve("src/main/res").toString()));
        for (Path dir : resDirs) {
            Path out = libRes.resolve(dir.getFileName());
            copyRes(dir.resolve("res"), out);
            cmd.add("-S");
            cmd.add(out.toString());
        }
        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        cmd.addAll(List.of("-J", rDir.toString(), "-F", target.resolve("resources.ap_").toString()));
        // The app's own package is taken out so it is never passed as an extra package; the config
        // written below names it as the custom package.
        packages.remove("com.cytedex.standardquery");
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            // The TreeSet keeps the names unique and sorted, for example "a.lib:b.lib".
            cmd.add(String.join(":", packages));
        }
        // aapt's output goes straight to the build log, and any non-zero exit stops the build.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Manifest, resources and assets point at the app's own src folders, while the resource
        // apk holds the library resources as well; the trailing empty string ends the file with a
        // newline.
        Files.writeString(config, String.join("\n",
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml"),
                "android_merged_resources=" + base.resolve("src/main/res"),
                "android_merged_assets=" + base.resolve("src/main/assets"),
                "android_resource_apk=" + target.resolve("resources.ap_"),
                "android_custom_package=com.cytedex.standardquery", ""));
    }

    /**
     * Creates the output folder first and returns the jetified file, so the caller can simply swap
     * it in for the original AAR.
     */
    static Path jetify(Path in, Path out) throws IOException {
        Files.createDirectories(out.getParent());
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        processor.transform2(Set.of(new FileMapping(in.toFile(), out.toFile())), true, false);
        return out;
    }

    /** Names of the attributes the framework apk defines, e.g. "layout_width". */
    static Set<String> readFrameworkAttrs(String apk) throws Exception {
        // Standard error is merged into the parsed text, and the whole output is read before
        // waitFor so a full pipe cannot stall aapt. A dump line containing "spec resource 0x…
        // android:attr/layout_width" adds "layout_width".
        Process p = new ProcessBuilder("aapt", "dump", "resources", apk).redirectErrorStream(true).start();
        Set<String> attrs = new TreeSet<>();
        Matcher m = Pattern.compile("spec resource 0x\\w+ android:attr/(\\w+)")
                .matcher(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        while (m.find()) attrs.add(m.group(1));
        p.waitFor();
        return attrs;
    }

    /** Material's aapt2 macros, e.g. {@code <macro name="m3_x">?attr/colorPrimary</macro>}. */
    static void collectMacros(Path res) throws IOException {
        for (Path f : walk(res)) {
            // Only files in folders whose name starts with "values" are scanned, for example
            // "values" or "values-v21".
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    }

    static void copyRes(Path from, Path to) throws IOException {
        for (Path f : walk(from)) {
            String folder = f.getParent().getFileName().toString();
            Matcher v = VERSION_QUALIFIER.matcher(folder);
            // Folders qualified v30 or higher are not copied at all, so "values-v31" is skipped
            // while "values-v21" and unqualified folders are kept.
            if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
            Path out = to.resolve(from.relativize(f));
            Files.createDirectories(out.getParent());
            // Images and other non-XML files are copied byte for byte.
            if (!f.toString().endsWith(".xml")) {
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            // Each "@macro/name" becomes that macro's collected value; a name that was never
            // collected gives null, and quoteReplacement then throws and stops the build.
            String xml = replace(Files.readString(f), "@macro/([\\w.]+)", m -> macros.get(m.group(1)));
            if (folder.startsWith("values")) xml = fixValues(xml);
            else xml = dropUnknownAttributes(xml);
            // Each "@id/x" reference in a layout becomes "@+id/x", so aapt creates the id even
            // where this file is the first to mention it.
            if (folder.startsWith("layout")) xml = xml.replace("\"@id/", "\"@+id/");
            Files.writeString(out, xml);
        }
    }

    static String fixValues(String xml) {
        // Macro definitions are deleted because copyRes has already inlined their values.
        xml = xml.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
        // Rewrites <id name="x"/> to <item type="id" name="x"/>; the "</id>" replace only matters
        // for ids written with a closing tag.
        xml = xml.replaceAll("<id name=", "<item type=\"id\" name=").replace("</id>", "</item>");
        // A dimen whose value ends in %, such as <dimen name="a">50%</dimen>, becomes <item
        // type="dimen" name="a" format="fraction">50%</item>.
        xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
        // style items and styleable attributes naming framework attributes newer than the apk
        xml = replace(xml, "(?s)<item name=\"android:(\\w+)\"[^>]*?(/>|>.*?</item>)",
                m -> frameworkAttrs.contains(m.group(1)) ? m.group() : "");
        // Only self-closing <attr/> tags are matched. A known framework attribute keeps a bare
        // declaration with its other attributes dropped; an unknown one such as "android:foo"
        // becomes a local "android_foo" with a broad format, so the styleable still declares an
        // entry.
        xml = replace(xml, "<attr [^>]*?name=\"android:(\\w+)\"[^>]*?/>", m -> frameworkAttrs.contains(m.group(1))
                ? "<attr name=\"android:" + m.group(1) + "\"/>"
                : "<attr name=\"android_" + m.group(1) + "\" format=\"reference|color|boolean|dimension|float|integer|string|fraction\"/>");
        return xml;
    }

    static String dropUnknownAttributes(String xml) {
        // Drops each android:x="..." attribute, together with its leading whitespace, when x is
        // not a framework attribute.
        return replace(xml, "\\s+android:(\\w+)=\"[^\"]*\"", m -> frameworkAttrs.contains(m.group(1)) ? m.group() : "");
    }

    interface Replacer {
        String apply(Matcher m);
    }

    /**
     * Calls the replacer once per match; quoteReplacement makes "$" and "\" in the returned text
     * literal, so a macro value holding "$1" is copied unchanged.
     */
    static String replace(String s, String regex, Replacer r) {
        Matcher m = Pattern.compile(regex).matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(r.apply(m)));
        m.appendTail(sb);
        return sb.toString();
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package="..." found anywhere in the manifest text.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    static void unzip(Path zip, Path to, String skipPrefix) throws IOException {
        try (InputStream in = Files.newInputStream(zip); ZipInputStream z = new ZipInputStream(in)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || (skipPrefix != null && e.getName().startsWith(skipPrefix))) continue;
                // Normalizing collapses ".." segments, so an entry such as "../x" resolves outside
                // the target folder and the next check skips it.
                Path out = to.resolve(e.getName()).normalize();
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                // Reading from the ZipInputStream copies only the current entry's bytes.
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static List<Path> list(Path dir, String suffix) throws IOException {
        // A missing folder counts as empty, for example an AAR without libs/ or a build with no
        // test AARs.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            // Sorting fixes the processing order from run to run; the suffix is matched against
            // the full path string.
            return s.filter(p -> p.toString().endsWith(suffix)).sorted().toList();
        }
    }

    static List<Path> walk(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            // Only regular files are returned, sorted, so folders are created on demand by the
            // callers.
            return s.filter(Files::isRegularFile).sorted().toList();
        }
    }

    static void delete(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each folder is already empty
            // when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}
