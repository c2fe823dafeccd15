-- Prosody config for the stand-in XMPP servers of the home-automation app (stubs/standins.sh):
-- one server on 127.0.0.1:5222 carrying the hub's local domain and both remote domains,
-- no TLS offered, SASL PLAIN allowed in the clear (Smack 3.2.1 has no SCRAM).
-- Run as root in a container without systemd; all files live under /tmp/homeauto-prosody.

run_as_root = true
data_path = "/tmp/homeauto-prosody/data"
certificates = "/tmp/homeauto-prosody/certs" -- empty: no TLS
pidfile = "/tmp/homeauto-prosody/prosody.pid"
log = { info = "/tmp/homeauto-prosody/prosody.log" }

interfaces = { "127.0.0.1" }
c2s_interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
s2s_ports = { }

modules_enabled = { "roster"; "saslauth"; "disco"; "ping"; "presence"; "message"; "iq"; "posix" }
modules_disabled = { "tls"; "s2s"; "offline" }

authentication = "internal_plain"
storage = "internal"
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
allow_registration = false

VirtualHost "192.168.1.254"            -- the hub's LAN server: app and hub accounts
VirtualHost "xmpp.homecontrol.example" -- the remote server the app logs in to
VirtualHost "xmpp.example"             -- the remote domain of the hub's account
