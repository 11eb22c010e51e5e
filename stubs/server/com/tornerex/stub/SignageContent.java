/*
 * Stand-in support code (not part of the app): reads the content folder of the signage stub
 * server and computes from it what the signage server would answer. Nothing is cached: every
 * call reads the files again, so a test may change the folder between two polls. The folder
 * layout is described at the top of SignageStubServer and in stubs/server/README.md:
 *   display.json, schedule.json, layouts/<layoutId>.xml, media/<mediaid>.<ext>,
 *   datasets/<dataSetId>.json, rss/<feed>.xml.
 * A layout's media are the files its XML names: each <media fileId="N"> (media/N.*), the
 * layout's background attribute, and the "Library Image" cells of the datasets its datasetview
 * items show. Its datasets are the <options><dataSetId> of its datasetview items; its RSS
 * payloads come from the ticker items whose <options><uri> names a feed in rss/.
 */
package com.tornerex.stub;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import static com.tornerex.stub.StubJson.obj;

public final class SignageContent {

    /** Date-time text used by the server (layoutModifiedDt, createddt, schedule windows). */
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static final List<String> IMAGE_EXT = Arrays.asList("png", "jpg", "jpeg", "gif", "bmp", "webp");
    private static final List<String> VIDEO_EXT = Arrays.asList("mp4", "webm", "mkv", "3gp", "mov", "avi");

    private final File dir;

    public SignageContent(File dir) {
        this.dir = dir;
    }

    public File dir() {
        return dir;
    }

    public File layoutsDir() { return new File(dir, "layouts"); }
    public File mediaDir() { return new File(dir, "media"); }
    public File datasetsDir() { return new File(dir, "datasets"); }
    public File rssDir() { return new File(dir, "rss"); }

    // ---- plain files ----

