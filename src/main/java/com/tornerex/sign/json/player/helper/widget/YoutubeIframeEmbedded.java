package com.tornerex.sign.json.player.helper.widget;

import android.webkit.WebView;

import com.tornerex.sign.json.online.utils.LogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YoutubeIframeEmbedded {
    // Konfigurasi kecil
    public boolean useNoCookie = false; // bisa diubah via setter
    public boolean cacheBuster = false; // bisa diubah via setter
    public WebView webViewEmbedded;
    public String embeddedHtml;

    public YoutubeIframeEmbedded(String embeddedHtml, WebView webViewEmbedded) {
        this.embeddedHtml = embeddedHtml;
        this.webViewEmbedded = webViewEmbedded;
    }

    /**
     * Blanks the page before stopping, so the running player is unloaded. Both clients are dropped
     * so their callbacks stop, and then the WebView is destroyed.
     */
    public void releaseEmbedded() {
        if (webViewEmbedded != null) {
            webViewEmbedded.loadUrl("about:blank");
            webViewEmbedded.stopLoading();
            webViewEmbedded.setWebChromeClient(null);
            webViewEmbedded.setWebViewClient(null);
            webViewEmbedded.destroy();
        }
    }

    /**
     * Null style or iframe parts become empty strings. The script part goes through
     * ensureOnErrorInjected first, which also turns null into an empty string.
     */
    public void renderEmbeddedHtmlNew(String iframeHtml, String styleHtml, String scriptHtml) {
        String script = ensureOnErrorInjected(scriptHtml);
        String html = "" +
                "<!DOCTYPE html><html><head>" + "<title></title>" +
                "<style>" + safe(styleHtml) + "</style>" +
                script +
                "</head><body>" + safe(iframeHtml) + "</body></html>";
        LogUtils.d("WebViewEmbedded", "Final Html = " + html);
        // Gunakan origin https://www.youtube.com
        webViewEmbedded.loadDataWithBaseURL("https://www.youtube.com", html, "text/html", "utf-8", null);
    }

    public static String safe(String s) {
        return s == null ? "" : s;
    }

    // Pastikan onPlayerError tersedia dan terpasang ke JS API.
    public final String ensureOnErrorInjected(String s) {
        // Returns the script plus an onPlayerError function that passes evt.data to
        // AndroidBridge.onYtError, or -999 when data is missing. How the function gets attached
        // depends on which of three cases matches. In the fallback case, window.player is polled
        // every 100 ms and polling stops after attaching or once t passes 5000, that is after 51
        // ticks.
        if (s == null) s = "";

        // 1) sudah ada „onError“ → hanya tambahkan fungsi onPlayerError
        if (s.contains("onError")) {
            // Case 1 is a plain substring test, so any occurrence of onError, even inside a
            // comment, counts as already wired and only the function is appended.
            return s + "" +
                    "<script>\n" +
                    "function onPlayerError(evt){\n" +
                    "  try{\n" +
                    "    var code = (evt && typeof evt.data !== 'undefined') ? evt.data : -999;\n" +
                    "    if (window.AndroidBridge && AndroidBridge.onYtError) {\n" +
                    "      AndroidBridge.onYtError(code);\n" +
                    "    }\n" +
                    "  }catch(e){}\n" +
                    "}\n" +
                    "</script>\n";
        }

        // 2) punya „events:{“ → sisipkan 'onError': onPlayerError,
        String injectedEvents = s.replaceFirst(
                "events\\s*:\\s*\\{",
                "events:{ 'onError': onPlayerError, ");

        // replaceFirst returns an equal string when nothing matched, so inequality means the
        // handler was inserted. For example, "events: {'onReady': f}" becomes "events:{ 'onError':
        // onPlayerError, 'onReady': f}". Only the first events object is changed.
        if (!injectedEvents.equals(s)) {
            // berhasil menyisipkan
            return injectedEvents + "" +
                    "<script>\n" +
                    "function onPlayerError(evt){\n" +
                    "  try{\n" +
                    "    var code = (evt && typeof evt.data !== 'undefined') ? evt.data : -999;\n" +
                    "    if (window.AndroidBridge && AndroidBridge.onYtError) {\n" +
                    "      AndroidBridge.onYtError(code);\n" +
                    "    }\n" +
                    "  }catch(e){}\n" +
                    "}\n" +
                    "</script>\n";
        }

        // 3) tidak ada „events:{“ → hook variabel global 'player' lewat addEventListener
        return injectedEvents + "" +
                "<script>\n" +
                "function onPlayerError(evt){\n" +
                "  try{\n" +
                "    var code = (evt && typeof evt.data !== 'undefined') ? evt.data : -999;\n" +
                "    if (window.AndroidBridge && AndroidBridge.onYtError) {\n" +
                "      AndroidBridge.onYtError(code);\n" +
                "    }\n" +
                "  }catch(e){}\n" +
                "}\n" +
                "</script>\n" +
                "<script>\n" +
                "  (function(){\n" +
                "    // coba hook setelah beberapa ms (player global 'player' milikmu)\n" +
                "    var t=0; var tm=setInterval(function(){\n" +
                "      t+=100;\n" +
                "      try{\n" +
                "        if (window.player && typeof window.player.addEventListener==='function'){\n" +
                "          try{ window.player.addEventListener('onError', onPlayerError); }catch(e){}\n" +
                "          clearInterval(tm);\n" +
                "        }\n" +
                "      }catch(e){}\n" +
                "      if (t>5000) clearInterval(tm);\n" +
                "    },100);\n" +
                "  })();\n" +
                "</script>\n";
    }

    /**
     * Each of the seven parameters below overwrites any existing value or is appended if missing,
     * so the final src always carries all of them. If no src can be extracted, a fixed fallback
     * embed URL is used.
     */
    public void renderEmbeddedHtml(String iframeHtml) {
        // Ambil src dari <iframe ...> agar bisa normalisasi parameter
        String src = extractIframeSrc(iframeHtml);
        if (src == null || src.isEmpty()) {
            // fallback: buat iframe embed basic
            src = "https://www.youtube.com/embed/e3gJqZqy_00";
        }

        // Normalisasi parameter player
        src = ensureParam(src, "autoplay", "1");
        src = ensureParam(src, "mute", "1");
        src = ensureParam(src, "playsinline", "1");
        src = ensureParam(src, "enablejsapi", "1");
        src = ensureParam(src, "rel", "0");
        src = ensureParam(src, "modestbranding", "1");
        // The origin value matches the base URL passed to loadDataWithBaseURL below.
        src = ensureParam(src, "origin", "https://www.youtube.com");

        // Bangun HTML wrapper responsif
        String html = "" +
                "<!DOCTYPE html><html><head>" +
                "<meta name='viewport' content='width=device-width, initial-scale=1'/>" +
                "<style>html,body{margin:0;padding:0;background:transparent;}" +
                ".wrap{position:relative;width:100%;height:0;padding-bottom:56.25%;}" +
                "iframe{position:absolute;inset:0;width:100%;height:100%;border:0;}</style>" +
                "</head><body>" +
                "<div class='wrap'><iframe id='player' src='" + escapeAttribute(src) + "' allow='autoplay; encrypted-media; picture-in-picture' allowfullscreen></iframe></div>" +
                "<script>" +
                "var tag=document.createElement('script');tag.src='https://www.youtube.com/iframe_api';document.body.appendChild(tag);" +
                "var ytPlayer;" +
                "function onYouTubeIframeAPIReady(){" +
                "  ytPlayer=new YT.Player('player',{events:{" +
                "    'onReady':function(e){try{e.target.mute();e.target.playVideo();}catch(err){}}" +
                "  }});" +
                "}" +
                "window.__tryPlay=function(){try{ytPlayer && ytPlayer.playVideo();}catch(e){}};" +
                "</script>" +
                "</body></html>";

        // The wrapper keeps a 16:9 box, because padding-bottom 56.25% is 9/16 of the width. The
        // onReady handler mutes and plays, and window.__tryPlay calls playVideo once ytPlayer
        // exists.
        LogUtils.d("WebViewEmbedded", "Final Html = " + html);
        // Gunakan origin https://www.youtube.com
        webViewEmbedded.loadDataWithBaseURL("https://www.youtube.com", html, "text/html", "utf-8", null);

    }


    // ===================== Util =====================
    public final String extractIframeSrc(String iframeHtml) {
        // Null input gives null, which renderEmbeddedHtml handles like an empty src.
        if (iframeHtml == null) return null;
        Pattern p = Pattern.compile("src\\s*=\\s*([\"'])(.*?)\\1", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
        Matcher m = p.matcher(iframeHtml);
        return m.find() ? m.group(2) : null;
    }

    private static String escapeAttribute(String value) {
        // The value goes inside a single-quoted src attribute, so quotes and angle brackets become
        // entities and can't close the attribute or the tag.
        return value.replace("'", "&#39;")
                .replace("\"", "&quot;")
                .replace("<", "&lt;")
                .replace(">", "&gt;");
    }

    public final String ensureParam(String url, String key, String val) {
        // The key is quoted so it matches literally. A match must start at ? or & and runs until
        // the next & or #. Matching ignores case, but the rewritten pair uses the key as given.
        Pattern p = Pattern.compile("([?&])" + Pattern.quote(key) + "=([^&#]*)", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(url);
        // On a match, only the first occurrence is rewritten and its leading separator is kept.
        // Otherwise "?" is added when the url has none yet, else "&"; for example, ".../embed/x"
        // plus mute gives ".../embed/x?mute=1".
        return m.find()
                ? m.replaceFirst(m.group(1) + key + "=" + val)
                : url + (url.contains("?") ? "&" : "?") + key + "=" + val;
    }

    // Setter opsional
    public void setUseNoCookie(boolean v) {
        this.useNoCookie = v;
    }

    public void setCacheBuster(boolean v) {
        this.cacheBuster = v;
    }
}
