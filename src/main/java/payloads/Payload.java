package payloads;

/**
 * The source or target data handed with an event to an app.callback.Callback.
 */
public interface Payload {
}
