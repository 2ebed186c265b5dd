package d.g.a.h.callbacks;

/**
 * Single-method callback that receives one byte value.
 */
public interface ValueListener {
    void accept(byte b);
}
