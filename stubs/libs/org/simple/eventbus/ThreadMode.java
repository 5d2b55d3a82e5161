// Stand-in for AndroidEventBus's ThreadMode (the delivery threads the app asks for).
package org.simple.eventbus;

public enum ThreadMode {
    MAIN
}
