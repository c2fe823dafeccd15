// Stand-in: aSmack's Android copy of javax.security.auth.callback.CallbackHandler, which the
// Smack on Maven Central lacks. Only what SwitchesService uses.
package org.apache.harmony.javax.security.auth.callback;

import java.io.IOException;

public interface CallbackHandler {
	void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException;
}
