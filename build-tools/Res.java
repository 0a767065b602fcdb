/*
 * Rebuilds target/res on every run, records each resource the app's res tree declares and pins it
 * to the id the committed R.java holds by writing a public.xml before aapt runs. Each AAR found
 * beside a class-path jar adds its R.txt fields and a filtered values overlay. aapt packages the
 * app and the overlays into one apk and writes an R.txt, whose ids are then checked against
 * R.java. Library R classes are built from the AAR fields using the packaged ids and compiled into
 * target/classes. The steps must keep this order, since each map feeds the next.
 */
import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import javax.tools.ToolProvider;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Resource step (run from the project dir with the test class path as argument): packages src/main/res
 * with aapt under the ids of the committed R.java, adds the AARs' simple values, writes and compiles an
 * R class for every AAR package, and writes Robolectric's test_config.properties.
 */
public class Res {
  static final Path T = Path.of("target/res"), MANIFEST = Path.of("src/main/AndroidManifest.xml");
  static final DocumentBuilderFactory XML = DocumentBuilderFactory.newInstance();

  public static void main(String[] args) throws Exception {
    // Set before the first parse, because both children helpers and the AAR parse build documents
    // from this shared factory.
    XML.setNamespaceAware(true);
    List<String> jars = Stream.of(args[0].split(File.pathSeparator)).filter(j -> j.endsWith(".jar")).toList();
    // Jars whose path contains /android-all- are left out of the duplicate check.
    checkDuplicateClasses(jars.stream().filter(j -> !j.contains("/android-all-")).toList());
    Path app = T.resolve("app");
    if (Files.exists(T)) try (Stream<Path> s = Files.walk(T)) {
      // Reverse order puts every path after its children, e.g. target/res/app/values/x.xml before
      // target/res/app/values, so each directory is already empty when it is deleted.
      s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }
    Files.createDirectories(T);
    Path src = Path.of("src/main/res");
    try (Stream<Path> s = Files.walk(src)) {
      // The walk yields each directory before its contents, so directories exist before their
      // files are copied. The copy does not replace existing files, which is why T was emptied
      // first.
      for (Path p : s.toList()) Files.copy(p, app.resolve(src.relativize(p).toString()));
    }

    // App resources: "type/field" -> resource name.
    Map<String, String> names = new TreeMap<>();
    try (Stream<Path> s = Files.walk(app)) {
      for (Path f : s.filter(Files::isRegularFile).toList()) {
        // The type is the directory name up to its first dash, so values-night gives values and
        // drawable-hdpi gives drawable.
        String type = f.getParent().getFileName().toString().split("-")[0], file = f.getFileName().toString();
        if (file.endsWith(".xml")) {
          // Any XML file, layouts and values alike, can declare ids inline with @+id/, and each
          // one becomes an id entry.
          Matcher m = Pattern.compile("@\\+id/(\\w+)").matcher(Files.readString(f));
          while (m.find()) names.put("id/" + m.group(1), m.group(1));
        }
        if (!type.equals("values")) {
          // Everything from the first dot is cut, so icon.9.png gives icon.
          String n = file.replaceFirst("\\..*", "");
          names.put(type + "/" + n, n);
          continue;
        }
        for (Element e : children(f)) {
          // item elements take their type attribute. string-array and integer-array become array,
          // and other tags keep their name.
          String t = e.getTagName().equals("item") ? e.getAttribute("type") : e.getTagName().replaceFirst(".*-array", "array");
          String n = e.getAttribute("name");
          // The key uses underscores as the R field does, while the value keeps the dotted name
          // for public.xml, e.g. Theme.App gives style/Theme_App -> Theme.App.
          if (!n.isEmpty() && !t.matches("declare-styleable|public|eat-comment|skip")) names.put(t + "/" + n.replace('.', '_'), n);
        }
      }
    }

    // The committed R.java: "type/field" -> id; public.xml keeps those ids.
    Map<String, Integer> rJava = new TreeMap<>();
    // Holds the latest class name seen, so each field line is keyed by the inner class it sits in.
    String cls = null;
    for (String l : Files.readAllLines(Path.of("src/main/java/com/drataren/app/R.java"))) {
      // Only single-line int fields match. int[] fields have no space after int and are never
      // recorded.
      Matcher c = Pattern.compile("class (\\w+)").matcher(l), f = Pattern.compile("int (\\w+) = (\\w+);").matcher(l);
      if (c.find()) cls = c.group(1);
      if (f.find()) rJava.put(cls + "/" + f.group(1), Integer.decode(f.group(2)));
    }
    StringBuilder pub = new StringBuilder("<resources>\n");
    rJava.forEach((k, id) -> {
      // %08x prints eight hex digits, so key id/title with id 0x7f080001 gives <public type="id"
      // name="title" id="0x7f080001"/>.
      if (names.containsKey(k))
        pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", k.split("/")[0], names.get(k), id));
    });
    Files.createDirectories(app.resolve("values"));
    Files.writeString(app.resolve("values/public.xml"), pub + "</resources>\n");

    // AARs (beside their classes.jar in the local repository): simple values and R.txt.
    List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "-M", MANIFEST.toString(),
        "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", T + "/app.ap_", "-J", T.toString(), "--output-text-symbols", T.toString(),
        "-S", app.toString()));
    if (Files.isDirectory(Path.of("src/main/assets"))) aapt.addAll(List.of("-A", "src/main/assets"));
    // TreeMaps keep packages, classes and fields sorted, so the generated R sources come out in a
    // stable order.
    Map<String, Map<String, Map<String, String>>> libs = new TreeMap<>(); // package -> class -> field -> line
    // An identity transformer writes each kept element as it is, with its attributes and content,
    // and without an XML declaration.
    Transformer out = TransformerFactory.newInstance().newTransformer();
    out.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
    for (String j : jars) {
      // foo-1.0.jar maps to foo-1.0.aar in the same directory. Jars without such a file are
      // skipped.
      Path aar = Path.of(j.replaceFirst("\\.jar$", ".aar"));
      if (!Files.exists(aar)) continue;
      try (ZipFile z = new ZipFile(aar.toFile())) {
        Matcher pkg = Pattern.compile("package=\"([\\w.]+)\"").matcher(read(z, "AndroidManifest.xml"));
        String rTxt = z.getEntry("R.txt") == null ? "" : read(z, "R.txt");
        if (pkg.find())
          for (String l : rTxt.split("\n")) {
            // The limit of 4 keeps the value whole: "int[] styleable Foo { 0x1, 0x2 }" splits into
            // int[], styleable, Foo and "{ 0x1, 0x2 }". Blank or short lines are skipped.
            String[] p = l.trim().split(" ", 4);
            // The whole trimmed line is kept so the R writer can reuse its type and value. A later
            // line with the same class and name replaces the earlier one.
            if (p.length == 4) libs.computeIfAbsent(pkg.group(1), k -> new TreeMap<>())
                .computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], l.trim());
          }
        if (z.getEntry("res/values/values.xml") == null) continue;
        // The name uses the current argument count, which grows by two per overlay: with 16 base
        // arguments the overlays are aar16, aar18 and so on, or aar18, aar20 and so on when assets
        // were added.
        Path v = T.resolve("aar" + aapt.size());
        Files.createDirectories(v.resolve("values"));
        StringWriter w = new StringWriter().append("<resources>\n");
        for (Element e : children(XML.newDocumentBuilder().parse(z.getInputStream(z.getEntry("res/values/values.xml"))).getDocumentElement())) {
          String t = e.getTagName().equals("item") ? e.getAttribute("type") : e.getTagName(), text = e.getTextContent().trim();
          if (t.equals("id")) w.append("<item type=\"id\" name=\"" + e.getAttribute("name") + "\"/>\n");
          else if (t.matches("string|plurals|integer|bool|dimen|color") && !text.matches("[@?].*")) {
            out.transform(new DOMSource(e), new StreamResult(w));
            w.append("\n");
          }
        }
        Files.writeString(v.resolve("values/values.xml"), w + "</resources>\n");
        // --auto-add-overlay lets each overlay add resources the app does not declare.
        aapt.addAll(List.of("-S", v.toString()));
      }
    }
    if (new ProcessBuilder(aapt).inheritIO().start().waitFor() != 0) throw new IllegalStateException("aapt failed");

    // Packaged ids: "type/name" -> id. Every app resource must have the id R.java gives it.
    Map<String, String> ids = new HashMap<>();
    // aapt wrote R.txt into T through --output-text-symbols. Lines read "int type name value", and
    // int[] lines fail the check below.
    for (String l : Files.readAllLines(T.resolve("R.txt"))) {
      String[] p = l.split(" ");
      if (p[0].equals("int")) ids.put(p[1] + "/" + p[2], p[3]);
    }
    List<String> bad = new ArrayList<>();
    // Every app resource must be in R.java and be packaged with exactly that id. All mismatches
    // are collected and reported together.
    for (String k : names.keySet())
      if (!rJava.containsKey(k) || !ids.containsKey(k) || Integer.decode(ids.get(k)).intValue() != rJava.get(k))
        bad.add(k + (rJava.containsKey(k) ? " got " + ids.get(k) + ", R.java has " + rJava.get(k) : " is not in R.java"));
    if (!bad.isEmpty()) throw new IllegalStateException("resource ids differ from R.java: " + bad);

    // R classes of the AAR packages (AAR R.txt ids are 0: use the packaged id, else a unique placeholder).
    int[] next = {0x7e000000};
    List<String> javac = new ArrayList<>(List.of("-d", "target/classes", "-nowarn"));
    for (var lib : libs.entrySet()) {
      String pkg = lib.getKey();
      // Packages that have an R.java in the source tree, such as the app's own package, are
      // skipped.
      if (Files.exists(Path.of("src/main/java", pkg.replace('.', '/'), "R.java"))) continue;
      StringBuilder r = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
      lib.getValue().forEach((c, fields) -> {
        r.append("  public static final class ").append(c).append(" {\n");
        fields.forEach((n, l) -> {
          String[] p = l.split(" ", 4);
          // Styleable fields keep their R.txt value. Other fields take the packaged id, or else a
          // new placeholder that is stored back into ids so the same class and name in another
          // package reuses it: the first missing name gets 0x7e000000, the next 0x7e000001.
          String v = c.equals("styleable") ? p[3] : ids.computeIfAbsent(c + "/" + n, k -> "0x" + Integer.toHexString(next[0]++));
          r.append("    public static ").append(p[0]).append(' ').append(n).append(" = ").append(v).append(";\n");
        });
        r.append("  }\n");
      });
      Path f = T.resolve("r/" + pkg.replace('.', '/') + "/R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, r + "}\n");
      javac.add(f.toString());
    }
    if (ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])) != 0)
      throw new IllegalStateException("javac failed on the library R classes");

    // Without a package attribute in the manifest, android_custom_package is left empty.
    Matcher pkg = Pattern.compile("package=\"([\\w.]+)\"").matcher(Files.readString(MANIFEST));
    Path config = Path.of("target/test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(config.getParent());
    Files.writeString(config, "android_merged_manifest=" + MANIFEST.toAbsolutePath() + "\nandroid_resource_apk="
        + T.resolve("app.ap_").toAbsolutePath() + "\nandroid_custom_package=" + (pkg.find() ? pkg.group(1) : "") + "\n");
  }

  static List<Element> children(Path xml) throws Exception {
    return children(XML.newDocumentBuilder().parse(xml.toFile()).getDocumentElement());
  }

  static List<Element> children(Element e) {
    List<Element> l = new ArrayList<>();
    NodeList n = e.getChildNodes();
    // Text and comment nodes are skipped, so the whitespace between tags never appears in the
    // list.
    for (int i = 0; i < n.getLength(); i++) if (n.item(i).getNodeType() == Node.ELEMENT_NODE) l.add((Element) n.item(i));
    return l;
  }

  static String read(ZipFile z, String name) throws Exception {
    ZipEntry e = z.getEntry(name);
    // A missing entry reads as an empty string, and the bytes are decoded with the platform
    // default charset.
    return e == null ? "" : new String(z.getInputStream(e).readAllBytes());
  }

  /** Fails when one class is in two jars (e.g. a -jvm and an -android artifact of one library). */
  static void checkDuplicateClasses(List<String> jars) throws Exception {
    Map<String, String> owner = new HashMap<>();
    Set<String> clashes = new TreeSet<>();
    for (String j : jars)
      try (ZipFile z = new ZipFile(j)) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          // Only class files count. META-INF entries and module-info are ignored.
          if (!n.endsWith(".class") || n.startsWith("META-INF/") || n.endsWith("module-info.class")) continue;
          // putIfAbsent keeps the first owner, and a jar listed twice is not counted as a clash.
          String prev = owner.putIfAbsent(n, j);
          // The sorted set reports each pair of jars once, however many classes they share.
          if (prev != null && !prev.equals(j)) clashes.add(prev + " and " + j);
        }
      }
    if (!clashes.isEmpty()) throw new IllegalStateException("the same classes are in " + clashes);
  }
}
