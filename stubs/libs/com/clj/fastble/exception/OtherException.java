// Stand-in for FastBle's OtherException (com.clj.fastble, not served): any other failed operation.
package com.clj.fastble.exception;

public class OtherException extends BleException {

    public OtherException(String description) {
        super(102, description);
    }
}
