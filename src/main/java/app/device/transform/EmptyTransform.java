/*
 * Handles command 3 by decoding nothing, so each completed message reports false.
 */
package app.device.transform;

public class EmptyTransform extends DataTransform {

    public EmptyTransform() {
        super(3);
    }

    @Override
    public void sync() {
    }

    @Override
    public boolean consume(Object args) {
        return false;
    }

    @Override
    public Object decode(byte[] data) {
        return null;
    }
}
