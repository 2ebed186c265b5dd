package app.network;

/**
 * Declares no members, so subclasses inherit nothing from it.
 */
public abstract class ApiBase {
}
