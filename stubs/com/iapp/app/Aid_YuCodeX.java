/*
 * Stand-in for the app runtime's script executor, which no registry serves. It runs the script lines
 * that the pages hand it on an in-memory model of the views and prints what a screen would show; the
 * rules are those of ../shared/runtime.md, read off the scripts.
 */
package com.iapp.app;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.*;
import org.json.*;

public class Aid_YuCodeX {
    public static final Map<String, Object> globals = new HashMap<>();
    public static final Map<String, Map<String, Object>> views = new HashMap<>();
    /** What a screen would show, one line each. */
    public static final List<String> out = new ArrayList<>();
    /** The user's answers to dialogs, and the start's typed lines. */
    public static BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
    /** The app's own folder ($name) and the device's shared storage (the rest). */
    public static File app = new File(System.getProperty("app.dir", "target/app"));
    public static File storage = new File(System.getProperty("storage.dir", "target/storage"));
    static final Pattern SET = Pattern.compile("(sss|s) ([^\\s=(]+)(=(.*))?");
    static final List<List<String>> LEVELS = List.of(List.of("||"), List.of("==", "!=", "<", ">", "?"), List.of("+", "-"));
    final Map<String, Object> locals = new HashMap<>();
    boolean cond;

    /** Thrown by endcode: ends the current event or function. */
    static class End extends RuntimeException {}

    static class Node {
        String head;
        List<Node> body, other;
    }

    public void us(String a) { run("us" + a); }
    public void ss(String a) { run("ss" + a); }
    public void t(String a) { run("t" + a); }
    public void java(String a) { run("java" + a); }
    public void javax(String a) { run("javax" + a); }
    public void javags(String a) { run("javags" + a); }
    public void sit(String a) { run("sit" + a); }
    public void uit(String a) { run("uit" + a); }
    public void syso(String a) { run("syso" + a); }
    public void utw(String a) { run("utw" + a); }
    public void gvs(String a) { run("gvs" + a); }
    public void addv(String a) { run("addv" + a); }
    public void uycl(String a) { run("uycl" + a); }
    public void loadjar(String a) { run("loadjar" + a); }
    public void cls(String a) { run("cls" + a); }
    public void simei(String a) { run("simei" + a); }
    public void dhs(String a) { run("dhs" + a); }
    public void dh(String a) { run("dh" + a); }
    public void sjxx(String a) { run("sjxx" + a); }
    public void sgsz(String a) { run("sgsz" + a); }
    public void fr(String a) { run("fr" + a); }
    public void call(String a) { run("call" + a); }
    public void sjia(String a) { run("s+" + a); }
    public void function(String a) { run("fn " + a.trim()); }

    public void dims(String a, int scope) {
        String[] p = a.trim().split("=", 2);
        set((scope == 2 ? "sss." : "") + p[0].trim(), eval(p[1]));
    }

    /** Runs the conditional and returns whether its condition held. */
    public boolean f(String a) {
        run("f" + a);
        return cond;
    }

    public boolean is(Object o) {
        return Boolean.TRUE.equals(o) || "true".equals(o);
    }

    public static void show(String s) {
        out.add(s);
        System.out.println(s);
    }

