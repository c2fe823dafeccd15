// Stand-ins' start class: runs the web API stand-in (cloud and hub ports) and the hub stand-in
// over one Home read from the data file. Everything binds to or dials 127.0.0.1.
//   java standin.StandIns [home.json] [cloudPort=8080] [hubPort=80] [xmppPort=5222]
//   java standin.StandIns accounts [home.json]   prints "user domain password" per XMPP account
package standin;

public class StandIns {
    static final String LOCAL_DOMAIN = "192.168.1.254";       // app and hub, local connection
    static final String APP_REMOTE_DOMAIN = "xmpp.homecontrol.example"; // app, remote connection
    static final String HUB_REMOTE_DOMAIN = "xmpp.example";    // hub, remote connection

    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("accounts")) {
            Home home = new Home(args.length > 1 ? args[1] : "stubs/server/home.json");
            String app = home.user.getString("JabberUsername"), appPw = home.user.getString("JabberPwd");
            String hub = home.user.getString("xmpp_receiver"), hubPw = home.user.getString("xmpp_receiver_password");
            System.out.println(app + " " + LOCAL_DOMAIN + " " + appPw);
            System.out.println(app + " " + APP_REMOTE_DOMAIN + " " + appPw);
            System.out.println(hub + " " + LOCAL_DOMAIN + " " + hubPw);
            System.out.println(hub + " " + HUB_REMOTE_DOMAIN + " " + hubPw);
            return;
        }
        String data = args.length > 0 ? args[0] : "stubs/server/home.json";
        int cloudPort = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        int hubPort = args.length > 2 ? Integer.parseInt(args[2]) : 80;
        int xmppPort = args.length > 3 ? Integer.parseInt(args[3]) : 5222;
        Home home = new Home(data);
        WebApi web = new WebApi(home);
        web.listen(cloudPort);
        web.listen(hubPort);
        System.out.println("web API listening on 127.0.0.1:" + cloudPort + " and 127.0.0.1:" + hubPort);
        Hub hub = new Hub(home);
        String user = home.user.getString("xmpp_receiver"), pw = home.user.getString("xmpp_receiver_password");
        for (String domain : new String[] {LOCAL_DOMAIN, HUB_REMOTE_DOMAIN}) {
            hub.connect("127.0.0.1", xmppPort, domain, user, pw);
            System.out.println("hub logged in as " + user + "@" + domain);
        }
        System.out.println("stand-ins ready");
    }
}
