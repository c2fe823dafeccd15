// Stand-in for the app's two web APIs: the cloud API (Constant.BASEURL, paths under /api/) and the
// hub's own API (Constant.BASEURLBBB, the same paths without /api/, plus /check_ws.php). Each port
// serves both forms over the one shared Home. Requests are JSON bodies; answers are
// {"success":1|0, "message":..., "data":...} as the app's parsers read them.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebApi {
    final Home home;

    WebApi(Home home) {
        this.home = home;
    }

    HttpServer listen(int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server;
    }

    void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.startsWith("/api/") ? path.substring(5) : path.substring(1);
            String text = read(ex.getRequestBody()).trim();
            int code = 200;
            JSONObject answer;
            try {
                JSONObject req = text.isEmpty() ? new JSONObject() : new JSONObject(text);
                synchronized (home) {
                    answer = call(name, req);
                }
                if (answer == null) {
                    code = 404;
                    answer = fail("Unknown endpoint " + path);
                }
            } catch (Exception e) {
                code = 400;
                answer = fail("Bad request: " + e);
            }
            System.out.println("web " + ex.getLocalAddress().getPort() + " " + path + " " + text + " -> " + answer);
            byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(code, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    static String read(InputStream in) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        in.transferTo(b);
        return b.toString(StandardCharsets.UTF_8);
    }

    static JSONObject ok(String message, Object data) throws JSONException {
        JSONObject o = new JSONObject().put("success", 1).put("message", message);
        if (data != null) o.put("data", data);
        return o;
    }

    static JSONObject fail(String message) {
        try {
            return new JSONObject().put("success", 0).put("message", message);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /** The answer for one endpoint, or null when there is no such endpoint. */
    JSONObject call(String name, JSONObject req) throws JSONException {
        JSONObject u = home.user;
        switch (name) {
            case "user/login":
                if (!req.optString("email").trim().equalsIgnoreCase(u.getString("email"))
                        || !req.optString("password").equals(u.getString("password")))
                    return fail("Invalid email or password");
                JSONObject d = new JSONObject();
                for (String k : new String[] {"user_id", "user_name", "home_id", "JabberUsername", "xmpp_receiver", "JabberPwd"})
                    d.put(k, u.getString(k));
                return ok("Login successful", d);
            case "user/ForgotPassword":
                if (!req.optString("email_id").trim().equalsIgnoreCase(u.getString("email")))
                    return fail("Email is not registered");
                return ok("Password sent to your email", null);
            case "user/ChangePassword":
                if (!req.optString("email_id").trim().equalsIgnoreCase(u.getString("email")))
                    return fail("Email is not registered");
                if (!req.optString("old_password").equals(u.getString("password")))
                    return fail("Old password is incorrect");
                if (req.optString("new_password").isEmpty())
                    return fail("New password is empty");
                u.put("password", req.getString("new_password"));
                return ok("Password changed", null);
            case "user/CheckConnection":
            case "check_ws.php":
                return ok("Connected", null);
        }
        // Every other endpoint works on the home; those that name a home must name this one.
        if (req.has("home_id") && !req.optString("home_id").equals(home.homeId()))
            return fail("Unknown home");
        switch (name) {
            case "user/getuserroom":
                return ok("OK", home.rooms);
            case "user/getuserswitches": // the app sends room_id "AK55", meaning every switch
                return ok("OK", inRoom(home.switches, req.optString("room_id")));
            case "MasterReceive/GetRemotes": // room_id "all_remotes" means every remote
                return ok("OK", inRoom(home.remotes, req.optString("room_id")));
            case "user/getcameralink":
                return ok("OK", home.links);
            case "MasterReceive/GetSwitchAlarm":
                return ok("OK", home.alarms);
            case "MasterReceive/GetMoodsList":
                return ok("OK", moods(req.optString("room_id")));
            case "MasterReceive/sender": {
                JSONObject s = Home.find(home.switches, "switch_id", req.optString("switch_id"));
                if (s == null) return fail("Unknown switch");
                if (req.optString("switch_status").isEmpty()) return fail("Missing switch_status");
                Home.setState(s, req.optString("switch_status"), req.optString("wave_length", null),
                        req.optString("duty_cycle", null));
                return ok("Updated", new JSONObject().put("switch_id", s.getString("switch_id"))
                        .put("switch_status", s.getString("switch_status")).put("duty_cycle", s.getString("duty_cycle")));
            }
            case "MasterReceive/EditSwitchName": {
                JSONObject s = Home.find(home.switches, "switch_id", req.optString("switch_id"));
                if (s == null) return fail("Unknown switch");
                if (req.optString("switch_name").trim().isEmpty()) return fail("Switch name is empty");
                s.put("switch_name", req.getString("switch_name").trim());
                return ok("Switch name updated", null);
            }
            case "MasterReceive/SwitchAlarmAddEdit":
                return saveAlarm(req);
            case "MasterReceive/SwitchAlarmDelete": {
                JSONObject a = Home.find(home.alarms, "alarm_id", req.optString("alarm_id"));
                if (a == null) return fail("Unknown alarm");
                Home.remove(home.alarms, a);
                return ok("Alarm deleted", null);
            }
            case "MasterReceive/DeleteMood": {
                JSONObject m = Home.find(home.moods, "mood_id", req.optString("mood_id"));
                if (m == null) return fail("Unknown mood");
                Home.remove(home.moods, m);
                return ok("Mood deleted", null);
            }
        }
        return null;
    }

    /** The items in the room, or all of them when the room id names no room. */
    JSONArray inRoom(JSONArray items, String roomId) throws JSONException {
        if (Home.find(home.rooms, "room_id", roomId) == null) return items;
        JSONArray out = new JSONArray();
        for (int i = 0; i < items.length(); i++)
            if (items.getJSONObject(i).getString("room_id").equals(roomId)) out.put(items.getJSONObject(i));
        return out;
    }

    /** The room's moods, each switch filled in from the switch it names. */
    JSONArray moods(String roomId) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < home.moods.length(); i++) {
            JSONObject m = home.moods.getJSONObject(i);
            if (!m.getString("room_id").equals(roomId)) continue;
            JSONArray list = new JSONArray();
            JSONArray ms = m.getJSONArray("switches");
            for (int j = 0; j < ms.length(); j++) {
                JSONObject e = ms.getJSONObject(j);
                JSONObject s = Home.find(home.switches, "switch_id", e.getString("switch_id"));
                if (s == null) continue;
                list.put(new JSONObject().put("mood_id", m.getString("mood_id")).put("home_id", home.homeId())
                        .put("switch_id", s.getString("switch_id")).put("switch_name", s.getString("switch_name"))
                        .put("switch_name_type", s.getString("switch_name_type"))
                        .put("switchboard_id", s.getString("switchboard_id"))
                        .put("switch_hardware_id", s.getString("switch_hardware_id"))
                        .put("switch_status", e.getString("switch_status"))
                        .put("switch_sender_status", e.getString("switch_status"))
                        .put("wave_length", e.getString("wave_length")).put("duty_cycle", e.getString("duty_cycle")));
            }
            out.put(new JSONObject().put("mood_id", m.getString("mood_id")).put("mood_name", m.getString("mood_name"))
                    .put("home_id", home.homeId()).put("room_id", m.getString("room_id")).put("switches_array", list));
        }
        return out;
    }

    /** Adds an alarm (no or unknown alarm_id) or edits the one with that id. */
    JSONObject saveAlarm(JSONObject req) throws JSONException {
        String[] keys = {"room_id", "switchboard_id", "switch_hardware_id", "switch_status", "duty_cycle", "date", "time"};
        for (String k : keys)
            if (req.optString(k).isEmpty()) return fail("Missing " + k);
        JSONObject a = Home.find(home.alarms, "alarm_id", req.optString("alarm_id"));
        if (a == null) {
            int max = 0;
            for (int i = 0; i < home.alarms.length(); i++)
                max = Math.max(max, home.alarms.getJSONObject(i).optInt("alarm_id"));
            a = new JSONObject().put("alarm_id", String.valueOf(max + 1)).put("home_id", home.homeId());
            home.alarms.put(a);
        }
        for (String k : keys) a.put(k, req.getString(k));
        a.put("wave_length", req.optString("wave_length", "255"));
        return ok("Alarm saved", a);
    }
}
