package app.net.rmap;

/**
 * Registers the consumers that receive incoming messages of their supported types.
 */
public interface ConsumerRegistry {
}
