/*
 * Sends the body as UTF-8 by POST, because setDoOutput makes HttpURLConnection use POST. It
 * returns the whole reply as UTF-8, and an error status makes getInputStream throw IOException.
 */
package com.page.app;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class http {

    // 发送 POST 请求，返回应答文本
    public static String post(String url, String data) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(data.getBytes(UTF_8));
        return new String(c.getInputStream().readAllBytes(), UTF_8);
    }
}
