// Build step run by exec-maven-plugin in generate-sources (see pom.xml):
// 1. mirrors src/main/java, less the pom's not-yet-compiled list, and stubs/java into target/src-build;
// 2. unpacks each AAR on the class path: classes.jar and libs/*.jar into target/classes, res/ for aapt
//    (rewritten where Debian's aapt v1 can't read current AndroidX resources);
// 3. runs aapt: R.java for the app and the library packages, and target/resources.ap_ for Robolectric;
// 4. writes com/android/tools/test_config.properties so Robolectric finds the manifest and resources.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidPrep {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        String aarPath = args.length > 1 ? args[1] : "";
        String excludes = args.length > 2 ? args[2] : "";
        String extraPackages = args.length > 3 ? args[3].trim() : "";
        Path target = base.resolve("target");
        mirrorSources(base.resolve("src/main/java"), target.resolve("src-build"), excludes, true);
        if (Files.isDirectory(base.resolve("stubs/java"))) mirrorSources(base.resolve("stubs/java"), target.resolve("src-build"), "", false);
        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        for (String aar : aarPath.split(File.pathSeparator)) {
            if (aar.isBlank() || !aar.endsWith(".aar")) continue;
            Path aarFile = Paths.get(aar);
            Path out = target.resolve("aar").resolve(aarFile.getFileName().toString().replace(".aar", ""));
            if (!Files.exists(out.resolve(".done"))) unpackAar(aarFile, out, target.resolve("classes"));
            if (Files.isDirectory(out.resolve("res"))) resDirs.add(out.resolve("res"));
            Path manifest = out.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) packages.add(m.group(1));
            }
        }
        for (String p : extraPackages.split("[:\\s]+")) if (!p.isBlank()) packages.add(p);
        packages.remove("au.com.alrirex");
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-crunch", "--no-version-vectors", "--max-res-version", "29",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", base.resolve("src/main/res").toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.addAll(List.of("-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Path props = target.resolve("classes/com/android/tools/test_config.properties");
        Files.createDirectories(props.getParent());
        Files.writeString(props, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_merged_assets=" + (Files.isDirectory(assets) ? assets : target.resolve("aar")) + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=au.com.alrirex\n");
    }

    static void mirrorSources(Path src, Path dst, String excludes, boolean clean) throws IOException {
        if (clean && Files.exists(dst)) {
            try (Stream<Path> s = Files.walk(dst)) {
                for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
            }
        }
        List<PathMatcher> matchers = new ArrayList<>();
        for (String line : excludes.split("\\s+")) {
            if (!line.isBlank()) matchers.add(FileSystems.getDefault().getPathMatcher("glob:" + line.trim()));
        }
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path rel = src.relativize(f);
                if (matchers.stream().anyMatch(m -> m.matches(rel))) continue;
                Path link = dst.resolve(rel.toString());
                Files.createDirectories(link.getParent());
                Files.createSymbolicLink(link, f);
            }
        }
    }

    static void unpackAar(Path aar, Path out, Path classes) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            Map<String, String> macros = new HashMap<>();
            Set<String> fractions = new HashSet<>();
            Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
            for (ZipEntry e : Collections.list(zip.entries())) {
                if (!e.getName().startsWith("res/values") || !e.getName().endsWith(".xml")) continue;
                Matcher m = macro.matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
                m = Pattern.compile("<dimen name=\"([^\"]+)\">[0-9.]+%</dimen>")
                        .matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                while (m.find()) fractions.add(m.group(1));
            }
            for (ZipEntry e : Collections.list(zip.entries())) {
                if (e.isDirectory()) continue;
                String name = e.getName();
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                            if (c.isDirectory() || c.getName().startsWith("META-INF/") && !c.getName().endsWith(".kotlin_module")) continue;
                            Path f = classes.resolve(c.getName());
                            Files.createDirectories(f.getParent());
                            Files.copy(jar, f, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                } else if (name.startsWith("res/") || name.equals("AndroidManifest.xml")) {
                    Path f = out.resolve(name);
                    Files.createDirectories(f.getParent());
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    if (name.endsWith(".xml") && name.startsWith("res/")) {
                        String xml = fixRes(name, new String(data, StandardCharsets.UTF_8));
                        for (int i = 0; i < 3 && xml.contains("macro/"); i++) {
                            for (Map.Entry<String, String> m : macros.entrySet()) {
                                xml = xml.replace("?macro/" + m.getKey() + "\"", m.getValue() + "\"")
                                        .replace("@macro/" + m.getKey() + "\"", m.getValue() + "\"")
                                        .replace(">?macro/" + m.getKey() + "<", ">" + m.getValue() + "<")
                                        .replace(">@macro/" + m.getKey() + "<", ">" + m.getValue() + "<");
                            }
                        }
                        for (String fr : fractions) xml = xml.replace("@dimen/" + fr + "<", "@fraction/" + fr + "<").replace("@dimen/" + fr + "\"", "@fraction/" + fr + "\"");
                        data = xml.getBytes(StandardCharsets.UTF_8);
                    }
                    Files.write(f, data);
                }
            }
        }
        Path values = out.resolve("res/values/aapt_compat.xml");
        Files.createDirectories(values.getParent());
        Files.writeString(values, "<resources><attr name=\"android_lStar\" format=\"float\"/></resources>\n");
        Files.writeString(out.resolve(".done"), "");
    }

    /** Rewrites what aapt v1 (API 29 framework) rejects in current AndroidX and Material resources. */
    static String fixRes(String name, String xml) {
        if (name.contains("/layout")) xml = xml.replaceAll("\"@id/", "\"@+id/");
        if (name.startsWith("res/values")) {
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            xml = xml.replaceAll("<attr name=\"android:lStar\"\\s*/>", "<attr name=\"android_lStar\"/>");
            xml = xml.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
            xml = xml.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
            xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+)%</dimen>", "<item name=\"$1\" type=\"fraction\">$2%</item>");
            xml = xml.replaceAll("<macro name=\"([^\"]+)\">([^<]*)</macro>", "");
        }
        xml = xml.replaceAll("\\s(android|app):lStar=\"[^\"]*\"", "");
        return xml;
    }
}
