// Stand-in for the home hub device: a Smack 3.2.1 client logged in as the home's xmpp_receiver
// account on each XMPP domain the app addresses. It applies each 001/003 switch command frame to
// the shared Home and answers the sender with a status frame carrying the switches' new state
// (the same frame layout the app parses). Other and malformed frames get no answer.
package standin;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.json.JSONObject;

public class Hub {
    final Home home;

    Hub(Home home) {
        this.home = home;
    }

    /** Logs in as user@domain on host:port and answers the frames that arrive there. */
    XMPPConnection connect(String host, int port, String domain, String user, String password) throws Exception {
        SASLAuthentication.supportSASLMechanism("PLAIN", 0);
        ConnectionConfiguration cc = new ConnectionConfiguration(host, port, domain);
        cc.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        cc.setRosterLoadedAtLogin(false);
        final XMPPConnection conn = new XMPPConnection(cc);
        conn.connect();
        conn.addPacketListener(p -> onMessage(conn, (Message) p), new PacketTypeFilter(Message.class));
        conn.login(user, password, "hub");
        return conn;
    }

    void onMessage(XMPPConnection conn, Message m) {
        if (m.getType() == Message.Type.error) return;
        String reply = answer(m.getBody());
        System.out.println("hub " + conn.getServiceName() + " from " + m.getFrom() + ": " + m.getBody() + " -> " + reply);
        if (reply == null) return;
        Message r = new Message(m.getFrom(), Message.Type.chat);
        r.setBody(reply);
        conn.sendPacket(r);
    }

    /**
     * The status frame for a command body "TS payload", or null. A switch command payload is
     * LLL FFF (BBB HH SS WWW DDD)*, with FFF 001 or 003 and LLL the length of the records.
     */
    String answer(String body) {
        if (body == null) return null;
        String[] t = body.trim().split(" ", 3); // date, time, payload
        if (t.length < 3) return null;
        String p = t[2].replace(" ", "");
        if (!p.matches("\\d{6,}")) return null;
        String fn = p.substring(3, 6);
        String recs = p.substring(6);
        if (!fn.equals("001") && !fn.equals("003")) return null;
        if (recs.isEmpty() || recs.length() % 13 != 0 || Integer.parseInt(p.substring(0, 3)) != recs.length())
            return null;
        StringBuilder out = new StringBuilder();
        synchronized (home) {
            try {
                for (int i = 0; i < recs.length(); i += 13) {
                    String r = recs.substring(i, i + 13);
                    String ss = r.substring(5, 7);
                    if (!ss.equals("00") && !ss.equals("01") && !ss.equals("02")) return null;
                }
                for (int i = 0; i < recs.length(); i += 13) {
                    String r = recs.substring(i, i + 13);
                    JSONObject s = home.switchAt(Integer.parseInt(r.substring(0, 3)), Integer.parseInt(r.substring(3, 5)));
                    if (s == null) continue; // no such switch in this home
                    boolean on = r.substring(5, 7).equals("01");
                    Home.setState(s, on ? "1" : "0", String.valueOf(Integer.parseInt(r.substring(7, 10))),
                            String.valueOf(Integer.parseInt(r.substring(10, 13))));
                    out.append(r, 0, 5).append(on ? "01" : "02").append(r, 7, 13);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        if (out.length() == 0) return null;
        String ts = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        return ts + " " + String.format("%03d", out.length()) + fn + out;
    }
}
