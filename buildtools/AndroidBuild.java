/*
 * Build step run by Maven before compilation (one file, started as `java AndroidBuild.java`).
 * It does what the Android Gradle plugin would do for this one-module Maven build:
 *  - mirrors src/main/java into target/app-src, leaving out the files listed in the pom's
 *    <app.excludes> property, so that kotlinc and javac compile only what is in the build;
 *  - unpacks each AAR's classes.jar and libs/*.jar into target/classes (test AARs into
 *    target/test-classes) so that the compilers and Robolectric see them;
 *  - copies each AAR's res folder, adapted to what Debian's aapt 10 reads, and runs aapt over
 *    the app's res and theirs, writing target/aapt/resources.ap_ and R.txt;
 *  - writes R.java for the app and for each library package that has resources;
 *  - writes com/android/tools/test_config.properties for Robolectric;
 *  - compiles the native-lib stand-in (stubs/native-lib) with gcc into target/native.
 * Arguments: basedir, compile AAR list file, test AAR list file, android-all jar.
 */
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Holds every step as a static method run by main in a fixed order over the shared paths below;
 * later steps read what earlier ones wrote, as runAapt needs aapt/framework-attrs.apk and
 * writeRClasses needs aapt/R.txt, so on a run that is not fresh those files must still be there
 * from an earlier run.
 */
