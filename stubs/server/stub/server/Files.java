/*
 * Stand-in backend files (not real content): the web pages (web/...), images (img/...), PDF books
 * (files/<book id>.pdf, with Range resume), a trailer (video/<book id>.mp4) and audio tracks
 * (media/<track id>.wav) that the stand-in server's answers point at, all made in code from StubData.
 */
package stub.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class Files {
    private Files() {
    }

    /** A 2x2 grey PNG, for every cover, avatar and banner. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAADklEQVR4nGM4AQYMEAoAQa4JYQOnncMAAAAASUVORK5CYII=");

    static void page(StubServer.Req r) throws IOException {
        String name = r.path.substring("web/".length());
        String title = name.replace(".html", "");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3><p>" + r.str("id") + "</p></body></html>";
        StubServer.send(r.ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static void image(StubServer.Req r) throws IOException {
        StubServer.send(r.ex, 200, "image/png", PNG);
    }

    /** files/<id>.pdf for a book of type 2; answers a "Range: bytes=N-" with the rest (206). */
    static void pdf(StubServer.Req r) throws IOException {
        StubData.Book b = null;
        try {
            b = StubData.book(Integer.parseInt(r.path.replaceAll("\\D", "")));
        } catch (RuntimeException ignored) {
            // not a number: no such file
        }
        if (b == null || b.type != 2) {
            StubServer.send(r.ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] all = pdfOf(b);
        String range = r.ex.getRequestHeaders().getFirst("Range");
        int from = 0;
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            from = Math.min(all.length, Integer.parseInt(range.substring(6, range.indexOf('-'))));
        }
        byte[] part = java.util.Arrays.copyOfRange(all, from, all.length);
        if (from > 0) {
            r.ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (all.length - 1) + "/" + all.length);
        }
        r.ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        StubServer.send(r.ex, from > 0 ? 206 : 200, "application/pdf", part);
    }

    /** A small valid PDF: a title page and one page per line of the book's introduction. */
    static byte[] pdfOf(StubData.Book b) {
        List<String> pages = new ArrayList<>();
        pages.add("Book " + b.id);
        pages.add("Reading notes, part one.");
        pages.add("Reading notes, part two.");
        int n = pages.size();
        List<String> objs = new ArrayList<>();
        objs.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < n; i++) {
            kids.append(4 + i * 2).append(" 0 R ");
        }
        objs.add("<< /Type /Pages /Kids [" + kids + "] /Count " + n + " >>");
        objs.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (String text : pages) {
            int pageObj = objs.size() + 1;
            objs.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 400] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (pageObj + 1) + " 0 R >>");
            String stream = "BT /F1 14 Tf 30 350 Td (" + text + ") Tj ET";
            objs.add("<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objs.size() + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objs.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objs.get(i) + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objs.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    /** media/<track id>.wav: silence as long as the track (8 kHz, 8-bit mono). */
    static void audio(StubServer.Req r) throws IOException {
        int seconds = -1;
        for (StubData.Album a : StubData.ALBUMS) {
            for (StubData.Track t : a.tracks) {
                if (r.path.equals("media/" + t.id + ".wav")) {
                    seconds = t.seconds;
                }
            }
        }
        if (seconds < 0) {
            StubServer.send(r.ex, 404, "text/plain", "no such track".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int len = seconds * 8000;
        byte[] wav = new byte[44 + len];
        java.nio.ByteBuffer h = java.nio.ByteBuffer.wrap(wav).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + len).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1)
                .putShort((short) 8).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(len);
        java.util.Arrays.fill(wav, 44, wav.length, (byte) 0x80);
        StubServer.send(r.ex, 200, "audio/wav", wav);
    }

    /** video/<book id>.mp4 for the book with a trailer: a short MP4 header and empty data (nothing to decode here). */
    static void video(StubServer.Req r) throws IOException {
        if (!r.path.equals("video/" + BookRoutes.VIDEO_BOOK + ".mp4")) {
            StubServer.send(r.ex, 404, "text/plain", "no such video".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] mp4 = new byte[32 * 1024];
        System.arraycopy(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'}, 0, mp4, 0, 12);
        StubServer.send(r.ex, 200, "video/mp4", mp4);
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }
}
