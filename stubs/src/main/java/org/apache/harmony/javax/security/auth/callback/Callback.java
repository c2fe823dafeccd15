// Stand-in: aSmack's Android copy of javax.security.auth.callback.Callback, which the Smack
// on Maven Central lacks. Only what SwitchesService uses.
package org.apache.harmony.javax.security.auth.callback;

public interface Callback {
}