public class AndroidBuild {
    /**
     * base is the absolute basedir and target is base/target; main sets both before any other
     * method runs, and every other method resolves its paths against them.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        List<Path> aars = readList(Paths.get(args[1]));
        List<Path> testAars = readList(Paths.get(args[2]));
        // An AAR that is on both lists is unpacked only into target/classes, so its classes do not
        // also end up in target/test-classes.
        testAars.removeAll(aars);
        Path androidAll = Paths.get(args[3]);

        mirrorSources();
        // The hash covers both AAR lists, the android-all path and the text of this script, so
        // editing the script also counts as a change and re-runs the AAR steps.
        String stamp = digest(aars.toString() + testAars + androidAll + new String(Files.readAllBytes(Paths.get(
                base.resolve("buildtools/AndroidBuild.java").toString())), StandardCharsets.UTF_8));
        Path stampFile = target.resolve("aar.stamp");
        // fresh is true when there is no stamp or the saved hash differs; only then do the slow
        // AAR steps below run.
        boolean fresh = !Files.exists(stampFile) || !new String(Files.readAllBytes(stampFile)).equals(stamp);
        if (fresh) {
            // Clearing aar-res and aapt first drops resources and outputs left behind by AARs that
            // are no longer listed.
            deleteTree(target.resolve("aar-res"));
            deleteTree(target.resolve("aapt"));
            for (Path aar : aars) unpackClasses(aar, target.resolve("classes"));
            for (Path aar : testAars) unpackClasses(aar, target.resolve("test-classes"));
            for (Path aar : aars) unpackRes(aar);
            frameworkAttrs(androidAll);
        }
        // These four steps run on every build, because the app's res, manifest and native source
        // can change without changing the stamp.
        runAapt();
        writeRClasses();
        writeTestConfig();
        buildNativeLib();
        // The stamp is written last, so if any step throws (exec does on a non-zero exit) the old
        // stamp stays and the next run repeats the AAR steps.
        if (fresh) Files.write(stampFile, stamp.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A missing list file gives an empty list.
     */
    static List<Path> readList(Path file) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.exists(file)) return out;
        // The file is one line joined by the platform path separator (':' on Linux); entries that
        // do not end in .aar, such as plain jars, are skipped.
        for (String s : new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim().split(File.pathSeparator))
            if (s.endsWith(".aar")) out.add(Paths.get(s.trim()));
        return out;
    }

    // ---- sources -----------------------------------------------------------------------------

    static void mirrorSources() throws IOException {
        String pom = new String(Files.readAllBytes(base.resolve("pom.xml")), StandardCharsets.UTF_8);
        // With MULTILINE the tag must begin its line after optional spaces, and with DOTALL the
        // lazy group can span lines; only the first such block in the pom is used.
        Matcher m = Pattern.compile("^\\s*<app\\.excludes>(.*?)</app\\.excludes>", Pattern.DOTALL | Pattern.MULTILINE).matcher(pom);
        Set<String> excludes = new LinkedHashSet<>();
        if (m.find())
            for (String line : m.group(1).split("\n")) {
                String s = line.trim();
                if (!s.isEmpty() && !s.startsWith("#")) excludes.add(s);
            }
        Path src = base.resolve("src/main/java");
        Path out = target.resolve("app-src");
        // The mirror is rebuilt from scratch, so a file deleted from src/main/java also leaves
        // app-src.
        deleteTree(out);
        // used records each exclude that matched at least one file, for the warning below.
        Set<String> used = new HashSet<>();
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Separators become '/', so "com/a/Foo.kt" is matched by the entry "com/a/Foo.kt"
                // or by "com/a/".
                String rel = src.relativize(f).toString().replace('\\', '/');
                String hit = excludes.stream().filter(e -> rel.equals(e) || (e.endsWith("/") && rel.startsWith(e)))
                        .findFirst().orElse(null);
                if (hit != null) { used.add(hit); continue; }
                Path dst = out.resolve(rel);
                Files.createDirectories(dst.getParent());
                // Symbolic links instead of copies, so the compilers read the current source; the
                // link target is absolute because src comes from the absolute base.
                Files.createSymbolicLink(dst, f);
            }
        }
        for (String e : excludes)
            if (!used.contains(e)) System.out.println("[AndroidBuild] WARNING exclude matches nothing: " + e);
        System.out.println("[AndroidBuild] sources mirrored, " + excludes.size() + " excluded entries");
    }

    // ---- AAR contents ------------------------------------------------------------------------

    static void unpackClasses(Path aar, Path dest) throws IOException {
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String n = e.getName();
                // Only classes.jar and jars under libs/ are unpacked; the AAR's base name is
                // passed as owner for renaming Kotlin module files.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))
                    try (InputStream in = z.getInputStream(e)) { unzipJar(in, dest, aarName(aar)); }
            }
        }
    }

    /** Kotlin finds top-level functions through META-INF/*.kotlin_module: kept, under unique names. */
    static void unzipJar(InputStream in, Path dest, String owner) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(in)) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                String name = e.getName();
                // The module file gets the owner as a prefix, so "core.aar" holding
                // META-INF/x.kotlin_module writes META-INF/core_x.kotlin_module and two AARs with
                // the same module name do not overwrite each other.
                if (name.startsWith("META-INF/") && name.endsWith(".kotlin_module"))
                    name = "META-INF/" + owner + "_" + name.substring(name.lastIndexOf('/') + 1);
                else if (e.isDirectory() || name.startsWith("META-INF/") && !name.startsWith("META-INF/services/"))
                    continue;
                Path p = dest.resolve(name).normalize();
                // An entry whose normalized path leaves dest, such as "../x.class", is skipped.
                if (!p.startsWith(dest)) continue;
                Files.createDirectories(p.getParent());
                // REPLACE_EXISTING lets a later jar overwrite a same-named file from an earlier
                // one, so list order decides which copy stays.
                Files.copy(zin, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String aarName(Path aar) {
        // "core.aar" becomes "core"; the result names the aar-res subfolder and prefixes Kotlin
        // module files.
        return aar.getFileName().toString().replaceAll("\\.aar$", "");
    }

    static void unpackRes(Path aar) throws IOException {
        // Each AAR gets aar-res/<name>; its manifest and R.txt are kept for writeRClasses, which
        // reads the package name and symbol list from them.
        Path dir = target.resolve("aar-res").resolve(aarName(aar));
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (!(n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt"))) continue;
                Path p = dir.resolve(n).normalize();
                Files.createDirectories(p.getParent());
                try (InputStream in = z.getInputStream(e)) { Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING); }
            }
        }
        Path res = dir.resolve("res");
        if (Files.isDirectory(res)) fixRes(res);
    }

    /**
     * Matches a trailing or '-'-followed API qualifier: "values-v31" gives 31 and
     * "drawable-night-v30" gives 30, while "values-night" does not match.
     */
    static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)(?=$|-)");

    /** Adapts aapt2-era resources to aapt 10 (see ../shared/BUILD-NOTES.md). */
    static void fixRes(Path res) throws IOException {
        // First pass: folders qualified for API 30 or higher are deleted, and macros are collected
        // from every file in each values* folder before anything is rewritten, so a macro can be
        // used in any file.
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.filter(Files::isDirectory).collect(Collectors.toList()); }
        Map<String, String> macros = new HashMap<>();
        for (Path d : dirs) {
            Matcher m = API_QUALIFIER.matcher(d.getFileName().toString());
            if (m.find() && Integer.parseInt(m.group(1)) >= 30) { deleteTree(d); continue; }
            if (d.getFileName().toString().startsWith("values"))
                for (Path f : listFiles(d)) collectMacros(read(f), macros);
        }
        // The folders are listed again because the first pass may have deleted some.
        try (Stream<Path> s = Files.list(res)) { dirs = s.filter(Files::isDirectory).collect(Collectors.toList()); }
        // Counts files with inline blocks in this res folder; with k in extractInline it keeps
        // extracted drawable names unique.
        int inline = 0;
        for (Path d : dirs) {
            boolean values = d.getFileName().toString().startsWith("values");
            for (Path f : listFiles(d)) {
                if (!f.toString().endsWith(".xml")) continue;
                String t = read(f), o = t;
                // Macro definitions are removed in both self-closing and paired forms once their
                // values are known.
                t = t.replaceAll("(?s)<macro\\b[^>]*/>", "").replaceAll("(?s)<macro\\b.*?</macro>", "");
                // References are replaced inside attribute values ("@macro/name") and as element
                // text (>@macro/name<).
                for (Map.Entry<String, String> e : macros.entrySet())
                    t = t.replace("\"@macro/" + e.getKey() + "\"", "\"" + e.getValue() + "\"")
                         .replace(">@macro/" + e.getKey() + "<", ">" + e.getValue() + "<");
                if (values) {
                    // <id name="x"/> becomes <item type="id" name="x"/>.
                    t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    // Two patterns strip format from redeclared android: attributes, one for each
                    // order of name and format.
                    t = t.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                    t = t.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
                    // A percentage dimen such as "50%" becomes an item of type dimen.
                    t = t.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
                } else {
                    // In non-values XML, references like "@id/title" become "@+id/title", so the
                    // id is declared by the file that uses it.
                    t = t.replace("\"@id/", "\"@+id/");
                    if (t.contains("<aapt:attr")) { t = extractInline(f, t, ++inline); }
                }
                // Only changed files are written back.
                if (!t.equals(o)) Files.write(f, t.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    static void collectMacros(String t, Map<String, String> macros) {
        // Values are trimmed; when two files define the same macro, the last one read wins.
        Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL).matcher(t);
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }

    /** Moves each inline <aapt:attr name="x"> drawable into a file of its own and points at it. */
    static String extractInline(Path f, String t, int n) throws IOException {
        Pattern p = Pattern.compile("<aapt:attr\\s+name=\"([^\"]+)\"\\s*>(.*?)</aapt:attr>", Pattern.DOTALL);
        int k = 0;
        // The matcher is rebuilt each round because t changes; each round removes one block, and
        // the loop ends when none is left.
        while (true) {
            Matcher m = p.matcher(t);
            if (!m.find()) break;
            String attr = m.group(1), body = m.group(2).trim();
            // For "ic_a.xml", n = 3 and the first block, the name is "ic_a__inline3_0".
            String name = f.getFileName().toString().replace(".xml", "") + "__inline" + n + "_" + (k++);
            // The grandparent of f is the res folder, so extracted files always go to
            // res/drawable, whichever folder f is in.
            Path out = f.getParent().getParent().resolve("drawable").resolve(name + ".xml");
            Files.createDirectories(out.getParent());
            // The namespace is added to the first element of the body, since the new file no
            // longer inherits it from the enclosing document.
            String decl = body.replaceFirst("<([a-zA-Z-]+)", "<$1 xmlns:android=\"http://schemas.android.com/apk/res/android\"");
            Files.write(out, ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + decl + "\n").getBytes(StandardCharsets.UTF_8));
            // the attribute goes on the element that held the block
            String before = t.substring(0, m.start());
            // open is the start of the tag that holds the block and close is the end of that tag;
            // the reference is inserted before that '>', so <path a="1"> followed by a block for
            // android:fillColor becomes <path a="1"
            // android:fillColor="@drawable/ic_a__inline3_0">.
            int open = before.lastIndexOf('<');
            int close = before.indexOf('>', open);
            String head = before.substring(0, close) + " " + attr + "=\"@drawable/" + name + "\"" + before.substring(close);
            t = head + t.substring(m.end());
        }
        return t;
    }

    // ---- aapt ------------------------------------------------------------------------------

    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    /** Declares the public attributes newer than the framework apk that Debian ships (API 29). */
    static void frameworkAttrs(Path androidAll) throws Exception {
        Path dir = target.resolve("framework-attrs");
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // A null parent loader means android.R$attr comes only from the android-all jar, and
        // initialize false skips its static initializer.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            Class<?> c = Class.forName("android.R$attr", false, cl);
            TreeMap<Integer, String> byId = new TreeMap<>();
            for (java.lang.reflect.Field fl : c.getFields()) {
                int id = fl.getInt(null);
                // Keeps only fields with ids from 0x01010607 up whose top 16 bits are 0x0101; the
                // TreeMap sorts them by id.
                if (id >= 0x01010607 && (id & 0xffff0000) == 0x01010000) byId.put(id, fl.getName());
            }
            // Each attr gets a broad format union and a <public> entry that pins its exact id, so
            // resources linked against this apk get the same ids as android-all.
            for (Map.Entry<Integer, String> e : byId.entrySet())
                sb.append("  <attr name=\"").append(e.getValue())
                  .append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n")
                  .append("  <public type=\"attr\" name=\"").append(e.getValue())
                  .append("\" id=\"0x").append(Integer.toHexString(e.getKey())).append("\"/>\n");
        }
        sb.append("</resources>\n");
        Files.write(dir.resolve("res/values/attrs.xml"), sb.toString().getBytes(StandardCharsets.UTF_8));
        Files.write(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n".getBytes());
        Files.createDirectories(target.resolve("aapt"));
        exec(Arrays.asList("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", target.resolve("aapt/framework-attrs.apk").toString()));
    }

    /**
     * Sorted so that the -S order and R generation are the same on every run; with no aar-res
     * folder the list is empty.
     */
    static List<Path> libDirs() throws IOException {
        Path d = target.resolve("aar-res");
        if (!Files.isDirectory(d)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(d)) { return s.sorted().collect(Collectors.toList()); }
    }

    static void runAapt() throws Exception {
        Path out = target.resolve("aapt");
        Files.createDirectories(out.resolve("java"));
        // aapt gives the first -S folder that matches precedence, so the app's res, added before
        // the libraries', overrides theirs; --auto-add-overlay lets later folders add resources
        // that earlier ones lack.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-I", out.resolve("framework-attrs.apk").toString(),
                "-J", out.resolve("java").toString(), "--output-text-symbols", out.toString(),
                "-F", out.resolve("resources.ap_").toString()));
        // Assets and the app res are passed only when their folders exist.
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        if (Files.isDirectory(base.resolve("src/main/res"))) {
            cmd.add("-S");
            cmd.add(base.resolve("src/main/res").toString());
        }
        for (Path lib : libDirs())
            if (Files.isDirectory(lib.resolve("res"))) {
                cmd.add("-S");
                cmd.add(lib.resolve("res").toString());
            }
        exec(cmd);
    }

    // ---- R classes ---------------------------------------------------------------------------

    static void writeRClasses() throws IOException {
        Path gen = target.resolve("generated-sources/r");
        // Clearing gen removes R.java files of packages whose AAR is gone.
        deleteTree(gen);
        List<String> all = Files.readAllLines(target.resolve("aapt/R.txt"));
        // Keys are "type name" taken from lines such as "int attr colorA 0x7f010000", each mapped
        // to its whole merged line.
        Map<String, String> values = new HashMap<>();
        for (String l : all) {
            String[] p = l.split(" ", 4);
            if (p.length == 4) values.put(p[1] + " " + p[2], l);
        }
        writeR(gen, "com.tornerex.sign.json", all, values);
        Set<String> done = new HashSet<>(Collections.singleton("com.tornerex.sign.json"));
        for (Path lib : libDirs()) {
            Path rtxt = lib.resolve("R.txt");
            // AARs with no or empty R.txt are skipped; done.add fails for a package already
            // written, including the app's, so the first AAR with a package wins.
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(lib.resolve("AndroidManifest.xml")));
            if (!m.find() || !done.add(m.group(1))) continue;
            List<String> own = new ArrayList<>(Files.readAllLines(rtxt));
            // Every merged id is appended; a duplicate name replaces the earlier declaration in
            // writeR but keeps its place in the map.
            for (String l : all) if (l.startsWith("int id ")) own.add(l);
            writeR(gen, m.group(1), own, values);
        }
    }

    static void writeR(Path gen, String pkg, List<String> lines, Map<String, String> values) throws IOException {
        // The TreeMap orders the nested classes by type; each LinkedHashMap keeps fields in line
        // order.
        TreeMap<String, LinkedHashMap<String, String>> types = new TreeMap<>();
        for (String l : lines) {
            String[] p = l.split(" ", 4);
            if (p.length < 4) continue;
            // The value comes from the merged table when it has the symbol: a library line "int
            // attr a 0x7f010003" with merged "int attr a 0x7f010020" gives 0x7f010020, otherwise
            // the library's own value stays.
            String merged = values.get(p[1] + " " + p[2]);
            String[] v = (merged != null ? merged : l).split(" ", 4);
            // The extra spaces in int[] values change only the layout of the text, not the array.
            String decl = p[0].equals("int[]") ? "int[] " + p[2] + " = " + v[3].replace("{", "{ ").replace("}", " }")
                    : "int " + p[2] + " = " + v[3];
            types.computeIfAbsent(p[1], k -> new LinkedHashMap<>()).put(p[2], decl);
        }
        StringBuilder sb = new StringBuilder("/* Written by buildtools/AndroidBuild.java from aapt's R.txt. */\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, LinkedHashMap<String, String>> t : types.entrySet()) {
            sb.append("  public static final class ").append(t.getKey()).append(" {\n");
            for (String d : t.getValue().values()) sb.append("    public static final ").append(d).append(";\n");
            sb.append("  }\n");
        }
        sb.append("}\n");
        // Package "a.b.c" is written to gen/a/b/c/R.java.
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.write(f, sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- Robolectric and native-lib -----------------------------------------------------------

    static void writeTestConfig() throws IOException {
        Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        // Paths are absolute because base is; the package tells Robolectric where to find the
        // app's R.
        String s = "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("aapt/resources.ap_") + "\n"
                + "android_custom_package=com.tornerex.sign.json\n";
        Files.write(f, s.getBytes(StandardCharsets.UTF_8));
    }

    static void buildNativeLib() throws Exception {
        Path src = base.resolve("stubs/native-lib/native-lib.c");
        // Without the C source nothing is built and no error is raised.
        if (!Files.exists(src)) return;
        Path out = target.resolve("native/libnative-lib.so");
        // Rebuilds only when the library is missing or not newer than the source; equal times
        // rebuild.
        if (Files.exists(out) && Files.getLastModifiedTime(out).compareTo(Files.getLastModifiedTime(src)) > 0) return;
        Files.createDirectories(out.getParent());
        // jni.h and jni_md.h come from include and include/linux of the JDK running this script.
        Path jdk = Paths.get(System.getProperty("java.home"));
        exec(Arrays.asList("gcc", "-shared", "-fPIC", "-O2", "-I" + jdk.resolve("include"),
                "-I" + jdk.resolve("include/linux"), "-o", out.toString(), src.toString()));
    }

    // ---- helpers -----------------------------------------------------------------------------

    static void exec(List<String> cmd) throws Exception {
        // stderr is merged into stdout and read fully before waitFor, so the child cannot stall on
        // a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        p.getInputStream().transferTo(buf);
        int rc = p.waitFor();
        String outText = buf.toString(StandardCharsets.UTF_8);
        // Blank lines and lines with that message are dropped from what is shown.
        String shown = Arrays.stream(outText.split("\n"))
                .filter(l -> !l.contains("Package not found for resource #0101") && !l.isBlank())
                .collect(Collectors.joining("\n"));
        // On a non-zero exit the output is shown and an exception like "failed (1): aapt package"
        // stops main before the stamp is written.
        if (rc != 0) {
            System.out.println(shown);
            throw new IllegalStateException("failed (" + rc + "): " + String.join(" ", cmd.subList(0, 2)));
        }
        // On success aapt output is suppressed; output of other commands is printed.
        if (!shown.isEmpty() && !cmd.get(0).equals("aapt")) System.out.println(shown);
    }

    static List<Path> listFiles(Path d) throws IOException {
        // Regular files directly in d only, without going into subfolders.
        try (Stream<Path> s = Files.list(d)) { return s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    }

    static String read(Path f) throws IOException {
        return new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
    }

    static void deleteTree(Path p) throws IOException {
        // NOFOLLOW_LINKS counts a broken link as existing; the walk does not follow links, and the
        // reverse order deletes children before parents, so app-src links are removed without
        // touching their targets.
        if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }

    static String digest(String s) throws Exception {
        // SHA-256 of the UTF-8 bytes as 64 lowercase hex digits.
        byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : d) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
