package com.okhttp;

import android.app.Application;

import com.okhttp.cookie.store.PersistentCookieStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersistentCookieStoreTest {

    @Test
    public void aCookieOutlivesTheStore() {
        HttpUrl url = HttpUrl.get("http://127.0.0.1:8080/api/yonghu/userlogin");
        Cookie session = Cookie.parse(url, "JSESSIONID=abc123; Path=/; Max-Age=3600");
        new PersistentCookieStore(RuntimeEnvironment.getApplication()).add(url, Collections.singletonList(session));

        List<Cookie> cookies = new PersistentCookieStore(RuntimeEnvironment.getApplication()).get(HttpUrl.get("http://127.0.0.1:8080/api/xitong/getbanners"));
        assertEquals(1, cookies.size());
        assertEquals("JSESSIONID", cookies.get(0).name());
        assertEquals("abc123", cookies.get(0).value());
        assertTrue(new PersistentCookieStore(RuntimeEnvironment.getApplication()).get(HttpUrl.get("http://example.org/")).isEmpty());
    }
}