    /** display.json as a map; throws IOException when missing or not a JSON object. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> display() throws IOException {
        Object v = readJson(new File(dir, "display.json"));
        if (!(v instanceof Map)) throw new IOException("display.json is not a JSON object");
        return (Map<String, Object>) v;
    }

    /** schedule.json's campaigns, or an empty list when there is no schedule.json. */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> campaigns() throws IOException {
        File f = new File(dir, "schedule.json");
        if (!f.isFile()) return new ArrayList<>();
        Object v = readJson(f);
        if (!(v instanceof List)) throw new IOException("schedule.json is not a JSON array");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : (List<Object>) v) {
            if (!(o instanceof Map)) throw new IOException("schedule.json holds a non-object entry");
            out.add((Map<String, Object>) o);
        }
        return out;
    }

    /** A campaign is active when now lies in [fromDt, toDt); either bound may be left out. */
    public static boolean isActive(Map<String, Object> campaign, Date now) throws IOException {
        Date from = parseDate(campaign.get("fromDt"));
        Date to = parseDate(campaign.get("toDt"));
        return (from == null || !now.before(from)) && (to == null || now.before(to));
    }

    private static Date parseDate(Object v) throws IOException {
        if (v == null || v.toString().isEmpty()) return null;
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.ROOT).parse(v.toString());
        } catch (ParseException e) {
            throw new IOException("schedule.json: bad date " + v + " (want " + DATE_TIME + ")");
        }
    }

    public File layoutFile(String layoutId) {
        return new File(layoutsDir(), safeName(layoutId) + ".xml");
    }

    /** The layout XML text, or null when layouts/<id>.xml does not exist. */
    public String layoutXml(String layoutId) throws IOException {
        File f = layoutFile(layoutId);
        return f.isFile() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : null;
    }

    /**
     * The layout XML as the server sends it: the file's elements, attributes, text and CDATA,
     * without comments and without the whitespace-only text between elements (the real server's
     * generated XML has none, and the player takes every child of a region as a media node).
     * Null when layouts/<id>.xml does not exist.
     */
    public String layoutXmlToSend(String layoutId) throws IOException {
        String xml = layoutXml(layoutId);
        if (xml == null) return null;
        Document doc = parseXml(xml, "layouts/" + layoutId + ".xml");
        strip(doc);
        try {
            javax.xml.transform.Transformer t = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(javax.xml.transform.OutputKeys.ENCODING, "UTF-8");
            t.setOutputProperty(javax.xml.transform.OutputKeys.INDENT, "no");
            java.io.StringWriter out = new java.io.StringWriter();
            t.transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(out));
            return out.toString();
        } catch (javax.xml.transform.TransformerException e) {
            throw new IOException("layouts/" + layoutId + ".xml: " + e.getMessage());
        }
    }

    private static void strip(Node node) {
        Node c = node.getFirstChild();
        while (c != null) {
            Node next = c.getNextSibling();
            boolean blank = c.getNodeType() == Node.TEXT_NODE && c.getNodeValue().trim().isEmpty();
            if (c.getNodeType() == Node.COMMENT_NODE || blank) node.removeChild(c);
            else strip(c);
            c = next;
        }
    }

    /** media/<mediaid>.<ext>, or null. */
    public File mediaFile(String mediaId) {
        File[] files = mediaDir().listFiles();
        if (files == null || mediaId == null) return null;
        for (File f : files) {
            if (f.isFile() && baseName(f.getName()).equals(mediaId)) return f;
        }
        return null;
    }

    /** A file of media/ by its exact name (the download route), or null. */
    public File mediaFileByName(String name) {
        if (name == null || name.isEmpty() || !name.equals(new File(name).getName())) return null;
        File f = new File(mediaDir(), name);
        return f.isFile() ? f : null;
    }

    /** A feed of rss/ by its file name, or null. */
    public File rssFile(String name) {
        if (name == null || name.isEmpty() || !name.equals(new File(name).getName())) return null;
        File f = new File(rssDir(), name);
        return f.isFile() ? f : null;
    }

    public File datasetFile(String id) {
        return new File(datasetsDir(), safeName(id) + ".json");
    }

    /**
     * The dataset as the server sends it: {"dataSetId": "<id>" (text), "columns": [...] with a
     * dataSetColumnId on each column (given, else its 1-based position), "data": [...]}; columns
     * and data only when embed names them. Null when datasets/<id>.json does not exist.
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> dataset(String id, boolean withColumns, boolean withData) throws IOException {
        File f = datasetFile(id);
        if (!f.isFile()) return null;
        Object v = readJson(f);
        if (!(v instanceof Map)) throw new IOException("datasets/" + f.getName() + " is not a JSON object");
        Map<String, Object> src = (Map<String, Object>) v;
        Map<String, Object> out = obj("dataSetId", id);
        if (src.containsKey("dataSet")) out.put("dataSet", src.get("dataSet"));
        if (withColumns) {
            List<Object> columns = new ArrayList<>();
            List<Object> given = src.get("columns") instanceof List ? (List<Object>) src.get("columns") : new ArrayList<>();
            for (int i = 0; i < given.size(); i++) {
                Map<String, Object> c = new LinkedHashMap<>((Map<String, Object>) given.get(i));
                if (!c.containsKey("dataSetColumnId")) {
                    Map<String, Object> ordered = obj("dataSetColumnId", (long) (i + 1));
                    ordered.putAll(c);
                    c = ordered;
                }
                columns.add(c);
            }
            out.put("columns", columns);
        }
        if (withData) out.put("data", src.get("data") instanceof List ? src.get("data") : new ArrayList<>());
        return out;
    }

    // ---- what a layout refers to ----

    /** What one layout XML names: its media, datasets and tickers. */
    public static final class LayoutRefs {
        public final String layoutId;
        /** mediaid -> {type, duration, background} in first-seen order. */
        public final Map<String, Map<String, Object>> media = new LinkedHashMap<>();
        public final Set<String> datasetIds = new LinkedHashSet<>();
        /** ticker media id -> feed file name in rss/. */
        public final Map<String, String> tickers = new LinkedHashMap<>();

        LayoutRefs(String layoutId) {
            this.layoutId = layoutId;
        }
    }

    /** Reads layouts/<id>.xml; null when the file does not exist. */
    @SuppressWarnings("unchecked")
    public LayoutRefs layoutRefs(String layoutId) throws IOException {
        String xml = layoutXml(layoutId);
        if (xml == null) return null;
        Document doc = parseXml(xml, "layouts/" + layoutId + ".xml");
        LayoutRefs refs = new LayoutRefs(layoutId);
        Element root = doc.getDocumentElement();
        String background = root.getAttribute("background");
        if (!background.isEmpty() && mediaFileByName(background) != null) {
            refs.media.put(baseName(background), obj("type", "image", "duration", 0L, "background", 1L));
        }
        NodeList nodes = doc.getElementsByTagName("media");
        for (int i = 0; i < nodes.getLength(); i++) {
            Element m = (Element) nodes.item(i);
            String type = m.getAttribute("type");
            String fileId = m.getAttribute("fileId");
            long duration = parseLong(m.getAttribute("duration"), 10);
            if (!fileId.isEmpty() && !refs.media.containsKey(fileId)) {
                refs.media.put(fileId, obj("type", type, "duration", duration, "background", 0L));
            }
            if (type.equals("datasetview")) {
                String ds = childText(m, "dataSetId");
                if (ds != null && !ds.trim().isEmpty()) refs.datasetIds.add(ds.trim());
            }
            if (type.equals("ticker")) {
                String uri = childText(m, "uri");
                String id = m.getAttribute("id");
                if (uri != null && !id.isEmpty()) {
                    String decoded = URLDecoder.decode(uri.trim(), StandardCharsets.UTF_8);
                    String feed = decoded.substring(decoded.lastIndexOf('/') + 1);
                    if (rssFile(feed) != null) refs.tickers.put(id, feed);
                }
            }
        }
        // Library Image cells of the layout's datasets name media too.
        for (String ds : refs.datasetIds) {
            Map<String, Object> set = dataset(ds, true, true);
            if (set == null) continue;
            for (Object c : (List<Object>) set.get("columns")) {
                Map<String, Object> col = (Map<String, Object>) c;
                if (!"Library Image".equals(col.get("dataType"))) continue;
                for (Object r : (List<Object>) set.get("data")) {
                    if (!(r instanceof Map)) continue;
                    Object cell = ((Map<String, Object>) r).get(String.valueOf(col.get("heading")));
                    String id = cell == null ? "" : numberText(cell);
                    if (!id.isEmpty() && !refs.media.containsKey(id)) {
                        refs.media.put(id, obj("type", "image", "duration", 0L, "background", 0L));
                    }
                }
            }
        }
        return refs;
    }

    /**
     * The media record (MediaResponse) of each file the layout names that exists in media/;
     * urls point at baseUrl + "files/<name>", checksum is the MD5 of the file.
     */
    public List<Map<String, Object>> mediaRecords(LayoutRefs refs, String baseUrl) throws IOException {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : refs.media.entrySet()) {
            File f = mediaFile(e.getKey());
            if (f == null) continue;
            out.add(mediaRecord(f, e.getKey(), refs.layoutId, e.getValue(), baseUrl));
        }
        return out;
    }

    public Map<String, Object> mediaRecord(File f, String mediaId, String layoutId, Map<String, Object> use, String baseUrl)
            throws IOException {
        String md5 = md5(f);
        String created = format(new Date(f.lastModified()));
        String type = typeOf(f, use == null ? null : (String) use.get("type"));
        long duration = use == null ? 10L : ((Number) use.get("duration")).longValue();
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("mediaid", mediaId);
        r.put("name", f.getName());
        r.put("mediaFileName", f.getName());
        r.put("file", f.getName());
        r.put("url", baseUrl + "files/" + urlPath(f.getName()));
        r.put("checksum", md5);
        r.put("md5", md5);
        r.put("layoutId", layoutId);
        r.put("type", type);
        r.put("duration", duration);
        r.put("isRss", Boolean.FALSE);
        r.put("storedas", f.getName());
        r.put("originalfilename", f.getName());
        r.put("filesize", f.length());
        r.put("createddt", created);
        r.put("modifieddt", created);
        r.put("expires", 0L);
        r.put("isedited", 0L);
        r.put("editedmediaid", 0L);
        r.put("modulesystemfile", 0L);
        r.put("released", 1L);
        r.put("retired", 0L);
        r.put("userid", 1L);
        r.put("valid", 1L);
        r.put("apiRef", "");
        return r;
    }

    /** The mode=mapping records (LayoutMappingResponse) of a layout. */
    public List<Map<String, Object>> mappingRecords(LayoutRefs refs, String baseUrl) throws IOException {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : refs.media.entrySet()) {
            File f = mediaFile(e.getKey());
            if (f == null) continue;
            Map<String, Object> use = e.getValue();
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("layoutId", refs.layoutId);
            r.put("mediaid", e.getKey());
            r.put("mediaFileName", f.getName());
            r.put("file", f.getName());
            r.put("name", f.getName());
            r.put("type", typeOf(f, (String) use.get("type")));
            r.put("url", baseUrl + "files/" + urlPath(f.getName()));
            r.put("checksum", md5(f));
            r.put("duration", use.get("duration"));
            r.put("background", use.get("background"));
            r.put("font", 0L);
            out.add(r);
        }
        return out;
    }

    /** mappingRss entries {layoutId, data, fileName "<tickerId>.json"} of a layout. */
    public List<Map<String, Object>> rssRecords(LayoutRefs refs) throws IOException {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, String> t : refs.tickers.entrySet()) {
            out.add(obj("layoutId", parseLong(refs.layoutId, 0), "data", rssData(rssFile(t.getValue())),
                    "fileName", t.getKey() + ".json"));
        }
        return out;
    }

    /**
     * An RSS 2.0 feed flattened the way the app's RssManager.parseRssToDynamicJson does: each
     * channel child but item as tag -> text, and "items": one map per item with tag -> text,
     * except enclosure and namespaced tags (media:content...) which give their attributes.
     */
    public Map<String, Object> rssData(File feed) throws IOException {
        Document doc = parseXml(new String(Files.readAllBytes(feed.toPath()), StandardCharsets.UTF_8), "rss/" + feed.getName());
        Map<String, Object> out = new LinkedHashMap<>();
        List<Object> items = new ArrayList<>();
        NodeList channels = doc.getElementsByTagName("channel");
        if (channels.getLength() > 0) {
            for (Node c = channels.item(0).getFirstChild(); c != null; c = c.getNextSibling()) {
                if (!(c instanceof Element)) continue;
                Element child = (Element) c;
                if (child.getTagName().equals("item")) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    for (Node n = child.getFirstChild(); n != null; n = n.getNextSibling()) {
                        if (!(n instanceof Element)) continue;
                        Element e = (Element) n;
                        String tag = e.getTagName();
                        if ((tag.equals("enclosure") && e.hasAttribute("url")) || tag.contains(":")) {
                            Map<String, Object> attrs = new LinkedHashMap<>();
                            for (int a = 0; a < e.getAttributes().getLength(); a++) {
                                Node at = e.getAttributes().item(a);
                                attrs.put(at.getNodeName(), at.getNodeValue());
                            }
                            item.put(tag, attrs);
                        } else {
                            item.put(tag, e.getTextContent().trim());
                        }
                    }
                    items.add(item);
                } else {
                    out.put(child.getTagName(), child.getTextContent().trim());
                }
            }
        }
        out.put("items", items);
        return out;
    }

    /**
     * The newest modification time among the layout XML and every file it refers to, as
     * yyyy-MM-dd HH:mm:ss: it changes whenever the layout or its content is edited.
     */
    public String modifiedDt(LayoutRefs refs) {
        long newest = layoutFile(refs.layoutId).lastModified();
        for (String id : refs.media.keySet()) {
            File f = mediaFile(id);
            if (f != null) newest = Math.max(newest, f.lastModified());
        }
        for (String ds : refs.datasetIds) newest = Math.max(newest, datasetFile(ds).lastModified());
        for (String feed : refs.tickers.values()) newest = Math.max(newest, new File(rssDir(), feed).lastModified());
        return format(new Date(newest));
    }

    // ---- helpers ----

    public static String format(Date d) {
        return new SimpleDateFormat(DATE_TIME, Locale.ROOT).format(d);
    }

    public static Object readJson(File f) throws IOException {
        if (!f.isFile()) throw new IOException("content folder has no " + f.getName());
        try {
            return StubJson.parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            throw new IOException(f.getName() + ": " + e.getMessage());
        }
    }

    static Document parseXml(String xml, String what) throws IOException {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setExpandEntityReferences(false);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            return f.newDocumentBuilder().parse(new org.xml.sax.InputSource(new java.io.StringReader(xml)));
        } catch (Exception e) {
            throw new IOException(what + " is not well-formed XML: " + e.getMessage());
        }
    }

    /** Text of the first descendant element with that tag, or null. */
    static String childText(Element parent, String tag) {
        NodeList l = parent.getElementsByTagName(tag);
        return l.getLength() == 0 ? null : l.item(0).getTextContent();
    }

    public static String md5(File f) throws IOException {
        try (InputStream in = Files.newInputStream(f.toPath())) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) md.update(buf, 0, n);
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    static String typeOf(File f, String fromLayout) {
        String ext = extension(f.getName());
        if (IMAGE_EXT.contains(ext)) return "image";
        if (VIDEO_EXT.contains(ext)) return "video";
        return fromLayout == null || fromLayout.isEmpty() ? "file" : fromLayout;
    }

    static String contentType(String name) {
        String ext = extension(name);
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "bmp": return "image/bmp";
            case "webp": return "image/webp";
            case "mp4": return "video/mp4";
            case "webm": return "video/webm";
            case "xml": return "application/rss+xml";
            case "json": return "application/json";
            default: return "application/octet-stream";
        }
    }

    static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    static String baseName(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /** Keeps ids to plain file names (no folders, no dots at the start). */
    static String safeName(String id) {
        String s = id == null ? "" : id.trim();
        if (s.isEmpty() || s.contains("/") || s.contains("\\") || s.startsWith(".")) return "_invalid_";
        return s;
    }

    static long parseLong(String s, long fallback) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** 4 and 4.0 and "4" all give "4". */
    static String numberText(Object v) {
        if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            if (d == Math.rint(d)) return Long.toString((long) d);
        }
        return v.toString().trim();
    }

    static String urlPath(String name) {
        return java.net.URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
