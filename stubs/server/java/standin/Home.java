// Stand-in for the home's stored state behind the cloud web API and the hub: one home read from
// stubs/server/home.json and kept in memory. The web stand-in and the hub stand-in share it;
// callers hold its lock (synchronized (home)) while they read or change it.
package standin;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Home {
    final JSONObject user;
    final JSONArray rooms, switches, remotes, links, alarms, moods;

    Home(String path) throws Exception {
        JSONObject o = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        user = o.getJSONObject("user");
        rooms = o.getJSONArray("rooms");
        switches = o.getJSONArray("switches");
        remotes = o.getJSONArray("remotes");
        links = o.getJSONArray("camera_links");
        alarms = o.getJSONArray("alarms");
        moods = o.getJSONArray("moods");
    }

    String homeId() throws JSONException {
        return user.getString("home_id");
    }

    /** The first object in the array whose key has this value, or null. */
    static JSONObject find(JSONArray a, String key, String value) throws JSONException {
        for (int i = 0; i < a.length(); i++)
            if (a.getJSONObject(i).optString(key).equals(value)) return a.getJSONObject(i);
        return null;
    }

    static void remove(JSONArray a, JSONObject o) {
        for (int i = 0; i < a.length(); i++)
            if (a.opt(i) == o) { a.remove(i); return; }
    }

    /** The switch on this board and hardware id, compared as numbers (frames pad them with zeros). */
    JSONObject switchAt(int board, int hw) throws JSONException {
        for (int i = 0; i < switches.length(); i++) {
            JSONObject s = switches.getJSONObject(i);
            if (Integer.parseInt(s.getString("switchboard_id")) == board
                    && Integer.parseInt(s.getString("switch_hardware_id")) == hw) return s;
        }
        return null;
    }

    /** Sets a switch's state; status "1" is on, anything else off. */
    static void setState(JSONObject s, String status, String wave, String duty) throws JSONException {
        s.put("switch_status", status);
        s.put("switch_sender_status", status);
        if (wave != null) s.put("wave_length", wave);
        if (duty != null) s.put("duty_cycle", duty);
    }
}
