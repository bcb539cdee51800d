import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Keeps the first commit's resource numbers: for every id, string or dimen that the resources define
 * and that one of the first commit's R tables names, writes a <public> entry with the table's number
 * (ids also get their <item type="id"/>). Names or numbers already pinned by hand (a <public> in res/values) are left to that pin.
 * usage: java Pins.java <out values xml> <app res dir> <table.java>... -- <other res dir>...
 */
public class Pins {
    static final Pattern FIELD = Pattern.compile("int (\\w+) = (\\d+);");

    public static void main(String[] a) throws IOException {
        Path out = Paths.get(a[0]);
        Path appRes = Paths.get(a[1]);
        Map<String, String> pins = new TreeMap<>();  // "type name" -> number
        int i = 2;
        for (; i < a.length && !a[i].equals("--"); i++) {
            String file = a[i];
            String type = file.contains("R$string") ? "string" : file.contains("R$dimen") ? "dimen" : "id";
            Matcher m = FIELD.matcher(Files.readString(Paths.get(file)));
            while (m.find()) pins.putIfAbsent(type + " " + m.group(1), m.group(2));
        }
        List<Path> dirs = new ArrayList<>(List.of(appRes));
        for (i++; i < a.length; i++) dirs.add(Paths.get(a[i]));
        Set<String> defined = new HashSet<>();
        Set<String> manual = new HashSet<>();
        Set<String> manualNumbers = new HashSet<>();
        Pattern idRef = Pattern.compile("@\\+id/(\\w+)");
        Pattern value = Pattern.compile("<(string|dimen|item type=\"(id|dimen|string)\")\\s+name=\"(\\w+)\"|<item name=\"(\\w+)\" type=\"(id|dimen|string)\"");
        Pattern pub = Pattern.compile("<public\\s+type=\"(\\w+)\"\\s+name=\"(\\w+)\"");
        for (Path d : dirs) {
            if (!Files.isDirectory(d)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(d)) {
                files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
            }
            for (Path f : files) {
                String text = Files.readString(f);
                String dir = f.getParent().getFileName().toString();
                Matcher m = idRef.matcher(text);
                while (m.find()) defined.add("id " + m.group(1));
                if (!dir.equals("values")) continue;
                m = value.matcher(text);
                while (m.find()) {
                    if (m.group(4) != null) defined.add(m.group(5) + " " + m.group(4));
                    else defined.add((m.group(2) != null ? m.group(2) : m.group(1)) + " " + m.group(3));
                }
                if (d.equals(appRes)) {
                    m = pub.matcher(text);
                    while (m.find()) manual.add(m.group(1) + " " + m.group(2));
                    m = Pattern.compile("<public[^>]*id=\"0x([0-9a-fA-F]+)\"").matcher(text);
                    while (m.find()) manualNumbers.add(String.valueOf(Long.parseLong(m.group(1), 16)));
                }
            }
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        int n = 0;
        for (Map.Entry<String, String> e : pins.entrySet()) {
            if (!defined.contains(e.getKey()) || manual.contains(e.getKey()) || manualNumbers.contains(e.getValue())) continue;
            String[] tn = e.getKey().split(" ");
            sb.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", tn[0], tn[1], Long.parseLong(e.getValue())));
            if (tn[0].equals("id")) sb.append(String.format("  <item type=\"id\" name=\"%s\"/>%n", tn[1]));
            n++;
        }
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.append("</resources>\n").toString());
        System.out.println("Pins: " + n + " table numbers kept");
    }
}
