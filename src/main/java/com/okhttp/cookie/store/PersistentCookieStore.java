/*
 * Keeps an in-memory map from cookie domain to that domain's cookies, keyed by name, domain and
 * path. Whenever a domain's map changes, it is mirrored into SharedPreferences. The constructor
 * rebuilds the map from the saved lines, add updates and saves it, and get returns the unexpired
 * matching cookies. add and get are synchronized because OkHttp calls them from its network
 * threads.
 */
package com.okhttp.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps cookies in SharedPreferences "CookiePrefsFile": one entry per cookie domain, holding that
 * domain's cookies in Set-Cookie form, one a line.
 */
public class PersistentCookieStore {
    private static final String COOKIE_PREFS = "CookiePrefsFile";
    private SharedPreferences prefs;
    /**
     * Maps domain to (key to cookie); both levels keep insertion order, so saved lines and
     * returned cookies keep it too.
     */
    private Map<String, Map<String, Cookie>> cookies = new LinkedHashMap<>();

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // Each saved key is a domain, so a url on that host lets Cookie.parse accept the saved
            // lines. Keys that do not parse as a host, and values that are not strings, are
            // skipped.
            HttpUrl url = HttpUrl.parse("http://" + entry.getKey() + "/");
            if (url == null || !(entry.getValue() instanceof String)) continue;
            Map<String, Cookie> domainCookies = new LinkedHashMap<>();
            for (String line : ((String) entry.getValue()).split("\n")) {
                Cookie cookie = Cookie.parse(url, line);
                if (cookie != null) {
                    // Lines that no longer parse are dropped. Expired cookies are still loaded
                    // here; get filters them out.
                    domainCookies.put(key(cookie), cookie);
                }
            }
            cookies.put(entry.getKey(), domainCookies);
        }
    }

    public synchronized void add(HttpUrl url, List<Cookie> list) {
        for (Cookie cookie : list) {
            Map<String, Cookie> domainCookies = cookies.get(cookie.domain());
            if (domainCookies == null) {
                domainCookies = new LinkedHashMap<>();
                cookies.put(cookie.domain(), domainCookies);
            }
            // A cookie that arrives already expired deletes the stored cookie with the same key,
            // which is how a server clears a cookie.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                domainCookies.remove(key(cookie));
            } else {
                domainCookies.put(key(cookie), cookie);
            }
            // The whole domain entry is rewritten from the in-memory map after each cookie.
            save(cookie.domain(), domainCookies);
        }
    }

    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Map<String, Cookie> domainCookies : cookies.values()) {
            for (Cookie cookie : domainCookies.values()) {
                // Every domain is scanned; Cookie.matches checks the domain, path and secure flag
                // against the request url.
                if (cookie.expiresAt() >= now && cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    private void save(String domain, Map<String, Cookie> domainCookies) {
        List<String> lines = new ArrayList<>();
        for (Cookie cookie : domainCookies.values()) {
            lines.add(cookie.toString());
        }
        // A domain left with no cookies loses its preference key instead of keeping an empty
        // string.
        if (lines.isEmpty()) {
            prefs.edit().remove(domain).apply();
        } else {
            prefs.edit().putString(domain, TextUtils.join("\n", lines)).apply();
        }
    }

    private static String key(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }
}
