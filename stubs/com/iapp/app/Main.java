/*
 * Stand-in for the host program's start: it opens 加载.iyu, opens the pages that uigo names, then fires
 * typed events ("Class.method [view]") or runs typed script lines until the end of the input.
 */
package com.iapp.app;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Main {
    static final Pattern EVENT = Pattern.compile("([^\\s()=\"]+\\.[^\\s()=\".]+)(?:\\s+(\\S+))?");

    public static void main(String[] args) throws Exception {
        open("加载.iyu");
        read();
    }

    /** Fires each typed event, or runs each typed script line, until the end of the input. */
    public static void read() throws Exception {
        for (String line; (line = Aid_YuCodeX.in.readLine()) != null; ) {
            Matcher m = EVENT.matcher(line.trim());
            if (m.matches()) fire(m.group(1), m.group(2));
            else if (!line.isBlank()) fire(null, line);
        }
    }

    /** Opens a page: runs its loading events. */
    public static void open(Object page) {
        Aid_YuCodeX.show("page open: " + page);
        if ("加载.iyu".equals(page)) fire("mian.loading", null);
        if ("主页面.iyu".equals(page)) {
            fire("MainPageActions.loadStartupPage", null);
            fire("MainPageActions.onLoadingComplete", null);
        }
    }

    /** Fires an event of com.page.app on a new runtime, or runs one script line when event is null. */
    public static void fire(String event, String view) {
        try {
            if (event != null) Aid_YuCodeX.fn(event, List.of(), view);
            else new Aid_YuCodeX().run(view);
        } catch (Exception e) {
            Aid_YuCodeX.show("error: " + e);
        }
    }
}