    public void run(String script) {
        try {
            exec(block(script.split("\n"), new int[1]));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs method name of the module's class on a new instance with a new runtime, the arguments bound by name. */
    public static void fn(String target, List<Object> args, Object view) throws Exception {
        Class<?> c = module(target);
        Method m = method(c, target.substring(target.lastIndexOf('.') + 1), -1);
        Aid_YuCodeX x = new Aid_YuCodeX();
        Object[] v = new Object[m.getParameterCount()];
        v[0] = x;
        for (int k = 1; k < v.length; k++) x.locals.put(m.getParameters()[k].getName(), v[k] = k <= args.size() ? args.get(k - 1) : null);
        x.locals.put("st_vW", view);
        try {
            m.invoke(c.getConstructor().newInstance(), v);
        } catch (InvocationTargetException e) {
            if (!(e.getCause() instanceof End)) throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    /** The class of com.page.app that the module part of "mod.name" names. */
    static Class<?> module(String target) throws ClassNotFoundException {
        return Class.forName("com.page.app." + javaName(target.substring(0, target.lastIndexOf('.')).trim()));
    }

    /** The public method of c with that name, and with count parameters when count is not negative. */
    static Method method(Class<?> c, String name, int count) throws NoSuchMethodException {
        for (Method m : c.getMethods()) if (m.getName().equals(name) && (count < 0 || m.getParameterCount() == count)) return m;
        throw new NoSuchMethodException(c.getName() + "." + name);
    }

    static String javaName(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) b.append(c < 128 ? String.valueOf(c) : String.format("u%04x", (int) c));
        return b.toString();
    }

    public static File file(Object path) {
        String p = String.valueOf(path);
        if (p.startsWith("$")) return new File(app, p.substring(1));
        return new File(storage, p.startsWith("%") ? p.substring(1) : p.replaceFirst("^/storage/emulated/0/?", ""));
    }

    // One statement a line; a "{" line opens the block of the statement above, "else" may follow it.
    static List<Node> block(String[] ls, int[] i) {
        List<Node> r = new ArrayList<>();
        while (i[0] < ls.length) {
            String l = ls[i[0]].trim();
            if (!l.equals("}") && !l.isEmpty()) r.add(stmt(ls, i));
            else if (ls[i[0]++].trim().equals("}")) break;
        }
        return r;
    }

    static Node stmt(String[] ls, int[] i) {
        Node n = new Node();
        n.head = ls[i[0]++].trim();
        if (i[0] < ls.length && ls[i[0]].trim().equals("{")) {
            i[0]++;
            n.body = block(ls, i);
        }
        String e = i[0] < ls.length && n.body != null ? ls[i[0]].trim() : "";
        if (e.equals("else") || e.startsWith("else ")) {
            if (e.equals("else")) i[0]++; else ls[i[0]] = e.substring(5);
            if (ls[i[0]].trim().equals("{")) {
                i[0]++;
                n.other = block(ls, i);
            } else n.other = List.of(stmt(ls, i));
        }
        return n;
    }

    static List<String> split(String s, char sep) {
        List<String> r = new ArrayList<>();
        int depth = 0, start = 0;
        boolean quoted = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (quoted) {
                if (c == '\\') i++;
                else if (c == '"') quoted = false;
            } else if (c == '"') quoted = true;
            else if (c == '(') depth++;
            else if (c == ')') depth--;
            else if (c == sep && depth == 0) {
                r.add(s.substring(start, i).trim());
                start = i + 1;
            }
        }
        if (!s.isBlank()) r.add(s.substring(start).trim());
        return r;
    }

    void exec(List<Node> ns) throws Exception {
        if (ns != null) for (Node n : ns) exec(n);
    }

    @SuppressWarnings("unchecked")
    void exec(Node n) throws Exception {
        String h = n.head;
        Matcher m = SET.matcher(h);
        if (m.matches()) {
            set((m.group(1).equals("sss") ? "sss." : "") + m.group(2), m.group(3) == null ? null : m.group(4).isBlank() ? "" : eval(m.group(4)));
            return;
        }
        if (h.equals("endcode")) throw new End();
        int p = h.indexOf('(');
        String name = h.substring(0, p).trim(), inner = h.substring(p + 1, h.lastIndexOf(')'));
        List<String> a = split(inner, ',');
        if (name.startsWith("fn ")) {
            List<Object> args = new ArrayList<>();
            for (String s : a) args.add(eval(s));
            fn(name.substring(3), args, null);
            return;
        }
        Object[] v = new Object[a.size()];
        if (!name.equals("ula")) for (int k = 0; k < v.length; k++) v[k] = eval(a.get(k));
        String last = a.isEmpty() ? "null" : a.get(a.size() - 1);
        switch (name) {
            case "f" -> {
                boolean c = is(v[0]);
                exec(c ? n.body : n.other);
                cond = c;
            }
            case "w" -> {
                while (is(eval(a.get(0)))) exec(n.body);
            }
            case "for" -> {
                List<String> fv = split(inner, ';');
                for (Object o : (List<Object>) eval(fv.get(1))) {
                    locals.put(fv.get(0), o);
                    exec(n.body);
                }
            }
            case "t", "ufnsui" -> exec(n.body);
            case "stop" -> Thread.sleep(num(v[0], 0L, 1).longValue());
            case "ss", "s" -> set(last, v[0]);
            case "s+", "s-" -> set(last, num(v[1], v[0], name.equals("s+") ? 1 : -1));
            case "sj" -> {
                String t = v[0] == null ? "" : v[0].toString(), s = str(v[1]);
                int i = t.indexOf(s), j = i < 0 ? -1 : t.indexOf(str(v[2]), i + s.length());
                set(last, j < 0 ? null : t.substring(i + s.length(), j));
            }
            case "sr" -> set(last, v[0] == null ? null : v[0].toString().replace(str(v[1]), str(v[2])));
            case "sl" -> set(last, new ArrayList<Object>(Arrays.asList(str(v[0]).split(Pattern.quote(str(v[1]))))));
            case "slg" -> set(last, (long) str(v[0]).length());
            case "ssg" -> set(last, str(v[0]).substring(Math.max(0, num(v[1], 0L, 1).intValue()), num(v[2], 0L, 1).intValue()));
            case "supper" -> set(last, v[0] == null ? null : v[0].toString().toUpperCase());
            case "sxb" -> locals.remove(a.get(0));
            case "syso" -> show(String.valueOf(v[0]));
            case "json" -> set(last, json(v));
            case "fr" -> set(last, file(v[0]).isFile() ? Files.readString(file(v[0]).toPath()) : null);
            case "fw" -> {
                file(v[0]).getParentFile().mkdirs();
                Files.writeString(file(v[0]).toPath(), String.valueOf(v[1]));
            }
            case "fe" -> set(last, file(v[0]).exists());
            case "hd" -> {
                file(v[1]).getParentFile().mkdirs();
                try (InputStream s = new URL(str(v[0])).openStream()) {
                    Files.copy(s, file(v[1]).toPath(), StandardCopyOption.REPLACE_EXISTING);
                    set(last, true);
                } catch (IOException e) {
                    set(last, false);
                }
            }
            case "bfs" -> {
                if (v[0] != null) Files.writeString(file(v[1]).toPath(), v[0].toString());
            }
            case "hs" -> set(last, v.length == 2 ? http(str(v[0]), null, "utf-8", null) : http(str(v[0]), (String) v[1], str(v[2]), (String) v[5]));
            case "us" -> {
                view(v[0]).put(str(v[1]), v[2]);
                show("view " + v[0] + (str(v[1]).equals("dh") ? " animates " : " " + v[1] + " = ") + v[2]);
            }
            case "gvs" -> set(last, String.valueOf(v[0]));
            case "addv" -> {
                view(v[0]).put("pages", v[1]);
                show("view " + v[0] + " holds " + v[1]);
            }
            case "ula" -> {
                Object l = eval(a.get(0));
                if (!(l instanceof List)) set(a.get(0), l = new ArrayList<>());
                List<Object> rows = (List<Object>) l;
                if (a.size() == 1) show("list " + a.get(0) + " shown: " + rows.size() + " rows");
                else if (a.get(1).equals("null")) rows.clear();
                else {
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (String s : a.subList(1, a.size())) row.put(s.substring(0, s.indexOf('=')).trim(), eval(s.substring(s.indexOf('=') + 1)));
                    rows.add(row);
                }
            }
            case "uls" -> {
                view(v[0]).put("list", v[1]);
                show("view " + v[0] + " lists " + v[2] + ": " + v[1]);
            }
            case "dhs", "dht", "dha" -> set(a.get(0), new LinkedHashMap<>(Map.of(name, Arrays.asList(v).subList(1, v.length))));
            case "dh" -> ((Map<Object, Object>) v[0]).put(v[1], v[2]);
            case "uycl" -> {
                view("statusbar").put("colour", v[0]);
                view("statusbar").put("light", v[1]);
                show("status bar " + v[0] + (is(v[1]) ? " light" : " dark"));
            }
            case "tw" -> show("toast: " + v[0]);
            case "utw" -> {
                show("dialog " + v[1] + ": " + v[2] + " [" + v[3] + "/" + v[4] + "]");
                String answer = in.readLine();
                exec(answer != null && answer.trim().equals(v[3]) ? n.body : n.other);
            }
            case "sit" -> {
                if (!(v[0] instanceof Map)) set(a.get(0), v[0] = new LinkedHashMap<>());
                ((Map<Object, Object>) v[0]).put(v[1], v[2]);
            }
            case "uit" -> show("intent " + v[1] + " " + v[2] + ": " + v[0]);
            case "hws" -> show("browser: " + v[0]);
            case "uigo" -> Main.open(v[0]);
            case "end" -> show("page close: " + v[0]);
            case "simei" -> set(last, System.getProperty("imei", "860000000000000"));
            case "sjxx" -> set(last, List.of(System.getProperty("os.name"), System.getProperty("os.version"), System.getProperty("os.arch"),
                    System.getProperty("java.vendor"), System.getProperty("java.version"), System.getProperty("user.name"),
                    System.getProperty("java.vm.name"), String.valueOf(Runtime.getRuntime().availableProcessors()), System.getProperty("user.home")));
            case "sgsz" -> set(last, ((List<Object>) v[0]).get(num(v[1], 0L, 1).intValue()));
            case "time" -> set(last, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            case "loadjar" -> set(last, Aid_YuCodeX.class.getClassLoader());
            case "cls" -> set(last, load(str(v[1])));
            case "java" -> invoke(a.get(0), v[1], str(v[2]).substring(0, str(v[2]).lastIndexOf('.')), str(v[2]).substring(str(v[2]).lastIndexOf('.') + 1), v, 3);
            case "javax" -> invoke(a.get(0), v[1], v[2], str(v[3]), v, 4);
            case "javags" -> {
                String s = str(v[2]);
                Class<?> c = load(s.substring(0, s.lastIndexOf('.')));
                if (c == null) show("skipped, not on this machine: " + s);
                set(a.get(0), c == null ? null : c.getField(s.substring(s.lastIndexOf('.') + 1)).get(v[1]));
            }
            case "call" -> {
                String s = str(v[2]);
                set(a.get(0), method(module(s), s.substring(s.lastIndexOf('.') + 1), v.length - 3).invoke(null, Arrays.copyOfRange(v, 3, v.length)));
            }
            default -> throw new IllegalArgumentException("unknown statement: " + h);
        }
    }

    // obj.method(args) through reflection, args given as type, value pairs from v[from] on.
    void invoke(String r, Object obj, Object cls, String method, Object[] v, int from) throws Exception {
        Class<?> c = cls instanceof Class ? (Class<?>) cls : load(String.valueOf(cls));
        if (c == null) {
            show("skipped, not on this machine: " + cls + "." + method);
            set(r, null);
            return;
        }
        Object[] args = new Object[(v.length - from) / 2];
        for (int k = 0; k < args.length; k++) {
            String type = str(v[from + 2 * k]);
            Object o = v[from + 2 * k + 1];
            args[k] = o == null ? null : type.equals("int") ? Integer.valueOf(o.toString())
                    : type.equals("boolean") ? Boolean.valueOf(o.toString()) : type.endsWith("String") ? o.toString() : o;
        }
        set(r, method(c, method, args.length).invoke(obj, args));
    }

    static Class<?> load(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    static Object json(Object[] v) {
        if (v.length == 2) {
            try {
                return new JSONObject(String.valueOf(v[0]));
            } catch (JSONException e) {
                return null;
            }
        }
        Object r = v[0] == null ? null : switch (str(v[1])) {
            case "get" -> ((JSONObject) v[0]).opt(str(v[2]));
            case "list" -> ((JSONObject) v[0]).optJSONArray(str(v[2]));
            case "size" -> ((JSONArray) v[0]).length();
            default -> ((JSONArray) v[0]).opt(num(v[2], 0L, 1).intValue());
        };
        return r == JSONObject.NULL ? null : r;
    }

    static String http(String url, String post, String charset, String headers) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            if (headers != null) for (String kv : headers.split("\\|\\|")) c.setRequestProperty(kv.split("=", 2)[0], kv.split("=", 2)[1]);
            if (post != null) {
                c.setDoOutput(true);
                c.getOutputStream().write(post.getBytes(charset));
            }
            return new String(c.getInputStream().readAllBytes(), charset);
        } catch (IOException e) {
            return null;
        }
    }

    static Map<String, Object> view(Object key) {
        return views.computeIfAbsent(String.valueOf(key), k -> new LinkedHashMap<>());
    }

    void set(String name, Object value) {
        if (name.startsWith("sss.")) globals.put(name.substring(4), value);
        else if (!name.equals("null")) locals.put(name, value);
    }

    static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    Object eval(String s) {
        return expr(tokens(s), 0);
    }

    // Splits at the last operator of the loosest level, so that operators bind left to right.
    Object expr(List<String> t, int level) {
        if (level == LEVELS.size()) return atom(t.get(0));
        for (int k = t.size() - 1; k > 0; k--) {
            if (!LEVELS.get(level).contains(t.get(k))) continue;
            Object l = expr(t.subList(0, k), level), r = expr(t.subList(k + 1, t.size()), level + 1);
            switch (t.get(k)) {
                case "||": return is(l) || is(r);
                case "?": return str(l).contains(str(r));
                case "+": return l instanceof Number && r instanceof Number ? num(l, r, 1) : String.valueOf(l) + r;
                case "-": return num(l, r, -1);
                default:
                    int c = l == null || r == null ? (l == r ? 0 : 1) : numeric(l) && numeric(r) ? Double.compare(num(l, 0L, 1).doubleValue(), num(r, 0L, 1).doubleValue()) : l.toString().compareTo(r.toString());
                    return t.get(k).equals("==") ? c == 0 : t.get(k).equals("!=") ? c != 0 : t.get(k).equals("<") ? c < 0 && l != null && r != null : c > 0 && l != null && r != null;
            }
        }
        return expr(t, level + 1);
    }

    List<String> tokens(String s) {
        List<String> t = new ArrayList<>();
        for (int i = 0, j; i < s.length(); i = j) {
            char c = s.charAt(i);
            j = i + 1;
            String two = s.substring(i, Math.min(i + 2, s.length()));
            if (Character.isWhitespace(c)) continue;
            if (c == '"') while (s.charAt(j++) != '"') if (s.charAt(j - 1) == '\\') j++;
            if (two.equals("||") || two.equals("==") || two.equals("!=")) j = i + 2;
            else if (c != '"' && "<>?+".indexOf(c) < 0 && (c != '-' || t.isEmpty() || LEVELS.stream().anyMatch(l -> l.contains(t.get(t.size() - 1)))))
                while (j < s.length() && "\"|=!<>?+-".indexOf(s.charAt(j)) < 0 && !Character.isWhitespace(s.charAt(j))) j++;
            t.add(s.substring(i, j));
        }
        return t;
    }

    Object atom(String k) {
        if (k.startsWith("\"")) {
            StringBuilder b = new StringBuilder();
            for (int i = 1; i < k.length() - 1; i++) {
                char c = k.charAt(i);
                if (c == '\\') c = (c = k.charAt(++i)) == 'n' ? '\n' : c == 't' ? '\t' : c;
                b.append(c);
            }
            return b.toString();
        }
        if (k.equals("true") || k.equals("false")) return Boolean.valueOf(k);
        if (k.equals("null")) return null;
        if (k.matches("-?\\d+")) return Long.valueOf(k);
        if (k.matches("-?\\d+\\.\\d+")) return Double.valueOf(k);
        if (!k.startsWith("sss.") && k.matches("[^.]+\\.\\d+")) return k;
        return k.startsWith("sss.") ? globals.get(k.substring(4)) : locals.get(k);
    }

    static boolean numeric(Object o) {
        return o instanceof Number || o instanceof String && ((String) o).matches("-?\\d+(\\.\\d+)?");
    }

    // a + sign * b, whole numbers staying whole.
    static Number num(Object a, Object b, int sign) {
        if (str(a).trim().matches("-?\\d+") && str(b).trim().matches("-?\\d+")) return Long.parseLong(str(a).trim()) + sign * Long.parseLong(str(b).trim());
        return Double.parseDouble(str(a).trim()) + sign * Double.parseDouble(str(b).trim());
    }
}
